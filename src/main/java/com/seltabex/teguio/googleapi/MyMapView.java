/*
 * Shows a Google map that tracks buses and lets the user pick an origin and a destination, keeping
 * every marker it adds in one list keyed by snippet string. The host must call one of the init
 * overloads, which request the map asynchronously and set up the InfoWindowManager, and must
 * forward lifecycle calls through setOnCreate and setOnSavedInstance; methods that touch googleMap
 * need onMapReady to have run first. Bus fixes arrive through toMoveAlBusMarkers or
 * toMoveAlBusMarkers2, which match markers by plate, animate matched ones, remove stale ones and
 * add new ones. Tapping a bus fills the bottom-sheet views given to setViews. A my-location tap
 * arms the next map click to drop an origin, and a long click drops the destination.
 */
package com.seltabex.teguio.googleapi;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.seltabex.librarypoliline.DrawPolyline;
import com.seltabex.teguio.R;
import com.seltabex.teguio.activities.ActivityAccesoUbicacion;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.dialog.DialogSalirDeAqui;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.enums.EMPRESAS;
import com.seltabex.teguio.enums.RUTAS;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerDestinoDraggable;
import com.seltabex.teguio.utils.BusAnimationUtils;
import com.seltabex.teguio.utils.GEOUtils;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.ImageUtils;
import com.seltabex.teguio.utils.InternetUtils;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.Utils;
import com.appolica.interactiveinfowindow.InfoWindowManager;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.qhutch.bottomsheetlayout.BottomSheetLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

/**
 * Registers itself as every listener it implements in onInitListener, so each map callback lands
 * in one of the overrides below.
 */
