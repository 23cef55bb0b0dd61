package com.seltabex.teguio.fragments.tabmapadinamico;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.dialog.DialogAdvertencia;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.fragments.tabruta.FragmentMapaRuta;
import com.seltabex.teguio.googleapi.MyMapViewViaje;
import com.seltabex.teguio.googleapi.MyMapViewViajeSeleccionado;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Route search and FragmentRuta's list and map of the options. */
@RunWith(RobolectricTestRunner.class)
public class BusquedaRutaTest {
    @Rule public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();
    private ActivityController<ActivityPrincipal> principal;

    /** The user is at that point with the app on its main map. */
    private ActivityPrincipal en(double lat, double lng) throws Exception {
        gpsFix(lat, lng);
        principal = startToMain();
        gpsFix(lat, lng);
        idle(1);
        return principal.get();
    }

    private static String texto(View vista, int id) {
        return ((TextView) vista.findViewById(id)).getText().toString();
    }

    private static boolean enRutas() {
        return waitFor(() -> "FragmentRuta".equals(FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA));
    }

    @Test
    public void buscaDesdeElMapaGuardaLaBusquedaYElDestinoReciente() throws Exception {
        ActivityPrincipal a = en(-12.0445, -77.0292);
        buscarRuta(a, new LatLng(-12.0512, -77.0349)); // Plaza San Martín
        assertTrue(enRutas());
        idle(1); // the first search: the list page is built on the next layout pass
        ListView lista = a.findViewById(R.id.lvListaRuta);
        assertEquals(1, lista.getAdapter().getCount());
        View fila = lista.getChildAt(0);
        assertEquals("101", texto(fila, R.id.tvNomEmpresa));
        assertEquals("Av. Abancay / Jr. Áncash", texto(fila, R.id.tvPOrigen));
        List<HistorialBusqueda> tramos = new HistorialBusquedaDAO(a).getAlEntidadJoinRecorridoByIdRuta(0);
        assertEquals(1, tramos.size());
        assertEquals("Av. Abancay / Av. Nicolás de Piérola", tramos.get(0).getDestinoNombreParadero());
        assertEquals("Av. Abancay - Av. Brasil", tramos.get(0).getNomRecorrido()); // joined from Recorrido
        assertTrue(waitFor(() -> {
            try {
                return new LugarDestinoDAO(a).getAlLugarDestinoByFilterPreferencia(2).size() == 1;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals("Plaza San Martín, Jr. de la Unión, Cercado de Lima",
                new LugarDestinoDAO(a).getAlLugarDestinoByFilterPreferencia(2).get(0).getLugarDireccion());
    }

    @Test
    public void destinoFueraDeLasRutasMuestraElAvisoDelServidor() throws Exception {
        ActivityPrincipal a = en(-12.0445, -77.0292);
        buscarRuta(a, new LatLng(-11.95, -76.90));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogAdvertencia));
        assertEquals("No se encontraron rutas para ese destino", texto(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvDesResultado));
        assertEquals("FragmentMapa", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);
    }

    /** Before the first GPS fix, and with no origin chosen, nothing is searched from latitude and longitude zero. */
    @Test
    public void sinUbicacionNoSeBusca() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        principal = startToMain();
        buscarRuta(principal.get(), new LatLng(-12.0512, -77.0349));
        idle(1);
        assertEquals("No se encontro Ubicación, Revise si apago los servicios en segundo plano", ShadowToast.getTextOfLatestToast());
        assertTrue(servidor.server.pedidos().stream().noneMatch(p -> p.contains("busqueda_rutav2")));
    }

    /** The search answers on a worker thread; the trip map hides its "ir con app" button on the main one. */
    @Test
    public void buscaDesdeElMapaDeViaje() throws Exception {
        ActivityPrincipal a = en(-12.0445, -77.0292);
        touch(shown(a, FragmentMapa.class).getView().findViewById(R.id.etNombreLugar));
        idle(1);
        FragmentBuscarCallePrueba buscador = shown(a, FragmentBuscarCallePrueba.class);
        ((EditText) buscador.getView().findViewById(R.id.etNombreLugar)).setText("plaza san martin");
        idle(1);
        RecyclerView lugares = buscador.getView().findViewById(R.id.rvBuscarCalle);
        assertTrue(waitFor(() -> lugares.getChildCount() > 0));
        lugares.getChildAt(0).performClick();
        FragmentMapaViaje[] viaje = {null};
        assertTrue(waitFor(() -> (viaje[0] = fragment(a, FragmentMapaViaje.class)) != null));
        MyMapViewViaje mapaViaje = field(viaje[0], "myMapViewViaje");
        idle(2); // the trip map places its markers after a second
        assertTrue(waitFor(() -> mapaViaje.getOrigenMarker() != null));
        viaje[0].getView().findViewById(R.id.btBuscarRuta).performClick();
        assertTrue(enRutas());
        idle(1);
        ListView lista = a.findViewById(R.id.lvListaRuta);
        assertEquals("101", texto(lista.getChildAt(0), R.id.tvNomEmpresa));
        assertEquals(View.GONE, viaje[0].getView().findViewById(R.id.btIrApp).getVisibility());
        assertEquals(1, new LugarDestinoDAO(a).getAlLugarDestinoByFilterPreferencia(2).size());
    }

    @Test
    public void comparaLasOpcionesEnListaYMapaYAbreLaElegida() throws Exception {
        ActivityPrincipal a = en(-12.059, -77.0355); // Plaza Grau
        buscarRuta(a, new LatLng(-12.0858, -76.9745)); // Jockey Plaza: no direct bus, two options with a change
        assertTrue(enRutas());
        idle(1);
        ListView lista = a.findViewById(R.id.lvListaRuta);
        assertEquals(2, lista.getAdapter().getCount());
        View primera = lista.getAdapter().getView(0, null, lista), segunda = lista.getAdapter().getView(1, null, lista);
        assertEquals("404", texto(primera, R.id.tvNomEmpresa)); // the shorter ride first
        assertEquals("202", texto(segunda, R.id.tvNomEmpresa));
        assertEquals("Plaza Grau", texto(segunda, R.id.tvPOrigen));
        assertEquals("Jockey Plaza", texto(segunda, R.id.tvPDestino));
        assertEquals(2, ((ViewGroup) segunda.findViewById(R.id.llPadre)).getChildCount()); // one photo per bus
        assertEquals(View.VISIBLE, segunda.findViewById(R.id.tvTieneGps).getVisibility());
        assertEquals("23min", texto(segunda, R.id.tvTiempoDeLLegada)); // 8.36 km at 2.79 min per km

        tap(a, R.id.btVerMapa);
        tap(a, R.id.btVerLista);
        tap(a, R.id.btVerMapa); // the map page redraws its rows, it does not add to them
        idle(1);
        FragmentMapaRuta mapa = FragmentMapaRuta.newInstance(); // the map page of FragmentRuta's pager
        assertEquals(2, ((ViewGroup) mapa.getView().findViewById(R.id.llPadre)).getChildCount());
        assertEquals(8, polylines(mapa.getView().findViewById(R.id.mapView)).size()); // 2 options x 2 legs x (line, border)
        mapa.getView().findViewById(R.id.btIrDestino).performClick();
        idle(2);
        assertEquals("FragmentMapaViajeSeleccionado", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);
        MyMapViewViajeSeleccionado elegida = shown(a, FragmentMapaViajeSeleccionado.class).getView().findViewById(R.id.mapView);
        assertTrue(waitFor(() -> RutaElegidaTest.caminatas(elegida) == 3)); // its walks drawn
    }

    /** A chosen route left ("Atrás", "Si"), the list cancelled: a new search from the main map lists its own routes. */
    @Test
    public void unaNuevaBusquedaListaSusRutas() throws Exception {
        principal = RutaElegidaTest.enPlazaGrau();
        ActivityPrincipal a = principal.get();
        RutaElegidaTest.elegirRuta(principal).getView().findViewById(R.id.llAtras).performClick(); // to the Jockey Plaza: each option changes bus
        idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btAceptar).performClick();
        idle(1);
        shown(a, FragmentRuta.class).getView().findViewById(R.id.llCancelar).performClick();
        idle(1);
        assertEquals("FragmentMapa", FragmentTabMapaDinamico.TAG_FRAGMENT_TAB_RUTA);
        buscarRuta(a, new LatLng(-12.1219, -77.0297)); // Parque Kennedy: direct buses
        assertTrue(enRutas());
        idle(1);
        ListView lista = a.findViewById(R.id.lvListaRuta);
        // the options are built in background tasks: 202 without a change of bus, first
        assertTrue(waitFor(() -> lista.getAdapter().getCount() == 2
                && "Óvalo de Miraflores".equals(texto(lista.getAdapter().getView(0, null, lista), R.id.tvPDestino))));
    }
}
