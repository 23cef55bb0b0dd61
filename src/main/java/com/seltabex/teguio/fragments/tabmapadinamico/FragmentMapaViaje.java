/*
 * Shows a trip's origin and destination on a map inside a fragment that is kept as one shared
 * static instance. It lets the user go back, cancel, recenter on the origin, open an external maps
 * app, or query routes and hand them to the next screen. newInstance stores the callback and both
 * markers on that instance, and onCreateView binds the views, initializes the map view and calls
 * setOrigenAndDestinoAndHandler. That method redraws both markers after a delay and zooms to fit
 * them. The click handler reads the markers back from the map view before a route query, and
 * lifecycle methods forward their events to the map view.
 */
package com.seltabex.teguio.fragments.tabmapadinamico;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.LugarDestino;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.enums.EFRAGMENTMAPA;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.googleapi.MyMapViewViaje;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class FragmentMapaViaje extends BaseFragment {
    /**
     * The shared instance that newInstance returns. It lasts until destroyInstance clears it.
     */
    private static FragmentMapaViaje fragmentMapaViaje;
    /**
     * Static, so each call to newInstance replaces the callback that the instance uses.
     */
    static OnMapaSelectCallBack onMapaSelectCallBack;
    private MyMapViewViaje myMapViewViaje;
    /**
     * Starts at (0,0) and is replaced by the origin's position in setOrigenAndDestinoAndHandler.
     * The "my location" button animates the camera to this point.
     */
    private LatLng latLngPosicionUsuario = new LatLng(0.0d, 0.0d);
    public static final String TAG = "FragmentMapaViaje";
    private OrigenMarker origenMarker;
    private DestinoMarker destinoMarker;
    @BindView(R.id.tvOrigenMapa)
    TextView tvOrigenMapa;
    @BindView(R.id.tvDestinoMapa)
    TextView tvDestinoMapa;
    @BindView(R.id.tvToolbarTexto)
    TextView tvToolbarTexto;
    @BindView(R.id.llOrigenUsusuarioSelectDrag)
    LinearLayout llOrigenUsusuarioSelectDrag;
    @BindView(R.id.llDestinoUsuarioSelectDrag)
    LinearLayout llDestinoUsuarioSelectDrag;
    @BindView(R.id.btIrApp)
    Button btIrAppGoogle;
    /**
     * False until the first marker setup. It decides whether the drawing task waits 1000 ms or
     * runs at once.
     */
    boolean isCreado = false;

    /**
     * Reuses the existing instance if there is one, so a second call overwrites the markers of the
     * same fragment instead of creating a new one.
     */
    public static FragmentMapaViaje newInstance(OnMapaSelectCallBack mapaSelectCallBack,
                                                OrigenMarker origenMarker, DestinoMarker destinoMarker) {
        if (fragmentMapaViaje == null)
            fragmentMapaViaje = new FragmentMapaViaje();
        onMapaSelectCallBack = mapaSelectCallBack;
        fragmentMapaViaje.origenMarker = origenMarker;
        fragmentMapaViaje.destinoMarker = destinoMarker;
        return fragmentMapaViaje;
    }

    public void setGoogleMapStyle() {
        if (myMapViewViaje != null) {
            myMapViewViaje.getMapStyle();
        }
    }

    /**
     * origenMarker must not be null, since its position is read at once. destinoMarker is first
     * used by the map view and later inside the delayed task.
     */
    public void setOrigenAndDestinoAndHandler(OrigenMarker origenMarker, DestinoMarker destinoMarker) {
        this.latLngPosicionUsuario = origenMarker.getLatLng();
        final ArrayList<LatLng> arrayPuntos = new ArrayList<>();
        this.origenMarker = origenMarker;
        this.destinoMarker = destinoMarker;
        // The destination is pushed at once when the map view exists, so a later getDestinoMarker
        // returns it even before the delayed task runs.
        if (myMapViewViaje != null) {
            myMapViewViaje.setDestinoMarker(destinoMarker);
        }
        // The delay is fixed when the task is posted: 1000 ms while isCreado is false, 0 ms
        // afterwards. The task uses myMapViewViaje and tvDestinoMapa without null checks, so the
        // view must still exist when it runs.
        new Handler().postDelayed(() -> {
            // Clearing before adding leaves exactly one origin and one destination marker after
            // repeated calls.
            myMapViewViaje.clearAllOrigenMarker();
            myMapViewViaje.clearAllDestinoMarker();

            myMapViewViaje.addMarkerOrigen(origenMarker);
            myMapViewViaje.addMarkerDestino(destinoMarker);

            arrayPuntos.add(origenMarker.getLatLng());
            arrayPuntos.add(destinoMarker.getLatLng());
            isCreado = true;
            tvDestinoMapa.setText(destinoMarker.getStreetName());
            // Fits the camera to both positions. Both animation callbacks do nothing.
            myMapViewViaje.adaptarZoomDeMarcadores(origenMarker.getLatLng(), destinoMarker.getLatLng(),
                    getContext(), new MyMapViewViaje.OnCallbackMapViaje() {
                        @Override
                        public void onFinishAnimacion() {

                        }

                        @Override
                        public void onCancelAnimacion() {

                        }
                    });
            Utils.toHideSoftKeyboard(getActivity());
        }, isCreado ? 0 : 1000);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Clearing the static reference makes the next newInstance build a new fragment.
     */
    public static void destroyInstance() {
        fragmentMapaViaje = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mapa_viaje, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroy, so each creation must be matched by one
        // destruction.
        EventBus.getDefault().register(this);
        TouchInterceptFrameLayout mapViewContainer = view.findViewById(R.id.mapViewContainer);
        myMapViewViaje = view.findViewById(R.id.mapView);
        // The map view is created and initialized before any markers are set, because
        // setOrigenAndDestinoAndHandler below hands the destination straight to it.
        myMapViewViaje.setOnCreate(savedInstanceState);
        myMapViewViaje.init(getChildFragmentManager(), mapViewContainer, savedInstanceState, getContext());
        myMapViewViaje.setViews(tvOrigenMapa, tvDestinoMapa);
        tvToolbarTexto.setVisibility(View.GONE);
        // setSelected(true) enables marquee scrolling on TextViews set to marquee, so long street
        // names can scroll.
        tvOrigenMapa.setSelected(true);
        tvDestinoMapa.setSelected(true);
        // Uses the markers that newInstance stored on this instance.
        setOrigenAndDestinoAndHandler(origenMarker, destinoMarker);
        Utils.toHideSoftKeyboard(getActivity());
        // Set after the setup call has already computed its delay, so only later calls run without
        // waiting.
        isCreado = true;
        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Any exception while hiding the keyboard is printed and swallowed, so the super call
        // below still runs.
        try {
            if (getActivity() != null)
                if (menuVisible) {
                    Utils.toHideSoftKeyboard(getActivity());
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setMenuVisibility(menuVisible);
    }

    @Override
    public String getTagFragment() {
        return TAG;
    }

    /**
     * One handler serves five views and branches on the clicked view's id.
     */
    @OnClick({R.id.llAtras, R.id.btBuscarRuta, R.id.btIrApp, R.id.llIrAMiUbicacion, R.id.llCancelar})
    public void btBuscarRuta(View view) {
        Utils utils;
        switch (view.getId()) {
            case R.id.llAtras:
                // Returns to the street search screen. The external maps button is hidden on every
                // branch that leaves this screen.
                onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_BUSCADOR_DE_CALLES, TAG, "FragmentBuscarCalle");
                btIrAppGoogle.setVisibility(View.GONE);
                break;
            case R.id.llIrAMiUbicacion:
                myMapViewViaje.animateCamera(latLngPosicionUsuario, 15f);
                break;
            case R.id.btIrApp:
                try {
                    // The directions URL uses the "latitude,longitude" form of both markers. If no app
                    // can handle it, a query for the destination alone is opened instead.
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr=" + origenMarker.getLatLng().latitude + "," + origenMarker.getLatLng().longitude +
                            "&daddr=" + destinoMarker.getLatLng().latitude + "," + destinoMarker.getLatLng().longitude));
                    startActivity(mapIntent);
                } catch (ActivityNotFoundException e) {
                    Intent nativeApp = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://maps.google.com/?q=" + destinoMarker.getLatLng().latitude + "," + destinoMarker.getLatLng().longitude));
                    startActivity(nativeApp);
                }
                // Hidden after either intent has been started.
                btIrAppGoogle.setVisibility(View.GONE);
                break;
            case R.id.llCancelar:
                onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_PRINCIPAL, TAG, "FragmentMapa");
                btIrAppGoogle.setVisibility(View.GONE);
                break;
            case R.id.btBuscarRuta:
                // Sets the static ActivityPrincipal.CAMINO_LARGO flag to true before every route
                // query.
                ActivityPrincipal.CAMINO_LARGO = true;
                // The origin comes from the map view, where the user may have moved it. The
                // destination falls back to the stored marker when the map view has none.
                origenMarker = myMapViewViaje.getOrigenMarker();
                destinoMarker = myMapViewViaje.getDestinoMarker() == null ? destinoMarker : myMapViewViaje.getDestinoMarker();

                // If either marker is null, no query is made and a toast asks the user to try
                // again.
                if (origenMarker != null && destinoMarker != null) {
                    new MapaUtils().consultarRuta(getActivity(), origenMarker.getLatLng(), destinoMarker.getLatLng(), new MapaUtils.OnConsultarRutaCallback() {

                        @Override
                        public void consultarRuta(Intent intent, int requestCode, int resultCode, ArrayList<Ruta> rutas) {
                            // Only destinations with a non-empty formatted address are saved as
                            // recent places. getFormattedAddress must not return null here.
                            if (!destinoMarker.getFormattedAddress().equals("")) {
                                btIrAppGoogle.setVisibility(View.GONE);
                                LugarDestino registroLugarDestino = new LugarDestino();
                                registroLugarDestino.setCodTipoLugarDestino(LugarDestino.RECIENTES);
                                registroLugarDestino.setLugarDireccion(destinoMarker.getFormattedAddress());
                                registroLugarDestino.setLugarNombre(destinoMarker.getStreetName());
                                registroLugarDestino.setLat(String.valueOf(destinoMarker.getLatLng().latitude));
                                registroLugarDestino.setLng(String.valueOf(destinoMarker.getLatLng().longitude));
                                // The record is timestamped with the IDUTILS.DDHHMMSS format from
                                // Utils.
                                registroLugarDestino.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
                                new LugarDestinoDAO(getActivity()).insertarLugarDestinoReciente(registroLugarDestino);
                            }

                            // The markers and routes go to the callback first. The screen then
                            // switches to the route list.
                            onMapaSelectCallBack.getFragmentMapaViaje(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, origenMarker, destinoMarker, rutas);
                            onMapaSelectCallBack.idFragmentTest(EFRAGMENTMAPA.MAPA_LISTA_VISUALIZACION_RUTAS, TAG, "FragmentRuta");
                        }

                        @Override
                        public void consultaRutaNoEcontrada(int i, String s) {

                        }
                    });
                    // Logged as soon as consultarRuta returns, whether or not the callback has run
                    // yet.
                    Utils.LOG_I("LATLNG INICIO--------> " + origenMarker.getLatLng() + "LATLNG DESTINO ----------> " + destinoMarker.getLatLng());
                } else {
                    utils = new Utils();
                    utils.toast("Intente de nuevo", getContext());
                }

                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Like the other lifecycle methods, this assumes onCreateView has already set
        // myMapViewViaje.
        myMapViewViaje.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapViewViaje.onStart();
        // Each start also reports this fragment's tag through the callback, for back-press
        // handling.
        onMapaSelectCallBack.eFragmentBackPressed(TAG);
    }

    @Override
    public void onResume() {
        // Forwards to the map view before calling super, unlike the other lifecycle methods.
        myMapViewViaje.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myMapViewViaje.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myMapViewViaje.onLowMemory();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapViewViaje.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Passes the bundle to the map view after super has filled it.
        myMapViewViaje.setOnSavedInstance(savedInstanceState);
    }
}
