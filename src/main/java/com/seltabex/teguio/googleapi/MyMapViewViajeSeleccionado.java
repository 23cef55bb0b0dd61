/*
 * A custom Google Maps view that shows one selected trip: the route polylines, boarding and
 * alighting stop markers, origin and destination markers, live bus markers, and the tracking
 * markers for the user and the vehicle during a trip. Every marker added through this class,
 * except the direction arrow, goes into alMarkersGoogleMap with a snippet string from ETIPOSIW.
 * That snippet works as a type key, so finding, moving and clearing markers is a scan of the list
 * by snippet. Callers must call init and forward the MapView lifecycle through setOnCreate and
 * setOnSavedInstance. Most methods dereference googleMap, which is only assigned in onMapReady.
 * Bus positions arrive as whole lists and are matched by placa against the BusMarker stored as
 * each bus marker's tag, then animated linearly from the old to the new coordinates.
 */
package com.seltabex.teguio.googleapi;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.seltabex.librarypoliline.DrawPolyline;
import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.BusMarker;
import com.seltabex.teguio.entities.Coordenada;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.ParaderoMarker;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.entities.ViajeTrackUsuario;
import com.seltabex.teguio.enums.EMPRESAS;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerParadero;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.threads.LocalizacionBusT;
import com.seltabex.teguio.utils.BusAnimationUtils;
import com.seltabex.teguio.utils.CoordenadaUtils;
import com.seltabex.teguio.utils.GEOUtils;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.ImageUtils;
import com.seltabex.teguio.utils.MapaUtils;
import com.seltabex.teguio.utils.PolyUtilAbx;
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
import com.pelrino.librarygeolocation.geolocation.PolylineUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * MapView subclass that registers itself as its own OnMapReadyCallback in init, so the GoogleMap
 * reference arrives in onMapReady.
 */
public class MyMapViewViajeSeleccionado extends MapView implements OnMapReadyCallback {
    public static final int NUM_TIEMPO_DELAY_DOS = 6000;
    /**
     * Length in milliseconds of each bus marker animation, so a bus glides over 6 seconds from its
     * previous reported position to the new one.
     */
    public static final int NUM_TIEMPO_DELAY = 6000;
    /**
     * The float widths (20 fill, 2 stroke) are used for the watermark lines and the dotted walking
     * lines. The int widths below are used for drawn route polylines.
     */
    private static final float POLYLINE_STROKE_WIDTH_IN_PIXELS = 2;
    private static final int STROKE_WIDTH = 2;
    private static final float POLYLINE_WIDTH_IN_PIXELS = 20;
    private static final int FILL_WIDTH = 20;
    /**
     * Distance in meters under which a bus update is treated as no movement. The marker then jumps
     * to the new point instead of animating, and keeps its rotation.
     */
    private static final int DISTANCE_ZERO = 1;
    /**
     * Shared registry of the markers this view added. Each entry carries an ETIPOSIW snippet, and
     * every lookup and removal here compares getSnippet() to those strings. The tag depends on the
     * type: a BusMarker for INFO_UNIDAD_TRACK, an InfoWindow for INFO_PARADERO. Markers added to
     * the map without going through this list are not seen by the clear methods.
     */
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    public OnCallbackMapViajeSeleccionado onCallbackMapViajeSeleccionado;
    DestinoMarker destinoMarker;
    /**
     * Last coordinate given to moveMarkerOrigen. It is the start point of the next origin-marker
     * animation and starts as (0,0).
     */
    private LatLng lastPositionUser = new LatLng(0, 0);
    /**
     * Created in init and given the map in onMapReady. Paradero markers rely on it to show their
     * fragment info windows.
     */
    private InfoWindowManager infoWindowManager = null;
    private FragmentManager fragmentManager;
    private GoogleMap googleMap = null;
    private Context context = null;
    private TextView tvOrigenMapa, tvDestinoMapa;
    /**
     * Holds one DrawPolyline per watermark path drawn in addPolylineMarcaAgua.
     */
    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<>();
    /**
     * The direction arrow is kept only in this field, not in alMarkersGoogleMap, so snippet-based
     * clears never remove it. It is dropped only by clearMap or clearAllMarkersAndPolylines, which
     * wipe the whole map.
     */
    private Marker sentidoMarker = null;

    public MyMapViewViajeSeleccionado(Context context) {
        super(context);
    }

