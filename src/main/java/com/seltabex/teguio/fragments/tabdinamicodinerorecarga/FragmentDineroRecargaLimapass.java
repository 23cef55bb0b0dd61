/*
 * Shows LimaPass top-up shops as markers on a MyMapViewDinero map. When a shop's marker window
 * asks to go there, it looks up routes from the stored user position and posts them for the main
 * map tab. The shop list can arrive before or after the view is made.
 * setAlTiendaContactlessMarkerLimaPass stores the list and draws it at once if the map exists,
 * while onCreateView hands a stored list to the new map view. Each lifecycle callback from onStart
 * to onSaveInstanceState is passed on to the map view. As with the sibling screens, newInstance
 * reuses one static instance and replaces its callback.
 */
package com.seltabex.teguio.fragments.tabdinamicodinerorecarga;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityPrincipal;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.dialog.DialogAdvertencia;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.EventoEBUS;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.entities.TiendaContactlessMarker;
import com.seltabex.teguio.enums.EFRAGMENTDINERORECARGA;
import com.seltabex.teguio.fragments.FragmentTabMapaDinamico;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerTiendaContactless;
import com.seltabex.teguio.fragments.tabmapadinamico.BaseFragment;
import com.seltabex.teguio.googleapi.MyMapViewDinero;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

/**
 * The LimaPass top-up shops on a map; a shop's "Vamos" searches the route to it.
 */
public class FragmentDineroRecargaLimapass extends BaseFragment implements FragmentMarkerTiendaContactless.OnCallBackMarkerTiendaContactless {
    public static final String TAG = "FragmentDineroRecargaLimapass";
    private OnDineroRecargaSelectCallBack onDineroRecargaSelectCallBack;
    private static FragmentDineroRecargaLimapass fragmentDineroRecargaLimapass;
    /**
     * Null until onCreateView, which is why the setter checks it.
     */
    private MyMapViewDinero myMapViewDinero;
    /**
     * The last list received, kept so that a view made later can still get it.
     */
    private ArrayList<TiendaContactlessMarker> alTiendaContactlessMarkerLimaPass;

    public static FragmentDineroRecargaLimapass newInstance(OnDineroRecargaSelectCallBack onDineroRecargaSelectCallBack) {
        if (fragmentDineroRecargaLimapass == null) {
            fragmentDineroRecargaLimapass = new FragmentDineroRecargaLimapass();
        }
        fragmentDineroRecargaLimapass.onDineroRecargaSelectCallBack = onDineroRecargaSelectCallBack;
        return fragmentDineroRecargaLimapass;
    }

    public static void destroyInstance() {
        fragmentDineroRecargaLimapass = null;
    }

