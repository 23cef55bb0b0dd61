/*
 * Plain data holder for one saved route search: a route (name, side, company code), an origin stop
 * and a destination stop, each with a distance, stop name, order number and coordinates, plus leg
 * data such as the leg number, the generated-route id, a last-leg flag and map path text. Each
 * method only reads or writes one field, with no checks and no conversion. Every String starts as
 * "" and every int as 0, so a getter returns null only after a setter was given null. All fields
 * are String, int or boolean, so Java serialization can write each of them.
 */
package com.seltabex.teguio.entities;

import java.io.Serializable;

public class HistorialBusqueda extends AbstractEntity implements Serializable {

    /**
     * Kept as text; nothing here parses it, so callers that compute with it must convert it
     * themselves.
     */
    private String tiempoPorKilometro = "";
    private String nomRuta = "";
    private String lado = "";
    private int codEmpresa = 0;
    /**
     * The origin and destination groups below mirror each other field for field, so code that
     * fills one end usually has to fill the other the same way.
     */
    private String origenDistancia = "";
    private String origenNombreParadero = "";
    private int origenNroOrden = 0;
    /**
     * Coordinates are stored as text, not as LatLng; unlike LugarDestino, this class has no helper
     * that parses them.
     */
    private String origenLat = "";
    private String origenLng = "";
    private String destinoDistancia = "";
    private String destinoNombreParadero = "";
    private int destinoNroOrden = 0;
    private String destinoLat = "";
    private String destinoLng = "";
    /**
     * A plain int whose values are not checked here; it starts at 0 until set.
     */
    private int flagBuscado = 0;
    private String fechaHora = "";
    /**
     * Leg fields: numEscala and idRutaGenerada are opaque ints, and isUltimaEscala is meant to be
     * compared with ISULTIMAESCALA.
     */
    private int numEscala = 0;
    private int idRutaGenerada = 0;
    /**
     * The class never reads this constant; setIsUltimaEscala accepts any int, so a value other
     * than 0 or 1 is stored unchanged.
     */
    public static final int ISULTIMAESCALA = 1;
    private int isUltimaEscala = 0;
    /**
     * Stored as one string and never split or parsed here.
     */
    private String puntosRecorridoLineaMapa = "";
    private String nomRecorrido = "";
    private String idNoSql = "";
    /**
     * The field name starts with "is", so the getter is isTieneTrackGPS() and the setter is
     * setTieneTrackGPS(); bean tools that derive property names see "tieneTrackGPS".
     */
    private boolean isTieneTrackGPS = false;
    private String fotoUrlImagen = "";
    private String operador = "";

    public String getTiempoPorKilometro() {
        return tiempoPorKilometro;
    }

    public void setTiempoPorKilometro(String tiempoPorKilometro) {
        this.tiempoPorKilometro = tiempoPorKilometro;
    }

    public boolean isTieneTrackGPS() {
        return isTieneTrackGPS;
    }

    /**
     * Writes the field without "this." because the parameter name differs from the field name.
     */
    public void setTieneTrackGPS(boolean tieneTrackGPS) {
        isTieneTrackGPS = tieneTrackGPS;
    }

    public String getOperador() {
        return operador;
    }

    public void setOperador(String operador) {
        this.operador = operador;
    }

    public String getFotoUrlImagen() {
        return fotoUrlImagen;
    }

    public void setFotoUrlImagen(String fotoUrlImagen) {
        this.fotoUrlImagen = fotoUrlImagen;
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

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getOrigenDistancia() {
        return origenDistancia;
    }

    public void setOrigenDistancia(String origenDistancia) {
        this.origenDistancia = origenDistancia;
    }

    public String getOrigenNombreParadero() {
        return origenNombreParadero;
    }

    public void setOrigenNombreParadero(String origenNombreParadero) {
        this.origenNombreParadero = origenNombreParadero;
    }

    public int getOrigenNroOrden() {
        return origenNroOrden;
    }

    public void setOrigenNroOrden(int origenNroOrden) {
        this.origenNroOrden = origenNroOrden;
    }

    public String getOrigenLat() {
        return origenLat;
    }

    public void setOrigenLat(String origenLat) {
        this.origenLat = origenLat;
    }

    public String getOrigenLng() {
        return origenLng;
    }

    public void setOrigenLng(String origenLng) {
        this.origenLng = origenLng;
    }

    public String getDestinoDistancia() {
        return destinoDistancia;
    }

    public void setDestinoDistancia(String destinoDistancia) {
        this.destinoDistancia = destinoDistancia;
    }

    public String getDestinoNombreParadero() {
        return destinoNombreParadero;
    }

    public void setDestinoNombreParadero(String destinoNombreParadero) {
        this.destinoNombreParadero = destinoNombreParadero;
    }

    public int getDestinoNroOrden() {
        return destinoNroOrden;
    }

    public void setDestinoNroOrden(int destinoNroOrden) {
        this.destinoNroOrden = destinoNroOrden;
    }

    public String getDestinoLat() {
        return destinoLat;
    }

    public void setDestinoLat(String destinoLat) {
        this.destinoLat = destinoLat;
    }

    public String getDestinoLng() {
        return destinoLng;
    }

    public void setDestinoLng(String destinoLng) {
        this.destinoLng = destinoLng;
    }

    public int getFlagBuscado() {
        return flagBuscado;
    }

    public void setFlagBuscado(int flagBuscado) {
        this.flagBuscado = flagBuscado;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public int getNumEscala() {
        return numEscala;
    }

    public void setNumEscala(int numEscala) {
        this.numEscala = numEscala;
    }

    public int getIdRutaGenerada() {
        return idRutaGenerada;
    }

    public void setIdRutaGenerada(int idRutaGenerada) {
        this.idRutaGenerada = idRutaGenerada;
    }

    public int getIsUltimaEscala() {
        return isUltimaEscala;
    }

    public void setIsUltimaEscala(int isUltimaEscala) {
        this.isUltimaEscala = isUltimaEscala;
    }

    public String getPuntosRecorridoLineaMapa() {
        return puntosRecorridoLineaMapa;
    }

    public void setPuntosRecorridoLineaMapa(String puntosRecorridoLineaMapa) {
        this.puntosRecorridoLineaMapa = puntosRecorridoLineaMapa;
    }

    public String getNomRecorrido() {
        return nomRecorrido;
    }

    public void setNomRecorrido(String nomRecorrido) {
        this.nomRecorrido = nomRecorrido;
    }

    public String getIdNoSql() {
        return idNoSql;
    }

    public void setIdNoSql(String idNoSql) {
        this.idNoSql = idNoSql;
    }
}
