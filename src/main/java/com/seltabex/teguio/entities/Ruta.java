/*
 * Holds one Ruta option: origen and destino, idRuta, color, several distances, numEscalas, company
 * name and code, and an approximate arrival time. Setters fill the fields and getters read them
 * back; the class derives nothing itself and checks nothing. Being Serializable, a whole instance
 * can be written with Java object serialization. It is separate from the nested
 * UpdateTrackEmpresasRequest.Ruta, which shares only the simple name.
 */
package com.seltabex.teguio.entities;

import java.io.Serializable;

public class Ruta extends AbstractEntity implements Serializable {
    private String origen = "";
    private String destino = "";
    private int idRuta = 0;
    private String color = "";
    /**
     * distanciaRecorrido, distanciaCaminata and the first and last distances are ints, while
     * distanciaOrigenAlParadero, distanciaParaderoAlDestino and distanciasEscalas are Strings, so
     * distances are stored in two types and callers must convert between them.
     */
    private int distanciaRecorrido = 0;
    private String distanciaOrigenAlParadero = "";
    private String distanciaParaderoAlDestino = "";
    private int distanciaCaminata = 0;
    /**
     * numEscalas is not tied to distanciasEscalas; setting one neither updates nor checks the
     * other.
     */
    private int numEscalas = 0;
    private int ultimaDistanciaToDestino = 0;
    private int primeraDistanciaToInicio = 0;
    /**
     * All escala distances share this one String; this class does not split it or compare its
     * parts with numEscalas.
     */
    private String distanciasEscalas = "";
    private String nomEmpresa = "";
    private int codEmpresa = 0;
    /**
     * The arrival time is free text; nothing here computes it from the distances.
     */
    private String tiempoAproximadoLlegado = "";

    public String getTiempoAproximadoLlegado() {
        return tiempoAproximadoLlegado;
    }

    public void setTiempoAproximadoLlegado(String tiempoAproximadoLlegado) {
        this.tiempoAproximadoLlegado = tiempoAproximadoLlegado;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public int getPrimeraDistanciaToInicio() {
        return primeraDistanciaToInicio;
    }

    public void setPrimeraDistanciaToInicio(int primeraDistanciaToInicio) {
        this.primeraDistanciaToInicio = primeraDistanciaToInicio;
    }

    public int getUltimaDistanciaToDestino() {
        return ultimaDistanciaToDestino;
    }

    public void setUltimaDistanciaToDestino(int ultimaDistanciaToDestino) {
        this.ultimaDistanciaToDestino = ultimaDistanciaToDestino;
    }

    public int getNumEscalas() {
        return numEscalas;
    }

    public void setNumEscalas(int numEscalas) {
        this.numEscalas = numEscalas;
    }

    public int getDistanciaCaminata() {
        return distanciaCaminata;
    }

    public void setDistanciaCaminata(int distanciaCaminata) {
        this.distanciaCaminata = distanciaCaminata;
    }

    public String getDistanciaOrigenAlParadero() {
        return distanciaOrigenAlParadero;
    }

    public void setDistanciaOrigenAlParadero(String distanciaOrigenAlParadero) {
        this.distanciaOrigenAlParadero = distanciaOrigenAlParadero;
    }

    public String getDistanciaParaderoAlDestino() {
        return distanciaParaderoAlDestino;
    }

    public void setDistanciaParaderoAlDestino(String distanciaParaderoAlDestino) {
        this.distanciaParaderoAlDestino = distanciaParaderoAlDestino;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public int getIdRuta() {
        return idRuta;
    }

    public void setIdRuta(int idRuta) {
        this.idRuta = idRuta;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public int getDistanciaRecorrido() {
        return distanciaRecorrido;
    }

    public void setDistanciaRecorrido(int distanciaRecorrido) {
        this.distanciaRecorrido = distanciaRecorrido;
    }

    public String getDistanciasEscalas() {
        return distanciasEscalas;
    }

    public void setDistanciasEscalas(String distanciasEscalas) {
        this.distanciasEscalas = distanciasEscalas;
    }

    public String getNomEmpresa() {
        return nomEmpresa;
    }

    public void setNomEmpresa(String nomEmpresa) {
        this.nomEmpresa = nomEmpresa;
    }
}
