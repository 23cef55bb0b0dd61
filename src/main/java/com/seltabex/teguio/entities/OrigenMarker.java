package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * Origen del viaje en el mapa; se usan sus coordenadas.
 */
public class OrigenMarker extends Direccion {

    public LatLng getLatLng() {
        return new LatLng(Double.parseDouble(getLatString()), Double.parseDouble(getLngString()));
    }
}
