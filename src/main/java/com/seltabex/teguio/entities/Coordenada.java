/*
 * Holds one position reading: latitude, longitude, speed, accuracy, bearing and a date string,
 * each as a public field with a getter and a setter. toCoordenada does not fill this instance. It
 * writes a Location's values through CoordenadaSingleton.getInstance() and returns what
 * getInstance() gives, not this object. getLatString and getLngString produce five-decimal text
 * for display.
 */
package com.seltabex.teguio.entities;

import android.location.Location;

import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.utils.DateUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.Locale;

public class Coordenada {
    public static final String TAG_COORDENADAS = "TAG_COORDENADAS";
    public double latitud = 0;
    public double longitud = 0;
    public float velocidad = 0;
    public float precision = 0;
    public float bearing = 0;
    public String fecha = "";

    public Coordenada() {
    }

    /**
     * Sets position, speed and accuracy only; bearing stays 0 and fecha stays empty.
     */
    public Coordenada(double latitud, double longitud, float velocidad, float precision) {
        this.latitud = latitud;
        this.longitud = longitud;
        this.velocidad = velocidad;
        this.precision = precision;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    public float getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(float velocidad) {
        this.velocidad = velocidad;
    }

    public float getPrecision() {
        return precision;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
    }

    /**
     * Formats latitude to five decimals in the device locale, so the decimal separator can be a
     * comma. For example, 12.3456789 gives "12.34568" or "12,34568".
     */
    public String getLatString() {
        return String.format(Locale.getDefault(), "%.5f", latitud);
    }

    /**
     * Uses the same five-decimal, locale-dependent format for longitude.
     */
    public String getLngString() {
        return String.format(Locale.getDefault(), "%.5f", longitud);
    }

    public float getBearing() {
        return bearing;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }


    //--------------------------- Funciones de conversión ------------------------------------
    public Coordenada toCoordenada(Location location) {
        // Each value is set on the getInstance() result, one call per field, and this instance's
        // own fields are never touched. location must be non-null.
        CoordenadaSingleton.getInstance().setLatitud(location.getLatitude());
        CoordenadaSingleton.getInstance().setLongitud(location.getLongitude());
        CoordenadaSingleton.getInstance().setVelocidad(location.getSpeed());
        CoordenadaSingleton.getInstance().setPrecision(location.getAccuracy());
        CoordenadaSingleton.getInstance().setBearing(location.getBearing());
        // Location.getTime() is epoch milliseconds, and DateUtils turns it into the stored date
        // text.
        CoordenadaSingleton.getInstance().setFecha(new DateUtils().convertFechaLongToString(location.getTime()));
        return CoordenadaSingleton.getInstance();
    }

    /**
     * Builds a new LatLng from the current fields on each call.
     */
    public LatLng getLatLng() {
        return new LatLng(latitud, longitud);
    }

}
