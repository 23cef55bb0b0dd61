/*
 * Drives the main screen and the app's socket with frames pushed from the test server in
 * AppTestSupport.Servidor, then checks what the app shows, stores, deletes or sends back. Each
 * test opens the socket in conectar first, so pushed frames reach the observers, and waitFor polls
 * for each asynchronous effect before the assertions run. recibio matches the frames the server
 * has received against a regular expression, so a reply can be checked even where a field changes
 * from run to run.
 */
package com.seltabex.teguio.observer;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogDeActualizacion;
import com.seltabex.teguio.spf.SPF;
import java.io.File;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The back-end's remote actions: the update prompt, the user's log and the image-cache purge. */
@RunWith(RobolectricTestRunner.class)
public class ClienteWebObserverTest {
    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void conectar() {
        Glide.tearDown(); // Glide is one per process: here, one per test's Application
        socketAbierto(servidor.server);
    }

    /**
     * String.matches must match the whole frame, so each pattern has to cover a reply up to its
     * last field.
     */
    private boolean recibio(String regex) {
        return servidor.server.recibidos().stream().anyMatch(f -> f.matches(regex));
    }

    @Test
    public void updatePromptAndUserLogOnTheMainScreen() {
        // Permissions and the fix come before setup, so the screen starts with a known position
        // that the LOG reply later echoes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gpsFix(-12.0611, -77.0365);
        ActivityController<ActivityPrincipal> principal = Robolectric.buildActivity(ActivityPrincipal.class).setup();
        servidor.server.push("6|3|1|0|ACTUALIZACION#0#Sin codigo 1");   // shows nothing
        servidor.server.push("6|3|1|1|ACTUALIZACION#0#Nueva version disponible");
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogDeActualizacion && ShadowDialog.getLatestDialog().isShowing()));
        // Exactly one dialog was shown, so the first update frame, which differs only in its
        // fourth field (0 instead of 1), showed none.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        DialogDeActualizacion dialogo = (DialogDeActualizacion) ShadowDialog.getLatestDialog();
        assertEquals("", ((TextView) dialogo.findViewById(R.id.tvDesResultado)).getText().toString());
        // Tapping the update button starts an activity whose data names the app's own package.
        dialogo.findViewById(R.id.btActualizarApp).performClick();
        assertEquals("market://details?id=com.seltabex.teguio",
                shadowOf(principal.get()).getNextStartedActivity().getDataString());

        servidor.server.push("6|1|1|0|LOG");
        // The LOG reply is checked field by field: kind 6|1, a colon-separated hexadecimal field,
        // the current window from Comun, the GPS fix, and a day/month/year time. The window name
        // goes into the pattern unescaped, so it must hold no regex metacharacters.
        assertTrue(waitFor(() -> recibio("6\\|1~0\\|[0-9A-F:]*\\|" + Comun.getVentanaActual() + "\\|-12\\.0611\\|-77\\.0365\\|\\d\\d/\\d\\d/\\d{4} \\d\\d:\\d\\d:\\d\\d")));
        principal.pause().stop().destroy();
    }

    @Test
    public void imageCacheIsClearedOncePerKey() throws Exception {
        // The file sits in Glide's disk cache folder under the app's cache directory, so its
        // disappearance shows the purge ran.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        File imagen = new File(cache, "guardada.0");
        cache.mkdirs();
        imagen.createNewFile();
        servidor.server.push("6|2|1|41|CACHE");
        assertTrue(waitFor(() -> !imagen.exists()));
        // The key of the purge that ran is stored in SPF, so a later frame with the same key is
        // recognised.
        assertEquals(41, SPF.getInstance(app).getKeyDeleteCacheGlide());

        imagen.createNewFile();
        servidor.server.push("6|2|1|41|CACHE#1");   // the same key again
        servidor.server.push("6|2|0|42|CACHE");     // estado 0
        servidor.server.push("6|1|1|0|LOG#1");
        // The LOG frame is pushed last, and its reply shows the three earlier frames were handled;
        // this relies on frames being handled in order.
        assertTrue(waitFor(() -> recibio("6\\|1~.*")));
        assertTrue(imagen.exists());
        // Neither the repeated key 41 nor key 42 with estado 0 purged or changed the stored key.
        assertEquals(41, SPF.getInstance(app).getKeyDeleteCacheGlide());

        // A new key with estado 1 purges again.
        servidor.server.push("6|2|1|42|CACHE");
        assertTrue(waitFor(() -> !imagen.exists()));
    }
}