    /**
     * Before the map exists the list is kept and drawn once the map is ready.
     */
    public void setAlTiendaContactlessMarkerLimaPass(ArrayList<TiendaContactlessMarker> alTiendaContactlessMarkerLimaPass) {
        this.alTiendaContactlessMarkerLimaPass = alTiendaContactlessMarkerLimaPass;
        if (myMapViewDinero != null) {
            // With the map view present, the list is stored in it and turned into markers right
            // away.
            myMapViewDinero.setAlTiendaContactlessMarker(alTiendaContactlessMarkerLimaPass, EFRAGMENTDINERORECARGA.DINERO_RECARGA_LIMAPASS);
            myMapViewDinero.addAlMarkersTiendaContactless(alTiendaContactlessMarkerLimaPass);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Utils.LOG_I("******* onCreateView ******** ");
        View view = inflater.inflate(R.layout.fragment_dinero_recarga_limapass, container, false);
        ButterKnife.bind(this, view);
        TouchInterceptFrameLayout mapViewContainer = view.findViewById(R.id.mapViewContainer);
        myMapViewDinero = view.findViewById(R.id.mapViewDinero);
        // setOnCreate and init both receive the saved state, so a map state saved in
        // onSaveInstanceState comes back here.
        myMapViewDinero.setOnCreate(savedInstanceState);
        // The last argument is this fragment, the OnCallBackMarkerTiendaContactless
        // implementation.
        myMapViewDinero.init(getChildFragmentManager(), mapViewContainer, savedInstanceState, getActivity(), this);
        // A list that arrived before the view existed is handed to the map view here.
        if (alTiendaContactlessMarkerLimaPass != null)
            myMapViewDinero.setAlTiendaContactlessMarker(alTiendaContactlessMarkerLimaPass, EFRAGMENTDINERORECARGA.DINERO_RECARGA_LIMAPASS);
        return view;
    }

    @OnClick(R.id.llAtras)
    public void onClickAtras() {
        // With no callback set, the back click does nothing.
        if (onDineroRecargaSelectCallBack != null) onDineroRecargaSelectCallBack.idFragment(EFRAGMENTDINERORECARGA.DINERO_RECARGA, FragmentDineroRecargaLimapass.TAG);
    }

    @Override
    public void onVamosDestinoMarker(TiendaContactlessMarker tiendaContactlessMarker) {
        // The origin is the coordinate stored as strings in CoordenadaSingleton.
        final OrigenMarker origenMarker = new OrigenMarker();
        origenMarker.setLatString(CoordenadaSingleton.getInstance().getLatString());
        origenMarker.setLngString(CoordenadaSingleton.getInstance().getLngString());
        // The destination is the shop's LatLng turned into strings; for example, a latitude of
        // -12.05 becomes "-12.05".
        final DestinoMarker destinoMarker = new DestinoMarker();
        destinoMarker.setLatString(String.valueOf(tiendaContactlessMarker.getLatLng().latitude));
        destinoMarker.setLngString(String.valueOf(tiendaContactlessMarker.getLatLng().longitude));
        // The callback gets either a list of routes or a not-found description. The intent,
        // request and result arguments go unused here.
        new MapaUtils().consultarRuta(getActivity(), origenMarker.getLatLng(), destinoMarker.getLatLng(), new MapaUtils.OnConsultarRutaCallback() {
            @Override
            public void consultarRuta(Intent intent, int request, int result, ArrayList<Ruta> alRuta) {
                // The routes and both markers travel in one event posted with the tag
                // TAG_CAMBIAR_TAB_MAPA, so only subscribers of that tag receive it.
                EventoEBUS eventoEBUS = new EventoEBUS();
                eventoEBUS.setAlRuta(alRuta);
                eventoEBUS.setOrigenMarker(origenMarker);
                eventoEBUS.setDestinoMarker(destinoMarker);
                EventBus.getDefault().post(eventoEBUS, ActivityPrincipal.TAG_CAMBIAR_TAB_MAPA);
                // Two static flags in ActivityPrincipal and FragmentTabMapaDinamico are reset
                // after each route lookup that returns routes.
                ActivityPrincipal.CAMINO_LARGO = false;
                FragmentTabMapaDinamico.isRutaSeleccionada = false;
            }

            @Override
            public void consultaRutaNoEcontrada(int request, final String descripcion) {
                // When no route is found, the description is shown in a warning dialog and no
                // event is posted.
                new DialogAdvertencia(getActivity(), descripcion).show();
            }
        });
    }

    @Override
    public String getTagFragment() {
        return FragmentDineroRecargaLimapass.TAG;
    }

    @Override
    public void onStart() {
        super.onStart();
        myMapViewDinero.onStart();
    }

    @Override
    public void onResume() {
        // The map view resumes before the fragment's own onResume, while start, pause, stop and
        // destroy reach it after the super call.
        myMapViewDinero.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        myMapViewDinero.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        myMapViewDinero.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        myMapViewDinero.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        myMapViewDinero.onLowMemory();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map view write its state into the bundle that onCreateView later passes back.
        myMapViewDinero.setOnSavedInstance(outState);
    }
}
