// Stand-in for the Play services maps Marker (not served here): a marker on the stand-in map, keeping what its options and setters gave it.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final List<Marker> mapa;
    private LatLng posicion;
    private String titulo, snippet;
    private BitmapDescriptor icono;
    private float anclaU, anclaV, rotacion, zIndex;
    private boolean arrastrable, plano, visible, ventanaVisible;
    private Object tag;

    /** Made by GoogleMap.addMarker; mapa is the map's list of markers. */
    public Marker(MarkerOptions o, List<Marker> mapa) {
        this.mapa = mapa;
        posicion = o.posicion;
        titulo = o.titulo;
        snippet = o.snippet;
        icono = o.icono;
        anclaU = o.anclaU;
        anclaV = o.anclaV;
        rotacion = o.rotacion;
        zIndex = o.zIndex;
        arrastrable = o.arrastrable;
        plano = o.plano;
        visible = o.visible;
    }

    public LatLng getPosition() {
        return posicion;
    }

    public void setPosition(LatLng posicion) {
        this.posicion = posicion;
    }

    public float getRotation() {
        return rotacion;
    }

    public void setRotation(float rotacion) {
        this.rotacion = rotacion;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setAnchor(float u, float v) {
        anclaU = u;
        anclaV = v;
    }

    public void setFlat(boolean plano) {
        this.plano = plano;
    }

    public void setIcon(BitmapDescriptor icono) {
        this.icono = icono;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Only sets a flag; unlike the Play services marker, nothing is shown and the map's
     * InfoWindowAdapter is never asked for a view.
     */
    public void showInfoWindow() {
        ventanaVisible = true;
    }

    public void remove() {
        mapa.remove(this);
    }
}
