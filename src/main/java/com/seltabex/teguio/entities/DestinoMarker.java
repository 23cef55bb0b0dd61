package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;

/**
 * Destino del viaje en el mapa: su direccion y coordenadas.
 */
public class DestinoMarker extends Direccion {

    public LatLng getLatLng() {
        return new LatLng(Double.parseDouble(getLatString()), Double.parseDouble(getLngString()));
    }
}
