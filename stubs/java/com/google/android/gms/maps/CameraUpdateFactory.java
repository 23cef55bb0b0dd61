// Stand-in for the Play services maps CameraUpdateFactory (not served here): makes CameraUpdates.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngZoom(LatLng destino, float zoom) {
        return new CameraUpdate(destino, zoom, null, 0);
    }

    /** Centres the box and zooms so that it fits the map's view less margen pixels on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds limites, int margen) {
        return new CameraUpdate(null, 0f, limites, margen);
    }
}
