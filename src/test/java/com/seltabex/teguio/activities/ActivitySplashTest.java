/*
 * Covers the launcher's routing. A first run, with only install-time permissions, waits out the
 * splash and opens the onboarding, after which the splash flag reads false. The onboarding has six
 * pages, and Omitir leads to the permission screen. On later runs, the launcher goes to the
 * permission screen until the permissions flag is true and location is granted, then to the main
 * screen. It goes back to the permission screen once fine location is revoked.
 */
package com.seltabex.teguio.activities;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.viewpager.widget.ViewPager;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.spf.SPF;
import java.time.Duration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher routes a first run to the onboarding, later runs by the saved flags and location. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySplashTest {

    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    @Test
    public void firstRunOpensOnboarding() throws Exception {
        // Install-time permissions, as a device grants them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.VIBRATE);
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Three seconds of main-looper time let the first-run launch happen before the next
        // activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActivityOnBoarding.class.getName(), next.getComponent().getClassName());
        assertFalse(SPF.getInstance(splash).getKeySplashScreen());

        // Six pages with dots and pictures; "Omitir" goes on to the permission screen.
        Activity onboarding = open(next);
        assertEquals(6, ((ViewPager) onboarding.findViewById(R.id.vpOnbearing)).getAdapter().getCount());
        assertNotNull(onboarding.findViewById(R.id.ivOnboarding).getBackground());
        onboarding.findViewById(R.id.tvOmitir).performClick();
        idle(1);
        assertEquals(ActivitySolicitudPermiso.class.getName(), nextActivity(onboarding).getComponent().getClassName());
    }

    @Test
    public void laterRunsRouteByPermissionFlagAndLocation() {
        Application app = RuntimeEnvironment.getApplication();
        SPF.getInstance(app).guardarKeySplashScreen(false);
        // Splash flag false, permissions flag not yet set: routed to the permission screen.
        assertEquals(ActivitySolicitudPermiso.class.getName(), launch());

        SPF.getInstance(app).guardarPermisosConcedidosBorrarLuego(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With both the flag and the location grant in place, the main screen opens.
        assertEquals(ActivityPrincipal.class.getName(), launch());

        // The user revokes location in the system settings and starts the app again.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Denying only fine location is enough to send the launch back.
        assertEquals(ActivitySolicitudPermiso.class.getName(), launch());
    }

    private static String launch() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Reads the route from the splash's next started activity without advancing the looper,
        // unlike the first-run test.
        return nextActivity(splash).getComponent().getClassName();
    }
}
