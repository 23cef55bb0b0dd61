/*
 * Robolectric tests of the place search on FragmentBuscarCallePrueba, reached from the main map
 * and answered by the test server of the Servidor rule. Most tests go through alBuscador, which
 * fixes the GPS position, starts the main activity, stores any recent places through
 * LugarDestinoDAO and touches the map's place field to open the search. The fields principal and
 * buscar are set there, and the helpers lista, escribir and mapaDeViaje read them, so they work
 * only after that setup. The voice test sets principal and buscar itself, because the search opens
 * only after a spoken result comes back.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.Marker;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.googleapi.MyMapViewViaje;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Find a destination on FragmentBuscarCallePrueba by typing, recent places or a spoken phrase. */
@RunWith(RobolectricTestRunner.class)
public class FragmentBuscarCallePruebaTest {

    /**
     * Each test gets its own server, which answers the app's place lookups.
     */
    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    /**
     * Set by alBuscador, or directly by the voice test; the DAO calls in recientes need its
     * activity as their context.
     */
    private ActivityController<ActivityPrincipal> principal;
    private FragmentBuscarCallePrueba buscar;

    /** The user has searched routes to these places before (the route search stores them as recent). */
    private void recientes(String... nombres) {
        // Each place's numbers come from its index, so i = 0 gives lat "-12.060", lng "-77.030"
        // and stamp "01100000", and i = 1 gives "-12.061", "-77.031" and "01100001". Later names
        // therefore carry larger stamps, and the list expects the last argument first.
        for (int i = 0; i < nombres.length; i++) {
            LugarDestino l = new LugarDestino();
            // Type 2 is the same code the swipe test reads back through
            // getAlLugarDestinoByFilterPreferencia(2).
            l.setCodTipoLugarDestino(2);
            l.setLugarNombre(nombres[i]);
            l.setLugarDireccion("Av. " + nombres[i] + ", Lima");
            l.setLat("-12.06" + i);
            l.setLng("-77.03" + i);
            l.setFechaHora("0110000" + i);
            new LugarDestinoDAO(principal.get()).insertarLugarDestinoReciente(l);
        }
    }

    /**
     * The order matters: the fix comes before the start, and the recents are stored after the
     * activity exists but before the search opens, so the search screen can list them.
     */
    private void alBuscador(String... recientes) throws Exception {
        gpsFix(-12.0464, -77.0428);
        principal = startToMain();
        recientes(recientes);
        touch(fragment(principal.get(), FragmentMapa.class).getView().findViewById(R.id.etNombreLugar));
        // The search fragment appears only after the main looper runs, so it is looked up after
        // the idle.
        idle(1);
        buscar = fragment(principal.get(), FragmentBuscarCallePrueba.class);
    }

    private RecyclerView lista(int id) {
        return buscar.getView().findViewById(id);
    }

    /**
     * Setting the text is what starts the search in these tests; the idle lets the change be
     * handled before the caller checks the lists.
     */
    private void escribir(String texto) {
        ((EditText) buscar.getView().findViewById(R.id.etNombreLugar)).setText(texto);
        idle(1);
    }

    /**
     * The row is a laid-out child of the RecyclerView, so row 0 is the first one shown.
     */
    private static String texto(RecyclerView lista, int fila, int id) {
        return ((TextView) lista.getChildAt(fila).findViewById(id)).getText().toString();
    }

    private FragmentMapaViaje mapaDeViaje() {
        // A one-element array lets the lambda store the fragment it finds while waitFor polls.
        FragmentMapaViaje[] viaje = new FragmentMapaViaje[1];
        waitFor(() -> (viaje[0] = fragment(principal.get(), FragmentMapaViaje.class)) != null);
        idle(2); // the trip map places its markers after a second
        TextView origen = viaje[0].getView().findViewById(R.id.tvOrigenMapa);
        assertTrue(waitFor(() -> origen.getText().length() > 0)); // and names the user's place
        return viaje[0];
    }

    @Test
    public void escribirListaLugaresYElegirUnoAbreElMapaDeViaje() throws Exception {
        alBuscador();
        escribir("plaza");
        RecyclerView lugares = lista(R.id.rvBuscarCalle);
        assertTrue(waitFor(() -> lugares.getChildCount() > 0));
        assertEquals(View.VISIBLE, lugares.getVisibility());
        assertEquals(View.INVISIBLE, lista(R.id.rvReciente).getVisibility());
        assertEquals(5, lugares.getAdapter().getItemCount());
        assertEquals("Plaza Mayor de Lima", texto(lugares, 0, R.id.tvNombrePlace));
        assertEquals("Plaza San Martín", texto(lugares, 1, R.id.tvNombrePlace));

        // Picking the first result, Plaza Mayor de Lima, must put the destination marker at
        // -12.0464, -77.0301, within 1e-4 in each axis.
        lugares.getChildAt(0).performClick();
        FragmentMapaViaje viaje = mapaDeViaje();
        assertNotNull(viaje);
        assertEquals("Plaza Mayor de Lima", ((TextView) viaje.getView().findViewById(R.id.tvDestinoMapa)).getText().toString());
        MyMapViewViaje mapa = viaje.getView().findViewById(R.id.mapView);
        // Markers are told apart by snippet; get() fails the test if there is no destination
        // marker.
        Marker destino = mapa.alMarkersGoogleMap.stream().filter(m -> m.getSnippet().equals("info_destino")).findFirst().get();
        assertEquals(-12.0464, destino.getPosition().latitude, 1e-4);
        assertEquals(-77.0301, destino.getPosition().longitude, 1e-4);
    }

