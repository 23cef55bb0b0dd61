// Stand-in for the Play services LocationRequest (not served here): how often and how precisely fixes are wanted.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    int prioridad = 102;
    long intervalo = 3600000L, intervaloMinimo = 600000L;

    public LocationRequest setPriority(int prioridad) {
        this.prioridad = prioridad;
        return this;
    }

    public LocationRequest setInterval(long intervalo) {
        this.intervalo = intervalo;
        return this;
    }

    public LocationRequest setFastestInterval(long intervaloMinimo) {
        this.intervaloMinimo = intervaloMinimo;
        return this;
    }
}
