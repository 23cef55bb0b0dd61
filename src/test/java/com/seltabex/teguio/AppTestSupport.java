package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.seltabex.teguio.activities.ActivityLogin;
import com.seltabex.teguio.activities.ActivityOnBoarding;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivitySolicitudPermiso;
import com.seltabex.teguio.activities.ActivitySplash;
import com.seltabex.teguio.utils.CryptoUtils;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import replacement.ReplacementServer;

/** What the tests do as the host and the user do: the back-end, permissions, a GPS fix, waiting. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /** Runs the replacement back-end for each test (a JUnit @Rule). */
    public static class Servidor extends ExternalResource {
        public final ReplacementServer server = new ReplacementServer();

        @Override
        protected void before() throws Throwable {
            server.start();
        }

        @Override
        protected void after() {
            try {
                // Runs what the test left queued, such as ButterKnife's re-enabling of clicks, which a new test's looper would drop.
                shadowOf(Looper.getMainLooper()).idle();
            } finally {
                shutdown();
            }
        }

        private void shutdown() {
            try {
                server.shutdown();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The user taps "Allow" on the permission dialog that the activity asked for. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The device's GPS gives a fix at that point. */
    public static void gpsFix(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the main looper and the network threads run until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** The next activity the given one started (intents without a component, such as permission requests, skipped). */
    public static Intent nextActivity(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Starts the activity that the intent names, as Android would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A first-time user goes from the launcher to the main screen (as StartApp does, without pictures). */
    public static ActivityController<ActivityPrincipal> principal() throws Exception {
        gpsFix(-12.0464, -77.0428);
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        for (int step = 0; step < 12; step++) {
            idle(3);
            grantRequestedPermissions(activity);
            if (activity instanceof ActivityOnBoarding) {
                activity.findViewById(R.id.tvOmitir).performClick();
            } else if (activity instanceof ActivitySolicitudPermiso) {
                activity.findViewById(R.id.btComencemos).performClick();
                idle(1);
                grantRequestedPermissions(activity);
                Activity permiso = activity;
                waitFor(() -> shadowOf(permiso).peekNextStartedActivity() != null);
            }
            Intent next = nextActivity(activity);
            if (next != null && next.getComponent().getClassName().equals(ActivityPrincipal.class.getName())) {
                ActivityController<ActivityPrincipal> principal = Robolectric.buildActivity(ActivityPrincipal.class, next).setup();
                idle(2);
                return principal;
            } else if (next != null) {
                activity = open(next);
            }
        }
        throw new AssertionError("the main screen did not open");
    }

    /** The user registers on the back-end, then logs in through the app's login screen. */
    public static void login(String usuario, String clave) throws Exception {
        String url = "https://localhost:" + ReplacementServer.PUERTO_HTTPS + "/api/RegistrarUsuario?usuario=" + usuario
                + "&clave=" + new CryptoUtils().sha1(clave);
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            r.body().string();
        }
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.etPassword)).setText(clave);
        login.findViewById(R.id.btIngresar).performClick();
        if (!waitFor(login::isFinishing)) throw new AssertionError("login failed");
    }

    /** The user taps that tab of the main screen (0 Ajustes, 1 Ruta, 2 Eventos, 3 Coins). */
    public static void tab(Activity principal, int indice) {
        ((ViewGroup) principal.findViewById(R.id.btNavigation)).getChildAt(indice).performClick();
        idle(1);
    }

    /** The fragment of that class that the activity shows. */
    public static <T extends Fragment> T shown(FragmentActivity activity, Class<T> tipo) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tipo.isInstance(f) && f.isVisible()) return tipo.cast(f);
        }
        throw new AssertionError(tipo.getSimpleName() + " not shown");
    }
}
