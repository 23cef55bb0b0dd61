/*
 * Robolectric tests of FragmentMapaViaje, the trip map that opens after a searched place is picked
 * on the main map. alMapaDeViaje walks that path: it fixes the GPS position, types "plaza mayor",
 * taps the first result and sets viaje and mapa. The tests then call the MyMapViewViaje callbacks
 * (long press, drag end, marker click, map click) directly in place of gestures. Each new point is
 * named by the Servidor rule's reverse geocoding answer, which the tests wait for in the origin or
 * destination text.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dialog.DialogSalirDeAqui;
import com.seltabex.teguio.googleapi.MyMapViewViaje;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The trip map (FragmentMapaViaje) with its origin and destination markers, each change named by reverse geocoding. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMapaViajeTest {

    /**
     * Serves both the place search and the reverse geocoding of each new point.
     */
    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    /**
     * Set by alMapaDeViaje; marcador, origen and destino read them, so each test calls that method
     * first.
     */
    private ActivityController<ActivityPrincipal> principal;
    private FragmentMapaViaje viaje;
    private MyMapViewViaje mapa;

    /** From the main map the user looks up "plaza mayor" and picks it: the trip map opens; waitMarkers lets it place them. */
    private void alMapaDeViaje(boolean esperar) throws Exception {
        // This fix is the origin that the first test expects, both as the marker's position and as
        // saddr in the maps link.
        gpsFix(-12.0464, -77.0428);
        principal = startToMain();
        touch(fragment(principal.get(), FragmentMapa.class).getView().findViewById(R.id.etNombreLugar));
        idle(1);
        FragmentBuscarCallePrueba buscar = fragment(principal.get(), FragmentBuscarCallePrueba.class);
        ((EditText) buscar.getView().findViewById(R.id.etNombreLugar)).setText("plaza mayor");
        idle(1);
        RecyclerView lugares = buscar.getView().findViewById(R.id.rvBuscarCalle);
        waitFor(() -> lugares.getChildCount() > 0);
        lugares.getChildAt(0).performClick();
        // The lambda assigns the field while waitFor polls, so viaje is set once the fragment
        // exists.
        waitFor(() -> (viaje = fragment(principal.get(), FragmentMapaViaje.class)) != null);
        mapa = viaje.getView().findViewById(R.id.mapView);
        // With false, the method returns as soon as the map exists, before any marker is placed;
        // the last test needs that state.
        if (esperar) {
            idle(2);
            waitFor(() -> marcador("info_origen") != null && !origen().isEmpty());
        }
    }

    /**
     * The snippet tells the kind of marker apart; null when none is placed yet, so callers can
     * poll with waitFor.
     */
    private Marker marcador(String tipo) {
        return mapa.alMarkersGoogleMap.stream().filter(m -> m.getSnippet().equals(tipo)).findFirst().orElse(null);
    }

    private String origen() {
        return ((TextView) viaje.getView().findViewById(R.id.tvOrigenMapa)).getText().toString();
    }

    private String destino() {
        return ((TextView) viaje.getView().findViewById(R.id.tvDestinoMapa)).getText().toString();
    }

    @Test
    public void origenYDestinoConSusDireccionesYLaAppDeMapas() throws Exception {
        alMapaDeViaje(true);
        assertEquals("Plaza San Martín, Jr. de la Unión, Cercado de Lima", origen()); // where the user is
        assertEquals("Plaza Mayor de Lima", destino());
        assertEquals(new LatLng(-12.0464, -77.0428), marcador("info_origen").getPosition());

        viaje.getView().findViewById(R.id.btIrApp).performClick();
        Intent app = shadowOf(principal.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, app.getAction());
        // saddr is the GPS fix, and daddr is the Plaza Mayor de Lima point returned by the search.
        assertEquals("http://maps.google.com/maps?saddr=-12.0464,-77.0428&daddr=-12.0464,-77.0301", app.getDataString());
        idle(1);

        mapa.onMapLongClick(new LatLng(-12.0600, -77.0370)); // a long press moves the destination
        assertTrue(waitFor(() -> destino().startsWith("Plaza Bolognesi")));
        assertEquals(new LatLng(-12.0600, -77.0370), marcador("info_destino").getPosition());
    }

    @Test
    public void arrastrarElDestinoYMoverElOrigenLosNombraDeNuevo() throws Exception {
        alMapaDeViaje(true);
        Marker destino = marcador("info_destino");
        // Moves the marker and then calls the drag-end callback by hand, standing in for a real
        // drag ending at that point.
        destino.setPosition(new LatLng(-12.0700, -77.0340)); // the user drags it there
        mapa.onMarkerDragEnd(destino);
        assertTrue(waitFor(() -> destino().startsWith("Parque de la Reserva")));

        // Tapping the origin marker opens DialogSalirDeAqui, and its llSalir option makes the next
        // map tap set the origin.
        mapa.onMarkerClick(marcador("info_origen")); // "salir de aquí"
        DialogSalirDeAqui salir = (DialogSalirDeAqui) ShadowDialog.getLatestDialog();
        idle(1);
        salir.findViewById(R.id.llSalir).performClick();
        mapa.onMapClick(new LatLng(-12.0600, -77.0370)); // the next tap on the map is the new origin
        assertTrue(waitFor(() -> origen().startsWith("Plaza Bolognesi")));
        waitFor(() -> marcador("info_origen") != null);
        assertEquals(new LatLng(-12.0600, -77.0370), marcador("info_origen").getPosition());
    }

    @Test
    public void unPuntoSinLugarCercanoDiceSinResultados() throws Exception {
        alMapaDeViaje(true);
        // A point far from every place the server knows, so the destination text falls back to
        // "Sin resultados".
        mapa.onMapLongClick(new LatLng(-13.5, -76.0));
        assertTrue(waitFor(() -> destino().equals("Sin resultados")));
    }

    @Test
    public void buscarRutaAntesDeQueEstenLosMarcadoresDiceIntenteDeNuevo() throws Exception {
        alMapaDeViaje(false);
        // The markers are not placed yet, so the route search shows the toast at once, with no
        // wait.
        viaje.getView().findViewById(R.id.btBuscarRuta).performClick();
        assertEquals("Intente de nuevo", ShadowToast.getTextOfLatestToast());
    }
}
