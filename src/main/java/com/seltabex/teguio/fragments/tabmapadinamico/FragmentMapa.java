/*
 * Shows the main map, sends taps on the place-search box to the host through a shared static
 * callback, and builds a route query from the origin marker, or the last GPS fix, to the
 * destination marker. Bus positions and user coordinates arrive through EventBus subscriptions
 * registered in onCreateView and released in onDestroy. Each bus batch moves the markers on
 * MyMapView, while only the first valid user fix centres the camera. Lifecycle calls are forwarded
 * to MyMapView, and a stored GPS flag plus location updates are switched on in onStart and
 * onResume and off in onPause and onDestroy.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.asyntask.BusquedaDireccionPorCoordenadaTask;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.dialog.DialogAdvertencia;
import com.seltabex.teguio.dialog.DialogCargandoAuxiliar;
import com.seltabex.teguio.dialog.DialogRutaRecorrido;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.Direccion;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.googleapi.LocalizacionUsuario;
import com.seltabex.teguio.googleapi.MyMapView;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.PermisosUtils;
import com.seltabex.teguio.utils.TransitionUtils;
import com.seltabex.teguio.utils.Utils;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.model.LatLng;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Works as a single shared instance handed out by newInstance, with state spread between instance
 * fields and statics that outlive any one view.
 */
public class FragmentMapa extends BaseFragment {
    public FragmentMapa() {
    }

    @BindView(R.id.etNombreLugar)
    TextView etNombreLugar;
    @BindView(R.id.llBusquedaRuta)
    LinearLayout llBusquedaRuta;
    @BindView(R.id.llBarraGpsNotFound)
    LinearLayout llBarraGpsNotFound;

    //LAYOUT BUSCADOR RUTA VIA
    @BindView(R.id.btBuscarRuta)
    Button btBuscarRuta;

    //LAYOUT UNIDAD
    @BindView(R.id.tvPlaca)
    TextView tvPlaca;
    @BindView(R.id.tvAsiento)
    TextView tvAsiento;
    @BindView(R.id.tvEmpresa)
    TextView tvEmpresa;
    @BindView(R.id.tvVelocidad)
    TextView tvVelocidad;
    @BindView(R.id.tvConductor)
    TextView tvConductor;
    @BindView(R.id.tvTipo)
    TextView tvTipo;
    @BindView(R.id.tvNomRuta)
    TextView tvNomRuta;
    @BindView(R.id.ivUnidad)
    ImageView ivUnidad;
    @BindView(R.id.tvVerRecorrido)
    TextView tvVerRecorrido;
    @BindView(R.id.llIrAMiUbicacion)
    LinearLayout llIrAMiUbicacion;
    @BindView(R.id.rlCargandoUnidad)
    RelativeLayout rlCargandoUnidad;
    @BindView(R.id.tvNomRecorrido)
    TextView tvNomRecorrido;
    @BindView(R.id.bottomSheetLayout)
    BottomSheetLayout bottomSheetLayout;
    /**
     * Cleared by a tap on the search box and set by the voice icon just before both open the same
     * street search screen, so it records which entry point was used.
     */
    public static boolean ISMICROFONO = false;

    public static final String TAG = "FragmentMapa";
    /**
     * Reused by newInstance until destroyInstance clears it.
     */
    private static FragmentMapa fragmentMapa;
    /**
     * Static and overwritten on every newInstance call, so events from any view always go to the
     * most recent caller's callback, even when the fragment itself is reused.
     */
    static OnMapaSelectCallBack onMapaSelectCallBack;
    private MyMapView myMapView;
    /**
     * Stays (0, 0) until updateCoordenadas accepts a fix; the location button and route search
     * both read it.
     */
    private LatLng latLngPosicionUsuario = new LatLng(0, 0);
    private PermisosUtils permisosUtils = new PermisosUtils();
    private DialogRutaRecorrido dialogRutaRecorrido;
    private DialogCargandoAuxiliar dialogCargandoAuxiliar;
    /**
     * Public static switch: while false, bus batches are logged and dropped, and markers do not
     * move.
     */
    public static boolean isBusesAnimado = true;

