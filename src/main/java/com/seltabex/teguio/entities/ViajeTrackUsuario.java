/*
 * One recorded position during a trip, with its time. The coordinates are stored as text.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * Posicion del usuario durante el viaje, guardada en la tabla ViajeTrackUsuario.
 */
public class ViajeTrackUsuario extends AbstractEntity {
    private String fechaHora = "";
    private String lat = "";
    private String lng = "";

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Parses both strings on every call. For example, "-12.05" and "-77.04" give LatLng(-12.05,
     * -77.04), while the "" default throws NumberFormatException.
     */
    public LatLng getLatLng() {
        return new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
    }
}
