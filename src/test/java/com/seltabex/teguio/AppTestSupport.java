package com.seltabex.teguio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import butterknife.internal.DebouncingOnClickListener;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.seltabex.teguio.activities.ActivityLogin;
import com.seltabex.teguio.activities.ActivityOnBoarding;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.activities.ActivitySolicitudPermiso;
import com.seltabex.teguio.activities.ActivitySplash;
import com.seltabex.teguio.fragments.tabmapadinamico.FragmentMapa;
import com.seltabex.teguio.googleapi.MyMapView;
import com.seltabex.teguio.utils.CryptoUtils;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import replacement.ReplacementServer;

/** What the tests do as the host and the user do: the back-end, permissions, a GPS fix, waiting. */
public final class AppTestSupport {

    /** The main screen that startToMain reached and the service it started for the app, closed after the test. */
    private static ActivityController<ActivityPrincipal> principal;
    private static ServiceController<? extends Service> servicio;

    private AppTestSupport() {
    }

    /** Runs the replacement back-end for each test (a JUnit @Rule); after it, closes what startToMain opened. */
    public static class Servidor extends ExternalResource {
        public final ReplacementServer server = new ReplacementServer();

        @Override
        protected void before() throws Throwable {
            // ButterKnife's click debouncer turns itself on again through a main-looper task, which
            // Robolectric drops at the end of a test that ends right after a click.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            server.start();
        }

        @Override
        protected void after() {
            try {
                if (servicio != null) {
                    // The worker ends the pass it is in first, so it can't reconnect the GPS after the main screen let go of it.
                    Thread worker = field(servicio.get(), "ioThread");
                    servicio.destroy();
                    for (int i = 0; i < 100 && worker.getState() == Thread.State.RUNNABLE; i++) Thread.sleep(50);
                }
                if (principal != null) principal.pause().stop().destroy();
            } catch (ReflectiveOperationException | InterruptedException e) {
                throw new IllegalStateException(e);
            } finally {
                principal = null;
                servicio = null;
                try {
                    server.shutdown();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The back-end, then the start to the main screen and, with a user and password, the log-in, for each test (a JUnit @Rule). */
    public static class Principal extends Servidor {
        private final String[] sesion;

        public Principal(String... sesion) {
            this.sesion = sesion;
        }

        @Override
        protected void before() throws Throwable {
            super.before();
            startToMain();
            if (sesion.length == 2) login(sesion[0], sesion[1]);
        }

        public ActivityPrincipal get() {
            return principal.get();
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
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        fix.setAccuracy(5);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * A new user's first start, from the launcher (a GPS fix where the GPS is on, the service that the app asked for
     * started as Android starts it, permissions granted, onboarding skipped, "Comencemos" and its sync) to the main
     * screen. The Servidor rule destroys both after the test: the app's tab fragments are static until then.
     */
    public static ActivityController<ActivityPrincipal> startToMain() throws Exception {
        return startToMain(screen -> { });
    }

    /** The same start, handing each screen the app opens to {@code onScreen} once it shows. */
    public static ActivityController<ActivityPrincipal> startToMain(Consumer<Activity> onScreen) throws Exception {
        if (RuntimeEnvironment.getApplication().getSystemService(LocationManager.class).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            gpsFix(-12.0464, -77.0428);
        }
        Intent pedido = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (pedido != null) {
            servicio = Robolectric.buildService(Class.forName(pedido.getComponent().getClassName()).asSubclass(Service.class), pedido)
                    .create().startCommand(0, 1);
        }
        Activity activity = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        onScreen.accept(activity);
        for (int step = 0; step < 5; step++) {
            idle(3);
            grantRequestedPermissions(activity);
            if (activity instanceof ActivityOnBoarding) {
                activity.findViewById(R.id.tvOmitir).performClick();
            } else if (activity instanceof ActivitySolicitudPermiso) {
                activity.findViewById(R.id.btComencemos).performClick();
                idle(1);
                grantRequestedPermissions(activity);
            }
            Activity actual = activity;
            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = nextActivity(actual)) != null);
            if (next[0].getComponent().getClassName().equals(ActivityPrincipal.class.getName())) {
                principal = Robolectric.buildActivity(ActivityPrincipal.class, next[0]).setup();
                idle(2);
                onScreen.accept(principal.get());
                return principal;
            }
            activity = open(next[0]);
            onScreen.accept(activity);
        }
        throw new AssertionError("the main screen was not reached");
    }

    /** A tap, then the main looper runs as it does between a user's taps (ButterKnife drops a second tap before that). */
    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What another device asks the back-end (path and query), answered in the test's thread. */
    public static String backEnd(String pathAndQuery) throws IOException {
        Request request = new Request.Builder().url("https://localhost:" + ReplacementServer.PUERTO_HTTPS + pathAndQuery).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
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

    /** The user registers on the back-end (the password's SHA-1, as the register screen sends it); its answer. */
    public static String registro(String usuario, String clave) throws Exception {
        return backEnd("/api/RegistrarUsuario?usuario=" + usuario + "&clave=" + new CryptoUtils().sha1(clave));
    }

    /** The user registers on the back-end, then logs in through the app's login screen. */
    public static void login(String usuario, String clave) throws Exception {
        registro(usuario, clave);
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
        T shown = fragment(activity, tipo);
        if (shown == null) throw new AssertionError(tipo.getSimpleName() + " not shown");
        return shown;
    }

    /** On the main screen the user opens the Ajustes tab and taps the entry with that title. */
    public static void ajuste(ActivityPrincipal principal, String titulo) {
        tab(principal, 0);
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

    /** The lines the map stand-in of that view keeps (nothing is drawn). */
    public static List<Polyline> polylines(MapView view) throws ReflectiveOperationException {
        GoogleMap[] map = new GoogleMap[1];
        view.getMapAsync(m -> map[0] = m);
        shadowOf(Looper.getMainLooper()).idle();
        return new ArrayList<>(AppTestSupport.<List<Polyline>>field(map[0], "polilineas"));
    }

    /** The buses that the main map shows (bus markers made visible). */
    public static List<Marker> busesVisibles(MyMapView mapView) {
        List<Marker> buses = new ArrayList<>();
        try {
            for (Marker m : mapView.alMarkersGoogleMap) {
                if (m.getSnippet().equals("info_unidad_track") && (boolean) field(m, "visible")) buses.add(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return buses;
    }

    /** On the main map the user long-presses the destination and taps "Buscar ruta". */
    public static void buscarRuta(ActivityPrincipal principal, LatLng destino) {
        FragmentMapa mapa = shown(principal, FragmentMapa.class);
        ((MyMapView) mapa.getView().findViewById(R.id.mapView)).onMapLongClick(destino);
        mapa.getView().findViewById(R.id.btBuscarRuta).performClick();
    }
}
