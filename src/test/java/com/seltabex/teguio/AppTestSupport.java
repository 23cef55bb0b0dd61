package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import com.seltabex.teguio.activities.ActivitySplash;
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

    /** The app opens its WebSocket as at its start (ActivitySplash) and the back-end holds it. */
    public static void socketAbierto(ReplacementServer server) {
        Robolectric.buildActivity(ActivitySplash.class).setup();
        waitFor(() -> server.clientes() > 0);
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
}
