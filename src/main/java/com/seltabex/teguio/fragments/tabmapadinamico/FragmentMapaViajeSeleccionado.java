/*
 * Shows one chosen route on a map. mostrarRecorrido clears the map and loads the route's stops
 * from search history through ListaParaderoTask. It then zooms to fit origin and destination, and
 * draws the route polyline once that zoom animation finishes. While registered on EventBus, from
 * onCreateView to onDestroy, posted events move the user's origin marker and the bus markers. The
 * buttons open the stop list or the car screen, recenter on the user, or confirm, clear the map
 * and ask the callback to switch fragments. Route state is shared through static Comun setters and
 * FragmentTabMapaDinamico.isRutaSeleccionada, and map view lifecycle calls are forwarded from the
 * fragment's own.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityListaParaderos;
import com.seltabex.teguio.activities.ActivityTomarCarro;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.ListaParaderoTask;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dialog.DialogConfirmacionBuilder;
import com.seltabex.teguio.dso.ListaParaderoDSO;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Paradero;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.googleapi.MyMapViewViajeSeleccionado;
import com.seltabex.teguio.utils.Utils;
import com.seltabex.teguio.vinculacion.UsuarioUnidadMarker;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragmentMapaViajeSeleccionado extends BaseFragment implements UsuarioUnidadMarker.UsuarioUnidadMarkerCallBack {
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    /**
     * Single shared instance handed out by newInstance; destroyInstance sets it back to null so
     * the next newInstance call builds a fresh fragment.
     */
    private static FragmentMapaViajeSeleccionado fragmentMapaViajeSeleccionado;
    MyMapViewViajeSeleccionado myMapViewViajeSeleccionado;
    public static final String TAG = "FragmentMapaViajeSeleccionado";
    private OnMapaSelectCallBack onMapaSelectCallBack;

    /**
     * False until the first mostrarRecorrido runnable has run; it picks that runnable's delay,
     * 1000 ms the first time and 0 on every later call.
     */
    boolean isCreado = false;
    private Ruta rutaSelect;
    /**
     * Static, so one value holds for every instance; when false,
     * updateLocalizacionUnidadOrUnidades drops incoming bus positions instead of moving markers.
     */
    public static boolean isBusAnimado = true;
    /**
     * Starts at (0, 0) and is replaced by the origin in mostrarRecorrido and by each non-zero
     * coordinate from updateCoordenadas.
     */
    private LatLng latLngPosicionUsuario = new LatLng(0, 0);
    private LatLng latLngPosicionUnidad;
    /**
     * Null until the first mostrarRecorrido runnable runs, then an empty list until
     * ListaParaderoTask succeeds and stores its result; setOnClick tells these states apart.
     */
    private ArrayList<Paradero> alParadero;

    /**
     * Returns the same instance on each call but overwrites its callback, so the callback always
     * belongs to the most recent caller.
     */
    public static FragmentMapaViajeSeleccionado newInstance(OnMapaSelectCallBack onMapaSelectCallBack) {
        if (fragmentMapaViajeSeleccionado == null) {
            fragmentMapaViajeSeleccionado = new FragmentMapaViajeSeleccionado();
        }
        fragmentMapaViajeSeleccionado.onMapaSelectCallBack = onMapaSelectCallBack;
        return fragmentMapaViajeSeleccionado;
    }

    @Override
    public void onVinculacionIniciada() {

    }

    @Override
    public void onVinculacionFinalizada() {

    }

    @Override
    public void onVinculacionEnEspera() {

    }

    @Override
    public void onVinculacionPerdida() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa_viaje_seleccionado, container, false);
        /**ButterKnife*/
        ButterKnife.bind(this, view);
        // Registration here is paired with unregister in onDestroy; the Subscriber methods below
        // receive events only between the two.
        EventBus.getDefault().register(this);
        /**MyMap*/
        TouchInterceptFrameLayout touchInterceptFrameLayout;
        touchInterceptFrameLayout = view.findViewById(R.id.mapViewContainer);
        myMapViewViajeSeleccionado = view.findViewById(R.id.mapView);
        // The map view gets the same savedInstanceState that onSaveInstanceState filled through
        // setOnSavedInstance, so its state survives recreation.
        myMapViewViajeSeleccionado.setOnCreate(savedInstanceState);
        myMapViewViajeSeleccionado.init(getChildFragmentManager(), touchInterceptFrameLayout, savedInstanceState, getActivity());
        tvToolbarTexto.setVisibility(View.GONE);
        return view;
    }

    public static void destroyInstance() {
        fragmentMapaViajeSeleccionado = null;
    }

    public void setGoogleMapStyle() {
        myMapViewViajeSeleccionado.getMapStyle();
    }

    public void mostrarRecorrido(OrigenMarker origenMarker, DestinoMarker destinoMarker, Ruta rutaSelect) {
        latLngPosicionUsuario = origenMarker.getLatLng();
        this.rutaSelect = rutaSelect;
        // Comun's route state is set at once, before the delayed map work below runs, so other
        // readers see the new route immediately.
        Comun.setIdRutaEscala(rutaSelect.getIdRuta());
        Comun.setIsIdRutaSelect(true);
        // Handler() binds to the calling thread's looper, so this method must be called on a
        // thread that has one, normally the main thread.
        Handler handler = new Handler();
        // La primera vez se espera a que el mapa termine de crearse
        handler.postDelayed(() -> {
            alParadero = new ArrayList<>();
            // Clearing first removes markers and polyline of any earlier route before the new
            // stops and path are drawn.
            myMapViewViajeSeleccionado.clearMap();
            obtenerListaDeParaderos(rutaSelect);
            // The polyline is drawn only in onFinishAnimacion; if the camera animation is
            // cancelled, onCancelAnimacion does nothing and the route stays undrawn.
            myMapViewViajeSeleccionado.adaptarZoomDeMarcadores(origenMarker.getLatLng(), destinoMarker.getLatLng(), getContext(), new MyMapViewViajeSeleccionado.OnCallbackMapViajeSeleccionado() {
                @Override
                public void onFinishAnimacion() {
                    myMapViewViajeSeleccionado.drawPolilineaRutaSelect(getActivity(), origenMarker, destinoMarker, rutaSelect);
                }

                @Override
                public void onCancelAnimacion() {

                }
            });
            isCreado = true;

        }, isCreado ? 0 : 1000);
    }

    ///Obtiene la lista de paraderos de la ruta
    private void obtenerListaDeParaderos(Ruta rutaSelect) {
        // Reads the history entries joined with recorridos for this route id; ListaParaderoDSO
        // turns them into the request text the task sends.
        HistorialBusquedaDAO historialBusquedaDAO = new HistorialBusquedaDAO(getActivity());
        ArrayList<HistorialBusqueda> alHistorial = historialBusquedaDAO.getAlEntidadJoinRecorridoByIdRuta(rutaSelect.getIdRuta());
        // Decided by the first history entry only. An empty list is caught there and clears the
        // GPS flag.
        habilitarObtencionDeUbicacionDeUnidad(alHistorial);
        // The task runs asynchronously; status 1 stores the list, any other status toasts the
        // returned text followed by the error suffix.
        ListaParaderoTask listaParaderoTask = new ListaParaderoTask(getActivity(), new ListaParaderoDSO().getTramaListaParadero(alHistorial), (statusTask, result, alParadero) -> {
            if (statusTask == 1) {
                // The lambda parameter shares the field's name, so this. is needed to store into
                // the field.
                this.alParadero = alParadero;
            } else {
                new Utils().toast(result + " al obtener la lista de paraderos", getContext());
            }
        });
        listaParaderoTask.execute();
    }

    @OnClick({R.id.llVerQueCarrosTomar, R.id.llVerParaderos, R.id.llAtras, R.id.llCancelar, R.id.llIrAMiUbicacion})
    public void setOnClick(View view) {
        // One handler for the five views bound in the view binding; each branch is chosen by view
        // id.
        switch (view.getId()) {
            case R.id.llVerQueCarrosTomar:
                Intent intentTomarCarro = new Intent(getContext(), ActivityTomarCarro.class);
                // rutaSelect is the route passed to the last mostrarRecorrido call.
                intentTomarCarro.putExtra("RUTAS", rutaSelect);
                startActivity(intentTomarCarro);
                break;
            case R.id.llVerParaderos:
                // Null means the list has not been created yet; an empty list means nothing is
                // stored yet or the task returned no stops.
                if (alParadero == null) {
                    new Utils().toast("Espere un momento y vuelva a presionar", getContext());
                    return;
                }
                if (alParadero.size() < 1) {
                    new Utils().toast("No se encontraron paraderos", getContext());
                    return;
                }
                Intent iListaParadero = new Intent(new Intent(getActivity(), ActivityListaParaderos.class));
                iListaParadero.putExtra("PARADEROS", alParadero);
                startActivity(iListaParadero);
                break;
            case R.id.llAtras:
                // On "Si", this branch sets isRutaSeleccionada to true and goes back to the route
                // list (MAPA_LISTA_VISUALIZACION_RUTAS), while llCancelar sets it to false and
                // goes to MAPA_PRINCIPAL; both clear Comun's route flag and the map first.
                DialogConfirmacionBuilder dialogAtras = new DialogConfirmacionBuilder.Builder()
                        .setTitulo("Regresar")
                        .setDescripcion("¿Deseas cancelar la ruta?")
                        .setCancelable(true)
                        .setTextoBtAceptar("Si")
                        .setTextoBtCancelar("No")
                        .setiAceptarCallback(() -> {
                            FragmentTabMapaDinamico.isRutaSeleccionada = true;
                            Comun.setIsIdRutaSelect(false);
                            limpiarMapa();
                            onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, TAG, "FragmentRuta");
                        })
                        .create(getActivity());
                dialogAtras.show();
                break;
            case R.id.llCancelar:
                DialogConfirmacionBuilder dialogCancelar = new DialogConfirmacionBuilder.Builder()
                        .setTitulo("Regresar")
                        .setDescripcion("¿Deseas cancelar la ruta?")
                        .setCancelable(true)
                        .setTextoBtAceptar("Si")
                        .setTextoBtCancelar("No")
                        .setiAceptarCallback(() -> {
                            Comun.setIsIdRutaSelect(false);
                            FragmentTabMapaDinamico.isRutaSeleccionada =false;
                            limpiarMapa();
                            onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL, TAG, "FragmentMapa");
                        })
                        .create(getActivity());
                dialogCancelar.show();
                break;
            case R.id.llIrAMiUbicacion:
                // Recenters at zoom 15 on the user position kept in Comun, not on
                // latLngPosicionUsuario.
                myMapViewViajeSeleccionado.animateCamera(Comun.getLatLngUsuario(), 15);
                break;
        }
    }

    // Limpia el mapa
    public void limpiarMapa() {
        // The null check lets callers clear the map before onCreateView has set the map view.
        if (myMapViewViajeSeleccionado != null) {
            myMapViewViajeSeleccionado.clearMap();
        }
    }

    /**
     * A null or empty list throws inside the try. The exception is caught, logged and toasted, and
     * the GPS flag is cleared.
     */
    private void habilitarObtencionDeUbicacionDeUnidad(ArrayList<HistorialBusqueda> alHistorialBusqueda) {
        try {
            if (alHistorialBusqueda.get(0).isTieneTrackGPS()) {
                Comun.setIsRutaSelectGps(true);
            } else {
                Comun.setIsRutaSelectGps(false);
            }
        } catch (Exception e) {
            Comun.setIsRutaSelectGps(false);
            Utils.LOG_I("" + alHistorialBusqueda);
            new Utils().toast(e.getMessage(), getActivity());
            e.printStackTrace();
        }
    }

    /**
     * EventBus
     **/
    @Subscriber(tag = "LocalizacionUnidadActivityMapaRutaSeleccionada")
    private void updateLocalizacionUnidadOrUnidades(ArrayList<BusMarker> alBusMarkers) {
        // Runs for events posted with this tag; each list replaces the shown bus positions only
        // while isBusAnimado is true.
        if (isBusAnimado) {
            myMapViewViajeSeleccionado.toMoveAlBusMarkers2(alBusMarkers);
        }
    }

    @Subscriber(tag = "TAG_COORDENADAS")
    private void updateCoordenadas(Coordenada coordenada) {
        // A coordinate is skipped only when both values are 0; for example latitude 0 with
        // longitude -99.1 still moves the origin marker.
        if (coordenada.latitud != 0 || coordenada.longitud != 0) {
            latLngPosicionUsuario = new LatLng(coordenada.getLatitud(), coordenada.getLongitud());
            myMapViewViajeSeleccionado.moveMarkerOrigen(coordenada);
        }
    }

    /**
     * Metodos de los fragment
     **/

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    @Override
    public void onPause() {
        super.onPause();
        myMapViewViajeSeleccionado.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapViewViajeSeleccionado.onStart();
        // Each start reports TAG for back-press handling when the callback was set through
        // newInstance.
        if (onMapaSelectCallBack != null) {
            // The callback receives this fragment's TAG so back presses can be routed to it.
            onMapaSelectCallBack.eFragmentBackPressed(TAG);
        }
    }

    @Override
    public void onResume() {
        // The map view resumes before super.onResume, the reverse of onPause, where super runs
        // first.
        myMapViewViajeSeleccionado.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myMapViewViajeSeleccionado.onDestroy();
        // Unregistering here stops the Subscriber methods from touching a map view that has
        // already been destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myMapViewViajeSeleccionado.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapViewViajeSeleccionado.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        myMapViewViajeSeleccionado.setOnSavedInstance(outState);
    }


}
