/*
 * A map view that draws a bus route as a polyline and groups its stops into clustered markers.
 * Callers run one of the init overloads, which requests the map asynchronously; until onMapReady
 * stores the map, route and stop data go into pending fields. When the map is ready it is
 * configured, styled and given watermark polylines, then any pending data is drawn. The host
 * forwards lifecycle calls through setOnCreate and setOnSavedInstance.
 */
package com.seltabex.teguio.googleapi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.seltabex.librarypoliline.DrawPolyline;
import com.seltabex.teguio.R;
import com.seltabex.teguio.entities.ParaderoMarker;
import com.seltabex.teguio.mapsutils.ParaderoMarkerRender;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.CoordenadaUtils;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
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
import com.google.maps.android.clustering.ClusterManager;

import java.util.ArrayList;
import java.util.List;

public class MyMapViewRutaRecorrido extends MapView implements OnMapReadyCallback {
    private static final int FILL_WIDTH = 20;
    private static final int STROKE_WIDTH = 2;
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    InfoWindowManager infoWindowManager = null;
    GoogleMap googleMap = null;
    FragmentManager fragmentManager;
    Context context = null;
    private final float POLYLINE_WIDTH_IN_PIXELS = 20f;
    private final float POLYLINE_STROKE_WIDTH_IN_PIXELS = 2f;
    /**
     * Keeps every watermark drawer made by addPolylineMarcaAgua; the route drawer is not kept.
     */
    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<>();
    /**
     * Built on the first addAllMarkerParadero call after the map is ready and reused afterwards,
     * so later calls replace its items instead of adding a second manager.
     */
    private ClusterManager<ParaderoMarker> mClusterManager;
    /**
     * Each call made before the map is ready overwrites this field, so only the latest stop list
     * is drawn.
     */
    private ArrayList<ParaderoMarker> alParaderosPendientes = null;
    private List<LatLng> alLatlngsPendientes = null;

    public MyMapViewRutaRecorrido(Context context) {
        super(context);
    }

    public MyMapViewRutaRecorrido(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public MyMapViewRutaRecorrido(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    public MyMapViewRutaRecorrido(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    /**
     * Requests the map and attaches the info window manager to the given root layout, restoring
     * its state from the bundle.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout root, Bundle savedInstanceState, Context context) {
        getMapAsync(this);
        infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(root, savedInstanceState);
        this.context = context;
    }

    /**
     * Sets up without an info window manager, so that field stays null.
     */
    public void init(Context context) {
        getMapAsync(this);
        this.context = context;
    }

    /**
     * Shows the location dot but hides its button, and turns off tilt, rotation, compass and
     * toolbar. Showing the dot requires location permission to have been granted beforehand.
     */
    private void onInitListener() {
        googleMap.setMyLocationEnabled(true);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Stored first: the helpers below and the queued calls all read this field.
        this.googleMap = googleMap;
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(-12.011892, -77.054987), 16));
        onInitListener();
        MapaUtils.getTrafficStyle(context, googleMap); //TrafficStyle
        MapaUtils.getMapStyle(context, googleMap); //MapStyle
        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());//MostrarMarcaDeAgua
        MapaUtils.configMinZoomMap(googleMap);
        // The route is drawn before the stops because drawPolilineaRecorrido clears the whole map,
        // which would erase stop markers drawn earlier.
        if (alLatlngsPendientes != null) drawPolilineaRecorrido(alLatlngsPendientes);
        if (alParaderosPendientes != null) addAllMarkerParadero(alParaderosPendientes);
        // The pending fields are emptied so the same data is not drawn twice.
        alLatlngsPendientes = null;
        alParaderosPendientes = null;
    }

    public void addPolylineMarcaAgua(ArrayList<ArrayList<LatLng>> alPolyline) {

        // Each inner list becomes its own polyline, with the same red for fill and border.
        for (ArrayList<LatLng> alLtln : alPolyline) {
            int fillColor = ContextCompat.getColor(context,
                    R.color.rojo_fosforecente);//Relleno
            int strokeColor = ContextCompat.getColor(context,
                    R.color.rojo_fosforecente);//Borde

            DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
            drawPolyline.drawPolylineRecorrido(fillColor, strokeColor, POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, alLtln);
            alDrawPolyline.add(drawPolyline);
        }

    }

    /**
     * Loads the day style when the stored preference is true and the dark style otherwise. The map
     * must already be ready.
     */
    public void getMapStyle() {
        if (SPF.getInstance(getContext()).getKeyIsMapDia()) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    getContext(), R.raw.style_json_standar));
        } else {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                    getContext(), R.raw.style_json_dark));
        }
    }

    public void animateCamera(LatLng ltlnParadero, float ZOOM_MAP) {
        // A latitude of exactly 0 counts as no location. For example, (0, -77.05) falls back to
        // the fixed view at zoom 11.
        if (ltlnParadero != null && ltlnParadero.latitude != 0) {

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(ltlnParadero,
                    ZOOM_MAP));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(-12.042948, -77.063263), 11));
        }
    }

    public void addAllMarkerParadero(ArrayList<ParaderoMarker> alParaderos) {
        if (googleMap == null) {
            alParaderosPendientes = alParaderos;
            return;
        }
        try {

            // Clearing the existing items lets a new stop list replace the old one instead of
            // adding to it.
            if (mClusterManager != null)
                mClusterManager.clearItems();

            if (mClusterManager == null)
                mClusterManager = new ClusterManager<>(context, googleMap);

            mClusterManager.addItems(alParaderos);

            //configurar render
            ParaderoMarkerRender renderer = new ParaderoMarkerRender(context, googleMap, mClusterManager);
            // A new renderer is set on every call, bound to the current map and manager.
            mClusterManager.setRenderer(renderer);

            // Lets the manager recluster when the camera stops. This replaces any earlier
            // camera-idle listener on the map.
            googleMap.setOnCameraIdleListener(mClusterManager);
            //ajuntar o adaptar mapa a markers
            CoordenadaUtils.adaptarZoomParaderos(alParaderos, googleMap, context);

        } catch (Exception e) {
            // The error is logged and not rethrown, so some stops may already have been added when
            // it occurs.
            Utils.LOG_E(e.getMessage());
        }
    }

    public void drawPolilineaRecorrido(List<LatLng> alLatlngs) {
        if (googleMap == null) {
            alLatlngsPendientes = alLatlngs;
            return;
        }
        // Removes everything drawn on the map, including an earlier route.
        clearMap();
        int fillColor = ContextCompat.getColor(context,
                R.color.polylineFillColor);//Relleno
        int strokeColor = ContextCompat.getColor(context,
                R.color.polylineStrokeColor);//Borde

        DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
        drawPolyline.drawPolylineRecorrido(fillColor, strokeColor, POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, alLatlngs);

    }

    public void clearMap() {
        // Does nothing before the map is ready, and leaves the pending lists unchanged.
        if (googleMap != null) googleMap.clear();
    }

    public void setOnCreate(Bundle savedInstanceState) {
        // MapView must get its onCreate call from the host before the map can render.
        onCreate(savedInstanceState);
    }

    public void setOnSavedInstance(Bundle outState) {
        onSaveInstanceState(outState);
        // init(Context) leaves no info window manager
        if (infoWindowManager != null) {
            infoWindowManager.onSaveInstanceState(outState);
        }
    }
}
