/*
 * A MapView subclass for picking a trip's origin and destination. It loads the GoogleMap
 * asynchronously, then sets up gestures, listeners, the map style and watermark polylines. Every
 * marker it adds goes into alMarkersGoogleMap, tagged with an ETIPOSIW snippet string, and the
 * lookups and clears search that list by snippet. Long-clicks and drags place or move the
 * destination; a map tap places the origin only after the origin-marker dialog arms isClickSalir.
 * Each placement starts a reverse-geocoding task that writes into the TextViews from setViews, so
 * init and setViews must run before the map is used.
 */
package com.seltabex.teguio.googleapi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.seltabex.librarypoliline.DrawPolyline;
import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.asyntask.BusquedaDireccionPorCoordenadaTask;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dialog.DialogSalirDeAqui;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.Direccion;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.ParaderoMarker;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerParadero;
import com.seltabex.teguio.utils.CoordenadaUtils;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.ImageUtils;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The GoogleMap callbacks it implements are registered on the map in onMapReady and
 * onInitListener, so the view itself receives every click and drag.
 */
public class MyMapViewViaje extends MapView implements OnMapReadyCallback,
        GoogleMap.OnMapLongClickListener,
        GoogleMap.OnMapClickListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener{

    /**
     * Line widths passed to DrawPolyline for each watermark polyline.
     */
    private static final int FILL_WIDTH = 20;
    private static final int STROKE_WIDTH = 2;
    private FragmentManager fragmentManager;
    /**
     * Both stay null until init and onMapReady run; the methods below that use googleMap without a
     * null check need the map to be ready first.
     */
    private InfoWindowManager infoWindowManager = null;
    private GoogleMap googleMap = null;

    private TextView tvOrigenMapa, tvDestinoMapa;
    private Context context = null;
    /**
     * A coordinates-only copy of the destination, refreshed after a long-click or a drag end; it
     * is separate from the Marker object held in the list.
     */
    DestinoMarker destinoMarker;
    OrigenMarker origenMarker;
    /**
     * Must stay in step with the markers actually on the map: lookups and removals by snippet only
     * see markers held here.
     */
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<>();
    public interface OnCallbackMapViaje{
        void onFinishAnimacion();
        void onCancelAnimacion();
    }
    public OnCallbackMapViaje onCallbackMapViaje;

    public MyMapViewViaje(Context context) {
        super(context);
    }

    public MyMapViewViaje(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewViaje(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyMapViewViaje(Context context, GoogleMapOptions googleMapOptions) {
        super(context, googleMapOptions);
    }

    /**
     * getMapAsync delivers onMapReady later, and onMapReady uses both infoWindowManager and
     * context, so this method must be called once before the map is used.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout infoWindowContainer, Bundle savedInstanceState, Context context) {
        getMapAsync(this);
        infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(infoWindowContainer, savedInstanceState);
        this.context = context;
    }

    /**
     * Called from onMapReady only after googleMap is assigned, because every line dereferences it.
     */
    private void onInitListener() {
        googleMap.setMyLocationEnabled(false);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMapLongClickListener(this::onMapLongClick);
        googleMap.setOnMapClickListener(this::onMapClick);
        googleMap.setOnMarkerDragListener(this);

    }

    @Override
    public void onMapReady(GoogleMap map) {
        map.setOnMarkerClickListener(this);
        infoWindowManager.onMapReady(map);
        googleMap = map;
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // Fixed starting camera position at zoom 16, used until a caller moves the camera.
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-11.976791, -77.087558), 16f));
        onInitListener();
        MapaUtils.getTrafficStyle(context, googleMap);
        MapaUtils.getMapStyle(context, googleMap);

        // Watermark polylines are redrawn each time the map becomes ready.
        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());
        MapaUtils.configMinZoomMap(googleMap);
    }
    /**
     * Each inner list becomes one polyline, with fill and stroke in the same color resource; the
     * DrawPolyline objects are kept in alDrawPolyline.
     */
    public void addPolylineMarcaAgua(ArrayList<ArrayList<LatLng>> alPolylineLogoPeru){
        for (ArrayList<LatLng> lngArrayList : alPolylineLogoPeru){
            int COLOR_FILL = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            int COLOR_STROKE = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
            drawPolyline.drawPolylineRecorrido(COLOR_FILL, COLOR_STROKE, FILL_WIDTH, STROKE_WIDTH, lngArrayList);
            alDrawPolyline.add(drawPolyline);
        }
    }

    /**
     * Stores the caller's callback, then relays CoordenadaUtils' animation finish and cancel
     * events to it unchanged.
     */
    public void adaptarZoomDeMarcadores(LatLng inicio, LatLng fin, Context context, OnCallbackMapViaje onCallbackMapViaje){
        this.onCallbackMapViaje = onCallbackMapViaje;
        CoordenadaUtils coordenadaUtils = new CoordenadaUtils();
        coordenadaUtils.adaptarZoomMarcadores(inicio,fin,googleMap, context, new CoordenadaUtils.OnCallbackMap() {
            @Override
            public void onFinishAnimacion() {
                onCallbackMapViaje.onFinishAnimacion();
            }

            @Override
            public void onCancelAnimacion() {
                onCallbackMapViaje.onCancelAnimacion();
            }
        });
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng latLng = marker.getPosition();
        animateCamera(latLng, googleMap.getCameraPosition().zoom);
        if (marker.getSnippet().equals(ETIPOSIW.INFO_ORIGEN.getString())){
            //no se pinta info parados sobre el marker de origen al clic
            DialogSalirDeAqui dialogSalirDeAqui = new DialogSalirDeAqui(context, view -> {
                new Utils().toast("Quiere salir de aqui", context);
                isClickSalir = !isClickSalir;
            });
            dialogSalirDeAqui.show();
        }else if (marker.getSnippet().equals(ETIPOSIW.INFO_DESTINO.getString())) {
            new Utils().toast("INFO_DESTINO", context);
        }else if (marker.getTag() instanceof InfoWindow) {
            infoWindowManager.toggle((InfoWindow) marker.getTag(), true);
        }
        return true;
    }

    /**
     * One-shot flag armed by the origin dialog and consumed by the next map tap.
     */
    boolean isClickSalir = false;
    @Override
    public void onMapClick(LatLng latLng) {
        // With the flag false a tap does nothing; with it true the tap places the origin there and
        // resets the flag, so one confirmation moves the origin once.
        if (isClickSalir){
            OrigenMarker origenMarker = new OrigenMarker();
            origenMarker.setLatString(String.valueOf(latLng.latitude));
            origenMarker.setLngString(String.valueOf(latLng.longitude));
            addMarkerOrigen(origenMarker);
            isClickSalir = !isClickSalir;
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        DestinoMarker destinoMarker = new DestinoMarker();
        destinoMarker.setLatString(String.valueOf(latLng.latitude));
        destinoMarker.setLngString(String.valueOf(latLng.longitude));
        addMarkerDestino(destinoMarker);
        setDestinoMarker(getDestinoMarkerSoloCoordendas());
        BusquedaDireccionPorCoordenadaTask task = new BusquedaDireccionPorCoordenadaTask(context,
                destinoMarker.getLatLng(), (Direccion direccion) -> {
            tvDestinoMapa.setText(direccion.getFormattedAddress());
        });
        task.execute();
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        if (marker.getSnippet().equals(ETIPOSIW.INFO_DESTINO.getString())) {
            setDestinoMarker(getDestinoMarkerSoloCoordendas());
            BusquedaDireccionPorCoordenadaTask task = new BusquedaDireccionPorCoordenadaTask(context,
                    marker.getPosition(), (Direccion direccion) -> {
                tvDestinoMapa.setText(direccion.getFormattedAddress());
            });
            task.execute();
        }else if (marker.getSnippet().equals(ETIPOSIW.INFO_ORIGEN.getString())){
            setDestinoMarker(getDestinoMarkerSoloCoordendas());
            BusquedaDireccionPorCoordenadaTask task = new BusquedaDireccionPorCoordenadaTask(context,
                    marker.getPosition(), (Direccion direccion) -> {
                tvOrigenMapa.setText(direccion.getFormattedAddress());
            });
            task.execute();
        }

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    public void setDestinoMarker(DestinoMarker destinoMarker) {
        this.destinoMarker = destinoMarker;
    }
    private void setOrigenMarker(DestinoMarker destinoMarker) {
        this.destinoMarker = destinoMarker;
    }
    public DestinoMarker getDestinoMarker() {
        return destinoMarker;
    }
    /**
     * Returns a fresh object built from the origin marker's current position, or null when no
     * origin marker is in the list.
     */
    public OrigenMarker getOrigenMarker() {
        OrigenMarker ori = new OrigenMarker();
        if (getMarkerInfoOrigen()==null) return null;
        ori.setLatString(String.valueOf(getMarkerInfoOrigen().getPosition().latitude));
        ori.setLngString(String.valueOf(getMarkerInfoOrigen().getPosition().longitude));
        return ori;
    }
    /**
     * Requires a destination marker in the list; if none exists, getMarkerInfoDestino returns null
     * and getPosition throws.
     */
    public DestinoMarker getDestinoMarkerSoloCoordendas() {
        DestinoMarker des = new DestinoMarker();
        des.setLatString(String.valueOf(getMarkerInfoDestino().getPosition().latitude));
        des.setLngString(String.valueOf(getMarkerInfoDestino().getPosition().longitude));
        return des;
    }
    private Marker getMarkerInfoOrigen() {
        return getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_ORIGEN);
    }
    private Marker getMarkerInfoDestino() {
        return getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_DESTINO);
    }

    /**
     * Linear scan that returns the first marker whose snippet matches, or null. The add methods
     * clear markers of the same kind first, so at most one origin or destination is expected.
     */
    private Marker getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW etipo) {
        Marker marker = null;
        for (int i = 0; i < alMarkersGoogleMap.size(); i++) {
            if (alMarkersGoogleMap.get(i).getSnippet().equals(etipo.getString())) {
                marker = alMarkersGoogleMap.get(i);
                break;
            }
        }
        return marker;
    }

    public void setViews(TextView tvOrigenMapa, TextView tvDestinoMapa) {
        this.tvOrigenMapa = tvOrigenMapa;
        this.tvDestinoMapa = tvDestinoMapa;
    }

    /**
     * The icon depends on the stop type: COD_TIPO_PARADERO_SUBIDA gets the initial-stop icon, and
     * any other code gets the final-stop icon.
     */
    public void addMarkerParadero(ParaderoMarker marker) {
        Marker marker1 = googleMap.addMarker(new MarkerOptions().position(
                marker.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(
                        marker.getCodTipoMarcador() == ParaderoMarker.COD_TIPO_PARADERO_SUBIDA ?
                                R.drawable.ic_paradero_inicial_32 :
                                R.drawable.ic_paradero_final_32)));

        FragmentMarkerParadero paradero = new FragmentMarkerParadero();
        Bundle bundle = new Bundle();
        // The stop travels to the info-window fragment through its arguments Bundle, under this
        // key.
        bundle.putSerializable("KEY_PARADERO_MARKER", marker);
        paradero.setArguments(bundle);

        // The InfoWindow tag is what onMarkerClick checks to toggle this stop's window.
        marker1.setTag(new InfoWindow(marker1, getMarkerSpecificationDefault(), paradero));
        marker1.setSnippet(ETIPOSIW.INFO_PARADERO.getString());
        alMarkersGoogleMap.add(marker1);
    }

    /**
     * Falls back to fixed coordinates when the camera target is null.
     */
    public LatLng getLatLngCameraPositionDragMapa() {
        LatLng latLng = googleMap.getCameraPosition().target;
        return latLng == null ? new LatLng(-11.976325, -77.087772) : googleMap.getCameraPosition().target;
    }

    /**
     * The map and the list are cleared together so the list never holds markers already removed
     * from the map.
     */
    public void clearMap() {
        googleMap.clear();
        alMarkersGoogleMap.clear();
    }

    public void getMapStyle() {
        if (googleMap != null)
            MapaUtils.getMapStyle(context, googleMap);
    }

    /**
     * MapView requires its lifecycle calls to be forwarded; this one and setOnSavedInstance do
     * that for the host.
     */
    public void setOnCreate(Bundle savedInstance) {
        onCreate(savedInstance);
    }

    public void setOnSavedInstance(Bundle outState) {
        onSaveInstanceState(outState);
        // The info window manager's state is saved in the same Bundle that init later passes back
        // to onParentViewCreated.
        infoWindowManager.onSaveInstanceState(outState);
    }

    /**
     * Dimension resources are in pixels; the int cast truncates any fraction.
     */
    private InfoWindow.MarkerSpecification getMarkerSpecificationDefault() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y);

        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /**
     * Same X offset as the default spec; only the Y dimension resource differs.
     */
    private InfoWindow.MarkerSpecification getMarkerSpecificationMarkerDestinoDragable() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y_destino_dragable);

        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /**
     * Clearing first keeps a single destination marker. It is draggable so that onMarkerDragEnd
     * can fire for it.
     */
    public void addMarkerDestino(DestinoMarker destinoMarker) {
        clearAllDestinoMarker();
        Marker marker1 = googleMap.addMarker(new MarkerOptions().position(
                destinoMarker.getLatLng())
                .draggable(true).icon(BitmapDescriptorFactory.fromBitmap(
                        ImageUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_svg_marker_destino))));
        marker1.setSnippet(ETIPOSIW.INFO_DESTINO.getString());
        alMarkersGoogleMap.add(marker1);
    }
    /**
     * Counts origin requests so that a slow photo load cannot place an outdated origin.
     */
    private int idPeticionOrigen = 0;
    public void addMarkerOrigen(OrigenMarker origenMarker){
        clearAllOrigenMarker();
        // Example: calls A and B get numbers 1 and 2; if A's bitmap arrives after B started, 1
        // differs from idPeticionOrigen (2) and A's result is dropped.
        final int peticion = ++idPeticionOrigen;
        Comun.getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtils.getFotoUsuariov2(context,
                        new UsuarioSesionDAO(context).getUltimaSesionActiva().getUrlFotoPerfil()
                        , (Bitmap bitmap) -> {
                    if (peticion != idPeticionOrigen) return;
                    // Clears again when the bitmap arrives, so an origin marker added while the
                    // photo loaded is not left beside the new one.
                    clearAllOrigenMarker();
                    // Anchored at bottom-center so the pin's tip sits on the coordinate; zIndex 4
                    // draws it above markers using the default zIndex of 0.
                    Marker marker1 = googleMap.addMarker(new MarkerOptions().position(
                            origenMarker.getLatLng()).anchor(.5f,1.0f).zIndex(4.0f).flat(true).
                            icon(ImageUtils.pintarIcoMarkerUser(bitmap)));
                    marker1.setSnippet(MyMapViewViajeSeleccionado.ETIPOSIW.INFO_ORIGEN.getString());
                    alMarkersGoogleMap.add(marker1);
                });
            }
        });
        // Geocoding starts immediately and does not wait for the photo callback, so the address
        // can appear before the marker.
        BusquedaDireccionPorCoordenadaTask task = new BusquedaDireccionPorCoordenadaTask(context,
                origenMarker.getLatLng(), (Direccion direccion) -> {
            tvOrigenMapa.setText(direccion.getFormattedAddress());
        });
        task.execute();
    }
    /**
     * A null position, or a latitude of exactly 0, is treated as no location and shows a fixed
     * fallback at zoom 11; otherwise the caller's zoom is kept.
     */
    public void animateCamera(LatLng currentLatLng, float val_zoom) {
        if (currentLatLng == null || currentLatLng.latitude == 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948, -77.063263), 11f));
        } else {
            float locationMapZoom;
            locationMapZoom = val_zoom;
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, locationMapZoom));
        }
    }

    /**
     * Snippet strings that mark each marker's kind; every match compares against getString().
     */
    public enum ETIPOSIW {
        INFO_PARADERO("info_window_paradero"),
        INFO_DRAGGABLE_DESTINO("info_seleccion_destino"),
        INFO_DESTINO("info_destino"),
        INFO_ORIGEN("info_origen"),
        INFO_TIENDA_CONTACLESS("info_tienda_contactless"),
        INFO_UNIDAD_TRACK("info_unidad_track");

        String infoParadero = "";

        ETIPOSIW(String infoParadero) {
            this.infoParadero = infoParadero;
        }

        public String getString() {
            return infoParadero;
        }
    }

    /**
     * Same effect as clearMap, but safe to call before the map is ready.
     */
    public void clearAllMarkersAndPolylines(){
        if (googleMap != null)
            googleMap.clear();
        alMarkersGoogleMap.clear();
    }
    public void clearAllOrigenMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_ORIGEN);
    }
    public void clearAllDestinoMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_DESTINO);
    }
    public void clearAllParaderosMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_PARADERO);
    }

    public void clearAllTiendasContactless() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_TIENDA_CONTACLESS);
    }

    /**
     * Takes two passes: markers are removed from the map while scanning, and their list indices
     * are collected for removal afterwards, so the scan never skips an element.
     */
    private void clearAllMarkersBySnippet(ETIPOSIW etipo) {
        ArrayList<Integer> lastIndex = new ArrayList<>();
        for (int i = 0; i < alMarkersGoogleMap.size(); i++) {
            Marker mark = alMarkersGoogleMap.get(i);
            if (mark.getSnippet().equals(etipo.getString())) {
                mark.remove();
                lastIndex.add(i);
            }
        }
        // removing from the highest index down keeps the remaining indices valid
        Collections.sort(lastIndex, Collections.reverseOrder());
        // j is an unboxed int, so remove(int) removes by position rather than by value. Example:
        // matches at 1 and 3 are removed as 3 then 1.
        for (int j : lastIndex) {
            try {
                alMarkersGoogleMap.remove(j);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
