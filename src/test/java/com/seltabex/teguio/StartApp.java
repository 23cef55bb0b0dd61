package com.seltabex.teguio;

import static com.seltabex.teguio.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.seltabex.teguio.activities.ActivityOnBoarding;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivitySolicitudPermiso;
import com.seltabex.teguio.activities.ActivitySplash;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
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
            gpsFix(-12.0464, -77.0428);

            Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
            picture(activity);
            for (int step = 0; step < 12 && !(activity instanceof ActivityPrincipal); step++) {
                idle(3);
                grantRequestedPermissions(activity);
                if (activity instanceof ActivityOnBoarding) {
                    activity.findViewById(R.id.tvOmitir).performClick();
                } else if (activity instanceof ActivitySolicitudPermiso) {
                    activity.findViewById(R.id.btComencemos).performClick();
                    idle(1);
                    grantRequestedPermissions(activity);
                }
                // The sync goes to the back-end on a worker thread; the screen waits for its answer.
                Activity actual = activity;
                Intent[] next = new Intent[1];
                if (!waitFor(() -> (next[0] = nextActivity(actual)) != null)) {
                    continue;
                }
                activity = open(next[0]);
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
