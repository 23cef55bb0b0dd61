/*
 * A MapView that shows store markers with interactive info windows over a styled map. init() asks
 * for the map and sets up the InfoWindowManager. onMapReady then centres the camera, sets
 * listeners and styles, draws the watermark polylines and places any store list stored earlier by
 * setAlTiendaContactlessMarker. Each store marker carries an InfoWindow in its tag that wraps a
 * FragmentMarkerTiendaContactless, and a tap toggles it. Markers are tracked in alMarkersGoogleMap
 * with a snippet naming their kind, so they can be removed by kind. The host must call init() and
 * setOnCreate() before the map exists.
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
import com.seltabex.teguio.entities.TiendaContactlessMarker;
import com.seltabex.teguio.enums.EFRAGMENTDINERORECARGA;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerTiendaContactless;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;

public class MyMapViewDinero extends MapView implements OnMapReadyCallback , GoogleMap.OnMarkerClickListener
{
    /**
     * Border width passed to DrawPolyline for each watermark line. FILL_WIDTH below is the inner
     * width.
     */
    private static final int STROKE_WIDTH = 2;
    private static final int FILL_WIDTH = 20;

    GoogleMap googleMap = null;
    Context context = null;
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    FragmentMarkerTiendaContactless.OnCallBackMarkerTiendaContactless onCallBackMarkerTiendaContactless;

    /**
     * Set only for DINERO_RECARGA_LIMAPASS. It is read once, in onMapReady, so it only draws
     * markers if set before the map is ready.
     */
    private ArrayList<TiendaContactlessMarker> alTiendaContactlessMarkerLimaPass;
    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<>();

    /**
     * The string in each value is written into a marker's snippet. onMarkerClick and
     * clearAllMarkersBySnippet compare snippets with it to find markers of that kind.
     */
    public enum ETIPOSIW {
        INFO_TIENDA_CONTACLESS("info_tienda_contactless");

        String infoParadero = "";

        ETIPOSIW(String infoParadero) {
            this.infoParadero = infoParadero;
        }

        public String getString() {
            return this.infoParadero;
        }
    }

    public MyMapViewDinero(Context context)
    {
        super(context);
    }

    public MyMapViewDinero(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewDinero(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyMapViewDinero(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    InfoWindowManager infoWindowManager = null;

    FragmentManager fragmentManager;

    /**
     * onMapReady uses infoWindowManager and context, which are both set in this method. The
     * callback will not have the store-fragment listener, so onCallBackMarkerTiendaContactless
     * stays null unless the other overload is used.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout popupLayout, Bundle savedInstanceState, Context context)
    {
        this.getMapAsync(this);

        infoWindowManager = new InfoWindowManager(fragmentManager);

        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(popupLayout, savedInstanceState);

        this.context = context;
    }

    /**
     * The callback must be set before markers are added, because addMarkerTiendaContactless hands
     * it to each fragment when the marker is created.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout popupLayout, Bundle savedInstanceState, Context context, FragmentMarkerTiendaContactless.OnCallBackMarkerTiendaContactless onCallBackMarkerTiendaContactless)
    {
        this.getMapAsync(this);

        infoWindowManager = new InfoWindowManager(fragmentManager);

        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(popupLayout, savedInstanceState);

        this.context = context;
        this.onCallBackMarkerTiendaContactless = onCallBackMarkerTiendaContactless;
    }

    private void onInitListener()
    {
        // The Maps SDK throws SecurityException here if location permission has not been granted.
        // A return of true from onMarkerClick then keeps the default marker behaviour from
        // running.
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }

    /**
     * Any other enum value is ignored. To change markers after the map is ready, call
     * addAlMarkersTiendaContactless directly.
     */
    public void setAlTiendaContactlessMarker(ArrayList<TiendaContactlessMarker> alTiendaContactlessMarker, EFRAGMENTDINERORECARGA eFragmentDineroRecarga)
    {
        if(eFragmentDineroRecarga == EFRAGMENTDINERORECARGA.DINERO_RECARGA_LIMAPASS)
        {
            this.alTiendaContactlessMarkerLimaPass = alTiendaContactlessMarker;
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap)
    {
        infoWindowManager.onMapReady(googleMap);
        this.googleMap = googleMap;
        // Starts at a fixed point at zoom 11, before any user location is known.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.011892,-77.054987),11));
        onInitListener();

        MapaUtils.getTrafficStyle(context,googleMap);
        MapaUtils.getMapStyle(context,googleMap);
        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());
        MapaUtils.configMinZoomMap(googleMap);

        if(this.alTiendaContactlessMarkerLimaPass != null)
            addAlMarkersTiendaContactless(alTiendaContactlessMarkerLimaPass);
    }

    /**
     * Each inner list becomes one DrawPolyline, drawn with the same colour for fill and border.
     * All of them are kept in alDrawPolyline. googleMap must already be set, which is why this
     * runs from onMapReady.
     */
    public void addPolylineMarcaAgua(ArrayList<ArrayList<LatLng>> al) {

        for (int i = 0; i < al.size(); i++) {
            DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);

            int fillColor = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            int strokeColor = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            float ANCHO_RELLENO = FILL_WIDTH;
            float ANCHO_BORDE = STROKE_WIDTH;
            drawPolyline.drawPolylineRecorrido(fillColor,strokeColor,ANCHO_RELLENO,ANCHO_BORDE,al.get(i));
            alDrawPolyline.add(drawPolyline);
        }
    }


    public void animateCamera(LatLng latLng, float zoom)
    {

        // A latitude of exactly 0 counts as no location. For example, LatLng(0, -77) with zoom 15
        // goes to the fixed fallback point at zoom 11, and the zoom argument is ignored.
        if(latLng != null && latLng.latitude != 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng,zoom));
        }
        else
        {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948,-77.063263),11));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        // Only markers tagged as stores toggle an info window. Returning true for every marker
        // stops the map's own info window and camera move.
        if(marker.getSnippet().equals(ETIPOSIW.INFO_TIENDA_CONTACLESS.getString())) {
            // The tag is the InfoWindow that addMarkerTiendaContactless attached to this marker.
            final InfoWindow infoWindow = (InfoWindow) marker.getTag();
            infoWindowManager.toggle(infoWindow, true);
        }

        return true;
    }

    public void clearMap()
    {
        // googleMap.clear() also erases the watermark polylines, and googleMap must not be null
        // here.
        googleMap.clear();
    }

    /**
     * Picks the day or dark raw style from the SPF flag. It applies the style to the map held by
     * Comun, not to this.googleMap.
     */
    private void getMapStyle() {
        boolean isDia = SPF.getInstance(getContext()).getKeyIsMapDia();

        if (isDia)
            Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json_standar));
        else
            Comun.getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(), R.raw.style_json_dark));
    }

    /**
     * Forwards to MapView.onCreate. The host fragment has to call it for the map to work.
     */
    public void setOnCreate(Bundle savedInstanceState)
    {
        onCreate(savedInstanceState);
    }

    /**
     * Map state and info window state are written into the same bundle, so the same bundle must be
     * passed back to init() on recreation.
     */
    public void setOnSavedInstance(Bundle savedInstanceState)
    {
        this.onSaveInstanceState(savedInstanceState);
        infoWindowManager.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Dimension resources are in pixels and are truncated to int for the info window offset.
     */
    private InfoWindow.MarkerSpecification getMarkerSpecificationDefault()
    {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y);

        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /**
     * Differs from the default only in its Y offset, which comes from the dragable-destination
     * dimension.
     */
    private InfoWindow.MarkerSpecification getMarkerSpecificationMarkerDestinoDragable()
    {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y_destino_dragable);

        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /**
     * Does nothing until the map is ready. The fragment reads its store from the
     * "KEY_TIENDA_CONTACTLESS_MARKER" argument.
     */
    private void addMarkerTiendaContactless(TiendaContactlessMarker tiendaContactlessMarker) {

        Marker marker = null;

        if(googleMap != null) {

            marker = googleMap.addMarker(new MarkerOptions()
                    .position(tiendaContactlessMarker.getLatLng())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_limapass_marker)));


            FragmentMarkerTiendaContactless fragmentTiendaContactless = new FragmentMarkerTiendaContactless();
            Bundle bundle = new Bundle();
            bundle.putSerializable("KEY_TIENDA_CONTACTLESS_MARKER", tiendaContactlessMarker);
            fragmentTiendaContactless.setArguments(bundle);
            marker.setTag(new InfoWindow(marker, getMarkerSpecificationDefault(), fragmentTiendaContactless));
            // onMarkerClick and clearAllMarkersBySnippet both depend on this snippet to recognise
            // the marker as a store.
            marker.setSnippet(ETIPOSIW.INFO_TIENDA_CONTACLESS.getString());
            marker.setFlat(true);

            fragmentTiendaContactless.setOnResultCallBack(onCallBackMarkerTiendaContactless);

            alMarkersGoogleMap.add(marker);
        }
    }

    public void addAlMarkersTiendaContactless(ArrayList<TiendaContactlessMarker> al)
    {
        // Earlier store markers are removed first, so calling this again replaces the set instead
        // of duplicating it.
        clearAllTiendasContactless();

        for(TiendaContactlessMarker tiendaContactlessMarker : al)
        {
            addMarkerTiendaContactless(tiendaContactlessMarker);
        }
    }

    public void clearAllMarkersAndPolylines()
    {
        if(googleMap != null)
        {
            googleMap.clear();
        }
    }

    public void clearAllTiendasContactless()
    {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_TIENDA_CONTACLESS);
    }

    /**
     * The first loop takes matching markers off the map and notes their list indices. The indices
     * are then removed in descending order. For example, with five markers and matches at 1 and 3,
     * the order is [3, 1], and removing 3 leaves index 1 unchanged.
     */
    private void clearAllMarkersBySnippet(ETIPOSIW eTipoSIW)
    {
        ArrayList<Integer> alTODELETE = new ArrayList<>();

        for (int i = 0; i < this.alMarkersGoogleMap.size(); i++)
        {
            Marker marker = alMarkersGoogleMap.get(i);
            if(marker.getSnippet().equals(eTipoSIW.getString()))
            {
                marker.remove();
                alTODELETE.add(i);
            }
        }

        // Remove from the highest index down so earlier indices stay valid
        Collections.sort(alTODELETE,Collections.reverseOrder());

        // The Integer is unboxed to int, so remove(int index) runs rather than remove(Object).
        for (int i : alTODELETE)
        {
            try {
                alMarkersGoogleMap.remove(i);
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