    // the first batch of bus positions is skipped before hiding the loading view
    private boolean isCargandoUnidad = true;
    /**
     * Makes the loading view's hide animation run once: batch 1 only clears isCargandoUnidad,
     * batch 2 starts the animation and sets this flag, batch 3 onward only moves markers.
     */
    private boolean isCargandoSuccesfull = false;
    /**
     * Ensures only the first accepted GPS fix moves the camera, so later fixes do not pull the
     * view away from where the user panned.
     */
    private boolean zoomMap = false;

    /**
     * Creates the fragment only when none is cached; the callback is replaced either way.
     */
    public static FragmentMapa newInstance(OnMapaSelectCallBack _onMapaSelectCallBack) {
        if (fragmentMapa == null) {
            fragmentMapa = new FragmentMapa();
        }
        onMapaSelectCallBack = _onMapaSelectCallBack;
        return fragmentMapa;
    }

    /**
     * After this, the next newInstance call builds a fresh fragment.
     */
    public static void destroyInstance() {
        fragmentMapa = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa, container, false);
        ButterKnife.bind(this, view);

        // Paired with unregister in onDestroy; the @Subscriber methods below receive nothing until
        // this runs.
        EventBus.getDefault().register(this);

        TouchInterceptFrameLayout content = view.findViewById(R.id.mapViewContainer);

        myMapView = view.findViewById(R.id.mapView);
        myMapView.setOnCreate(savedInstanceState);
        // The saved state given to setOnCreate and init is the bundle that onSaveInstanceState
        // filled through setOnSavedInstance.
        myMapView.init(getFragmentManager(),content,savedInstanceState, getContext(),bottomSheetLayout);

