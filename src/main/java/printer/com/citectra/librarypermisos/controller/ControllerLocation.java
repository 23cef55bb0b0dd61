/*
 * Receives Android location updates and passes usable fixes to one callback. Each fix with a
 * non-zero latitude is copied into the shared Coordinates object from CoordinatesSingleton, and
 * that same object goes to OnControlador.onCoordenada. The status and provider callbacks do
 * nothing.
 */
package printer.com.citectra.librarypermisos.controller;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

public class ControllerLocation implements LocationListener {


    public interface OnControlador {
        void onCoordenada(Coordinates coordinate);
        void onNotFound(String message);
    }


    /**
     * A null callback is accepted, but then every update is dropped before the shared coordinates
     * are touched.
     */
    OnControlador onControlador;

    public ControllerLocation(OnControlador onControlador) {
        this.onControlador = onControlador;

    }

    @Override
    public void onLocationChanged(Location location) {
        if (location != null) {
            // A latitude of exactly zero is treated as no fix.
            if (location.getLatitude() != 0) {
                if (onControlador != null) {

                    // These writes change the one shared instance, so any reference a receiver
                    // kept from an earlier call now shows these values too.
                    CoordinatesSingleton.getInstance().setLatitud(location.getLatitude());
                    CoordinatesSingleton.getInstance().setLongitud(location.getLongitude());
                    CoordinatesSingleton.getInstance().setVelocidad(location.getSpeed());
                    CoordinatesSingleton.getInstance().setPrecision(location.getAccuracy());

                    Coordinates coordenadas = CoordinatesSingleton.getInstance();
                    onControlador.onCoordenada(coordenadas);
                }
            }

        }

    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
