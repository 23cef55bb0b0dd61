/*
 * Opens the detail of an event with several venues by passing two listed events to the host
 * fragment, then walks the venues on its map and opens the map of all of them. ivMarkerSiguiente
 * moves the camera from venue to venue. btVerEventoPuntos shows one marker per venue, and the
 * "Vamos" button of a marker's info window routes there on the map tab.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.gms.maps.model.LatLng;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;
import com.seltabex.teguio.fragments.FragmentTabEventoDinamico;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.googleapi.MyMapViewEventoVerPuntos;
import java.util.ArrayList;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An event with several venues, offered to the host (FragmentTabEventoDinamico.getFragmentBuscarEventoHijo). */
@RunWith(RobolectricTestRunner.class)
public class FragmentEventoDetalleTipoCompuestoTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    @Test
    public void showsVenuesOnMapAndRoutesToOne() throws Exception {
        // Reuses the five-event "Mes" list at Plaza Grau, so items 0 and 4 exist.
        ActivityPrincipal principal = FragmentEventoTest.eventosDelMes();
        ListView lista = principal.findViewById(R.id.lvEventos);
        // Two venues: Parque Kennedy and Parque de la Reserva, as the server listed them.
        ArrayList<EventoJoinnus> sedes = new ArrayList<>();
        // Items 0 and 4 of the list are taken as the two venues, in that order.
        sedes.add((EventoJoinnus) lista.getAdapter().getItem(0));
        sedes.add((EventoJoinnus) lista.getAdapter().getItem(4));
        // Calls the host's method directly with EVENTO_DETALLE_TIPO_COMPUESTO and the venue list,
        // instead of tapping a row.
        shown(principal, FragmentTabEventoDinamico.class).getFragmentBuscarEventoHijo(EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_COMPUESTO, sedes);
        idle(1);

        FragmentEventoDetalleTipoCompuesto compuesto = shown(principal, FragmentEventoDetalleTipoCompuesto.class);
        // Each tap moves the camera to the next venue; the two taps land on the two venues'
        // coordinates in turn, and the camera target is read straight after each tap.
        compuesto.getView().findViewById(R.id.ivMarkerSiguiente).performClick();
        assertEquals(new LatLng(-12.0690, -77.0340), compuesto.googleMap.getCameraPosition().target);
        // An idle pass between taps lets the work queued by the previous tap finish before the
        // next one.
        idle(1);
        compuesto.getView().findViewById(R.id.ivMarkerSiguiente).performClick();
        assertEquals(new LatLng(-12.1219, -77.0297), compuesto.googleMap.getCameraPosition().target);
        idle(1);

        compuesto.getView().findViewById(R.id.btVerEventoPuntos).performClick();
        idle(2);
        FragmentEventoVerPuntos puntos = shown(principal, FragmentEventoVerPuntos.class);
        MyMapViewEventoVerPuntos mapa = puntos.getView().findViewById(R.id.mapViewVerPuntosEvento);
        // One marker per venue in the list passed in.
        assertEquals(2, mapa.alMarkersGoogleMap.size());
        // onMarkerClick is called directly; the info window's button and the place text share a
        // parent view.
        mapa.onMarkerClick(mapa.alMarkersGoogleMap.get(0));
        View ventana = puntos.getView().findViewById(R.id.btVamosEvento);
        assertEquals("Concierto en el parque", ((TextView) ((View) ventana.getParent()).findViewById(R.id.tvLugarEvento)).getText().toString());
        ventana.performClick();
        ViewPager tabs = principal.findViewById(R.id.vpNavigationView);
        // Routing moves the pager to item 1, where the map tab shows FragmentRuta.
        assertTrue(waitFor(() -> tabs.getCurrentItem() == 1));
        assertEquals("FragmentRuta", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);
    }
}
