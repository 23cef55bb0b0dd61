package com.seltabex.teguio.fragments.tabmapadinamico;

import static com.seltabex.teguio.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.clustering.ClusterManager;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;
import com.seltabex.teguio.AppTestSupport;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityAccesoUbicacion;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dialog.DialogCargandoAuxiliar;
import com.seltabex.teguio.dialog.DialogRutaRecorrido;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.googleapi.MyMapView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Live buses near the user on FragmentMapa and their bottom sheet; a bus's whole route in DialogRutaRecorrido. */
@RunWith(RobolectricTestRunner.class)
public class FragmentMapaBusesTest {
    private static final double LAT = -12.0464, LNG = -77.0428;
    /** The data set's routes: company alias and the bus icon of that company. */
    private static final Map<String, Object[]> RUTAS = new HashMap<>();

    static {
        RUTAS.put("101", new Object[] {"TGPS 2012", R.mipmap.ic_tgps2012_corredor_azul_76x153});
        RUTAS.put("202", new Object[] {"Translicsa", R.mipmap.ic_translicsa_76x153_2});
        RUTAS.put("303", new Object[] {"ETUL 4", R.mipmap.ic_etul4_76x153});
        RUTAS.put("404", new Object[] {"C. Central", R.mipmap.ic_ccentral508_76x153});
    }

    @Rule
    public AppTestSupport.Servidor servidor = new AppTestSupport.Servidor();

    private ActivityController<ActivityPrincipal> principal;
    private FragmentMapa mapa;
    private MyMapView mapView;

    private void alMapa() throws Exception {
        // A new process starts with the buses animated; Robolectric keeps the app's statics from the tests before.
        FragmentMapa.isBusesAnimado = true;
        principal = startToMain();
        mapa = fragment(principal.get(), FragmentMapa.class);
        mapView = mapa.getView().findViewById(R.id.mapView);
    }

    private String texto(int id) {
        return ((TextView) mapa.getView().findViewById(id)).getText().toString();
    }

    /** What the server sends for one bus of a route of the data set, at a point of its shape (fields as the server writes them). */
    private void unidad(String placa, String ruta, int codEmpresa, double lat, double lng, String hora) {
        servidor.server.push("3|3|1|0|UNIDADES#0#" + lat + "|" + lng + "|500|" + placa + "|25|10|P7|7|" + codEmpresa + "|" + ruta
                + "|0|Ana Ruiz|Ida|ETUL 4|01/06/2024 " + hora + "|I");
    }

    /** The bus in sight (shown from its second position on) and tapped: the bottom sheet opens. */
    private void busTocado(String placa, String ruta, int codEmpresa) throws Exception {
        unidad(placa, ruta, codEmpresa, -12.0925, -77.056, "10:00:00");
        waitFor(() -> !mapView.alMarkersGoogleMap.isEmpty());
        unidad(placa, ruta, codEmpresa, -12.0926, -77.0561, "10:00:06");
        waitFor(() -> visible(placa) != null);
        mapView.onMarkerClick(visible(placa));
        idle(1);
    }

    private Marker visible(String placa) {
        return busesVisibles(mapView).stream().filter(m -> ((BusMarker) m.getTag()).getPlaca().equals(placa)).findFirst().orElse(null);
    }

