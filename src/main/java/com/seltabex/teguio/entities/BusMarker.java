/*
 * Describes one bus shown on a map: its position, plate, speed, distance, company, route, driver,
 * side and the timing of its last post. It implements IMarker, so callers can tell it apart by the
 * type code from getTipoMarker. It is Serializable, so it can be passed as serialized data. The
 * position is stored as two doubles, and a LatLng is built from them on request.
 */
package com.seltabex.teguio.entities;

import com.seltabex.teguio.interfaces.IMarker;
import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class BusMarker implements IMarker, Serializable {
    /**
     * The type code that every BusMarker reports through getTipoMarker.
     */
    public static final int TIPO_BUS_MARKER = 1;
    /**
     * The coordinates default to 0.0, so a marker whose position was never set maps to latitude 0,
     * longitude 0.
     */
    private double lat;
    private double lng;
    /**
     * Distance and speed are held as preformatted text, not as numbers, so this class does no
     * arithmetic on them.
     */
    private String distancia = "",
            placa = "",
            velocidad = "";
    /**
     * The unit of this posting frequency is not fixed by this class; any int is stored as given.
     */
    private int frecuenciaPosteo = 0;
    private String padron = "";
    private int distanciaMovimiento = 0;
    private int codEmpresa = 0;
    private String fechaHoraPosteo = "";
    private String nomRuta = "";
    private int numAsientos = 0;
    private String nomConductor = "";
    private String nomRecorrido = "";
    private String aliasEmpresa = "";
    private String lado = "";//I o D

    public String getLado() {
        return lado;
    }

    public void setLado(String lado) {
        this.lado = lado;
    }

    public String getAliasEmpresa() {
        return aliasEmpresa;
    }

    public void setAliasEmpresa(String aliasEmpresa) {
        this.aliasEmpresa = aliasEmpresa;
    }


    /**
     * Returns TIPO_BUS_MARKER (1) on every call, whatever the field values.
     */
    @Override
    public int getTipoMarker() {
        return TIPO_BUS_MARKER;
    }


    /**
     * Builds a new LatLng from lat and lng on each call, so it reflects any later setLat or setLng
     * call. Changing the returned object cannot alter this marker.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getVelocidad() {
        return velocidad;
    }

    public void setVelocidad(String velocidad) {
        this.velocidad = velocidad;
    }

    public int getFrecuenciaPosteo() {
        return frecuenciaPosteo;
    }

    public void setFrecuenciaPosteo(int frecuenciaPosteo) {
        this.frecuenciaPosteo = frecuenciaPosteo;
    }

    public String getPadron() {
        return padron;
    }

    public void setPadron(String padron) {
        this.padron = padron;
    }

    public int getDistanciaMovimiento() {
        return distanciaMovimiento;
    }

    public void setDistanciaMovimiento(int distanciaMovimiento) {
        this.distanciaMovimiento = distanciaMovimiento;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getNomRuta() {
        return nomRuta;
    }

    public void setNomRuta(String nomRuta) {
        this.nomRuta = nomRuta;
    }

    public String getFechaHoraPosteo() {
        return fechaHoraPosteo;
    }

    public void setFechaHoraPosteo(String fechaHoraPosteo) {
        this.fechaHoraPosteo = fechaHoraPosteo;
    }

    public int getNumAsientos() {
        return numAsientos;
    }

    public void setNumAsientos(int numAsientos) {
        this.numAsientos = numAsientos;
    }

    public String getNomConductor() {
        return nomConductor;
    }

    public void setNomConductor(String nomConductor) {
        this.nomConductor = nomConductor;
    }

    public String getNomRecorrido() {
        return nomRecorrido;
    }

    public void setNomRecorrido(String nomRecorrido) {
        this.nomRecorrido = nomRecorrido;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
