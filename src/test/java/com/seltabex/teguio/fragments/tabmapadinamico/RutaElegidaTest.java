package com.seltabex.teguio.fragments.tabmapadinamico;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.googleapi.MyMapViewViajeSeleccionado;
import com.seltabex.teguio.googleapi.MyMapViewViajeSeleccionado.ETIPOSIW;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Following the chosen route on FragmentMapaViajeSeleccionado. */
@RunWith(RobolectricTestRunner.class)
public class RutaElegidaTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    /** The user, at Plaza Grau, is on the main map. */
    public static ActivityController<ActivityPrincipal> enPlazaGrau() throws Exception {
        gpsFix(-12.059, -77.0355);
        ActivityController<ActivityPrincipal> principal = startToMain();
        gpsFix(-12.059, -77.0355);
        idle(1);
        return principal;
    }

    /** Searches to the Jockey Plaza (no direct bus) and taps the option on 202, changing to 303; the route opens. */
    public static FragmentMapaViajeSeleccionado elegirRuta(ActivityController<ActivityPrincipal> principal) {
        buscarRuta(principal.get(), new LatLng(-12.0858, -76.9745));
        assertTrue(waitFor(() -> "FragmentRuta".equals(FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA)));
        idle(1);
        ListView lista = principal.get().findViewById(R.id.lvListaRuta);
        assertTrue(waitFor(() -> lista.getAdapter() != null)); // the options are ordered in background tasks
        for (int i = 0; i < lista.getAdapter().getCount(); i++) {
            if ("202".equals(((Ruta) lista.getAdapter().getItem(i)).getNomEmpresa())) {
                lista.getAdapter().getView(i, null, lista).findViewById(R.id.ivIrADestino).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return fragment(principal.get(), FragmentMapaViajeSeleccionado.class);
    }

    private static long marcadores(MyMapViewViajeSeleccionado mapa, ETIPOSIW tipo) {
        return mapa.alMarkersGoogleMap.stream().filter(m -> m.getSnippet().equals(tipo.getString())).count();
    }

    static long caminatas(MyMapViewViajeSeleccionado mapa) {
        try {
            // each dotted walking line is a line and its border, with the points the Directions service gave
            return polylines(mapa).stream().filter(p -> p.getPoints().size() == 11).count() / 2;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dibujaTramosCaminatasYElBusDeLaRutaYPreguntaAntesDeDejarla() throws Exception {
        ActivityController<ActivityPrincipal> principal = enPlazaGrau();
        FragmentMapaViajeSeleccionado elegida = elegirRuta(principal);
        idle(2); // the route is drawn 1 s after its map first opens
        MyMapViewViajeSeleccionado mapa = elegida.getView().findViewById(R.id.mapView);
        assertTrue(waitFor(() -> caminatas(mapa) == 3)); // to 202, from 202 to 303, from 303 to the destination
        assertEquals(4, marcadores(mapa, ETIPOSIW.INFO_PARADERO)); // boarding and leaving stop of each leg
        assertEquals(1, marcadores(mapa, ETIPOSIW.INFO_DESTINO));
        assertTrue(waitFor(() -> marcadores(mapa, ETIPOSIW.INFO_ORIGEN) == 1));
        List<Polyline> lineas = polylines(mapa);
        assertEquals(10, lineas.size()); // 2 legs and 3 walks, each a line and its border
        assertEquals(new LatLng(-12.088, -77.0348), lineas.get(2).getPoints().get(0)); // 303 from Javier Prado / Arequipa

        // 202 has live buses: the worker asks for the one coming to the boarding stop, and it shows up
        assertTrue(Comun.getIsRutaSelectGps());
        assertTrue(waitFor(() -> servidor.server.recibidos().contains("3|1~-12.059|-77.0355|202|I|21224|1|0")));
        assertTrue(waitFor(() -> marcadores(mapa, ETIPOSIW.INFO_UNIDAD_TRACK) == 1));
        BusMarker bus = (BusMarker) mapa.alMarkersGoogleMap.stream()
                .filter(m -> m.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())).findFirst().get().getTag();
        assertEquals("202", bus.getNomRuta());

        principal.get().onBackPressed();
        idle(1);
        DialogConfirmacionBuilder pregunta = (DialogConfirmacionBuilder) ShadowDialog.getLatestDialog();
        assertEquals("¿Deseas cancelar la ruta?", ((TextView) pregunta.findViewById(R.id.tvDescripcion)).getText().toString());
        pregunta.findViewById(R.id.btCancelar).performClick(); // "No"
        idle(1);
        assertFalse(pregunta.isShowing());
        assertEquals("FragmentMapaViajeSeleccionado", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);
        assertEquals(4, marcadores(mapa, ETIPOSIW.INFO_PARADERO));
    }
}
