/*
 * Snapshot of one unit's position and status: a LatLng, distance and speed text, posting
 * frequency, plate and roster identifiers, route and side, order number, and origin/destination
 * stop codes with minutes and dates for each. Only getters and setters, with no validation. Unlike
 * most sibling entities, it does not implement Serializable.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;

public class LocalizacionUnidad extends AbstractEntity {
    /**
     * Starts at (0,0) rather than null, so getLatLng() returns a usable object before any position
     * is set; a unit whose position was never set therefore reads as 0,0.
     */
    private LatLng latLng = new LatLng(0.00,0.00);
    /**
     * Distance is text here, while distanciaMovimiento below is an int; the two are not linked or
     * converted.
     */
    private String distancia = "";
    private String placa = "";
    private String velocidad = "";
    /**
     * An int, not checked for sign or range.
     */
    private int frecuenciaPosteo = 0;
    private String padron = "";
    private int codEmpresa = 0;
    private String nomRuta = "";
    private String lado = "";
    private int numOrden = 0;
    /**
     * Independent of distancia; setting one does not update the other.
     */
    private int distanciaMovimiento = 0;
    /**
     * Origin and destination stops are kept as int codes, not as Paradero objects, so callers look
     * them up elsewhere.
     */
    private int codParaderoOrigen = 0;
    private int codParaderoDestino = 0;
    /**
     * Kept as text, with no numeric parsing here.
     */
    private String maxRangoControl = "";
    private String minutosParaderoOrigen = "";
    private String minutosParaderoDestino = "";
    /**
     * The spelling "Paraderol" is part of the field and accessor names; code that calls
     * getFechaParaderolOrigen must use it exactly.
     */
    private String fechaParaderolOrigen = "";
    private String fechaParaderoDestino = "";

    public LatLng getLatLng() {
        return latLng;
    }

    /**
     * Stores the reference as given; passing null replaces the (0,0) default with null.
     */
    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getDistanciaMovimiento() {
        return distanciaMovimiento;
    }

    public void setDistanciaMovimiento(int distanciaMovimiento) {
        this.distanciaMovimiento = distanciaMovimiento;
    }

    public String getDistancia() {
        return distancia;
    }

    public void setDistancia(String distancia) {
        this.distancia = distancia;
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

    public String getNomRuta() {
        return nomRuta;
    }

    public void setNomRuta(String nomRuta) {
        this.nomRuta = nomRuta;
    }

    public String getLado() {
        return lado;
    }

    public void setLado(String lado) {
        this.lado = lado;
    }

    public int getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(int numOrden) {
        this.numOrden = numOrden;
    }

    public int getCodParaderoOrigen() {
        return codParaderoOrigen;
    }

    public void setCodParaderoOrigen(int codParaderoOrigen) {
        this.codParaderoOrigen = codParaderoOrigen;
    }

    public int getCodParaderoDestino() {
        return codParaderoDestino;
    }

    public void setCodParaderoDestino(int codParaderoDestino) {
        this.codParaderoDestino = codParaderoDestino;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getMaxRangoControl() {
        return maxRangoControl;
    }

    public void setMaxRangoControl(String maxRangoControl) {
        this.maxRangoControl = maxRangoControl;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public String getMinutosParaderoOrigen() {
        return minutosParaderoOrigen;
    }

    public void setMinutosParaderoOrigen(String minutosParaderoOrigen) {
        this.minutosParaderoOrigen = minutosParaderoOrigen;
    }

    public String getMinutosParaderoDestino() {
        return minutosParaderoDestino;
    }

    public void setMinutosParaderoDestino(String minutosParaderoDestino) {
        this.minutosParaderoDestino = minutosParaderoDestino;
    }

    public String getFechaParaderolOrigen() {
        return fechaParaderolOrigen;
    }

    public void setFechaParaderolOrigen(String fechaParaderolOrigen) {
        this.fechaParaderolOrigen = fechaParaderolOrigen;
    }

    public String getFechaParaderoDestino() {
        return fechaParaderoDestino;
    }

    public void setFechaParaderoDestino(String fechaParaderoDestino) {
        this.fechaParaderoDestino = fechaParaderoDestino;
    }
}