public class MyMapView extends MapView implements
    OnMapReadyCallback, GoogleMap.OnMyLocationClickListener,
    GoogleMap.OnMapClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener,
    GoogleMap.OnMapLongClickListener , GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraMoveListener {

    /**
     * Every marker this class adds goes here, and the lookup and removal loops call
     * getSnippet().equals on each entry, so any marker put in this list needs a non-null snippet.
     */
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    BottomSheetLayout bottomSheetLayout;
    FragmentManager fragmentManager;
    /**
     * Null until an init overload runs, so setOnSavedInstance and onMapReady need init to be
     * called first.
     */
    InfoWindowManager infoWindowManager = null;
    /**
     * Null until onMapReady assigns it; the drawing and marker methods dereference it without a
     * check.
     */
    GoogleMap googleMap = null;
    Context context = null;
    FragmentMarkerDestinoDraggable.OnCallBackMarkerDestino onCallBackMarkerDestino = null;

    /**
     * Route polylines drawn for the selected bus; clearDrawBusRecorrido removes each from the map
     * and empties this list when another bus is tapped.
     */
    private ArrayList<DrawPolyline> alBusDrawRecorridoMarkerUnitSelect = new ArrayList<>();
    private static final int FILL_WIDTH = 20;
    private static final int STROKE_WIDTH = 2;
    /**
     * Distance in meters below which a bus marker jumps to its new fix instead of animating, e.g.
     * 0.4 m jumps, 25 m animates.
     */
    private static final int DISTANCE_ZERO = 1;
    private static final float POLYLINE_WIDTH_IN_PIXELS = 10f, POLYLINE_STROKE_WIDTH_IN_PIXELS = 2;
    /**
     * Duration in milliseconds passed to ValueAnimator.setDuration by both bus animations, so a
     * move between fixes takes 6 seconds.
     */
    public static final int NUM_TIEMPO_DELAY = 6000;
    public static final int NUM_TIEMPO_DELAY_DOS = 6000;
    private ArrayList<LatLng> alLatLngsPasado = new ArrayList<>();

    /**
     * Toggled from false to true on the first direct bottom-sheet open in onMarkerClick; while
     * true, later bus taps take the collapse-then-reopen path.
     */
    boolean isAbrio = false;
    /**
     * Armed by the confirmation dialog in onMyLocationClick and consumed by the next onMapClick,
     * which places an origin marker and flips it back.
     */
    boolean isClickSalir = false;
    private Button btBuscarRuta;
    private TextView tvPlaca, tvEmpresa,tvNomRecorrido, tvVelocidad,
        tvAsiento,tvConductor,tvTipo,tvNomRuta, tvVerRecorrido;
    private ImageView ivUnidad;
    private boolean isComponenteVisible = true;
    private LinearLayout llBuscarCalle, llIconoUbicacion;
    /**
     * Last bus whose details were shown; its plate is compared with the newly tapped bus to decide
     * whether the drawn route must be cleared.
     */
    private BusMarker busMarker;

    /**
     * The constructors only pass through to MapView; nothing is requested from the map until an
     * init overload calls getMapAsync.
     */
    public MyMapView(@NonNull Context context) {
        super(context);
    }

    public MyMapView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyMapView(@NonNull Context context, GoogleMapOptions googleMapOptions) {
        super(context, googleMapOptions);
    }

    /**
     * Tag put on the draggable destination marker, which the snippet, not this tag, identifies in
     * the lookup loops.
     */
    final String DESTINO = "DESTINO";
    /**
     * Requests the map, creates the InfoWindowManager and binds it to the touch-intercepting
     * parent with the saved bundle, then keeps the destination callback and context for later
     * drawing.
     */
    public void init(
            FragmentManager fragmentManager,
            TouchInterceptFrameLayout touchInterceptFrameLayout,
            Bundle bundle, FragmentMarkerDestinoDraggable.OnCallBackMarkerDestino onCallBackMarkerDestino,
            android.content.Context context, int value
    ) {
        getMapAsync(this);
        this.infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.infoWindowManager.onParentViewCreated(touchInterceptFrameLayout, bundle);
        this.onCallBackMarkerDestino = onCallBackMarkerDestino;
        this.context = context;
    }

    /**
     * Same setup as the other overloads but leaves onCallBackMarkerDestino and bottomSheetLayout
     * null, so bus taps show no details here.
     */
    public void init(
            FragmentManager fragmentManager,
            TouchInterceptFrameLayout touchInterceptFrameLayout,
            Bundle bundle,
            android.content.Context context
    ) {
        getMapAsync(this);
        this.infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.infoWindowManager.onParentViewCreated(touchInterceptFrameLayout, bundle);
        this.context = context;
    }

    /**
     * The only overload that sets bottomSheetLayout, which onMarkerClick needs to show bus details
     * and onMapClick uses to collapse the sheet.
     */
    public void init(
        FragmentManager fragmentManager,
        TouchInterceptFrameLayout touchInterceptFrameLayout,
        Bundle bundle,
        android.content.Context context,
        BottomSheetLayout bottomSheetLayout
    ) {
        getMapAsync(this);
        this.infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.infoWindowManager.onParentViewCreated(touchInterceptFrameLayout, bundle);
        this.bottomSheetLayout = bottomSheetLayout;
        this.context = context;
    }

    /**
     * Called from onMapReady once googleMap is set; setMyLocationEnabled throws a
     * SecurityException unless location permission has been granted, and tilt, compass and rotate
     * gestures are turned off so the map stays north-up and flat.
     */
    private void onInitListener() {
        googleMap.setOnMapClickListener(this);
        googleMap.setOnCameraMoveListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setMyLocationEnabled(true);
        googleMap.setOnMyLocationClickListener(this);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnMarkerDragListener(this);
        googleMap.setOnMapLongClickListener(this);
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setRotateGesturesEnabled(false);

    }

    /**
     * Hands the map to the InfoWindowManager first, stores it, moves the camera to a fixed start
     * point at zoom 16, then registers listeners, applies traffic and map styles, draws the
     * watermark polylines and sets the minimum zoom; if no GPS provider is on, it opens
     * ActivityAccesoUbicacion.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.infoWindowManager.onMapReady(googleMap);
        this.googleMap = googleMap;
        this.googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    new LatLng(-12.011892, -77.054987),  16f));
        onInitListener();
        MapaUtils.getTrafficStyle(context, googleMap);
        MapaUtils.getMapStyle(context, googleMap);

        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());

        MapaUtils.configMinZoomMap(googleMap);

        if (!InternetUtils.isGPSProvider(context)) {
            Intent intent = new Intent(context, ActivityAccesoUbicacion.class);
            context.startActivity(intent);

        }
    }

    public BusMarker getBusMarker() {
        return busMarker;
    }

    /**
     * The button is made visible by addMarkerDestinoDraggable, so it must be set before the first
     * long click or that call fails on a null field.
     */
    public void setViewBuscar(Button btBuscarRuta) {
        this.btBuscarRuta = btBuscarRuta;
    }

    /**
     * llIconoUbicacion is hidden by animateCamera and shown again by onCameraMoveStarted when the
     * camera moves for a reason other than a developer animation.
     */
    public void setViewAnimacionClick(LinearLayout llIconoUbicacion, LinearLayout llBuscarCalle) {
        this.llIconoUbicacion = llIconoUbicacion;
        this.llBuscarCalle = llBuscarCalle;
    }

    /**
     * Draws the upcoming part of the selected bus route with the polyline fill colour and keeps
     * the DrawPolyline so clearDrawBusRecorrido can remove it.
     */
    public void drawPolilineaRecorridoFuturo(ArrayList<LatLng> alLatLngs) {
        final int FILL_COLOR = ContextCompat.getColor(context, R.color.polylineFillColor);
        final int STROKE_COLOR = ContextCompat.getColor(context, R.color.polylineStrokeColor);
        DrawPolyline drawPolylineMiRecorrido = new DrawPolyline(context, googleMap);
        drawPolylineMiRecorrido.drawPolylineRecorrido(
                FILL_COLOR, STROKE_COLOR,
                POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, alLatLngs
        );
        alBusDrawRecorridoMarkerUnitSelect.add(drawPolylineMiRecorrido);

    }

    /**
     * Draws the already-travelled part with a grey fill; it goes into the same list as the
     * upcoming route, so both are cleared together.
     */
    public void drawPolilineaRecorridoPasado(ArrayList<LatLng> alLatLngs) {
        final int FILL_COLOR = ContextCompat.getColor(context, R.color.gris_04);
        final int STROKE_COLOR = ContextCompat.getColor(context, R.color.polylineStrokeColor);
        DrawPolyline drawPolylineMiRecorrido = new DrawPolyline(context, googleMap);
        drawPolylineMiRecorrido.drawPolylineRecorrido(
                FILL_COLOR, STROKE_COLOR,
                POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, alLatLngs
        );
        alBusDrawRecorridoMarkerUnitSelect.add(drawPolylineMiRecorrido);

    }

    /**
     * Adds a single grey segment from sourcePosition to destPosition; each call creates its own
     * DrawPolyline, so repeated calls build the past route piece by piece.
     */
    public void drawPolilineaRecorridoPasado(LatLng sourcePosition, LatLng destPosition) {
        final int FILL_COLOR = ContextCompat.getColor(context, R.color.gris_04);
        final int STROKE_COLOR = ContextCompat.getColor(context, R.color.polylineStrokeColor);

        DrawPolyline drawPolylineMiRecorrido = new DrawPolyline(context, googleMap);
        drawPolylineMiRecorrido.addPolylineRecorrido(
                FILL_COLOR, STROKE_COLOR,
                POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, sourcePosition, destPosition
        );

        alBusDrawRecorridoMarkerUnitSelect.add(drawPolylineMiRecorrido);

    }

    /**
     * Handles taps only on bus markers and returns true for every marker, which tells the map the
     * event was consumed, so the default camera centering and info window never happen.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        if (marker.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
            // SE LIMPIA EL RECORRIDO DIBUJADO SI SE SELECCIONA OTRA UNIDAD
            BusMarker busMarkerSeleccionado = null;

            try {
                // The tag is cast inside the try so a marker with a non-bus tag is logged instead
                // of crashing; a null tag skips the plate check.
                busMarkerSeleccionado = (BusMarker) marker.getTag();
                if (busMarkerSeleccionado != null ) {
                    // Only a switch to a different plate clears the drawn route; the first tap,
                    // when busMarker is still null, clears nothing.
                    if (busMarker != null && !busMarkerSeleccionado.getPlaca().equals(busMarker.getPlaca())) {
                        clearDrawBusRecorrido();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Without a bottom sheet, supplied only by the third init overload, the tap does
            // nothing beyond the plate check.
            if (bottomSheetLayout != null) {
                if (bottomSheetLayout.isExpended()) {
                    bottomSheetLayout.collapse();
                } else {
                    if (bottomSheetLayout.isExpended()) {

                    }
                }

                // Collapses the sheet and reopens it 100 ms later with the new bus, so switching
                // buses while the sheet has been opened shows a close-and-open effect; isAbrio is
                // not changed here, so every later tap keeps taking this path.
                if (isAbrio) {
                    bottomSheetLayout.collapse();
                    new Handler().postDelayed(() -> {
                        try {
                            bottomSheetLayout.expand();
                            // The tag is read again inside the delayed runnable, so the views show
                            // whatever bus the marker holds when the runnable runs, 100 ms after
                            // the tap.
                            busMarker = (BusMarker) marker.getTag();
                            tvPlaca.setText(busMarker.getPlaca());
                            tvEmpresa.setText(busMarker.getAliasEmpresa());
                            tvNomRecorrido.setText(busMarker.getNomRecorrido());
                            tvVelocidad.setText(busMarker.getVelocidad());
                            // A seat count of 0 is shown as "44"; any other count is shown as is,
                            // e.g. 30 becomes "30".
                            tvAsiento.setText(String.valueOf(busMarker.getNumAsientos() == 0 ? "44" : busMarker.getNumAsientos()));
                            tvConductor.setText(busMarker.getNomConductor());
                            tvNomRuta.setText(busMarker.getNomRuta());
                            // The photo URL is the base path from PathImagenDAO, then the route
                            // name, then ".jpg", e.g. a base ending in "/" with route "A1" gives
                            // ".../A1.jpg"; the load result callback is ignored.
                            GlideUtils.setFotoUnidadBottomSheet(getContext(),
                                String.format(Locale.getDefault(), "%s%s%s",
                                    new PathImagenDAO(context).getPathImageUnidadMoovit().getPathImagen(),
                                    busMarker.getNomRuta(), ".jpg"
                                ),
                                ivUnidad, aBoolean -> {}
                            );
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }, 100l);
                } else {
                    // Direct open used while isAbrio is false: expands at once and fills the same
                    // views as the delayed branch.
                    try {
                        bottomSheetLayout.expand();
                        busMarker = (BusMarker) marker.getTag();
                        tvPlaca.setText(busMarker.getPlaca());
                        tvEmpresa.setText(busMarker.getAliasEmpresa());
                        tvNomRecorrido.setText(busMarker.getNomRecorrido());
                        tvVelocidad.setText(busMarker.getVelocidad());
                        tvAsiento.setText(String.valueOf(busMarker.getNumAsientos() == 0 ? "44" : busMarker.getNumAsientos()));
                        tvConductor.setText(busMarker.getNomConductor());
                        tvNomRuta.setText(busMarker.getNomRuta());
                        GlideUtils.setFotoUnidadBottomSheet(getContext(),
                            String.format(Locale.getDefault(), "%s%s%s",
                                new PathImagenDAO(context).getPathImageUnidadMoovit().getPathImagen(),
                                busMarker.getNomRuta(), ".jpg"
                            ),
                            ivUnidad, aBoolean -> {}
                        );
                        // XOR with true flips the flag, so the first direct open sets isAbrio from
                        // false to true.
                        isAbrio = true ^ isAbrio;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        }

        return true;
    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {
        Utils.LOG_I("--------------------------------------- > onMarkerDrag");
    }

    /**
     * Only the draggable destination snippet is handled; addMarkerDestinoDraggable keeps at most
     * one such marker, so the lookup returns the dragged marker and its position is set to where
     * it was dropped.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {

        if (marker.getSnippet().equals(ETIPOSIW.INFO_DRAGGABLE_DESTINO.getString())) {
            Marker m = getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_DRAGGABLE_DESTINO);
            m.setPosition(marker.getPosition());
        }
    }

    /**
     * Builds a DestinoMarker from the pressed point as strings; addMarkerDestinoDraggable removes
     * any earlier destination before adding this one.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        DestinoMarker destinoMarker = new DestinoMarker();
        destinoMarker.setLatString(String.valueOf(latLng.latitude));
        destinoMarker.setLngString(String.valueOf(latLng.longitude));
        addMarkerDestinoDraggable(destinoMarker);

    }

    public void clearMap() {
        // Clears everything drawn on the map and empties alMarkersGoogleMap, but the polyline
        // lists keep their entries.
        googleMap.clear();
        alMarkersGoogleMap.clear();
    }

    /**
     * Reapplies the map style through MapaUtils; before onMapReady it does nothing.
     */
    public void getMapStyle() {
        if (googleMap != null) {
            MapaUtils.getMapStyle(context, googleMap);
        }
    }

    /**
     * MapView requires its host to forward lifecycle calls, so the hosting screen must call this
     * from its own onCreate.
     */
    public void setOnCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /**
     * Saves the map state and the InfoWindowManager state into the same bundle; infoWindowManager
     * is set by init, so init must run first.
     */
    public void setOnSavedInstance(Bundle savedInstanceState) {
        onSaveInstanceState(savedInstanceState);
        infoWindowManager.onSaveInstanceState(savedInstanceState);
    }


    /**
     * Posts the dialog through a Handler on the calling thread's looper; its callback shows a
     * toast and flips isClickSalir whatever the dialog result, so confirming once arms the next
     * map click and confirming again before any click disarms it.
     */
    @Override
    public void onMyLocationClick(@NonNull Location location) {
        new Handler()
            .post(() -> {


                DialogSalirDeAqui dialogSalirDeAqui = new DialogSalirDeAqui(context, aBoolean -> {
                    Utils utils = new Utils();
                    utils.toast("Quiere salir de aqui", context);
                    isClickSalir = true ^ isClickSalir;
                });

                dialogSalirDeAqui.show();
            });
    }

    /**
     * Any map tap collapses an expanded sheet; if the dialog armed isClickSalir, the tap also
     * becomes the new origin, e.g. false to true by the dialog, then this click places the origin
     * and sets it back to false.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (bottomSheetLayout != null) {
            if (bottomSheetLayout.isExpended()) {
                bottomSheetLayout.collapse();
            }
        }


        if (isClickSalir) {
            OrigenMarker origenMarker = new OrigenMarker();
            origenMarker.setLatString(String.valueOf(latLng.latitude));
            origenMarker.setLngString(String.valueOf(latLng.longitude));
            addMarkerOrigen(origenMarker);
            isClickSalir = true ^ isClickSalir;
        }
    }

    /**
     * Supplies the bottom-sheet views that onMarkerClick fills; they must be set before a bus is
     * tapped or those setText calls fail on null fields.
     */
    public void setViews(
        TextView tvPlaca, TextView tvEmpresa, TextView tvNomRecorrido, TextView tvVelocidad,
        TextView tvAsiento ,TextView tvConductor ,TextView tvTipo , ImageView ivUnidad, TextView tvNomRuta ,
        TextView tvVerRecorrido
    ) {
        this.tvPlaca = tvPlaca;
        this.tvEmpresa = tvEmpresa;
        this.tvNomRecorrido = tvNomRecorrido;
        this.tvVelocidad = tvVelocidad;
        this.tvAsiento = tvAsiento;
        this.tvConductor = tvConductor;
        this.tvTipo = tvTipo;
        this.tvNomRuta = tvNomRuta;
        this.ivUnidad = ivUnidad;
        this.tvVerRecorrido = tvVerRecorrido;

    }

    /**
     * Snippet strings that mark each kind of marker; every lookup and removal compares a marker's
     * snippet with getString by equals, so two kinds must never share a string.
     */
    public enum ETIPOSIW {
        INFO_DRAGGABLE_DESTINO("info_seleccion_destino"),
        INFO_DESTINO("info_destino"),
        INFO_ORIGEN("info_origen"),
        INFO_MARCA_AGUA("info_marca_agua"),
        INFO_UNIDAD_TRACK("info_unidad_track")
        ;

        String infoParadero = "";

        ETIPOSIW(String infoParadero) {
            this.infoParadero = infoParadero;
        }

        public String getString() {
            return this.infoParadero;
        }
    }

    /**
     * Keeps one destination at a time by removing existing ones first; zIndex 3 draws it above
     * markers left at the default z-index of 0, and the search button is shown once a destination
     * exists.
     */
    public void addMarkerDestinoDraggable(DestinoMarker destinoMarker) {
        clearAllDraggableDestinoMarker();
        Marker marker = googleMap.addMarker(
                new MarkerOptions()
                        .position(destinoMarker.getLatLng())
                        .zIndex(3f)
                        .icon(BitmapDescriptorFactory.fromBitmap(
                                ImageUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_svg_marker_destino)
                        ))
        );
        marker.setTag(DESTINO);
        marker.setSnippet(ETIPOSIW.INFO_DRAGGABLE_DESTINO.getString());
        alMarkersGoogleMap.add(marker);
        btBuscarRuta.setVisibility(VISIBLE);
    }
    /**
     * Replaces any previous origin marker with a draggable one at the given position, identified
     * later by the INFO_ORIGEN snippet.
     */
    public void  addMarkerOrigen(OrigenMarker origenMarker) {
        clearAllOrigenMarker();
        Marker marker = googleMap.addMarker(
                new MarkerOptions()
                        .position(origenMarker.getLatLng())
                        .draggable(true)
                        .icon(ImageUtils.pintarIcoMarkerInicio())
        );
        marker.setSnippet(ETIPOSIW.INFO_ORIGEN.getString());
        alMarkersGoogleMap.add(marker);
    }
    /**
     * Watermark polylines drawn by addPolylineMarcaAgua.
     */
    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<DrawPolyline>();
    /**
     * Draws each inner point list as its own polyline with width 20 and the same colour for fill
     * and stroke; an empty outer list draws nothing.
     */
    public void addPolylineMarcaAgua(ArrayList<ArrayList<LatLng>> lst_polyline) {

        for(ArrayList<LatLng> polyline: lst_polyline) {
            final int FILL_COLOR = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            final int STROKE_COLOR = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            DrawPolyline polyline1 = new DrawPolyline(context, googleMap);
            polyline1.drawPolylineRecorrido(
                    FILL_COLOR, STROKE_COLOR,
                    20, POLYLINE_STROKE_WIDTH_IN_PIXELS, polyline
            );
            alDrawPolyline.add(polyline1);
        }
    }
    /**
     * Returns null when no origin marker is in the list.
     */
    public Marker getMarkerOrigen() {
        return getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_ORIGEN);
    }
    /**
     * Returns null when no draggable destination is in the list.
     */
    public Marker getMarkerDestino() {
        return getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_DRAGGABLE_DESTINO);
    }
    /**
     * Scans alMarkersGoogleMap in order and returns the first marker whose snippet matches, or
     * null; e.g. for [origin, bus, destination] and INFO_DRAGGABLE_DESTINO it returns the entry at
     * index 2.
     */
    private Marker getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW infoMarker) {
        Marker marker = null;
        for (int i = 0; i < alMarkersGoogleMap.size(); i++) {
            Marker m = alMarkersGoogleMap.get(i);
            if (m.getSnippet().equals(infoMarker.getString())) {
                marker = alMarkersGoogleMap.get(i);
                break;
            }
        }

        return marker;
    }

    /**
     * Adds the marker with a placeholder icon, then swaps in the icon chosen by addIconMarker; the
     * BusMarker tag is what the sync methods read to match plates, and a flat marker rotates with
     * the map.
     */
    private void addMarkerBus(BusMarker busMarker) {

        Marker marker = googleMap.addMarker(
            new MarkerOptions()
                .position(busMarker.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_test_bus))
        );
        marker.setTag(busMarker);
        marker.setIcon(BitmapDescriptorFactory.fromResource(addIconMarker(busMarker)));
        marker.setFlat(true);
        // Bus markers start hidden. In this class animateMarkerInicioFin and animMarkerSinRemover
        // set them visible on their next update.
        marker.setVisible(false); // PARA QUE SE ANIME BIEN
        marker.setSnippet(ETIPOSIW.INFO_UNIDAD_TRACK.getString());
        alMarkersGoogleMap.add(marker);
    }

    /**
     * A null point or a latitude of exactly 0.0 falls back to a fixed point at zoom 11 and ignores
     * the zoom argument, e.g. LatLng(0.0, 5.0) takes the fallback; the hidden location icon stays
     * hidden because this move reports REASON_DEVELOPER_ANIMATION.
     */
    public void animateCamera(LatLng latLng, float zoom) {
        if (llIconoUbicacion != null) {
            this.llIconoUbicacion.setVisibility(View.INVISIBLE);
        }
        if (latLng == null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948, -77.063263), 11.0f));
        } else if (latLng.latitude == 0.0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948, -77.063263), 11.0f));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }

    }

    /**
     * Syncs bus markers with the latest list in three passes: animate markers whose plate is in
     * the list, remove those whose plate is gone, then add markers for plates not yet shown;
     * markers of other kinds are left alone.
     */
    public void toMoveAlBusMarkers(ArrayList<BusMarker> alBusMarkers) {
        ArrayList<Integer> alIndexRemove = new ArrayList<>();
        for (int i = 0; i < alMarkersGoogleMap.size();i++) {
            Marker m = alMarkersGoogleMap.get(i);
            BusMarker busComparate = null;
            boolean isTengoConBusValue = false;
            if (m.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                busComparate = (BusMarker) m.getTag();
                for (int j = 0; j < alBusMarkers.size();j++) {
                    BusMarker value = alBusMarkers.get(j);
                    if (busComparate != null && busComparate.getPlaca().equals(value.getPlaca())) {
                        m.setPosition(value.getLatLng());
                        animMarkerSinRemover(busComparate, m, value);
                        isTengoConBusValue = true;
                        break;
                    }
                }

                // Removed from the map right away, but the list index is only recorded so the
                // forward loop keeps its positions.
                if (!isTengoConBusValue) {
                    m.remove();
                    alIndexRemove.add(i);
                }
            }
        }
        // Removing in descending order keeps the recorded indices valid, e.g. for [1, 4] removing
        // 1 first would shift old index 4 to 3, so 4 is removed first; the int loop variable makes
        // remove take an index, not an object.
        Collections.sort(alIndexRemove, Collections.reverseOrder());
        for (int i: alIndexRemove) {
            try {
                alMarkersGoogleMap.remove(i);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        // A plate already on the map is skipped, so a plate listed twice in alBusMarkers gets only
        // one marker.
        for (int i = 0; i < alBusMarkers.size();i++) {
            boolean isHayUnidad = false;
            BusMarker busMarkerAdd = alBusMarkers.get(i);
            BusMarker busComparate = null;
            for (int j = 0; j < alMarkersGoogleMap.size();j++) {
                Marker m = alMarkersGoogleMap.get(j);
                if (m.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                    busComparate = (BusMarker) m.getTag();
                    if (busComparate != null && busComparate.getPlaca().equals(busMarkerAdd.getPlaca())) {
                        isHayUnidad = true;
                        break;
                    }
                }
            }

            if (!isHayUnidad) {
                // New markers start hidden and appear on the next sync that matches their plate.
                addMarkerBus(busMarkerAdd);
            }
        }
    }

    /**
     * Puts a fresh BusMarker with the new fix and data on the marker while busComparate, the old
     * tag, still holds the previous position, so distance and bearing are measured from old to
     * new.
     */
    private void animMarkerSinRemover(BusMarker busComparate, Marker marker, BusMarker value) {
        // SOLO ES ACTUALIZAR

        BusMarker busMarkerNew = new BusMarker();
        busMarkerNew.setPlaca(busComparate.getPlaca());
        busMarkerNew.setLat(value.getLat());
        busMarkerNew.setLng(value.getLng());
        busMarkerNew.setCodEmpresa(value.getCodEmpresa());
        busMarkerNew.setDistancia(value.getDistancia());
        busMarkerNew.setDistanciaMovimiento(value.getDistanciaMovimiento());
        busMarkerNew.setFrecuenciaPosteo(value.getFrecuenciaPosteo());
        busMarkerNew.setNomRuta(value.getNomRuta());
        busMarkerNew.setPadron(value.getPadron());
        busMarkerNew.setVelocidad(value.getVelocidad());
        busMarkerNew.setFechaHoraPosteo(value.getFechaHoraPosteo());
        busMarkerNew.setNumAsientos(value.getNumAsientos());
        busMarkerNew.setNomConductor(value.getNomConductor());
        busMarkerNew.setNomRecorrido(value.getNomRecorrido());
        busMarkerNew.setAliasEmpresa(value.getAliasEmpresa());
        busMarkerNew.setLado(value.getLado());
        marker.setTag(busMarkerNew);
        marker.setVisible(true);


        double distancia = GEOUtils.distanceToInMeters(
            busComparate.getLatLng(), value.getLatLng()
        );

        // Under 1 m the marker just jumps; otherwise it is turned to face the old-to-new bearing
        // and slides there over NUM_TIEMPO_DELAY.
        if (distancia < DISTANCE_ZERO) {
            marker.setPosition(value.getLatLng());
        } else {
            float valor = GEOUtils.getBearing(busComparate.getLatLng(), value.getLatLng());
            marker.setRotation(valor);

            if (marker.getTag()!= null) {
                final BusMarker busEnd = value;
                LatLng latLng = busComparate.getLatLng();
                // Runs from 0 to 1 at constant speed, so the fraction grows evenly over the 6000
                // ms.
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(NUM_TIEMPO_DELAY);
                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(valueAnimator1 -> {
                    // Interpolacion lineal entre la posicion anterior y la nueva
                    float v1 = valueAnimator1.getAnimatedFraction();
                    // Each frame mixes the two points by the fraction, e.g. at 0.25 with start
                    // latitude 10.0 and end 10.004 the latitude is 0.25*10.004 + 0.75*10.0 =
                    // 10.001.
                    double lng = v1 * busEnd.getLatLng().longitude + (1 - v1)
                        * latLng.longitude;
                    double lat = v1 * busEnd.getLatLng().latitude + (1 - v1)
                        * latLng.latitude;
                    marker.setPosition(new LatLng(lat, lng));
                    // Centering the anchor makes the rotation pivot on the middle of the bus icon
                    // rather than its bottom edge.
                    marker.setAnchor(0.5f, 0.5f);

                });

                valueAnimator.start();
            }
        }

    }

    /**
     * Same tag rebuild and jump-or-animate choice as animMarkerSinRemover, but positions come from
     * BusAnimationUtils.LatLngInterpolator.LinearFixed and the rotation is updated on every frame.
     */
    private void animateMarkerInicioFin(BusMarker busComparate, Marker marker, BusMarker value) {
        // SOLO ES ACTUALIZAR

        BusMarker busMarkerNew = new BusMarker();
        busMarkerNew.setPlaca(busComparate.getPlaca());
        busMarkerNew.setLat(value.getLat());
        busMarkerNew.setLng(value.getLng());
        busMarkerNew.setCodEmpresa(value.getCodEmpresa());
        busMarkerNew.setDistancia(value.getDistancia());
        busMarkerNew.setDistanciaMovimiento(value.getDistanciaMovimiento());
        busMarkerNew.setFrecuenciaPosteo(value.getFrecuenciaPosteo());
        busMarkerNew.setNomRuta(value.getNomRuta());
        busMarkerNew.setPadron(value.getPadron());
        busMarkerNew.setVelocidad(value.getVelocidad());
        busMarkerNew.setNumAsientos(value.getNumAsientos());
        busMarkerNew.setNomConductor(value.getNomConductor());
        busMarkerNew.setNomRecorrido(value.getNomRecorrido());
        busMarkerNew.setAliasEmpresa(value.getAliasEmpresa());
        busMarkerNew.setFechaHoraPosteo(value.getFechaHoraPosteo());
        busMarkerNew.setLado(value.getLado());
        marker.setTag(busMarkerNew);
        marker.setVisible(true);


        double distancia = GEOUtils.distanceToInMeters(
            busComparate.getLatLng(), value.getLatLng()
        );

        if (distancia < DISTANCE_ZERO) {
            marker.setPosition(value.getLatLng());
        } else {
            float valor = GEOUtils.getBearing(busComparate.getLatLng(), value.getLatLng());
            marker.setRotation(valor);

            if (marker.getTag()!= null) {


                // Start and end are fixed before the animator runs, so later tag changes do not
                // alter this animation's path.
                final LatLng startPosition = busComparate.getLatLng();
                final LatLng endPosition = value.getLatLng();
                final BusAnimationUtils.LatLngInterpolator latLngInterpolator = new BusAnimationUtils.LatLngInterpolator.LinearFixed();
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                valueAnimator.setDuration(NUM_TIEMPO_DELAY);

                valueAnimator.setInterpolator(new LinearInterpolator());
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // Exceptions in one frame are caught and printed, and the animator keeps
                        // calling this listener for the following frames.
                        try {
                            float v1 = valueAnimator.getAnimatedFraction();
                            LatLng newPosition = latLngInterpolator.interpolate(v1, startPosition, endPosition);

                            marker.setPosition(newPosition);

                            // The bearing is taken from the start to the current position, and
                            // BusAnimationUtils.computeRotation receives it with the fraction and
                            // the marker's current rotation to give the new rotation.
                            float bearing= (float) BusAnimationUtils.bearingBetweenLocations(startPosition,newPosition);
                            marker.setRotation(BusAnimationUtils.computeRotation(v1, marker.getRotation(), bearing));

                            marker.setAnchor(0.5f, 0.5f);
                            marker.setFlat(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                valueAnimator.start();
            }
        }
    }



    /*****************************************************************************************
     * METHODS
     ****************************************************************************************/


    private void clearDrawBusRecorrido() {
        // Called when a different bus is tapped: removes each route polyline from the map, empties
        // that list and the past-point list, and resets latLngAnteriorBus.
        latLngAnteriorBus = null;
        if (alBusDrawRecorridoMarkerUnitSelect.size() > 0) {
            for (DrawPolyline p: alBusDrawRecorridoMarkerUnitSelect) {
                p.remove();
            }
            alBusDrawRecorridoMarkerUnitSelect.clear();
        }

        if (alLatLngsPasado.size() > 0) {
            alLatLngsPasado.clear();
        }

    }

    @Override
    public void onCameraMove() {

    }

    /**
     * A developer animation, such as from animateCamera, leaves the location icon as it is; any
     * other start reason, including a user gesture, shows it.
     */
    @Override
    public void onCameraMoveStarted(int i) {
        if (llIconoUbicacion != null && i != GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION) {
            this.llIconoUbicacion.setVisibility(View.VISIBLE);
        }

        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (llIconoUbicacion != null) {
                this.llIconoUbicacion.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Every case, and any value outside 0 to 2, yields the same drawable, so the result does not
     * depend on tipoImagen.
     */
    private BitmapDescriptor addIconMarkerAgua(int tipoImagen) {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_logo_peru_323x197);
        switch (tipoImagen) {
            case 0:
                break;
            case 1: {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_logo_peru_323x197);
                break;
            }
            case 2: {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_logo_peru_323x197);
                break;
            }
        }

        return bitmapDescriptor;
    }

    /**
     * Picks a bus icon by company code first, taking the first EMPRESAS constant whose getIntV2
     * equals getCodEmpresa; only when no company matches is the route name compared with the
     * String form of RUTAS values, and with no match the placeholder icon is kept.
     */
    public static int addIconMarker(BusMarker busMarker) {

        int valor = R.mipmap.ic_test_bus;

        if (busMarker.getCodEmpresa() == EMPRESAS.TGPS2012.getIntV2()) {
            valor = R.mipmap.ic_tgps2012_corredor_azul_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.TRANSLICSA.getIntV2()) {
            valor = R.mipmap.ic_translicsa_76x153_2;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.ETUL4.getIntV2()) {
            valor = R.mipmap.ic_etul4_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.STACATALINA.getIntV2()) {
            valor = R.mipmap.ic_santa_catalina_v2_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.SJL.getIntV2()) {
            valor = R.mipmap.ic_sjl_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.BUENAESTRELLA.getIntV2()) {
            valor = R.mipmap.ic_buena_estrella_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.RAPIDO.getIntV2()) {
            valor = R.mipmap.ic_elrapido_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.CHAMA.getIntV2()) {
            valor = R.mipmap.ic_chama_76x153;

        }  else if (busMarker.getCodEmpresa() == EMPRESAS.SALAMANCA.getIntV2()) {
            valor = R.mipmap.ic_salamanca8102_76x153_2;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.LIPETSA.getIntV2()) {
            valor = R.mipmap.ic_lipetsa2804_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.LIMASUR.getIntV2()) {
            valor = R.mipmap.ic_lima_sur_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.ALFA.getIntV2()) {
            valor = R.mipmap.ic_alfa_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.MODASA.getIntV2()) {
            valor = R.mipmap.ic_modasa8616_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.CCENTRAL.getIntV2()) {
            valor = R.mipmap.ic_ccentral508_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.RAMERICA.getIntV2()) {
            valor = R.mipmap.ic_ramerica_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.TATSA.getIntV2()) {
            valor = R.mipmap.ic_tatsa_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.VIGUSA.getIntV2()) {
            valor = R.mipmap.ic_vigusa1101_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.SANTABARBARA.getIntV2()) {
            valor = R.mipmap.ic_santa_barbara_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.ETUPSA.getIntV2()) {
            valor = R.mipmap.ic_etupsa8625_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.VIPUSA.getIntV2()) {
            valor = R.mipmap.ic_vipusa_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.SALVADOR.getIntV2()) {
            valor = R.mipmap.ic_salvador_76x153;

        } else if (busMarker.getCodEmpresa() == EMPRESAS.SANTO_CRISTO.getIntV2()) {
            valor = R.mipmap.ic_santo_cristo_v3_76x153;

        } else if (busMarker.getNomRuta().equals(RUTAS.TRANSCAYMA_241.getIntV2()+"")) {
            valor = R.mipmap.ic_transcayma_241_76x153;

        } else if (busMarker.getNomRuta().equals(RUTAS.TRANSCAYMA_300.getIntV2()+"")) {
            valor = R.mipmap.ic_transcayma_300_76x153;

        } else if (busMarker.getNomRuta().equals(RUTAS.TRANSCAYMA_400.getIntV2()+"")) {
            valor = R.mipmap.ic_transcayma_400_76x153;

        } else if (busMarker.getNomRuta().equals(RUTAS.TRANSCAYMA_500.getIntV2()+"")) {
            valor = R.mipmap.ic_transcayma_500_76x153;

        }

        return valor;
    }




    /**
     * Same three-pass sync as toMoveAlBusMarkers, but matched markers are animated by
     * animateMarkerInicioFin, which turns the icon along the path, and the position is not set
     * before the animation starts.
     */
    public void toMoveAlBusMarkers2(ArrayList<BusMarker> alBusMarkers) {
        ArrayList<Integer> alIndexRemove = new ArrayList<>();
        for (int i = 0; i < alMarkersGoogleMap.size();i++) {
            Marker m = alMarkersGoogleMap.get(i);

            BusMarker busComparate = null;
            if (m.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                busComparate = (BusMarker) m.getTag();

                boolean isTengoConBusValue = false;
                for (int j = 0; j < alBusMarkers.size();j++) {
                    BusMarker value = alBusMarkers.get(j);
                    if (busComparate != null && busComparate.getPlaca().equals(value.getPlaca())) {
                        animateMarkerInicioFin(busComparate, m, value);
                        isTengoConBusValue = true;
                        break;
                    }
                }

                if (!isTengoConBusValue) {
                    m.remove();
                    alIndexRemove.add(i);
                }
            }
        }

        // Descending order keeps the recorded indices valid while removing, as in
        // toMoveAlBusMarkers.
        Collections.sort(alIndexRemove, Collections.reverseOrder());
        for (int i: alIndexRemove) {
            try {
                alMarkersGoogleMap.remove(i);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

        for (int i = 0; i < alBusMarkers.size();i++) {
            boolean isHayUnidad = false;
            BusMarker busMarkerAdd = alBusMarkers.get(i);
            BusMarker busComparate = null;
            for (int j = 0; j < alMarkersGoogleMap.size();j++) {
                Marker m = alMarkersGoogleMap.get(j);
                if (m.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                    busComparate = (BusMarker) m.getTag();
                    if (busComparate != null && busComparate.getPlaca().equals(busMarkerAdd.getPlaca())) {
                        isHayUnidad = true;
                        break;
                    }
                }
            }

            if (!isHayUnidad) {
                addMarkerBus(busMarkerAdd);
            }
        }
    }

    /**
     * Skips when the map is not ready yet. As with clearMap, the marker list is emptied and the
     * polyline lists keep their entries.
     */
    public void clearAllMarkersAndPolylines() {
        if (googleMap != null) {
            googleMap.clear();
            alMarkersGoogleMap.clear();
        }
    }

    /**
     * Removes every draggable destination marker from the map and the list;
     * addMarkerDestinoDraggable calls it so only one remains.
     */
    public void clearAllDraggableDestinoMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_DRAGGABLE_DESTINO);
    }

    public void clearAllDestinoMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_DESTINO);
    }

    /**
     * Removes every origin marker; addMarkerOrigen calls it before adding, so at most one origin
     * exists.
     */
    public void clearAllOrigenMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_ORIGEN);
    }

    /**
     * Removes matching markers from the map during a forward scan and only records their indices,
     * because removing from the list while iterating forward would skip the entry after each
     * removal; the list removals then run from the highest index down.
     */
    private void clearAllMarkersBySnippet(ETIPOSIW infoMarker) {
        // REFACTORIZAR ESTO, PORQUE REPITE UNA FUNCION
        ArrayList<Integer> alIndexRemove = new ArrayList<>();

        for (int i = 0; i < alMarkersGoogleMap.size();i++) {
            Marker m = alMarkersGoogleMap.get(i);
            if (m.getSnippet().equals(infoMarker.getString())) {
                m.remove();
                alIndexRemove.add(i);
            }
        }

        Collections.sort(alIndexRemove, Collections.reverseOrder());
        for (int i: alIndexRemove) {
            try {
                alMarkersGoogleMap.remove(i);
            } catch (Exception e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Reset to null by clearDrawBusRecorrido whenever the selected bus changes.
     */
    private LatLng latLngAnteriorBus = null;
    private boolean isBusAlive = false;
    private boolean isPolylineSizeChange = false;

}
