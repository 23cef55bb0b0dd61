/*
 * Shows event locations as markers on a Google map, each of which opens an interactive info window
 * when tapped. The host must call init first: it requests the map asynchronously and sets up the
 * InfoWindowManager and context that onMapReady later reads. Once the map is ready, onMapReady
 * positions the camera, applies the traffic and map styles, draws the watermark polylines and
 * registers this view as the marker click listener. addAlMarkersEvento replaces the event markers.
 * Each marker carries a snippet naming its kind and a tag holding its InfoWindow; the click
 * handler and the snippet-based clearing both depend on that pair.
 */
package com.seltabex.teguio.googleapi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.seltabex.librarypoliline.DrawPolyline;
import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerEventoPuntos;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.MapaUtils;
import com.appolica.interactiveinfowindow.InfoWindow;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;

public class MyMapViewEventoVerPuntos extends MapView implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private static final int STROKE_WIDTH = 2;
    private static final int FILL_WIDTH = 20;
    FragmentManager fragmentManager;
    /**
     * Holds every marker this class adds, each with an ETIPOSIW snippet; clearAllMarkersBySnippet
     * walks it, while googleMap.clear() removes markers from the map but leaves this list's
     * entries in place.
     */
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    InfoWindowManager infoWindowManager = null;
    /**
     * Stays null until onMapReady runs, so the methods that use it without a null check throw a
     * NullPointerException if called before the map is ready.
     */
    GoogleMap googleMap = null;
    Context context = null;
    FragmentMarkerEventoPuntos.OnCallBackMarkerEventoPuntos onCallBackMarkerEventoPuntos;

    /**
     * Keeps each DrawPolyline created for the watermark so the drawn shapes stay referenced after
     * addPolylineMarcaAgua returns.
     */
    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<>();

    public MyMapViewEventoVerPuntos(Context context) {
        super(context);
    }

    public MyMapViewEventoVerPuntos(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewEventoVerPuntos(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyMapViewEventoVerPuntos(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    /**
     * Must run before the map becomes ready, since onMapReady uses infoWindowManager and context.
     * This overload leaves onCallBackMarkerEventoPuntos unset, so fragments built later receive a
     * null result callback.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout infoWindowContainer, Bundle bundle, Context context) {
        getMapAsync(this);
        infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(infoWindowContainer, bundle);
        this.context = context;
    }

    /**
     * Same setup as the shorter init, plus the callback that addMarkerEvento hands to every
     * info-window fragment it creates after this call.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout infoWindowContainer,
                     Bundle bundle, Context context, FragmentMarkerEventoPuntos.OnCallBackMarkerEventoPuntos onCallBackMarkerEventoPuntos) {
        getMapAsync(this);
        infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(infoWindowContainer, bundle);
        this.context = context;
        this.onCallBackMarkerEventoPuntos = onCallBackMarkerEventoPuntos;
    }

    private void onInitListener() {
        // The Maps SDK throws a SecurityException here unless location permission has been
        // granted; the button is hidden below, so only the location dot is shown.
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The manager is attached to the map before any marker exists, because each marker's tag
        // holds an InfoWindow that this manager later toggles.
        infoWindowManager.onMapReady(googleMap);
        this.googleMap = googleMap;
        // Fixed starting view at zoom 11; animateCamera calls made afterwards replace it.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.011892, -77.054987), 11));
        googleMap.getUiSettings().setCompassEnabled(false);
        onInitListener();
        MapaUtils.getTrafficStyle(context, googleMap);
        MapaUtils.getMapStyle(context, googleMap);
        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());
        MapaUtils.configMinZoomMap(googleMap);
    }


    /**
     * Draws one DrawPolyline per inner list, with fill and border in the same colour, fill width
     * 20 and stroke width 2; an empty outer list draws nothing. It needs googleMap and context, so
     * it only works after init and onMapReady.
     */
    public void addPolylineMarcaAgua(ArrayList<ArrayList<LatLng>> alPolylineLogoPeru) {
        for (ArrayList<LatLng> alEntryPolyline : alPolylineLogoPeru) {
            int fillColor = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            int borderColor = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
            drawPolyline.drawPolylineRecorrido(fillColor, borderColor, FILL_WIDTH, STROKE_WIDTH, alEntryPolyline);
            alDrawPolyline.add(drawPolyline);
        }
    }


    public void animateCamera(LatLng latLng, float zoom) {
        // A latitude of exactly 0 is treated as "no position". For example, LatLng(0, -77) falls
        // back to the fixed point at zoom 11, and the zoom argument is ignored.
        if (latLng == null || latLng.latitude == 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948, -77.063263), 11));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    public void agregarMarkerEventos(ArrayList<EventoJoinnus> alEventos) {
        addAlMarkersEvento(alEventos);
    }

    /**
     * Each constant's string is written into a marker's snippet as a kind tag; onMarkerClick and
     * clearAllMarkersBySnippet compare snippets against it.
     */
    public enum ETIPOSIW {
        INFO_PUNTO_EVENTO("info_punto_evento");
        String infoPuntoEvento = "";

        ETIPOSIW(String infoPuntoEvento) {
            this.infoPuntoEvento = infoPuntoEvento;
        }

        public String getString() {
            return infoPuntoEvento;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // getSnippet() is dereferenced, so any clickable marker must carry a snippet. For event
        // markers, the tag is the InfoWindow set in addMarkerEvento, which the cast relies on.
        if (marker.getSnippet().equals(ETIPOSIW.INFO_PUNTO_EVENTO.getString())) {
            InfoWindow infoWindow = ((InfoWindow) marker.getTag());
            infoWindowManager.toggle(infoWindow, true);
        }
        // Returning true consumes every marker click, so the map's default behaviour of centring
        // the camera and showing the built-in info window never runs.
        return true;
    }

    /**
     * Removes every marker and polyline from the map, including the watermark, while
     * alMarkersGoogleMap and alDrawPolyline keep their entries.
     */
    public void clearMap() {
        googleMap.clear();
    }

    private void getMapStyle() {
        // Works on the map held by Comun rather than on this view's googleMap, and picks the
        // standard or dark raw style from the stored day-mode preference.
        final SPF spf = SPF.getInstance(getContext());
        if (spf.getKeyIsMapDia()) {
            Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json_standar));
        } else {
            Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json_dark));
        }
    }


    public void setOnCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void setOnSavedInstance(Bundle outState) {
        // Map state and info-window state are written into the same bundle, so both can be
        // restored from it.
        this.onSaveInstanceState(outState);
        infoWindowManager.onSaveInstanceState(outState);
    }

    private InfoWindow.MarkerSpecification getMarkerSpecificationDefault() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y);
        // The vertical offset always ends up as 45, whatever the dimension resource holds; only
        // the horizontal offset comes from resources.
        offsetY = 45;
        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    private InfoWindow.MarkerSpecification getMarkerSpecificationMarkerDestinoDragable() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y_destino_dragable);
        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    //ACCIONES EVENTOS
    private void addMarkerEvento(EventoJoinnus entryPunto) {
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, in which case no marker is created.
        Marker marker = googleMap.addMarker(new MarkerOptions().position(
                new LatLng(Double.parseDouble(entryPunto.getAddressLat()), Double.parseDouble(entryPunto.getAddressLng()))
        ));

        FragmentMarkerEventoPuntos fragmentMarkerPunto = new FragmentMarkerEventoPuntos();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PUNTO_EVENTO_MARKER", entryPunto);
        fragmentMarkerPunto.setArguments(bundle);
        // This tag and the snippet set next are the pair that onMarkerClick needs to find and
        // toggle this marker's InfoWindow.
        marker.setTag(new InfoWindow(marker, getMarkerSpecificationDefault(), fragmentMarkerPunto));
        marker.setSnippet(ETIPOSIW.INFO_PUNTO_EVENTO.getString());

        fragmentMarkerPunto.setOnResultCallBack(onCallBackMarkerEventoPuntos);
        alMarkersGoogleMap.add(marker);

    }

    public void addAlMarkersEvento(ArrayList<EventoJoinnus> alPuntosEventos) {
        // Existing event markers are removed first, so the call replaces them; an empty list just
        // clears them.
        clearAllEventos();
        for (EventoJoinnus entryPunto : alPuntosEventos) {
            addMarkerEvento(entryPunto);
        }
    }

    //ACCIONES GENERALES
    public void clearAllMarkersAndPolylines() {
        // Does nothing before the map is ready, unlike clearMap.
        if (googleMap != null)
            googleMap.clear();
    }

    public void clearAllEventos() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_PUNTO_EVENTO);
    }

    private void clearAllMarkersBySnippet(ETIPOSIW eTiposiw) {
        ArrayList<Integer> alRemoveIndex = new ArrayList<>();
        // The first pass removes matching markers from the map and records their list positions in
        // ascending order.
        for (int i = 0; i < alMarkersGoogleMap.size(); i++) {
            Marker marker = alMarkersGoogleMap.get(i);
            if (marker.getSnippet().equals(eTiposiw.getString())) {
                marker.remove();
                alRemoveIndex.add(i);
            }
        }
        // Indexes are removed from highest to lowest so that each removal leaves the lower ones
        // unshifted. For example, with matches at 1 and 3, removing 1 first would move the old 3
        // to 2, and remove(3) would then hit the wrong marker or throw; in descending order, 3 and
        // then 1 are removed correctly. Because the loop variable is int, List.remove(int) removes
        // by position rather than by object.
        Collections.sort(alRemoveIndex, Collections.reverseOrder());
        for (int index : alRemoveIndex) {
            try {
                alMarkersGoogleMap.remove(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
