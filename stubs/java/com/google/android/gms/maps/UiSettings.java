// Stand-in for the Play services maps UiSettings (not served here): keeps which map controls and gestures are on.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean brujula = true, barraHerramientas = true, botonMiUbicacion = true;
    boolean rotar = true, inclinar = true, desplazar = true, zoom = true;

    public void setAllGesturesEnabled(boolean activo) {
        rotar = inclinar = desplazar = zoom = activo;
    }

    public void setCompassEnabled(boolean activo) {
        brujula = activo;
    }

    public void setMapToolbarEnabled(boolean activo) {
        barraHerramientas = activo;
    }

    public void setMyLocationButtonEnabled(boolean activo) {
        botonMiUbicacion = activo;
    }

    public void setRotateGesturesEnabled(boolean activo) {
        rotar = activo;
    }

    public void setTiltGesturesEnabled(boolean activo) {
        inclinar = activo;
    }
}
