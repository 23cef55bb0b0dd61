package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import com.seltabex.teguio.activities.ActivityOnBoarding;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivitySolicitudPermiso;
import com.seltabex.teguio.activities.ActivitySplash;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import replacement.ReplacementServer;

/**
 * The start (README): the replacement back-end runs, Robolectric hosts the app from its launcher as
 * Android would, and this follows the screens the app opens, granting what a user grants, saving a
 * picture of each under target/screens. Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    private int screen;

    @Test
    public void start() throws Exception {
        ReplacementServer server = new ReplacementServer();
        server.start();
        try {
            // A fix in Lima, as the device's GPS would give it.
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(-12.0464);
            fix.setLongitude(-77.0428);
            fix.setTime(System.currentTimeMillis());
            shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                    .simulateLocation(fix);

            Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            picture(activity);
            for (int step = 0; step < 12 && !(activity instanceof ActivityPrincipal); step++) {
                idle(3);
                grantRequestedPermissions(activity);
                idle(3);
                if (activity instanceof ActivityOnBoarding) {
                    activity.findViewById(R.id.tvOmitir).performClick();
                } else if (activity instanceof ActivitySolicitudPermiso) {
                    activity.findViewById(R.id.btComencemos).performClick();
                    idle(1);
                    grantRequestedPermissions(activity);
                    waitForNextActivity(activity);
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                while (next != null && next.getComponent() == null) {
                    next = shadowOf(activity).getNextStartedActivity();
                }
                if (next == null) {
                    continue;
                }
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                idle(2);
                picture(activity);
            }
            idle(3);
            picture(activity);
            System.out.println("Start ended on " + activity.getClass().getSimpleName());
        } finally {
            server.shutdown();
        }
    }

    /** The user taps "Allow" on the permission dialog that the activity asked for. */
    private static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    /** The sync goes to the back-end on a worker thread; the screen waits for its answer. */
    private static void waitForNextActivity(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            idle(1);
        }
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void picture(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d_%s.png", ++screen, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
