package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.seltabex.teguio.activities.ActivityOnBoarding;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivitySolicitudPermiso;
import com.seltabex.teguio.activities.ActivitySplash;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapa;
import com.seltabex.teguio.googleapi.MyMapView;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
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

    /**
     * A new user's way from the launcher to the main screen, as StartApp takes it (onboarding
     * skipped, permissions granted, the sync answered). Destroy the controller after the test: the
     * main screen's tabs are app-wide singletons.
     */
    public static ActivityController<ActivityPrincipal> principal() throws ClassNotFoundException {
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        for (int step = 0; step < 12; step++) {
            idle(3);
            grantRequestedPermissions(activity);
            Intent[] next = {nextActivity(activity)};
            if (activity instanceof ActivityOnBoarding) {
                activity.findViewById(R.id.tvOmitir).performClick();
                next[0] = nextActivity(activity);
            } else if (activity instanceof ActivitySolicitudPermiso) {
                activity.findViewById(R.id.btComencemos).performClick();
                idle(1);
                grantRequestedPermissions(activity);
                Activity permiso = activity;
                waitFor(() -> (next[0] = nextActivity(permiso)) != null); // after the sync's answer
            }
            if (next[0] != null && next[0].getComponent().getClassName().equals(ActivityPrincipal.class.getName())) {
                ActivityController<ActivityPrincipal> principal = Robolectric.buildActivity(ActivityPrincipal.class, next[0]).setup();
                idle(3);
                return principal;
            }
            if (next[0] != null) activity = open(next[0]);
        }
        throw new AssertionError("the start did not reach ActivityPrincipal");
    }

    /** The first fragment of that type the activity holds, at any depth. */
    public static <T> T fragment(FragmentActivity activity, Class<T> type) {
        return fragment(activity.getSupportFragmentManager(), type);
    }

    private static <T> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : f.getHost() == null ? null : fragment(f.getChildFragmentManager(), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The lines now on the map of that view (the map stand-in keeps them; nothing is drawn). */
    @SuppressWarnings("unchecked")
    public static List<Polyline> polylines(MapView view) throws ReflectiveOperationException {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        Field field = GoogleMap.class.getDeclaredField("polilineas");
        field.setAccessible(true);
        return new ArrayList<>((List<Polyline>) field.get(map[0]));
    }

    /** On the main map the user long-presses the destination and taps "Buscar ruta" (J8). */
    public static void buscarRuta(ActivityPrincipal principal, LatLng destino) {
        FragmentMapa mapa = fragment(principal, FragmentMapa.class);
        ((MyMapView) mapa.getView().findViewById(R.id.mapView)).onMapLongClick(destino);
        mapa.getView().findViewById(R.id.btBuscarRuta).performClick();
    }
}
