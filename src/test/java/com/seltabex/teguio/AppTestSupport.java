package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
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

    /** A new user's first start, from the launcher: permissions granted, onboarding skipped, "Comencemos" (the sync), the main screen. */
    public static ActivityController<ActivityPrincipal> mainScreen() throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        for (int step = 0; step < 4; step++) {
            idle(3);
            grantRequestedPermissions(activity);
            idle(3);
            if (activity instanceof ActivityOnBoarding) {
                activity.findViewById(R.id.tvOmitir).performClick();
            } else if (activity instanceof ActivitySolicitudPermiso) {
                activity.findViewById(R.id.btComencemos).performClick();
                idle(1);
                grantRequestedPermissions(activity);
            }
            Activity current = activity;
            Intent[] started = new Intent[1];
            if (!waitFor(() -> (started[0] = nextActivity(current)) != null)) {
                throw new IllegalStateException("stuck on " + current);
            }
            Intent next = started[0];
            if (next.getComponent().getClassName().equals(ActivityPrincipal.class.getName())) {
                return Robolectric.buildActivity(ActivityPrincipal.class, next).setup();
            }
            activity = open(next);
        }
        throw new IllegalStateException("no main screen after " + activity);
    }

    /** The user signs up with the back-end (the password's SHA-1, as the register screen sends it) and logs in on the login screen. */
    public static void login(String usuario, String clave) throws Exception {
        String url = "https://localhost:" + ReplacementServer.PUERTO_HTTPS + "/api/RegistrarUsuario?usuario=" + usuario + "&clave=" + new CryptoUtils().sha1(clave);
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsuario)).setText(usuario);
        ((EditText) login.findViewById(R.id.etPassword)).setText(clave);
        login.findViewById(R.id.btIngresar).performClick();
        if (!waitFor(login::isFinishing)) {
            throw new IllegalStateException("login failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }

    /** On the main screen the user opens the Ajustes tab and taps the entry with that title. */
    public static void ajuste(ActivityPrincipal principal, String titulo) {
        ((ViewGroup) principal.findViewById(R.id.btNavigation)).getChildAt(0).performClick();
        idle(1);
        ListView lista = principal.findViewById(R.id.lvAjustes);
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            View item = lista.getAdapter().getView(i, null, lista);
            if (((TextView) item.findViewById(R.id.tvTitulo)).getText().toString().equals(titulo)) {
                item.findViewById(R.id.llAjustes).performClick();
                idle(1);
                return;
            }
        }
        throw new IllegalArgumentException("no entry " + titulo);
    }
}
