/*
 * Holds one location fix, latitude, longitude, velocidad and precision, each set through its own
 * setter and 0 until then.
 */
package printer.com.citectra.librarypermisos.controller;

/**
 * A location fix as ControllerLocation stores it.
 */
public class Coordinates {
    private double latitud = 0;
    private double longitud = 0;
    private float velocidad = 0;
    private float precision = 0;

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public void setVelocidad(float velocidad) {
        this.velocidad = velocidad;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
    }
}