    private DialogRutaRecorrido verRecorrido() {
        mapa.getView().findViewById(R.id.tvVerRecorrido).performClick();
        return (DialogRutaRecorrido) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof DialogRutaRecorrido)
                .reduce((a, b) -> b).get();
    }

    @Test
    public void busesCercanosConSuIconoYSuFicha() throws Exception {
        alMapa(); // the start's position: LAT, LNG
        // the service that the app started asks the server for the buses near the user every 6 s
        assertEquals(View.GONE, mapa.getView().findViewById(R.id.llBarraGpsNotFound).getVisibility());
        // the buses show from their second position on (12 s)
        assertTrue(waitFor(() -> !busesVisibles(mapView).isEmpty()) || waitFor(() -> !busesVisibles(mapView).isEmpty()));
        List<Marker> buses = busesVisibles(mapView);
        float[] metros = new float[1];
        for (Marker m : buses) {
            BusMarker b = (BusMarker) m.getTag();
            assertEquals(b.getPlaca(), RUTAS.get(b.getNomRuta())[1], field(field(m, "icono"), "recurso"));
            Location.distanceBetween(LAT, LNG, m.getPosition().latitude, m.getPosition().longitude, metros);
            assertTrue(b.getPlaca() + " at " + metros[0] + " m", metros[0] < 3100);
        }

        BusMarker bus = (BusMarker) buses.get(0).getTag();
        mapView.onMarkerClick(buses.get(0));
        idle(1);
        assertTrue(((BottomSheetLayout) mapa.getView().findViewById(R.id.bottomSheetLayout)).isExpended());
        assertEquals(bus.getPlaca(), texto(R.id.tvPlaca));
        assertEquals(RUTAS.get(bus.getNomRuta())[0], texto(R.id.tvEmpresa));
        assertEquals(bus.getNomRuta(), texto(R.id.tvNomRuta));
        assertTrue(texto(R.id.tvNomRecorrido).contains(" - "));
        ImageView foto = mapa.getView().findViewById(R.id.ivUnidad);
        assertTrue(waitFor(() -> foto.getDrawable() instanceof BitmapDrawable));
    }

    @Test
    public void sinGpsQuedaLaBarraYSePideActivarLaUbicacion() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        alMapa();
        idle(3);
        assertEquals(ActivityAccesoUbicacion.class.getName(), nextActivity(principal.get()).getComponent().getClassName());
        assertEquals(View.VISIBLE, mapa.getView().findViewById(R.id.llBarraGpsNotFound).getVisibility());
    }

    @Test
    public void verRecorridoDibujaLaRutaYSusParaderos() throws Exception {
        alMapa();
        busTocado("ETU-301", "303", 13392);
        assertEquals("ETU-301", texto(R.id.tvPlaca));
        assertEquals("44", texto(R.id.tvAsiento)); // a seat count of 0 shows as 44
        DialogRutaRecorrido dialogo = verRecorrido();
        assertEquals("ETUL 4 - RUTA - 303 ", ((TextView) dialogo.findViewById(R.id.tvToolbarTexto)).getText().toString());
        assertTrue(waitFor(() -> "Ruta 303: Av. Salaverry - Jockey Plaza".equals(ShadowToast.getTextOfLatestToast())));
        idle(1); // the route is drawn 100 ms after the answer, over a cleared map
        Object mapaRuta = field(dialogo.findViewById(R.id.mapViewRutaRecorrido), "mapa");
        List<Polyline> lineas = field(mapaRuta, "polilineas");
        assertFalse(lineas.isEmpty());
        for (Polyline linea : lineas) {
            assertEquals(13, linea.getPoints().size()); // the route's shape, and no watermark
        }
        ClusterManager<?> paraderos = field(dialogo.findViewById(R.id.mapViewRutaRecorrido), "mClusterManager");
        assertEquals(7, paraderos.getAlgorithm().getItems().size());
        List<?> marcadores = field(mapaRuta, "marcadores");
        assertTrue(waitFor(() -> !marcadores.isEmpty())); // the clustered stops, drawn by the cluster renderer
        assertFalse(FragmentMapa.isBusesAnimado); // the buses behind the dialog stand still
        dialogo.findViewById(R.id.llCancelar).performClick();
        assertFalse(dialogo.isShowing());
        assertTrue(FragmentMapa.isBusesAnimado);
    }

    @Test
    public void cerrarElCargandoCancelaYCierraElRecorrido() throws Exception {
        alMapa();
        busTocado("ETU-302", "303", 13392);
        DialogRutaRecorrido dialogo = verRecorrido();
        DialogCargandoAuxiliar cargando = (DialogCargandoAuxiliar) ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).runOneTask(); // ButterKnife lets the next click through
        assertTrue(cargando.isShowing()); // the answer is not handled yet
        cargando.findViewById(R.id.tvCerrarDialog).performClick();
        assertFalse(cargando.isShowing());
        assertFalse(dialogo.isShowing());
    }

    @Test
    public void rutaQueElServidorNoConoceLimpiaElMapaYLoDice() throws Exception {
        alMapa();
        busTocado("XYZ-999", "909", 11424);
        DialogRutaRecorrido dialogo = verRecorrido();
        assertTrue(waitFor(() -> "Ruta no encontrada".equals(ShadowToast.getTextOfLatestToast())));
        idle(1);
        Object mapaRuta = field(dialogo.findViewById(R.id.mapViewRutaRecorrido), "mapa");
        assertTrue(((List<?>) field(mapaRuta, "polilineas")).isEmpty()); // cleared, the watermark too
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
