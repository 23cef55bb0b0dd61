/*
 * Pairs an origin marker and a destination marker on a map with a route id. The fields have no
 * initializers, so both markers are null and idRuta is 0 until set. The setters store the live
 * Marker references, so changes to a marker show through this object.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.Marker;

public class MarcadorCustom {
    private Marker markerOrigen;
    private Marker markerDestino;
    private int idRuta;

    public Marker getMarkerOrigen() {
        return markerOrigen;
    }

    public void setMarkerOrigen(Marker markerOrigen) {
        this.markerOrigen = markerOrigen;
    }

    public Marker getMarkerDestino() {
        return markerDestino;
    }

    public void setMarkerDestino(Marker markerDestino) {
        this.markerDestino = markerDestino;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }
}
