/*
 * Draws a bus route on a Google map: the route polylines, origin and destination markers, and
 * boarding and alighting stop markers with info windows. init must run first; it requests the map
 * asynchronously and sets up the InfoWindowManager and context that onMapReady uses. onMapReady
 * then configures the UI, applies the styles and draws the watermark. Stop, origin and destination
 * markers go into alMarkersGoogleMap tagged by an ETIPOSIW snippet, which lets each kind be
 * cleared separately. The start and end markers from crearMarcadorPosicionInicial and
 * crearMarcadorPosicionFinal are not tracked that way. Camera fitting is delegated to
 * CoordenadaUtils, which reports back through OnCallbackMapRuta.
 */
package com.seltabex.teguio.googleapi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.seltabex.librarypoliline.DrawPolyline;
import com.seltabex.librarypoliline.PolylineCustom;
import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.DestinoMarker;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.entities.OrigenMarker;
import com.seltabex.teguio.entities.ParaderoMarker;
import com.seltabex.teguio.fragments.infowindow.FragmentMarkerParadero;
import com.seltabex.teguio.utils.CoordenadaUtils;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.ImageUtils;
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
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyMapViewMapaRuta extends MapView implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private static final int STROKE_WIDTH = 2;
    private static final int FILL_WIDTH = 20;
    /**
     * These widths are used for the route polylines drawn by drawPolilineaRecorrido; FILL_WIDTH
     * and STROKE_WIDTH apply only to the watermark.
     */
    public static final float TAMANIO_FILL_DEFAULT = 23, TAMANIO_BORDER_DEFAULT = 10;
    public static final float TAMANIO_FILL_FOCUS = 27, TAMANIO_BORDER_FOCUS = 2.5f;
    FragmentManager fragmentManager;
    /**
     * Only markers added with an ETIPOSIW snippet go here; googleMap.clear() does not empty it.
     */
    public ArrayList<Marker> alMarkersGoogleMap = new ArrayList<>();
    InfoWindowManager infoWindowManager = null;
    GoogleMap googleMap = null;
    Context context = null;

    public MyMapViewMapaRuta(Context context) {
        super(context);
    }

    public MyMapViewMapaRuta(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyMapViewMapaRuta(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyMapViewMapaRuta(Context context, GoogleMapOptions options) {
        super(context, options);
    }

    /**
     * Must run before the map becomes ready, since onMapReady reads infoWindowManager and context.
     */
    public void init(FragmentManager fragmentManager, TouchInterceptFrameLayout infoWindowContainer, Bundle bundle, Context context) {
        getMapAsync(this);
        infoWindowManager = new InfoWindowManager(fragmentManager);
        this.fragmentManager = fragmentManager;
        infoWindowManager.onParentViewCreated(infoWindowContainer, bundle);
        this.context = context;
    }

    private void onInitListener() {
        // The location layer is turned off here, and the marker click listener is registered again
        // after onMapReady already set it.
        googleMap.setMyLocationEnabled(false);
        googleMap.setOnMarkerClickListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.setOnMarkerClickListener(this);
        infoWindowManager.onMapReady(googleMap);
        this.googleMap = googleMap;
        // Tilt, compass and the map toolbar are turned off before the camera moves to the fixed
        // start point at zoom 16.
        googleMap.getUiSettings().setTiltGesturesEnabled(false);
        googleMap.getUiSettings().setCompassEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.011892, -77.054987), 16));
        onInitListener();
        MapaUtils.getTrafficStyle(context, googleMap);
        MapaUtils.getMapStyle(context, googleMap);
        addPolylineMarcaAgua(MapaUtils.getAlPolylineLogoPeru());
        MapaUtils.configMinZoomMap(googleMap);
    }

    private ArrayList<DrawPolyline> alDrawPolyline = new ArrayList<>();

    /**
     * Draws one same-coloured DrawPolyline per inner list and keeps each one in alDrawPolyline; it
     * needs googleMap, so it only works after onMapReady.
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

    public interface OnCallbackMapRuta {
        void onFinishAnimacion();
        void onCancelAnimacion();
    }
    /**
     * Holds the callback from the most recent adaptarZoomDeMarcadores call.
     */
    public OnCallbackMapRuta onCallbackMapRuta;
    /**
     * Needs googleMap to be ready. The anonymous callback reads the parameter, which shadows the
     * field, so each animation reports to the callback passed with it even if the field is
     * reassigned later.
     */
    public void adaptarZoomDeMarcadores(LatLng origenLatLng, LatLng destinoLatLng, Context context, OnCallbackMapRuta onCallbackMapRuta) {
        this.onCallbackMapRuta = onCallbackMapRuta;
        CoordenadaUtils coordenadaUtils = new CoordenadaUtils();
        coordenadaUtils.adaptarZoomMarcadores(origenLatLng, destinoLatLng, googleMap, context, new CoordenadaUtils.OnCallbackMap() {
            @Override
            public void onFinishAnimacion() {
                onCallbackMapRuta.onFinishAnimacion();
            }

            @Override
            public void onCancelAnimacion() {
                onCallbackMapRuta.onCancelAnimacion();
            }
        });
    }

    /**
     * Each constant's string is stored in a marker's snippet, so clearAllMarkersBySnippet can
     * remove one kind without touching the others.
     */
    public enum ETIPOSIW {
        INFO_PARADERO("info_window_paradero"),
        INFO_DRAGGABLE_DESTINO("info_seleccion_destino"),
        INFO_DESTINO("info_destino"),
        INFO_ORIGEN("info_origen");

        String infoParadero = "";

        ETIPOSIW(String s) {
            infoParadero = s;
        }

        public String getString() {
            return infoParadero;
        }
    }

    /**
     * Any earlier destination markers are removed first, so repeated calls leave one destination
     * marker; the vector drawable is turned into a bitmap for the icon.
     */
    public void addMarkerDestino(DestinoMarker destinoMarker) {
        clearAllDestinoMarker();
        Marker marker = googleMap.addMarker(new MarkerOptions().position(destinoMarker.getLatLng())
                .icon(BitmapDescriptorFactory.fromBitmap(ImageUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_svg_marker_destino))));
        marker.setSnippet(ETIPOSIW.INFO_DESTINO.getString());
        alMarkersGoogleMap.add(marker);
    }

    public void clearAllDestinoMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_DESTINO);
    }

    public void addMarkerOrigen(OrigenMarker origenMarker) {
        // The old origin marker disappears at once, before the user photo has loaded.
        clearAllOrigenMarker();
        // Cargamos la foto del usuario en el mapa
        Comun.getBaseActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The photo URL comes from the last active user session.
                GlideUtils.getFotoUsuariov2(context, new UsuarioSesionDAO(context).getUltimaSesionActiva().getUrlFotoPerfil(),
                        bitmap -> {
                    // Cleared again in the callback: if several calls overlap, each arriving photo
                    // removes the marker placed before it, so only one origin marker remains, the
                    // one whose photo arrived last.
                    clearAllOrigenMarker();
                    // Anchored at the bottom centre, with zIndex 4 to sit above markers at the
                    // default 0, and flat against the map.
                    Marker marker = googleMap.addMarker(new MarkerOptions().position(origenMarker.getLatLng())
                            .anchor(.5f, 1).zIndex(4).flat(true)
                            .icon(ImageUtils.pintarIcoMarkerUser(bitmap)));
                    // The snippet comes from MyMapViewViajeSeleccionado's enum, while
                    // clearAllOrigenMarker matches this class's INFO_ORIGEN string, so the two
                    // must be equal for the marker to be found and removed later.
                    marker.setSnippet(MyMapViewViajeSeleccionado.ETIPOSIW.INFO_ORIGEN.getString());
                    alMarkersGoogleMap.add(marker);
                });
            }
        });
    }

    public void clearAllOrigenMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_ORIGEN);
    }


    public void animateCamera(LatLng latLng, float zoom) {
        // A latitude of exactly 0 counts as "no position" and falls back to the fixed point at
        // zoom 11, ignoring the zoom argument.
        if (latLng == null || latLng.latitude == 0) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-12.042948, -77.063263), 11));
        } else {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Consumes every marker click, so the camera does not recentre and no built-in info window
        // opens; the InfoWindow tags set on stop markers are not toggled here.
        return true;
    }

    private PolylineCustom drawPolilineaRecorrido(List<LatLng> pathVectors, int fillColor) {
        // This overload always uses a black border; both overloads draw with fill width 23 and
        // border width 10.
        int borderColor = ContextCompat.getColor(context, R.color.negro);
        DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
        return drawPolyline.drawPolylineRecorridoReturnPolylineCustom(fillColor, borderColor, TAMANIO_FILL_DEFAULT, TAMANIO_BORDER_DEFAULT, pathVectors);
    }

    private PolylineCustom drawPolilineaRecorrido(List<LatLng> pathVectors, int fillColor, int borderColor) {
        DrawPolyline drawPolyline = new DrawPolyline(context, googleMap);
        return drawPolyline.drawPolylineRecorridoReturnPolylineCustom(fillColor, borderColor, TAMANIO_FILL_DEFAULT, TAMANIO_BORDER_DEFAULT, pathVectors);
    }


    public void crearMarcadorPosicionInicial(LatLng latLng) {
        // The marker gets no snippet and is not added to alMarkersGoogleMap, so only
        // googleMap.clear() removes it. Its title is shown straight away through the built-in info
        // window.
        Marker marker = googleMap.addMarker(new MarkerOptions().flat(false).title("PARADERO INICIAL").position(latLng));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_paradero_inicial_32));
        marker.showInfoWindow();
    }


    public void crearMarcadorPosicionFinal(LatLng latLng) {
        // Like the start marker, it is untracked and snippet-less, but no info window is opened
        // for it.
        Marker marker = googleMap.addMarker(new MarkerOptions().flat(false).title("FINAL").position(latLng));
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_paradero_final_32));
    }

    public PolylineCustom drawPolilineaRuta(ArrayList<LatLng> pathVectorsRuta, int fillColor, int borderColor) {
        return drawPolilineaRecorrido(pathVectorsRuta, fillColor, borderColor);
    }

    public void insertarMarkerOrigenDestinoEnMapa(HistorialBusqueda searchRoutesHistory) {
        // Coordinates are parsed from strings; non-numeric text throws NumberFormatException and
        // null throws NullPointerException before any marker is added.
        LatLng origen = new LatLng(Double.parseDouble(searchRoutesHistory.getOrigenLat()), Double.parseDouble(searchRoutesHistory.getOrigenLng()));
        LatLng destino = new LatLng(Double.parseDouble(searchRoutesHistory.getDestinoLat()), Double.parseDouble(searchRoutesHistory.getDestinoLng()));

        // Both stops share the route name, side and company, and differ in type (boarding or
        // alighting), position, order number and walking distance.
        ParaderoMarker paraderoMarkerOrigen = new ParaderoMarker();
        paraderoMarkerOrigen.setNomParadero(searchRoutesHistory.getOrigenNombreParadero());
        paraderoMarkerOrigen.setNomRuta(searchRoutesHistory.getNomRuta());
        paraderoMarkerOrigen.setLado(searchRoutesHistory.getLado());
        paraderoMarkerOrigen.setCodEmpresa(searchRoutesHistory.getCodEmpresa());
        paraderoMarkerOrigen.setCodTipoMarcador(ParaderoMarker.COD_TIPO_PARADERO_SUBIDA);
        paraderoMarkerOrigen.setLatLng(origen);
        paraderoMarkerOrigen.setNroOrden(searchRoutesHistory.getOrigenNroOrden());
        paraderoMarkerOrigen.setDistanciaCaminata(searchRoutesHistory.getOrigenDistancia());

        ParaderoMarker paraderoMarkerDestino = new ParaderoMarker();
        paraderoMarkerDestino.setNomParadero(searchRoutesHistory.getDestinoNombreParadero());
        paraderoMarkerDestino.setNomRuta(searchRoutesHistory.getNomRuta());
        paraderoMarkerDestino.setLado(searchRoutesHistory.getLado());
        paraderoMarkerDestino.setCodEmpresa(searchRoutesHistory.getCodEmpresa());
        paraderoMarkerDestino.setCodTipoMarcador(ParaderoMarker.COD_TIPO_PARADERO_BAJADA);
        paraderoMarkerDestino.setLatLng(destino);
        paraderoMarkerDestino.setNroOrden(searchRoutesHistory.getDestinoNroOrden());
        paraderoMarkerDestino.setDistanciaCaminata(searchRoutesHistory.getDestinoDistancia());

        // These markers are added alongside any existing stop markers; call
        // clearAllParaderosMarker first to replace them.
        addMarkerParadero(paraderoMarkerOrigen);
        addMarkerParadero(paraderoMarkerDestino);
    }


    public void clearMap() {
        googleMap.clear();
    }

    public void getMapStyle() {
        // The null check lets the style be reapplied at any time, even before the map is ready,
        // without failing.
        if (googleMap != null) {
            MapaUtils.getMapStyle(context, googleMap);
        }
    }


    public void setOnCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    public void setOnSavedInstance(Bundle outState) {
        this.onSaveInstanceState(outState);
        infoWindowManager.onSaveInstanceState(outState);
    }

    private InfoWindow.MarkerSpecification getMarkerSpecificationDefault() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y);
        // The vertical offset is always 45; only the horizontal offset is read from resources.
        offsetY = 45;
        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    private InfoWindow.MarkerSpecification getMarkerSpecificationMarkerDestinoDragable() {
        int offsetX = (int) getResources().getDimension(R.dimen.marker_offset_x);
        int offsetY = (int) getResources().getDimension(R.dimen.marker_offset_y_destino_dragable);
        return new InfoWindow.MarkerSpecification(offsetX, offsetY);
    }

    /*ACCIONES DE PARADEROS*/
    public void addMarkerParadero(ParaderoMarker entryParadero) {
        // COD_TIPO_PARADERO_SUBIDA gets the start icon, and any other type code gets the end icon.
        Marker marker = googleMap.addMarker(new MarkerOptions().position(entryParadero.getLatLng())
                .icon(BitmapDescriptorFactory.fromResource(entryParadero.getCodTipoMarcador() == ParaderoMarker.COD_TIPO_PARADERO_SUBIDA ? R.drawable.ic_paradero_inicial_32 : R.drawable.ic_paradero_final_32)));
        FragmentMarkerParadero fragmentMarkerParadero = new FragmentMarkerParadero();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_PARADERO_MARKER", entryParadero);
        fragmentMarkerParadero.setArguments(bundle);
        // The tag holds an InfoWindow whose fragment receives the ParaderoMarker under the key
        // "KEY_PARADERO_MARKER".
        marker.setTag(new InfoWindow(marker, getMarkerSpecificationDefault(), fragmentMarkerParadero));
        marker.setSnippet(ETIPOSIW.INFO_PARADERO.getString());
        alMarkersGoogleMap.add(marker);
    }

    public void clearAllMarkersAndPolylines() {
        // Does nothing before the map is ready; otherwise it removes untracked markers and
        // polylines too, while leaving alMarkersGoogleMap unchanged.
        if (googleMap != null)
            googleMap.clear();
    }

    public void clearAllParaderosMarker() {
        clearAllMarkersBySnippet(ETIPOSIW.INFO_PARADERO);
    }

    private void clearAllMarkersBySnippet(ETIPOSIW eTiposiw) {
        ArrayList<Integer> alRemoveIndex = new ArrayList<>();
        for (int i = 0; i < alMarkersGoogleMap.size(); i++) {
            Marker marker = alMarkersGoogleMap.get(i);
            if (marker.getSnippet().equals(eTiposiw.getString())) {
                marker.remove();
                alRemoveIndex.add(i);
            }
        }
        // Removal goes from the highest index down, so earlier removals never shift positions
        // still to be removed; with matches at 0 and 2, index 2 is removed first, then 0.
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
