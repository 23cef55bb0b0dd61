// Stand-in for the Play services maps CameraUpdate (not served here): a camera move to a point at a zoom, or to fit a box.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    final LatLng destino;
    final float zoom;
    final LatLngBounds limites;
    final int margen;

    CameraUpdate(LatLng destino, float zoom, LatLngBounds limites, int margen) {
        this.destino = destino;
        this.zoom = zoom;
        this.limites = limites;
        this.margen = margen;
    }
}
