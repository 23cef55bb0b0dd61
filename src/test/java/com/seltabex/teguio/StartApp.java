package com.seltabex.teguio;

import static com.seltabex.teguio.AppTestSupport.*;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import com.google.android.gms.maps.model.Marker;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapa;
import com.seltabex.teguio.googleapi.MyMapView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the replacement back-end runs, Robolectric hosts the app from its launcher as
 * Android would, and this follows the screens the app opens, granting what a user grants, saving a
 * picture of each under target/screens, and prints the buses that the app's service brought to the main map.
 * Run with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private int screen;

    @Test
    public void start() throws Exception {
        ActivityPrincipal principal = startToMain(this::picture).get();
        idle(3);
        picture(principal);
        System.out.println("Start ended on " + principal.getClass().getSimpleName());
        // the service's worker asks for the buses near the user every 6 s; a bus shows from its second position on
        MyMapView mapa = shown(principal, FragmentMapa.class).getView().findViewById(R.id.mapView);
        for (int i = 0; i < 3 && busesVisibles(mapa).isEmpty(); i++) {
            waitFor(() -> !busesVisibles(mapa).isEmpty());
        }
        List<String> placas = new ArrayList<>();
        for (Marker bus : busesVisibles(mapa)) placas.add(((BusMarker) bus.getTag()).getPlaca());
        System.out.println("The main map shows " + placas.size() + " buses near the start's position: " + placas);
        picture(principal);
    }

    private void picture(Activity activity) {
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
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