    @Test
    public void vaciarElCampoVuelveALosRecientesYTocarUnoLoElige() throws Exception {
        alBuscador("Parque Kennedy", "Estadio Nacional");
        escribir("parque");
        assertTrue(waitFor(() -> lista(R.id.rvBuscarCalle).getChildCount() > 0));
        // Clearing the field hides the results and shows the recents again.
        escribir("");
        RecyclerView recientes = lista(R.id.rvReciente);
        assertEquals(View.VISIBLE, recientes.getVisibility());
        assertEquals(View.INVISIBLE, lista(R.id.rvBuscarCalle).getVisibility());
        assertEquals(2, recientes.getAdapter().getItemCount()); // the newest first
        assertEquals("Estadio Nacional", texto(recientes, 0, R.id.tvNombreLugar));

        // Row 1 is the older place, Parque Kennedy, and the click goes to its card_content_layout
        // rather than the row. The destination then shows the address that recientes built, not
        // the name.
        recientes.getChildAt(1).findViewById(R.id.card_content_layout).performClick();
        FragmentMapaViaje viaje = mapaDeViaje();
        assertEquals("Av. Parque Kennedy, Lima", ((TextView) viaje.getView().findViewById(R.id.tvDestinoMapa)).getText().toString());
    }

    @Test
    public void deslizarUnRecienteLoBorra() throws Exception {
        alBuscador("Parque Kennedy", "Estadio Nacional");
        RecyclerView recientes = lista(R.id.rvReciente);
        assertEquals(2, recientes.getAdapter().getItemCount());

        View tarjeta = recientes.getChildAt(0).findViewById(R.id.card_content_layout);
        ViewGroup contenedor = recientes.getChildAt(0).findViewById(R.id.card_container);
        // A swipe from left to right across the whole list width: DOWN at x = 5, then 20 MOVEs
        // spaced 10 ms apart, each ancho / 20 further right, then UP at 250 ms at x = 5 + ancho.
        // With a width of 1080 each step is 54 px. Every event shares downTime t and keeps y at
        // half the card's height.
        long t = android.os.SystemClock.uptimeMillis();
        float y = tarjeta.getHeight() / 2f, ancho = recientes.getWidth();
        // The events go to card_container, the row's outer layout, not to the card that is clicked
        // in the other test.
        contenedor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        for (int k = 1; k <= 20; k++) {
            contenedor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * k, MotionEvent.ACTION_MOVE, 5 + k * ancho / 20, y, 0));
        }
        contenedor.dispatchTouchEvent(MotionEvent.obtain(t, t + 250, MotionEvent.ACTION_UP, 5 + ancho, y, 0));
        idle(2);

        // Row 0 was the newest place, Estadio Nacional, so one row stays in the adapter and one in
        // storage, and it is Parque Kennedy.
        assertEquals(1, recientes.getAdapter().getItemCount());
        ArrayList<LugarDestino> quedan = new LugarDestinoDAO(principal.get()).getAlLugarDestinoByFilterPreferencia(2);
        assertEquals(1, quedan.size());
        assertEquals("Parque Kennedy", quedan.get(0).getLugarNombre());
    }

    @Test
    public void laFraseHabladaLlenaElCampoYBusca() throws Exception {
        // No recents are stored here, and the search is opened by the voice result rather than by
        // touching the field.
        gpsFix(-12.0464, -77.0428);
        principal = startToMain();
        // the device has a speech recognizer
        ResolveInfo reconocedor = new ResolveInfo();
        // Without a resolver registered for ACTION_RECOGNIZE_SPEECH, the shadow package manager
        // would report no recognizer for the app to start.
        reconocedor.activityInfo = new ActivityInfo();
        reconocedor.activityInfo.packageName = "com.google.android.googlequicksearchbox";
        reconocedor.activityInfo.name = "VoiceSearchActivity";
        shadowOf(principal.get().getPackageManager()).addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), reconocedor);

        fragment(principal.get(), FragmentMapa.class).getView().findViewById(R.id.ivBuscarRutaPorVoz).performClick();
        idle(1);
        ShadowActivity.IntentForResult escucha = shadowOf(principal.get()).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, escucha.intent.getAction());
        // Two candidate phrases; the field must get the first one, exactly as spoken, in lower
        // case.
        Intent dicho = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("estadio nacional", "estado nacional")));
        // Hands RESULT_OK back against the same intent the app started, which is how the app
        // receives the phrase.
        shadowOf(principal.get()).receiveResult(escucha.intent, Activity.RESULT_OK, dicho);
        idle(1);

        buscar = fragment(principal.get(), FragmentBuscarCallePrueba.class);
        assertEquals("estadio nacional", ((EditText) buscar.getView().findViewById(R.id.etNombreLugar)).getText().toString());
        RecyclerView lugares = lista(R.id.rvBuscarCalle);
        assertTrue(waitFor(() -> lugares.getChildCount() > 0));
        assertEquals("Estadio Nacional", texto(lugares, 0, R.id.tvNombrePlace));
    }
}
