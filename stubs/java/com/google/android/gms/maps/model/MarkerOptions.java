// Stand-in for the Play services maps MarkerOptions (not served here): the settings a new Marker starts with.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng posicion;
    String titulo, snippet;
    BitmapDescriptor icono;
    float anclaU = 0.5f, anclaV = 1.0f, rotacion, zIndex;
    boolean arrastrable, plano, visible = true;

    public MarkerOptions position(LatLng posicion) {
        this.posicion = posicion;
        return this;
    }

    public MarkerOptions title(String titulo) {
        this.titulo = titulo;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icono) {
        this.icono = icono;
        return this;
    }

    public MarkerOptions anchor(float u, float v) {
        anclaU = u;
        anclaV = v;
        return this;
    }

    public MarkerOptions draggable(boolean arrastrable) {
        this.arrastrable = arrastrable;
        return this;
    }

    public MarkerOptions flat(boolean plano) {
        this.plano = plano;
        return this;
    }

    public MarkerOptions rotation(float rotacion) {
        this.rotacion = rotacion;
        return this;
    }

    public MarkerOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
