// Stand-in for the Play services GoogleMap (not served here): keeps markers, polylines, camera, style, flags and listeners;
// draws nothing (the map renderer is a host program not here). Its Projection maps the view's size linearly around the camera.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers, polylines, camera, style and flags in fields and posts camera events to the main
 * looper, but unlike the Play services map it draws nothing and gets no touches, so the map-click,
 * long-click, marker-click, drag and my-location-click listeners it stores are never called here.
 */
public class GoogleMap {
    private static final float ZOOM_MAXIMO = 21f;
    private final Context context;
    private final View vista;
    private final Handler principal = new Handler(Looper.getMainLooper());
    final List<Marker> marcadores = new ArrayList<>();
    final List<Polyline> polilineas = new ArrayList<>();
    final UiSettings uiSettings = new UiSettings();
    CameraPosition camara = new CameraPosition(new LatLng(0, 0), 2f, 0f);
    float zoomMinimo = 2f;
    MapStyleOptions estilo;
    boolean trafico, miUbicacion;
    InfoWindowAdapter infoWindowAdapter;
    OnCameraIdleListener onCameraIdle;
    OnCameraMoveListener onCameraMove;
    OnCameraMoveStartedListener onCameraMoveStarted;
    OnMapClickListener onMapClick;
    OnMapLongClickListener onMapLongClick;
    OnMarkerClickListener onMarkerClick;
    OnMarkerDragListener onMarkerDrag;
    OnMyLocationClickListener onMyLocationClick;

    GoogleMap(Context context, View vista) {
        this.context = context;
        this.vista = vista;
    }

    public Marker addMarker(MarkerOptions opciones) {
        Marker marker = new Marker(opciones, marcadores);
        marcadores.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions opciones) {
        Polyline polyline = new Polyline(opciones, polilineas);
        polilineas.add(polyline);
        return polyline;
    }

    /** Removes every marker and polyline. */
    public void clear() {
        marcadores.clear();
        polilineas.clear();
    }

    public CameraPosition getCameraPosition() {
        return camara;
    }

    /** Without animation: the camera is at once where the update says; the move listeners follow on the main thread. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        principal.post(callback::onFinish);
    }

    public void moveCamera(CameraUpdate update) {
        LatLng destino = update.destino;
        float zoom = update.zoom;
        if (update.limites != null) {
            LatLng so = update.limites.southwest, ne = update.limites.northeast;
            destino = new LatLng((so.latitude + ne.latitude) / 2, (so.longitude + ne.longitude) / 2);
            double anchoGrados = ne.longitude - so.longitude, altoGrados = ne.latitude - so.latitude;
            float densidad = context.getResources().getDisplayMetrics().density;
            // Fits the box with one flat degrees-per-pixel scale on both axes and falls back to
            // the screen's size before layout; the Play services map fits latitudes on a Mercator
            // projection and throws IllegalStateException for this padding-only bounds update
            // while the map view has no size yet.
            zoom = (float) Math.min(zoomQueCabe(anchoPx() - 2 * update.margen, anchoGrados, densidad),
                    zoomQueCabe(altoPx() - 2 * update.margen, altoGrados, densidad));
        }
        camara = new CameraPosition(destino, Math.max(zoomMinimo, Math.min(ZOOM_MAXIMO, zoom)), camara.bearing);
        principal.post(() -> {
            if (onCameraMoveStarted != null) onCameraMoveStarted.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (onCameraMove != null) onCameraMove.onCameraMove();
            if (onCameraIdle != null) onCameraIdle.onCameraIdle();
        });
    }

    private static double zoomQueCabe(int pixeles, double grados, float densidad) {
        return grados <= 0 ? ZOOM_MAXIMO : Math.log(360.0 * Math.max(1, pixeles) / (256.0 * densidad * grados)) / Math.log(2);
    }

    // Before the view is laid out, the screen's size stands for it.
    private int anchoPx() {
        return vista.getWidth() > 0 ? vista.getWidth() : context.getResources().getDisplayMetrics().widthPixels;
    }

    private int altoPx() {
        return vista.getHeight() > 0 ? vista.getHeight() : context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setMinZoomPreference(float zoom) {
        zoomMinimo = zoom;
        if (camara.zoom < zoom) camara = new CameraPosition(camara.target, zoom, camara.bearing);
    }

    /** The visible box around the camera target, from the view's size at 256 dp per world width at zoom 0. */
    public Projection getProjection() {
        float densidad = context.getResources().getDisplayMetrics().density;
        // Latitude gets the same degrees per pixel as longitude, so the box is a flat rectangle;
        // on the Play services map the projection is Mercator, where the visible latitude span
        // shrinks away from the equator.
        double gradosPorPx = 360.0 / (256.0 * densidad * Math.pow(2, camara.zoom));
        double medioAncho = anchoPx() / 2.0 * gradosPorPx, medioAlto = altoPx() / 2.0 * gradosPorPx;
        LatLng centro = camara.target;
        return new Projection(new VisibleRegion(new LatLngBounds(
                new LatLng(centro.latitude - medioAlto, centro.longitude - medioAncho),
                new LatLng(centro.latitude + medioAlto, centro.longitude + medioAncho))));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStyle(MapStyleOptions estilo) {
        this.estilo = estilo;
    }

    public void setTrafficEnabled(boolean activo) {
        trafico = activo;
    }

    /** Like the real map, showing the user's location needs a location permission. */
    public void setMyLocationEnabled(boolean activo) {
        if (activo && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        miUbicacion = activo;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdle = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMove = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStarted = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClick = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        onMapLongClick = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClick = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        onMarkerDrag = listener;
    }

    public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
        onMyLocationClick = listener;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(Location location);
    }
}
