/*
 * Holds one event: its code, category, title, detail, place, address, image URL and coordinates as
 * strings. It also holds start, end, creation and record timestamps, the counters numCompartidos,
 * numAsistentes and numInteresados, a level and a child count, and shown, action and deleted
 * flags. It extends AbstractEntity for an ID and is Serializable. Each field has a plain getter
 * and setter with no checks. Each field is initialized, so a new instance can be read before it is
 * filled.
 */
package com.seltabex.teguio.entities;

import java.io.Serializable;

public class Evento extends AbstractEntity implements Serializable {

    private int codEvento = 0;
    private String fechaHora = "";
    /**
     * The start and end times are separate strings, and nothing checks that the end comes after
     * the start or that either one parses.
     */
    private String fechaHoraInicioEvento = "";
    /**
     * Setters accept any int, so values outside the listed codes can be stored.
     */
    private int flagMostrado = 0; //0 - no mostrado, 1 - mostrado
    /**
     * No constant or check limits accion to the three listed values.
     */
    private int accion = 0; //1- leido, 2-agregado a preferido, 3-compartir evento
    private int codCategoriaEvento = 0;
    private String tituloEvento = "";
    private String detalleEvento = "";
    private String lugarEvento = "";
    private String direccionEvento = "";
    private String urlImageEvento = "";
    /**
     * The coordinates are kept as strings, unlike the double fields in Coordenada and BusMarker,
     * so converting them to numbers is left to callers.
     */
    private String lat = "";
    private String lng = "";
    /**
     * CantidadHijos and NivelEvento use capitalized names, which their getters and setters assign
     * without this.
     */
    private int CantidadHijos = 0;
    /**
     * NivelEvento defaults to 1, the only nonzero int default in this class.
     */
    private int NivelEvento = 1;
    private int numCompartidos = 0;
    private int numAsistentes = 0;
    private int numInteresados = 0;
    private String fechaHoraFinEvento = "";
    private String fechaHoraCreacion = "";
    /**
     * An int flag like the others, returned raw by getIsEliminado, with no boolean view.
     */
    private int isEliminado = 0;

    public int getCodEvento() {
        return codEvento;
    }

    public void setCodEvento(int codEvento) {
        this.codEvento = codEvento;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public int getAccion() {
        return accion;
    }

    public void setAccion(int accion) {
        this.accion = accion;
    }

    public String getFechaHoraInicioEvento() {
        return fechaHoraInicioEvento;
    }

    public void setFechaHoraInicioEvento(String fechaHoraInicioEvento) {
        this.fechaHoraInicioEvento = fechaHoraInicioEvento;
    }

    public int getFlagMostrado() {
        return flagMostrado;
    }

    public void setFlagMostrado(int flagMostrado) {
        this.flagMostrado = flagMostrado;
    }

    public int getCodCategoriaEvento() {
        return codCategoriaEvento;
    }

    public void setCodCategoriaEvento(int codCategoriaEvento) {
        this.codCategoriaEvento = codCategoriaEvento;
    }

    public String getTituloEvento() {
        return tituloEvento;
    }

    public void setTituloEvento(String tituloEvento) {
        this.tituloEvento = tituloEvento;
    }

    public String getDetalleEvento() {
        return detalleEvento;
    }

    public void setDetalleEvento(String detalleEvento) {
        this.detalleEvento = detalleEvento;
    }

    public String getLugarEvento() {
        return lugarEvento;
    }

    public void setLugarEvento(String lugarEvento) {
        this.lugarEvento = lugarEvento;
    }

    public String getDireccionEvento() {
        return direccionEvento;
    }

    public void setDireccionEvento(String direccionEvento) {
        this.direccionEvento = direccionEvento;
    }

    public String getUrlImageEvento() {
        return urlImageEvento;
    }

    public void setUrlImageEvento(String urlImageEvento) {
        this.urlImageEvento = urlImageEvento;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public int getCantidadHijos() {
        return CantidadHijos;
    }

    public void setCantidadHijos(int cantidadHijos) {
        CantidadHijos = cantidadHijos;
    }

    public int getNivelEvento() {
        return NivelEvento;
    }

    public void setNivelEvento(int nivelEvento) {
        NivelEvento = nivelEvento;
    }

    public int getNumCompartidos() {
        return numCompartidos;
    }

    public void setNumCompartidos(int numCompartidos) {
        this.numCompartidos = numCompartidos;
    }

    public int getNumAsistentes() {
        return numAsistentes;
    }

    public void setNumAsistentes(int numAsistentes) {
        this.numAsistentes = numAsistentes;
    }

    public int getNumInteresados() {
        return numInteresados;
    }

    public void setNumInteresados(int numInteresados) {
        this.numInteresados = numInteresados;
    }

    public String getFechaHoraFinEvento() {
        return fechaHoraFinEvento;
    }

    public void setFechaHoraFinEvento(String fechaHoraFinEvento) {
        this.fechaHoraFinEvento = fechaHoraFinEvento;
    }

    public String getFechaHoraCreacion() {
        return fechaHoraCreacion;
    }

    public void setFechaHoraCreacion(String fechaHoraCreacion) {
        this.fechaHoraCreacion = fechaHoraCreacion;
    }

    public int getIsEliminado() {
        return isEliminado;
    }

    public void setIsEliminado(int isEliminado) {
        this.isEliminado = isEliminado;
    }
}