    public MyMapViewViajeSeleccionado(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewViajeSeleccionado(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyMapViewViajeSeleccionado(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    /**
     * Starts the async map load, then wires the InfoWindowManager to the fragment manager and the
     * touch-intercepting container. onMapReady uses infoWindowManager and context, so both must be
     * set here before the map is used.
     */
    public void init(FragmentManager fragmentManager, final TouchInterceptFrameLayout container, Bundle savedInstanceState, Context context) {
        getMapAsync(this);
        infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(container, savedInstanceState);
        this.context = context;
    }

    /**
     * Turns off the blue my-location layer, so the user is shown only through this view's own
     * origin marker.
     */
    private void onInitListener() {
        googleMap.setMyLocationEnabled(false);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The InfoWindowManager gets the map first, so the interactive info windows of paradero
        // markers can attach to it.
        infoWindowManager.onMapReady(googleMap);
        this.googleMap = googleMap;
        // Opens on fixed default coordinates at zoom 16 until a caller moves the camera.
        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-11.976791, -77.087558), 16.0f));
        this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Tilt, rotation, compass and toolbar are disabled, so the map always stays flat and
        // north-up under the bus and origin markers.
        this.googleMap.getUiSettings().setTiltGesturesEnabled(false);
        this.googleMap.getUiSettings().setCompassEnabled(false);
        this.googleMap.getUiSettings().setRotateGesturesEnabled(false);
        this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        onInitListener();
        // Styles are applied before the watermark polylines are drawn, and the minimum zoom is set
        // last.
        MapaUtils.getTrafficStyle(context, this.googleMap);
        MapaUtils.getMapStyle(context, this.googleMap);
        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());
        MapaUtils.configMinZoomMap(this.googleMap);
    }

    /**
     * Draws every path of the list as its own polyline, using the same color for fill and stroke.
     * Each drawer is kept in alDrawPolyline. An empty list draws nothing.
     */
    public void addPolylineMarcaAgua(ArrayList<ArrayList<LatLng>> alArrayLisLatLng) {
        for (ArrayList<LatLng> arrayList : alArrayLisLatLng) {
            int polyfillcolor = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            int polystrokecolor = ContextCompat.getColor(context, R.color.rojo_fosforecente);
            DrawPolyline drawPolylineAux;
            alDrawPolyline.add(drawPolylineAux = new DrawPolyline(context, googleMap));
            drawPolylineAux.drawPolylineRecorrido(polyfillcolor, polystrokecolor, POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, arrayList);
        }
    }

    /**
     * Upsert of the user tracking marker: if any marker with the INFO_VIAJE_TRACK_USUARIO snippet
     * exists it is moved to the new point, otherwise one is created with the avatar icon and
     * registered in the list.
     */
    public void addMarkerViajeTrackUsuario(final ViajeTrackUsuario viajeTrackUsuario) {
        buscaMarcadorPorSnippet(ETIPOSIW.INFO_VIAJE_TRACK_USUARIO, new OnMarkerSnippet() {
            @Override
            public void onMarkerEncontrado(Marker markerViajeTrackUsuarioEncontrado) {
                markerViajeTrackUsuarioEncontrado.setPosition(viajeTrackUsuario.getLatLng());
            }

            @Override
            public void onMarkerNoEncontrado() {
                Marker markerAddViajeTrackUsuario = googleMap.addMarker(new MarkerOptions()
                        .position(viajeTrackUsuario.getLatLng())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_avatar)));
                markerAddViajeTrackUsuario.setSnippet(ETIPOSIW.INFO_VIAJE_TRACK_USUARIO.getString());
                alMarkersGoogleMap.add(markerAddViajeTrackUsuario);
            }
        });
    }

    /**
     * Same upsert as addMarkerViajeTrackUsuario, for the vehicle marker with the car icon under
     * the INFO_VIAJE_TRACK_UNIDAD snippet.
     */
    public void addMarkerViajeTrackUnidad(final BusMarker busMarker) {
        buscaMarcadorPorSnippet(ETIPOSIW.INFO_VIAJE_TRACK_UNIDAD, new OnMarkerSnippet() {
            @Override
            public void onMarkerEncontrado(Marker markerViajeTrackUnidadEncontrado) {
                markerViajeTrackUnidadEncontrado.setPosition(busMarker.getLatLng());
            }

            @Override
            public void onMarkerNoEncontrado() {
                Marker markerAddViajeTrackUsuario = googleMap.addMarker(new MarkerOptions()
                        .position(busMarker.getLatLng())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_24)));
                markerAddViajeTrackUsuario.setSnippet(ETIPOSIW.INFO_VIAJE_TRACK_UNIDAD.getString());
                alMarkersGoogleMap.add(markerAddViajeTrackUsuario);
            }
        });
    }

    /**
     * Upsert of the combined user-and-vehicle marker. An existing one is moved at once. Creating a
     * new one needs two image downloads, so it happens later in nested callbacks.
     */
    public void addMarkerViajeTrackUsuarioUnidad(final ViajeTrackUsuario viajeTrackUsuario) {
        buscaMarcadorPorSnippet(ETIPOSIW.INFO_VIAJE_TRACK_USUARIO_UNIDAD, new OnMarkerSnippet() {
            @Override
            public void onMarkerEncontrado(Marker markerViajeTrackUnidadEncontrado) {
                markerViajeTrackUnidadEncontrado.setPosition(viajeTrackUsuario.getLatLng());
            }

            @Override
            public void onMarkerNoEncontrado() {
                // Runs the Glide loads from the base activity's UI thread, and the marker is added
                // inside the final callback.
                Comun.getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the profile photo of the last active session first. The vehicle
                        // photo is requested only after that bitmap arrives.
                        GlideUtils.getFotoUsuariov2(context, new UsuarioSesionDAO(context).getUltimaSesionActiva().getUrlFotoPerfil(), bitmapFotoUsuario -> {
                            // The vehicle image URL is the stored image path plus the route name
                            // of the bus tracked by LocalizacionBusT plus ".jpg". With no tracked
                            // bus the route name part is empty.
                            StringBuilder urlUnidad = new StringBuilder().append(new PathImagenDAO(context).getPathImageUnidadMoovit().getPathImagen()).append(LocalizacionBusT.getBusMarker() == null ? "": LocalizacionBusT.getBusMarker().getNomRuta()).append(".jpg");
                            GlideUtils.getFotoUnidadv2(context, urlUnidad.toString(), bitmapUnidad -> {
                                // Clears again inside the callback because the downloads take
                                // time. Two overlapping calls would otherwise both add a combined
                                // marker.
                                clearAllViajeTrackUsuarioUnidad();
                                Marker markerAddViajeTrackUsuario = googleMap.addMarker(new MarkerOptions()
                                        .position(viajeTrackUsuario.getLatLng())
                                        .anchor(0.5f, 1.0f)
                                        .zIndex(3.0f)
                                        .flat(true)
                                        .icon(ImageUtils.pintarIcoMarkerUserEnganche(bitmapFotoUsuario, bitmapUnidad)));
                                markerAddViajeTrackUsuario.setSnippet(ETIPOSIW.INFO_VIAJE_TRACK_USUARIO_UNIDAD.getString());
                                alMarkersGoogleMap.add(markerAddViajeTrackUsuario);
                            });
                        });
                    }
                });
            }
        });
    }

    public void clearAllViajeTrackUnidad() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_VIAJE_TRACK_UNIDAD);
    }

    public void clearAllViajeTrackUsuario() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_VIAJE_TRACK_USUARIO);
    }

    public void clearAllViajeTrackUsuarioUnidad() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_VIAJE_TRACK_USUARIO_UNIDAD);
    }

    /**
     * Linear scan of alMarkersGoogleMap. onMarkerEncontrado is called once for every marker whose
     * snippet matches, not only the first. onMarkerNoEncontrado is called only when none matched,
     * including when the list is empty.
     */
    private void buscaMarcadorPorSnippet(ETIPOSIW infoViajeTrackUnidad, OnMarkerSnippet onMarkerSnippet) {
        boolean isMarkerEncontrado = false;
        for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
            Marker markerEncontrado = alMarkersGoogleMap.get(im);
            // Every marker in the list must have a snippet, or getSnippet() returns null and
            // equals throws.
            if (markerEncontrado.getSnippet().equals(infoViajeTrackUnidad.getString())) {
                onMarkerSnippet.onMarkerEncontrado(markerEncontrado);
                isMarkerEncontrado = true;
            }
        }
        if (!isMarkerEncontrado) {
            onMarkerSnippet.onMarkerNoEncontrado();
        }
    }

    /**
     * Stores the caller's callback in the field, then lets CoordenadaUtils fit the camera to both
     * points and relays its finish and cancel events unchanged.
     */
    public void adaptarZoomDeMarcadores(LatLng latLngPickup, LatLng latLngDestino, Context context, final OnCallbackMapViajeSeleccionado onCallbackMapViajeSeleccionado) {
        this.onCallbackMapViajeSeleccionado = onCallbackMapViajeSeleccionado;
        new CoordenadaUtils().adaptarZoomMarcadores(latLngPickup, latLngDestino, this.googleMap, context, new CoordenadaUtils.OnCallbackMap() {
            @Override
            public void onFinishAnimacion() {
                onCallbackMapViajeSeleccionado.onFinishAnimacion();
            }

            @Override
            public void onCancelAnimacion() {
                onCallbackMapViajeSeleccionado.onCancelAnimacion();
            }
        });
    }

    /**
     * Syncs the bus markers with a new list of buses, in three passes: existing bus markers are
     * moved when their placa is still present and removed from the map when it is not; removed
     * entries are dropped from the list; buses with no marker yet get a new hidden marker.
     * Example: markers A, B and update B, C → A removed, B animated, C added hidden.
     */
    public void toMoveAlBusMarkers(ArrayList<BusMarker> alNuevosBusMarker) {
        ArrayList<Integer> alCodigosRemoveMarker = new ArrayList<>();
        for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
            Marker markerBus = alMarkersGoogleMap.get(im);
            if (markerBus.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                // Only INFO_UNIDAD_TRACK markers carry a BusMarker tag, so the cast is done only
                // after the snippet check.
                BusMarker busMarkerAntiguo = (BusMarker) markerBus.getTag();
                boolean exist = false;
                for (int i = 0; i < alNuevosBusMarker.size(); i++) {
                    BusMarker busMarkerNuevo = alNuevosBusMarker.get(i);
                    // Buses are matched only by placa. A null tag never matches, so that marker
                    // counts as gone and is removed.
                    if (busMarkerAntiguo != null && busMarkerAntiguo.getPlaca().equals(busMarkerNuevo.getPlaca())) {
                        exist = true;
                        // The position is set to the target first, but the animation started next
                        // moves the marker back to the old point and runs it forward to this point
                        // over NUM_TIEMPO_DELAY.
                        markerBus.setPosition(busMarkerNuevo.getLatLng());
                        animMarkerSinRemover(busMarkerAntiguo, markerBus, busMarkerNuevo);
                        break;
                    }
                }
                // A bus absent from the new list is removed from the map now. Its index is only
                // collected here, because removing inside this loop would shift the indexes still
                // being scanned.
                if (!exist) {
                    markerBus.remove();
                    alCodigosRemoveMarker.add(im);
                }
            }
        }
        // Removing from the highest index down keeps the lower indexes valid. With indexes [1, 3],
        // removing 1 first would move the old index 3 to 2.
        Collections.sort(alCodigosRemoveMarker, Collections.reverseOrder());
        for (Integer integer : alCodigosRemoveMarker) {
            // Unboxed to int so that ArrayList.remove(int) removes by position. remove(Integer)
            // would look for an equal element instead.
            int index = integer;
            try {
                alMarkersGoogleMap.remove(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs after the removals, so it only sees markers that survived. Matched markers already
        // hold a fresh tag with the same placa, so only buses new to this update reach
        // addMarkerBus.
        for (int ib = 0; ib < alNuevosBusMarker.size(); ib++) {
            BusMarker busMarkerNuevo = alNuevosBusMarker.get(ib);
            BusMarker busMarkerAntiguo = null;
            for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
                Marker markerBus = alMarkersGoogleMap.get(im);
                if (markerBus.getSnippet().equals(ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                    BusMarker busMarkerAntiguoAux = (BusMarker) markerBus.getTag();
                    if (busMarkerAntiguoAux != null && busMarkerAntiguoAux.getPlaca().equals(busMarkerNuevo.getPlaca())) {
                        busMarkerAntiguo = busMarkerAntiguoAux;
                        break;
                    }
                }
            }
            if (busMarkerAntiguo == null) {
                addMarkerBus(busMarkerNuevo);
            }
        }
    }

    /**
     * Stores a fresh BusMarker as the tag, keeping the old placa and taking every other field from
     * the update, and shows the marker. The next update then measures its distance from these
     * coordinates.
     */
    private void animMarkerSinRemover(BusMarker busMarkerAntiguo, Marker markerBus, BusMarker busMarkerNuevo) {
        // Copies the update field by field into a new object instead of storing busMarkerNuevo
        // itself, so the stored tag never shares state with the caller's list.
        BusMarker busMarker = new BusMarker();
        busMarker.setPlaca(busMarkerAntiguo.getPlaca());
        busMarker.setLat(busMarkerNuevo.getLat());
        busMarker.setLng(busMarkerNuevo.getLng());
        busMarker.setCodEmpresa(busMarkerNuevo.getCodEmpresa());
        busMarker.setDistancia(busMarkerNuevo.getDistancia());
        busMarker.setDistanciaMovimiento(busMarkerNuevo.getDistanciaMovimiento());
        busMarker.setFrecuenciaPosteo(busMarkerNuevo.getFrecuenciaPosteo());
        busMarker.setNomRuta(busMarkerNuevo.getNomRuta());
        busMarker.setPadron(busMarkerNuevo.getPadron());
        busMarker.setVelocidad(busMarkerNuevo.getVelocidad());
        busMarker.setFechaHoraPosteo(busMarkerNuevo.getFechaHoraPosteo());
        busMarker.setNumAsientos(busMarkerNuevo.getNumAsientos());
        busMarker.setNomConductor(busMarkerNuevo.getNomConductor());
        busMarker.setNomRecorrido(busMarkerNuevo.getNomRecorrido());
        markerBus.setTag(busMarker);
        markerBus.setVisible(true);
        // calcular distanceInMeters en metros entre las coordenadas del autobus actual y las ultimas coordenadas recibidas
        double distanceInMeters = GEOUtils.distanceToInMeters(busMarkerAntiguo.getLatLng(), busMarkerNuevo.getLatLng());
        // Example: a 0.4 m change is under DISTANCE_ZERO (1), so the marker is placed at the new
        // point and the method returns before any rotation or animation.
        if (distanceInMeters < DISTANCE_ZERO) {
            markerBus.setPosition(busMarkerNuevo.getLatLng());
            return;
        }
        // The marker points along the travel direction from the old to the new coordinate, and the
        // rotation stays fixed for the whole glide.
        markerBus.setRotation(GEOUtils.getBearing(busMarkerAntiguo.getLatLng(), busMarkerNuevo.getLatLng()));
        LatLng sourcePosition = busMarkerAntiguo.getLatLng();
        // Animates a fraction from 0 to 1 over NUM_TIEMPO_DELAY with a linear interpolator, so the
        // marker moves at constant speed.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(NUM_TIEMPO_DELAY);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(newAnimator -> {
            float v = newAnimator.getAnimatedFraction();
            // Plain linear mix of latitude and longitude. Example: source lat -12.000, target
            // -12.002, fraction 0.5 → 0.5·-12.002 + 0.5·-12.000 = -12.001. The anchor is
            // re-centered on each frame so the rotated icon turns around its middle.
            double lng = v * busMarkerNuevo.getLatLng().longitude + (1 - v) * sourcePosition.longitude;
            double lat = v * busMarkerNuevo.getLatLng().latitude + (1 - v) * sourcePosition.latitude;
            markerBus.setPosition(new LatLng(lat, lng));
            markerBus.setAnchor(0.5f, 0.5f);
        });
        valueAnimator.start();
    }

    /**
     * Refreshes the tag the same way as animMarkerSinRemover and also makes the marker visible.
     * Markers created by addMarkerBus start hidden and first appear here or in animMarkerSinRemover.
     */
    private void animateMarkerInicioFin(BusMarker busMarkerAntiguo, Marker markerV2, BusMarker busMarkerNuevo) {
        // Same tag refresh and visibility as animMarkerSinRemover. The difference is the animation
        // below, which uses BusAnimationUtils for position and rotation.
        BusMarker busMarker = new BusMarker();
        busMarker.setPlaca(busMarkerAntiguo.getPlaca());
        busMarker.setLat(busMarkerNuevo.getLat());
        busMarker.setLng(busMarkerNuevo.getLng());
        busMarker.setCodEmpresa(busMarkerNuevo.getCodEmpresa());
        busMarker.setDistancia(busMarkerNuevo.getDistancia());
        busMarker.setDistanciaMovimiento(busMarkerNuevo.getDistanciaMovimiento());
        busMarker.setFrecuenciaPosteo(busMarkerNuevo.getFrecuenciaPosteo());
        busMarker.setNomRuta(busMarkerNuevo.getNomRuta());
        busMarker.setPadron(busMarkerNuevo.getPadron());
        busMarker.setVelocidad(busMarkerNuevo.getVelocidad());
        busMarker.setFechaHoraPosteo(busMarkerNuevo.getFechaHoraPosteo());
        busMarker.setNumAsientos(busMarkerNuevo.getNumAsientos());
        busMarker.setNomConductor(busMarkerNuevo.getNomConductor());
        busMarker.setNomRecorrido(busMarkerNuevo.getNomRecorrido());
        markerV2.setTag(busMarker);
        markerV2.setVisible(true);
        // calcular distanceInMeters en metros entre las coordenadas del autobus actual y las ultimas coordenadas recibidas
        double distanceInMeters = GEOUtils.distanceToInMeters(busMarkerAntiguo.getLatLng(), busMarkerNuevo.getLatLng());
        // Under 1 m the marker snaps to the new point and no animation is started.
        if (distanceInMeters < DISTANCE_ZERO) {
            markerV2.setPosition(busMarkerNuevo.getLatLng());
            return;
        }
        // Sets an initial heading. The update listener below then blends the rotation frame by
        // frame.
        markerV2.setRotation(GEOUtils.getBearing(busMarkerAntiguo.getLatLng(), busMarkerNuevo.getLatLng()));
        // The tag was set to a new BusMarker a few lines above, so this branch is entered whenever
        // the distance check passed.
        if (markerV2.getTag() != null) {
            LatLng fromPos = busMarkerAntiguo.getLatLng();    //starting position
            LatLng toPos = busMarkerNuevo.getLatLng();   //ending position

            // The LinearFixed interpolator computes each frame's coordinate between fromPos and
            // toPos for the animated fraction.
            BusAnimationUtils.LatLngInterpolator latLngInterpolator = new BusAnimationUtils.LatLngInterpolator.LinearFixed();
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
            valueAnimator.setDuration(NUM_TIEMPO_DELAY);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(newAnimator -> {
                try {
                    float v = newAnimator.getAnimatedFraction();
                    LatLng newPosition = latLngInterpolator.interpolate(v, fromPos, toPos);
                    markerV2.setPosition(newPosition);
                    // Blends from the current rotation toward the bearing from the start point to
                    // the frame's point, using the fraction v. Exceptions thrown inside a frame
                    // are only printed, so one bad frame does not stop the animation.
                    markerV2.setRotation(BusAnimationUtils.computeRotation(v, markerV2.getRotation(), (float) BusAnimationUtils.bearingBetweenLocations(fromPos, newPosition)));
                    markerV2.setAnchor(0.5f, 0.5f);
                    markerV2.setFlat(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * Same three-pass sync as toMoveAlBusMarkers, except that matched buses are animated with
     * animateMarkerInicioFin and the position is not set before the animation starts.
     */
    public void toMoveAlBusMarkers2(ArrayList<BusMarker> alNuevosBusMarker) {
        ArrayList<Integer> alCodigosRemoveMarker = new ArrayList<>();
        for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
            Marker markerBus = alMarkersGoogleMap.get(im);
            if (markerBus.getSnippet().equals(MyMapView.ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                BusMarker busMarkerAntiguo = (BusMarker) markerBus.getTag();
                boolean exist = false;
                for (int i = 0; i < alNuevosBusMarker.size(); i++) {
                    BusMarker busMarkerNuevo = alNuevosBusMarker.get(i);
                    if (busMarkerAntiguo != null && busMarkerAntiguo.getPlaca().equals(busMarkerNuevo.getPlaca())) {
                        exist = true;
                        // animateMarkerInicioFin replaces the tag, so the placa lookup in the last
                        // loop finds this marker and no duplicate is added.
                        animateMarkerInicioFin(busMarkerAntiguo, markerBus, busMarkerNuevo);
                        break;
                    }
                }
                if (!exist) {
                    markerBus.remove();
                    alCodigosRemoveMarker.add(im);
                }
            }
        }
        Collections.sort(alCodigosRemoveMarker, Collections.reverseOrder());
        for (Integer integer : alCodigosRemoveMarker) {
            int index = integer;
            try {
                alMarkersGoogleMap.remove(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int ib = 0; ib < alNuevosBusMarker.size(); ib++) {
            BusMarker busMarkerNuevo = alNuevosBusMarker.get(ib);
            BusMarker busMarkerAntiguo = null;
            for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
                Marker markerBus = alMarkersGoogleMap.get(im);
                if (markerBus.getSnippet().equals(MyMapView.ETIPOSIW.INFO_UNIDAD_TRACK.getString())) {
                    BusMarker busMarkerAntiguoAux = (BusMarker) markerBus.getTag();
                    if (busMarkerAntiguoAux != null && busMarkerAntiguoAux.getPlaca().equals(busMarkerNuevo.getPlaca())) {
                        busMarkerAntiguo = busMarkerAntiguoAux;
                        break;
                    }
                }
            }
            if (busMarkerAntiguo == null) {
                addMarkerBus(busMarkerNuevo);
            }
        }
    }

    /**
     * Creates a bus marker at zIndex 5, above stop and origin markers, and keeps it hidden. It
     * becomes visible only when a later update with the same placa goes through one of the animate
     * methods.
     */
    private void addMarkerBus(BusMarker marker) {
        Marker markerV2 = googleMap.addMarker(new MarkerOptions().zIndex(5)
                .position(marker.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_test_bus)));
        // The incoming BusMarker itself becomes the tag. The next update replaces it with a copy.
        markerV2.setTag(marker);
        // Replaces the generic bus icon given in the options with the company icon that
        // addIconMarker picks from codEmpresa.
        markerV2.setIcon(BitmapDescriptorFactory.fromResource(addIconMarker(marker)));
        markerV2.setFlat(true);
        markerV2.setVisible(false);
        markerV2.setSnippet(ETIPOSIW.INFO_UNIDAD_TRACK.getString());
        alMarkersGoogleMap.add(markerV2);
    }

    private void setDestinoMarker(DestinoMarker destinoMarker) {
        this.destinoMarker = destinoMarker;
    }

    public DestinoMarker getDestinoMarker() {
        return this.destinoMarker;
    }

    /**
     * Builds an OrigenMarker from the position of the first INFO_ORIGEN marker in the list, as
     * latitude and longitude strings. An origin marker must be on the map, since
     * getMarkerInfoOrigen returns null when none is found.
     */
    public OrigenMarker getOrigenMarker() {
        OrigenMarker origenMarker = new OrigenMarker();
        origenMarker.setLatString(String.valueOf(getMarkerInfoOrigen().getPosition().latitude));
        origenMarker.setLngString(String.valueOf(getMarkerInfoOrigen().getPosition().longitude));
        return origenMarker;
    }

    /**
     * Same as getOrigenMarker for the INFO_DESTINO marker. Only the coordinate strings are filled
     * in.
     */
    public DestinoMarker getDestinoMarkerSoloCoordendas() {
        DestinoMarker destinoMarker = new DestinoMarker();
        destinoMarker.setLatString(String.valueOf(getMarkerInfoDestino().getPosition().latitude));
        destinoMarker.setLngString(String.valueOf(getMarkerInfoDestino().getPosition().longitude));
        return destinoMarker;
    }

    private Marker getMarkerInfoOrigen() {
        return getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_ORIGEN);
    }

    private Marker getMarkerInfoDestino() {
        return getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW.INFO_DESTINO);
    }

    /**
     * Returns the first marker whose snippet matches, or null when the list has none.
     */
    private Marker getMakerOrigenOrDestinoFilterSnippet(ETIPOSIW eTipoiw) {
        Marker markerOrigenOrDestino;
        for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
            if (alMarkersGoogleMap.get(im).getSnippet().equals(eTipoiw.getString())) {
                markerOrigenOrDestino = alMarkersGoogleMap.get(im);
                return markerOrigenOrDestino;
            }
        }
        return null;
    }

    public void setViews(TextView tvOrigenMapa, TextView tvDestinoMapa) {
        this.tvOrigenMapa = tvOrigenMapa;
        this.tvDestinoMapa = tvDestinoMapa;
    }

    /**
     * Draws one route polyline with the route fill and stroke colors. A new DrawPolyline is
     * created per call and is not kept in alDrawPolyline.
     */
    public void drawPolilineaRecorrido(ArrayList<LatLng> alLatLngPolylineVar){
        int polyfillcolor = ContextCompat.getColor(context, R.color.polylineFillColor);
        int polystrokecolor = ContextCompat.getColor(context, R.color.polylineStrokeColor);
        DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
        drawPolyline.drawPolylineRecorrido(polyfillcolor, polystrokecolor, STROKE_WIDTH, FILL_WIDTH, STROKE_WIDTH, alLatLngPolylineVar);
    }

    /**
     * Draws a dotted walking line between two points through DrawPolyline's directions method,
     * using the given directions key. Its stroke color is transparent, so only the fill shows.
     */
    public void drawDireccionPolilinea(LatLng latLngOrigen, LatLng latLngDestino, String keyDirections){
        int polyfillcolor = ContextCompat.getColor(context, R.color.polylineWalkinColor);
        int polystrokecolor = ContextCompat.getColor(context, android.R.color.transparent);
        new DrawPolyline(context, googleMap).drawPolylineDirectionDotted(polyfillcolor, polystrokecolor, POLYLINE_WIDTH_IN_PIXELS, POLYLINE_STROKE_WIDTH_IN_PIXELS, latLngOrigen, latLngDestino, keyDirections);
    }

    /**
     * Draws a whole selected route: origin and destination markers, then for each stored leg of
     * the route its polyline and its boarding and alighting stops, then the walking connectors
     * between the user's points and the legs. With no stored legs only the two markers are added.
     */
    public void drawPolilineaRutaSelect(Activity activity, OrigenMarker origen, DestinoMarker destino, Ruta ruta) {
        // Loads the legs of the route from local storage by route id. The list order is the order
        // in which the legs and connectors are drawn.
        ArrayList<HistorialBusqueda> alEntiad = new HistorialBusquedaDAO(activity).getAlEntidadJoinRecorridoByIdRuta(ruta.getIdRuta());

        addMarkerOrigen(origen);
        addMarkerDestino(destino);
        for (HistorialBusqueda historialBusqueda : alEntiad) {//Dibujar las polylineas
            // Decodes the leg's encoded polyline into points. Each point is then written as a
            // "longitude,latitude" string, longitude first, which is the trama format given to
            // PolylineUtils.
            List<LatLng> decoded = PolyUtilAbx.decode(historialBusqueda.getPuntosRecorridoLineaMapa());
            ArrayList<String> arrPuntosTrama = new ArrayList<>();
            for (LatLng entrada : decoded) {
                String concat = entrada.longitude + "," + entrada.latitude;
                arrPuntosTrama.add(concat);
            }
            // The leg's boarding and alighting coordinates, parsed from strings, are passed with
            // the trama to PolylineUtils. A non-numeric string makes Double.parseDouble throw.
            LatLng[] latLngsNull = new LatLng[2];
            latLngsNull[0] = new LatLng(Double.parseDouble(historialBusqueda.getOrigenLat()), Double.parseDouble(historialBusqueda.getOrigenLng()));
            latLngsNull[1] = new LatLng(Double.parseDouble(historialBusqueda.getDestinoLat()), Double.parseDouble(historialBusqueda.getDestinoLng()));
            // Converts the point strings into a String[] with Arrays.copyOf and draws the LatLng
            // list that PolylineUtils builds from them.
            drawPolilineaRecorrido(PolylineUtils.toGetPolyLineFromTrama(Arrays.copyOf(arrPuntosTrama.toArray(), arrPuntosTrama.size(), String[].class), latLngsNull).getAlLatLng());
            insertarParaderosEnMapa(historialBusqueda);
        }

        // Walking connectors. With legs L0 and L1: p=0 draws origin→L0 boarding and L0
        // alighting→L1 boarding, and p=1 draws L1 alighting→destination. With a single leg, p=0 is
        // both first and last, so both end connectors are drawn.
        for( int p = 0; p<alEntiad.size(); p++) {
            if (p == 0) {
                LatLng destinoAutobus = new LatLng(Double.parseDouble(alEntiad.get(p).getOrigenLat()), Double.parseDouble(alEntiad.get(p).getOrigenLng()));
                drawDireccionPolilinea(origen.getLatLng(), destinoAutobus, SPF.getInstance(context).getKeyDirectionsAPI());
            }
            // Every leg except the last gets a connector from its alighting stop to the next leg's
            // boarding stop.
            if (p != alEntiad.size() - 1) {
                LatLng destinoAutobus2 = new LatLng(Double.parseDouble(alEntiad.get(p).getDestinoLat()), Double.parseDouble(alEntiad.get(p).getDestinoLng()));
                LatLng origenAutobus2 = new LatLng(Double.parseDouble(alEntiad.get(p + 1).getOrigenLat()), Double.parseDouble(alEntiad.get(p + 1).getOrigenLng()));
                drawDireccionPolilinea(destinoAutobus2, origenAutobus2, SPF.getInstance(context).getKeyDirectionsAPI());
            }
            if (p == alEntiad.size() - 1) {
                LatLng destinoAutobus2 = new LatLng(Double.parseDouble(alEntiad.get(p).getDestinoLat()), Double.parseDouble(alEntiad.get(p).getDestinoLng()));
                drawDireccionPolilinea(destinoAutobus2, destino.getLatLng(), SPF.getInstance(context).getKeyDirectionsAPI());
            }
        }
    }

    /**
     * Adds two stop markers for one leg: a boarding stop at the leg's origin and an alighting stop
     * at its destination. Each carries the stop name, route, side, company, order number and
     * walking distance.
     */
    public void insertarParaderosEnMapa(HistorialBusqueda historialBusqueda) {
        LatLng latLngOrigenRuta = new LatLng(Double.parseDouble(historialBusqueda.getOrigenLat()), Double.parseDouble(historialBusqueda.getOrigenLng()));
        LatLng latLngDestinoRuta = new LatLng(Double.parseDouble(historialBusqueda.getDestinoLat()), Double.parseDouble(historialBusqueda.getDestinoLng()));
        ParaderoMarker paraderoMarkerInicio = new ParaderoMarker();
        paraderoMarkerInicio.setNomParadero(historialBusqueda.getOrigenNombreParadero());
        paraderoMarkerInicio.setNomRuta(historialBusqueda.getNomRuta());
        paraderoMarkerInicio.setLado(historialBusqueda.getLado());
        paraderoMarkerInicio.setCodEmpresa(historialBusqueda.getCodEmpresa());
        paraderoMarkerInicio.setCodTipoMarcador(ParaderoMarker.COD_TIPO_PARADERO_SUBIDA);
        paraderoMarkerInicio.setLatLng(latLngOrigenRuta);
        paraderoMarkerInicio.setNroOrden(historialBusqueda.getOrigenNroOrden());
        paraderoMarkerInicio.setDistanciaCaminata(historialBusqueda.getOrigenDistancia());

        ParaderoMarker paraderoMarkerFin = new ParaderoMarker();
        paraderoMarkerFin.setNomParadero(historialBusqueda.getDestinoNombreParadero());
        paraderoMarkerFin.setNomRuta(historialBusqueda.getNomRuta());
        paraderoMarkerFin.setLado(historialBusqueda.getLado());
        paraderoMarkerFin.setCodEmpresa(historialBusqueda.getCodEmpresa());
        paraderoMarkerFin.setCodTipoMarcador(ParaderoMarker.COD_TIPO_PARADERO_BAJADA);
        paraderoMarkerFin.setLatLng(latLngDestinoRuta);
        paraderoMarkerFin.setNroOrden(historialBusqueda.getDestinoNroOrden());
        paraderoMarkerFin.setDistanciaCaminata(historialBusqueda.getDestinoDistancia());

        addMarkerParadero(paraderoMarkerInicio);
        addMarkerParadero(paraderoMarkerFin);
    }

    /**
     * Adds a stop marker whose icon depends on whether it is a boarding or an alighting stop, and
     * attaches an interactive info window fragment holding the stop data.
     */
    public void addMarkerParadero(final ParaderoMarker paraderoMarker) {
        Marker markerParadero = googleMap.addMarker(new MarkerOptions().zIndex(3).position(paraderoMarker.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource((paraderoMarker.getCodTipoMarcador() == ParaderoMarker.COD_TIPO_PARADERO_SUBIDA) ? R.drawable.ic_paradero_inicial_32 : R.drawable.ic_paradero_final_32)));
        FragmentMarkerParadero markerParaderoIW = new FragmentMarkerParadero();
        Bundle bundle = new Bundle();
        // The fragment receives the stop as a Serializable argument under "KEY_PARADERO_MARKER".
        bundle.putSerializable("KEY_PARADERO_MARKER", paraderoMarker);
        markerParaderoIW.setArguments(bundle);
        // The InfoWindow becomes the marker's tag. This is why only INFO_UNIDAD_TRACK tags are
        // ever cast to BusMarker.
        markerParadero.setTag(new InfoWindow(markerParadero, getMarkerSpecificationDefault(), markerParaderoIW));
        markerParadero.setSnippet(ETIPOSIW.INFO_PARADERO.getString());
        alMarkersGoogleMap.add(markerParadero);
    }

    /**
     * Returns the camera target, or fixed default coordinates when the target is null.
     */
    public LatLng getLatLngCameraPositionDragMapa() {
        return (googleMap.getCameraPosition().target == null) ? new LatLng(-11.976325, -77.087772) : googleMap.getCameraPosition().target;
    }

    /**
     * Wipes everything drawn on the map and resets the marker registry and the arrow field. Unlike
     * clearAllMarkersAndPolylines it does not check googleMap for null.
     */
    public void clearMap() {
        googleMap.clear();
        alMarkersGoogleMap.clear();
        sentidoMarker = null;
    }

    public void getMapStyle() {
        if (googleMap != null) {
            MapaUtils.getMapStyle(context, googleMap);
        }
    }

    /**
     * Forwards onCreate to MapView. The Maps SDK requires this lifecycle call before the map view
     * works.
     */
    public void setOnCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    /**
     * Saves the MapView state and the InfoWindowManager state into the same bundle.
     */
    public void setOnSavedInstance(Bundle savedInstanceState) {
        onSaveInstanceState(savedInstanceState);
        infoWindowManager.onSaveInstanceState(savedInstanceState);
    }

    //Markers
    private InfoWindow.MarkerSpecification getMarkerSpecificationDefault() {
        // Info window offsets come from dimension resources and are truncated to int pixels.
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y);
        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /**
     * Same as the default offsets, but with the vertical offset taken from the
     * destination-draggable dimension.
     */
    private InfoWindow.MarkerSpecification getMarkerSpecificationMarkerDestinoDragable() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y_destino_dragable);
        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /**
     * Keeps at most one destination marker: existing INFO_DESTINO markers are removed before the
     * new one is added at zIndex 3.
     */
    public void addMarkerDestino(final DestinoMarker destinoMarker) {
        clearAllDestinoMarker();
        Marker markerDestino = googleMap.addMarker(new MarkerOptions().position(destinoMarker.getLatLng()).zIndex(3)
                .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_svg_marker_destino))));
        markerDestino.setSnippet(ETIPOSIW.INFO_DESTINO.getString());
        alMarkersGoogleMap.add(markerDestino);
    }

    /**
     * Replaces the origin marker with one whose icon is drawn from the session user's profile
     * photo. The marker is added only when the Glide load calls back.
     */
    public void addMarkerOrigen(final OrigenMarker origenMarker) {
        // Clears right away so the old origin disappears at once, and clears again in the callback
        // in case another call added a marker while the photo was loading.
        clearAllOrigenMarker();
        Comun.getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtils.getFotoUsuariov2(context, new UsuarioSesionDAO(context).getUltimaSesionActiva().getUrlFotoPerfil(), bitmap -> {
                    clearAllOrigenMarker();
                    // Anchored at bottom center with zIndex 4, so the pin tip sits on the point
                    // and the pin draws above stops and the destination.
                    Marker markerOrigen = googleMap.addMarker(new MarkerOptions().position(origenMarker.getLatLng()).anchor(0.5f, 1.0f).zIndex(4).flat(true)
                            .icon(ImageUtils.pintarIcoMarkerUser(bitmap)));
                    markerOrigen.setSnippet(ETIPOSIW.INFO_ORIGEN.getString());
                    alMarkersGoogleMap.add(markerOrigen);
                });
            }
        });
    }

    /**
     * Creates the direction arrow on the first call, then only moves and rotates it to the
     * coordinate's position and bearing.
     */
    public void addMoveSentidoBearing(Coordenada loc) {
        if (this.sentidoMarker == null) {
            this.sentidoMarker = googleMap.addMarker(new MarkerOptions().position(loc.getLatLng()).zIndex(4)
                    .rotation(loc.getBearing())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_selector_4_42x84)));
        } else {
            sentidoMarker.setPosition(loc.getLatLng());
            sentidoMarker.setRotation(loc.getBearing());
        }
    }

    public void moveMarkerOrigen(final Coordenada loc) {
        if (lastPositionUser != loc.getLatLng()) {
            if (alMarkersGoogleMap != null && alMarkersGoogleMap.size() > 0) {
                // Only an existing origin marker is animated. If none exists nothing is drawn, but
                // lastPositionUser is still updated below.
                buscaMarcadorPorSnippet(ETIPOSIW.INFO_ORIGEN, new OnMarkerSnippet() {
                    @Override
                    public void onMarkerEncontrado(Marker markerEncontrado) {
                        /*Animacion del punto que esta en el mapa de ORIGEN*/
                        // start position is captured now, since lastPositionUser is updated right after this call
                        final LatLng startPosition = lastPositionUser;
                        BusAnimationUtils.LatLngInterpolator latLngInterpolator = new BusAnimationUtils.LatLngInterpolator.LinearFixed();
                        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
                        // The origin marker glides for 2000 ms (500 × 4), which is shorter than
                        // the 6000 ms bus animation.
                        valueAnimator.setDuration(500 * 4);
                        valueAnimator.setInterpolator(new LinearInterpolator());
                        valueAnimator.addUpdateListener(newAnimator -> {
                            try {
                                // Interpolates from the captured start to the new coordinate. The
                                // start is read before lastPositionUser is overwritten below.
                                LatLng newPosition = latLngInterpolator.interpolate(newAnimator.getAnimatedFraction(), startPosition, loc.getLatLng());
                                markerEncontrado.setPosition(newPosition);
                                markerEncontrado.setFlat(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        valueAnimator.start();
                    }

                    @Override
                    public void onMarkerNoEncontrado() {

                    }
                });
            }
        }
        // Recorded after the animation is set up, so the next call animates from this point.
        lastPositionUser = loc.getLatLng();
    }

    /**
     * Moves the camera to the point at the given zoom. A null point or one with latitude exactly 0
     * falls back to a fixed view at zoom 11.
     */
    public void animateCamera(LatLng latLong, float zoom) {
        if (latLong != null && latLong.latitude != 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLong, zoom));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948, -77.063263), 11.0f));
        }
    }

    /**
     * clear() also removes the watermark lines and the sentidoMarker from the map. The
     * sentidoMarker field and alMarkersGoogleMap are reset as well.
     */
    public void clearAllMarkersAndPolylines() {
        // Skips the map call when the map is not ready yet, but the list and arrow field are reset
        // either way.
        if (googleMap != null) {
            googleMap.clear();
        }
        alMarkersGoogleMap.clear();
        sentidoMarker = null;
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
     * Removes every marker with the given snippet from the map and from the list. Indexes are
     * collected first and deleted from highest to lowest, as in toMoveAlBusMarkers. A type with no
     * markers leaves the list unchanged.
     */
    private void clearAllMarkersBySnippet(ETIPOSIW infoWindowCustomTipo) {
        ArrayList<Integer> alCodigoMarkerRemove = new ArrayList<>();
        for (int im = 0; im < alMarkersGoogleMap.size(); im++) {
            Marker marker = alMarkersGoogleMap.get(im);
            if (marker.getSnippet().equals(infoWindowCustomTipo.getString())) {
                marker.remove();
                alCodigoMarkerRemove.add(im);
            }
        }
        Collections.sort(alCodigoMarkerRemove, Collections.reverseOrder());
        for (Integer integer : alCodigoMarkerRemove) {// elimina el marcador en el ultimo index
            // Unboxed so that remove(int) deletes by index and not by value.
            int index = integer;
            try {
                alMarkersGoogleMap.remove(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Maps a company code to its bus icon resource through a chain of equality checks in which the
     * first match wins. Codes that match no EMPRESAS entry get the generic test bus icon.
     */
    public static int addIconMarker(BusMarker busMarkerNuevo) {
        return  busMarkerNuevo.getCodEmpresa() == EMPRESAS.TGPS2012.getIntV2() ? R.mipmap.ic_tgps2012_corredor_azul_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.TRANSLICSA.getIntV2() ? R.mipmap.ic_translicsa_76x153_2:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.ETUL4.getIntV2() ? R.mipmap.ic_etul4_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.STACATALINA.getIntV2() ? R.mipmap.ic_santa_catalina_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.SJL.getIntV2() ? R.mipmap.ic_sjl_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.BUENAESTRELLA.getIntV2() ? R.mipmap.ic_buena_estrella_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.RAPIDO.getIntV2() ? R.mipmap.ic_elrapido_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.CHAMA.getIntV2() ? R.mipmap.ic_chama_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.SALAMANCA.getIntV2() ? R.mipmap.ic_salamanca8102_76x153_2:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.LIPETSA.getIntV2() ? R.mipmap.ic_lipetsa2804_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.LIMASUR.getIntV2() ? R.mipmap.ic_lima_sur_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.ALFA.getIntV2() ? R.mipmap.ic_alfa_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.MODASA.getIntV2() ? R.mipmap.ic_modasa8616_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.CCENTRAL.getIntV2() ? R.mipmap.ic_ccentral508_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.RAMERICA.getIntV2() ? R.mipmap.ic_ramerica_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.TATSA.getIntV2() ? R.mipmap.ic_tatsa_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.VIGUSA.getIntV2() ? R.mipmap.ic_vigusa1101_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.SANTABARBARA.getIntV2() ? R.mipmap.ic_santa_barbara_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.ETUPSA.getIntV2() ? R.mipmap.ic_etupsa8625_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.VIPUSA.getIntV2() ? R.mipmap.ic_vipusa_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.SALVADOR.getIntV2() ? R.mipmap.ic_salvador_76x153:
                busMarkerNuevo.getCodEmpresa() == EMPRESAS.SANTO_CRISTO.getIntV2() ? R.mipmap.ic_santo_cristo_v3_76x153:
                R.mipmap.ic_test_bus;
    }

    /**
     * Snippet strings used as type keys for markers in alMarkersGoogleMap. Every lookup here
     * compares getSnippet() with getString(), so each constant's string must stay unique.
     */
    public enum ETIPOSIW {

        INFO_PARADERO("info_window_paradero"),
        INFO_DRAGGABLE_DESTINO("info_seleccion_destino"),
        INFO_DESTINO("info_destino"),
        INFO_ORIGEN("info_origen"),
        INFO_SENTIDO_BEARING("info_sentido_bearing"),
        INFO_TIENDA_CONTACLESS("info_tienda_contactless"),
        INFO_UNIDAD_TRACK("info_unidad_track"),
        INFO_VIAJE_TRACK_USUARIO("info_viaje_track_usuario"),
        INFO_VIAJE_TRACK_UNIDAD("info_viaje_track_unidad"),
        INFO_VIAJE_TRACK_USUARIO_UNIDAD("info_viaje_track_usuario_unidad")
        ;
        /**
         * Holds each constant's snippet string, set by the constructor.
         */
        String infoParadero = "";

        ETIPOSIW(String eTipo) {
            this.infoParadero = eTipo;
        }

        public String getString() {
            return infoParadero;
        }

    }

    /**
     * Receives the end of the camera fit started by adaptarZoomDeMarcadores, whether it finished
     * or was cancelled.
     */
    public interface OnCallbackMapViajeSeleccionado {

        void onFinishAnimacion();

        void onCancelAnimacion();
    }

    /**
     * Result of buscaMarcadorPorSnippet. The found method can run several times for one search,
     * once per matching marker.
     */
    public interface OnMarkerSnippet{
        void onMarkerEncontrado(Marker markerViajeTrackUsuarioEncontrado);
        void onMarkerNoEncontrado();
    }
}
