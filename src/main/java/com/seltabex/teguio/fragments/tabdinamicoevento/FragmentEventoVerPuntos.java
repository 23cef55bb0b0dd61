/*
 * Shows an event's points on a map and lets the user leave the screen or ask for a route to one
 * point. The host passes events to setEvento, which hands them to the custom map view after a
 * delay so it can add markers. The map view is built in onCreateView and then receives the
 * fragment's start, resume, pause, stop, destroy, low-memory and save-state calls. The fragment
 * also implements the marker info window's callback, and its onVamosDestinoMarker queries a route
 * from the user's current position to the event, then either posts the result on EventBus or shows
 * a warning.
 */
package com.seltabex.teguio.fragments.tabdinamicoevento;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.dialog.DialogAdvertencia;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.Evento;
import com.seltabex.teguio.entities.EventoEBUS;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTEVENTO;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerEventoPuntos;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.googleapi.MyMapViewEventoVerPuntos;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class FragmentEventoVerPuntos  extends BaseFragment implements FragmentMarkerEventoPuntos.OnCallBackMarkerEventoPuntos {
    public static final String TAG = "FragmentEventoVerPuntos";
    /**
     * Single shared instance returned by newInstance, so the same fragment and its fields carry
     * over between calls until destroyInstance clears it.
     */
    private static FragmentEventoVerPuntos fragmentEventoVerPuntos;
    private MyMapViewEventoVerPuntos myMapViewEventoVerPuntos;
    private OnEventoSelectCallBack onEventoSelectCallBack;
    /**
     * Starts at 0,0 and is only assigned in onCreateView, so the my-location button uses that
     * snapshot rather than a live reading.
     */
    private LatLng latLngPosicionUsuario = new LatLng(0, 0);
    private Animation toolbar_offset_change;
    /**
     * Events to show as markers, set by setEvento and read only when the delayed marker task runs.
     */
    private ArrayList<EventoJoinnus> alEventoJoinus;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;

    public FragmentEventoVerPuntos() {
    }

    /**
     * Reuses the stored instance when there is one and always overwrites its callback with the
     * argument, so the latest caller receives navigation requests; a null argument is stored as
     * is.
     */
    public static FragmentEventoVerPuntos newInstance(OnEventoSelectCallBack onEventoSelectCallBack) {
        if (fragmentEventoVerPuntos == null) {
            fragmentEventoVerPuntos = new FragmentEventoVerPuntos();
        }
        fragmentEventoVerPuntos.onEventoSelectCallBack = onEventoSelectCallBack;
        return fragmentEventoVerPuntos;
    }


    public void setEvento(ArrayList<EventoJoinnus> alEventoJoinus) {
        this.alEventoJoinus = alEventoJoinus;
        actualizarVista();
    }

    public void actualizarVista() {
        // The runnable reads alEventoJoinus when it fires 1000 ms later on the calling thread's
        // looper, so two setEvento calls inside that window both pass the latest list to the map
        // view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                myMapViewEventoVerPuntos.agregarMarkerEventos(alEventoJoinus);
            }
        }, 1000);
    }

    /**
     * Drops the static reference so the next newInstance call builds a new fragment.
     */
    public static void destroyInstance() {
        fragmentEventoVerPuntos = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.LOG_I("******* onCreate******** ");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_evento_ver_puntos, container, false);
        ButterKnife.bind(this, view);
        tvToolbarTexto.setText("Puntos del evento");
        // The touch-intercepting container, the child fragment manager, the activity and this
        // fragment are all handed to the map view's init.
        TouchInterceptFrameLayout mapViewContainer = view.findViewById(R.id.mapViewContainer);
        myMapViewEventoVerPuntos = view.findViewById(R.id.mapViewVerPuntosEvento);
        myMapViewEventoVerPuntos.setOnCreate(savedInstanceState);
        myMapViewEventoVerPuntos.init(getChildFragmentManager(), mapViewContainer, savedInstanceState, getActivity(), this);
        // Takes one snapshot of the position held in CoordenadaSingleton each time the view is
        // created; later changes there do not reach latLngPosicionUsuario.
        Coordenada coordenada = CoordenadaSingleton.getInstance();
        latLngPosicionUsuario = new LatLng(coordenada.getLatitud(), coordenada.getLongitud());
        return view;
    }


    @OnClick({R.id.llAtras, R.id.llCancelar, R.id.llIrAMiUbicacion})
    public void onClickView(View view) {
        // Chooses by view id: back asks the host for EVENTO_DETALLE_TIPO_COMPUESTO and cancel asks
        // for EVENTO, each sending this fragment's TAG so the host knows which child asked; the
        // location button moves the map camera to the stored position.
        int i = view.getId();
        if (i == R.id.llAtras) {
            if (onEventoSelectCallBack != null) onEventoSelectCallBack.idFragment(EFRAGMENTEVENTO.EVENTO_DETALLE_TIPO_COMPUESTO, FragmentEventoVerPuntos.TAG);
        } else if (i == R.id.llCancelar) {
            onEventoSelectCallBack.idFragment(EFRAGMENTEVENTO.EVENTO, FragmentEventoVerPuntos.TAG);
        } else if (i == R.id.llIrAMiUbicacion) {
            myMapViewEventoVerPuntos.animateCamera(latLngPosicionUsuario, 15);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        myMapViewEventoVerPuntos.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapViewEventoVerPuntos.onStart();
    }


    @Override
    public void onResume() {
        // Unlike the other lifecycle methods here, this one resumes the map view before
        // super.onResume instead of after it.
        myMapViewEventoVerPuntos.onResume();
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myMapViewEventoVerPuntos.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myMapViewEventoVerPuntos.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapViewEventoVerPuntos.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Hands the outgoing bundle to the map view after the fragment has written its own state
        // into it.
        myMapViewEventoVerPuntos.setOnSavedInstance(outState);
    }

    @Override
    public void onVamosDestinoMarker(Evento evento) {
        // The origin is read from CoordenadaSingleton at tap time, not from latLngPosicionUsuario.
        // The destination comes from the event; for example, a latitude of -12.05 becomes the
        // string "-12.05". Both markers then supply the LatLng values passed to consultarRuta.
        final OrigenMarker origenMarker = new OrigenMarker();
        origenMarker.setLatString(CoordenadaSingleton.getInstance().getLatString());
        origenMarker.setLngString(CoordenadaSingleton.getInstance().getLngString());
        final DestinoMarker destinoMarker = new DestinoMarker();
        destinoMarker.setLatString(String.valueOf(evento.getLat()));
        destinoMarker.setLngString(String.valueOf(evento.getLng()));
        new MapaUtils().consultarRuta(getActivity(), origenMarker.getLatLng(), destinoMarker.getLatLng(), new MapaUtils.OnConsultarRutaCallback() {
            @Override
            public void consultarRuta(Intent intent, int request, int result, ArrayList<Ruta> alRuta) {
                // On success, the routes and both markers are packed into one EventoEBUS posted
                // under the "CambiarTabMapa" tag, and the two static route flags are then set to
                // false.
                EventoEBUS eventoEBUS = new EventoEBUS();
                eventoEBUS.setAlRuta(alRuta);
                eventoEBUS.setOrigenMarker(origenMarker);
                eventoEBUS.setDestinoMarker(destinoMarker);
                EventBus.getDefault().post(eventoEBUS, "CambiarTabMapa");
                ActivityPrincipal.CAMINO_LARGO = false;
                FragmentTabMapaDinamico.isRutaSeleccionada = false;
            }

            @Override
            public void consultaRutaNoEcontrada(int request, final String descripcion) {
                try {
                    // Posting to the main looper builds the dialog on the UI thread whatever
                    // thread reports the failure, and the null check skips the dialog once the
                    // fragment has no activity.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() == null) {
                                return;
                            }
                            new DialogAdvertencia(getActivity(), descripcion).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }
}
