// Stand-in for the Play services maps PolylineOptions (not served here): the settings a new Polyline starts with.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PolylineOptions {
    final List<LatLng> puntos = new ArrayList<>();
    List<PatternItem> patron;
    int color = 0xff000000;
    float ancho = 10f;
    boolean geodesica;

    public PolylineOptions add(LatLng... puntos) {
        Collections.addAll(this.puntos, puntos);
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions width(float ancho) {
        this.ancho = ancho;
        return this;
    }

    public PolylineOptions geodesic(boolean geodesica) {
        this.geodesica = geodesica;
        return this;
    }

    public PolylineOptions pattern(List<PatternItem> patron) {
        this.patron = patron;
        return this;
    }
}
