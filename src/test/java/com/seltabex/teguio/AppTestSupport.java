package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.seltabex.teguio.activities.ActivityOnBoarding;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivitySolicitudPermiso;
import com.seltabex.teguio.activities.ActivitySplash;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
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
            waitFor(() -> (started[0] = nextActivity(current)) != null);
            Intent next = started[0];
            if (next.getComponent().getClassName().equals(ActivityPrincipal.class.getName())) {
                return Robolectric.buildActivity(ActivityPrincipal.class, next).setup();
            }
            activity = open(next);
        }
        throw new IllegalStateException("no main screen after " + activity);
    }

    /** The shown fragment of that type in the activity (the tabs' children sit in its fragment manager), or null. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && !f.isHidden()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The user's finger touches the view and lifts (a tap that reaches touch listeners). */
    public static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** What a stand-in keeps without showing it (e.g. the markers of the map stand-in), read as the renderer would. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // in a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