        myMapView.setViews(tvPlaca,tvEmpresa,tvNomRecorrido,tvVelocidad,tvAsiento,tvConductor,tvTipo,ivUnidad,tvNomRuta,tvVerRecorrido);
        myMapView.setViewBuscar(btBuscarRuta);
        myMapView.setViewAnimacionClick(llIrAMiUbicacion,llBusquedaRuta);
        return view;
    }

    /**
     * Needs onCreateView to have run first, since myMapView is only assigned there.
     */
    public void setGoogleMapStyle(){
        myMapView.getMapStyle();
    }



    @OnTouch({R.id.etNombreLugar, R.id.llNombreLugar})
    boolean setViewTouchEvent(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.etNombreLugar:
            case R.id.llNombreLugar:
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_UP:

                        ISMICROFONO = false;
                        onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_BUSCADOR_DE_CALLES, TAG, "FragmentBuscarCalle");


                        return true;
                    default:
                        return true;
                }
        }
        return false;
    }

    @OnClick({R.id.llIrAMiUbicacion, R.id.tvVerRecorrido, R.id.btBuscarRuta,R.id.ivBuscarRutaPorVoz})
    public void setViewOnClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btBuscarRuta:
                ActivityPrincipal.CAMINO_LARGO = false;
                // With no origin marker, the route starts at the last GPS fix. That value stays
                // (0, 0) until updateCoordenadas accepts a fix, and MapaUtils.consultarRuta then
                // searches nothing. The destination marker is read without a null check, so it
                // must already be placed.
                if(myMapView.getMarkerOrigen() == null)
                    consultarRuta(latLngPosicionUsuario,this.myMapView.getMarkerDestino().getPosition());
                else this.consultarRuta(this.myMapView.getMarkerOrigen().getPosition(),this.myMapView.getMarkerDestino().getPosition());

                break;

            // Opens the same screen as the search box, but with ISMICROFONO set to true.
            case R.id.ivBuscarRutaPorVoz:
                ISMICROFONO = true;
                onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_BUSCADOR_DE_CALLES, TAG, "FragmentBuscarCalle");
                break;

            // Moves to the last fix at zoom 15 and hides the button; before any fix the camera
            // goes to (0, 0).
            case R.id.llIrAMiUbicacion:
                if (myMapView != null) {
                    myMapView.animateCamera(latLngPosicionUsuario, 15);
                    llIrAMiUbicacion.setVisibility(View.INVISIBLE);
                }
                break;

            case R.id.tvVerRecorrido:
                // The loading dialog is created once and reused, while a new route dialog is built
                // on each tap and given that loading dialog; the loading dialog is shown last so
                // it sits above the route dialog.
                if(dialogCargandoAuxiliar == null)
                    dialogCargandoAuxiliar = new DialogCargandoAuxiliar(getContext());

                dialogRutaRecorrido = new DialogRutaRecorrido(getContext());
                dialogRutaRecorrido.verRutaRecorrido(myMapView.getBusMarker(), dialogCargandoAuxiliar);
                dialogRutaRecorrido.show();
                dialogCargandoAuxiliar.show();
                break;
        }
    }
    /**
     * Copies both points as strings into new origin and destination markers for the host, then
     * lets MapaUtils run the search. On success it saves the destination as a recent place and
     * switches the host to the route list; on failure it shows a warning dialog.
     */
    private void consultarRuta(LatLng latLngInicio, LatLng latLngFinal) {
        OrigenMarker origenMarker = new OrigenMarker();
        origenMarker.setLatString(String.valueOf(latLngInicio.latitude));
        origenMarker.setLngString(String.valueOf(latLngInicio.longitude));

        final DestinoMarker destinoMarker = new DestinoMarker();
        destinoMarker.setLatString(String.valueOf(latLngFinal.latitude));
        destinoMarker.setLngString(String.valueOf(latLngFinal.longitude));

        MapaUtils mapaUtils = new MapaUtils();
        mapaUtils.consultarRuta(getActivity(), latLngInicio, latLngFinal, new MapaUtils.OnConsultarRutaCallback() {
            @Override
            public void consultarRuta(Intent intent, int resultCodeByLocationSetting, int resultCodeGPS, final ArrayList<Ruta> listaRuta) {
                // The address lookup runs as an AsyncTask, so the navigation below does not wait
                // for it; the recent place is stored whenever the lookup returns.
                new BusquedaDireccionPorCoordenadaTask(getActivity(), destinoMarker.getLatLng(), new BusquedaDireccionPorCoordenadaTask.IBusquedaDireccionPorCoordenada() {
                    @Override
                    public void onDireccionPorCoordenada(Direccion _direccion) {
                        insertarRecientes(_direccion);
                    }
                }).execute();

                onMapaSelectCallBack.getFragmentMapaViaje(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, origenMarker, destinoMarker, listaRuta);
                // Cleared before the route list opens, so a route picked earlier does not count as
                // selected.
                FragmentTabMapaDinamico.isRutaSeleccionada = false;
                onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, TAG, "FragmentRuta");

            }

            @Override
            public void consultaRutaNoEcontrada(int error, final String mensaje) {
                try {
                    // Posted to the main looper because a dialog must be shown on the UI thread,
                    // and this callback is not guaranteed to run there.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            new DialogAdvertencia(getActivity(), mensaje).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Stores the geocoded destination as a RECIENTES entry, using the street name as the place
     * name, the full formatted address as the address, and a timestamp in the DDHHMMSS format.
     */
    private void insertarRecientes(Direccion _direccion) {
        LugarDestino lugarDestino = new LugarDestino();
        lugarDestino.setCodTipoLugarDestino(LugarDestino.RECIENTES);
        lugarDestino.setLugarDireccion(_direccion.getFormattedAddress());
        lugarDestino.setLugarNombre(_direccion.getStreetName());
        lugarDestino.setLat(_direccion.getLatString());
        lugarDestino.setLng(_direccion.getLngString());
        lugarDestino.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));

        LugarDestinoDAO lugarDestinoDAO = new LugarDestinoDAO(getActivity());
        lugarDestinoDAO.insertarLugarDestinoReciente(lugarDestino);
    }

    @Subscriber(tag = "LocalizacionUnidadesMapaPrincipalFragment")
    private void updateLocalizacionUnidadOrUnidades(ArrayList<BusMarker> coordenada) {
        Utils.LOG_I("******************************** Se recibieron las nuevas coordenadas de los buses *************************************************");
        if (isBusesAnimado) {
            if (isCargandoUnidad) {
                isCargandoUnidad = false;
            } else {
                if (!isCargandoSuccesfull) {
                    isCargandoSuccesfull = true;
                    // Slides the loading view out to the left over 500 ms; the callback then sets
                    // its final visibility from the flag the animation reports.
                    TransitionUtils.ocultarMostrarVista(rlCargandoUnidad, TransitionUtils.ETO.LEFT, true, 500, new TransitionUtils.onVistaAnimation() {
                        @Override
                        public void onFinishAnimation(boolean visibility) {
                            if (visibility)
                                rlCargandoUnidad.setVisibility(View.VISIBLE);
                            else rlCargandoUnidad.setVisibility(View.INVISIBLE);
                        }
                    });
                }
            }
            Utils.LOG_I("******************************** Moviendo los buses *************************************************");
            // Runs for every batch while animation is on, including the first batch skipped by the
            // loading logic.
            myMapView.toMoveAlBusMarkers2(coordenada);
        } else Utils.LOG_I("******************************** Buses detenidos *************************************************");
    }


    @Subscriber(tag = "TAG_COORDENADAS")
    private void updateCoordenadas(Coordenada coordenada) {
        // Rejects only a fix where both coordinates are exactly 0; a fix at latitude 0 and
        // longitude -78 still passes.
        if ((coordenada.latitud != 0) || (coordenada.longitud != 0)) {

            // Built by parsing the string forms of the coordinates, not from the numeric fields
            // tested above.
            latLngPosicionUsuario = new LatLng(Double.parseDouble(coordenada.getLatString()), Double.parseDouble(coordenada.getLngString()));

            if (!zoomMap) {
                myMapView.animateCamera(latLngPosicionUsuario, 15);
                zoomMap = true;
                // The GPS-not-found bar is hidden only here, on the first accepted fix.
                llBarraGpsNotFound.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        myMapView.onPause();
        Utils.LOG_I(this.getClass().getName() + " -> onPause");
        // Clears the GPS flag and disconnects location updates. onStart and onResume set the flag
        // and reconnect.
        SPF.getInstance(getActivity()).guardarKeyHabilitarGpsGoogle(false);
        LocalizacionUsuario.getInstace(getActivity()).disconnect();
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapView.onStart();
        SPF.getInstance(getActivity()).guardarKeyHabilitarGpsGoogle(true);
        // Reports this fragment's TAG to the host through eFragmentBackPressed each time it
        // starts.
        onMapaSelectCallBack.eFragmentBackPressed(TAG);

        LocalizacionUsuario.getInstace(getActivity()).connect();
    }

    @Override
    public void onResume() {
         // Unlike the other lifecycle methods, the map view is resumed before super.onResume.
         myMapView.onResume();
        super.onResume();
        // Repeats what onStart does, because returning from a pause alone skips onStart, and
        // onPause has already cleared the flag and disconnected.
        SPF.getInstance(getActivity()).guardarKeyHabilitarGpsGoogle(true);
        LocalizacionUsuario.getInstace(getActivity()).connect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myMapView.onDestroy();
        // Stops EventBus delivery to this instance; if this call were skipped, the statically
        // cached fragment would keep receiving events.
        EventBus.getDefault().unregister(this);
        Utils.LOG_I(this.getClass().getName() + " -> onDestroy");
        SPF.getInstance(getActivity()).guardarKeyHabilitarGpsGoogle(false);
        LocalizacionUsuario.getInstace(getActivity()).disconnect();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myMapView.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapView.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The map view writes its own state into the same bundle that later returns to setOnCreate
        // and init.
        myMapView.setOnSavedInstance(outState);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

}
