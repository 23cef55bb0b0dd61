/*
 * Saved or candidate destination place: its type code, name, address, phone, web site, rating,
 * attributions, coordinates as text, timestamp, a sent flag, a numeric code and a deleted flag.
 * The four constants give type codes 0 to 3 for codTipoLugarDestino. getLatLng() is the only
 * method that computes anything; the rest read or write one field each.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;

public class LugarDestino extends AbstractEntity implements Serializable {

    /**
     * CASA is 0, the same as the default of codTipoLugarDestino, so a place whose type is never
     * set counts as CASA.
     */
    public static final int CASA = 0;
    public static final int TRABAJO = 1;
    public static final int RECIENTES = 2;
    public static final int FAVORITOS = 3;

    private int icon = 0;
    private int codTipoLugarDestino = 0;
    private String lugarNombre = "";
    private String lugarDireccion = "";
    private String numPhone = "";
    private String webSiteUrl = "";
    private String rating = "";
    private String attributions = "";
    /**
     * Coordinates are text; getLatLng() converts them on each call.
     */
    private String lat = "";
    private String lng = "";
    private String fechaHora = "";
    /**
     * 0 until set; the class does not interpret the value.
     */
    private int flagEnviado = 0;
    private int codSql = 0;
    /**
     * Because of the "is" prefix, the accessors are isEliminado() and setEliminado().
     */
    private boolean isEliminado = false;

    /**
     * Parses both strings with Double.parseDouble and builds a new LatLng each time. With the
     * default "" values it throws NumberFormatException, so lat and lng must hold numeric text
     * first. For example, lat "-12.05" and lng "-77.04" give LatLng(-12.05, -77.04). LatLng itself
     * clamps latitude to [-90, 90] and wraps longitude into [-180, 180).
     */
    public LatLng getLatLng(){
        return new LatLng(Double.parseDouble(getLat()),Double.parseDouble(getLng()));
    }

    public int getCodTipoLugarDestino() {
        return codTipoLugarDestino;
    }

    public void setCodTipoLugarDestino(int codTipoLugarDestino) {
        this.codTipoLugarDestino = codTipoLugarDestino;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getLugarNombre() {
        return lugarNombre;
    }

    public void setLugarNombre(String lugarNombre) {
        this.lugarNombre = lugarNombre;
    }

    public String getLugarDireccion() {
        return lugarDireccion;
    }

    public void setLugarDireccion(String lugarDireccion) {
        this.lugarDireccion = lugarDireccion;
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

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public String getNumPhone() {
        return numPhone;
    }

    public void setNumPhone(String numPhone) {
        this.numPhone = numPhone;
    }

    public String getWebSiteUrl() {
        return webSiteUrl;
    }

    public void setWebSiteUrl(String webSiteUrl) {
        this.webSiteUrl = webSiteUrl;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getAttributions() {
        return attributions;
    }

    public void setAttributions(String attributions) {
        this.attributions = attributions;
    }

    public int getFlagEnviado() {
        return flagEnviado;
    }

    public void setFlagEnviado(int flagEnviado) {
        this.flagEnviado = flagEnviado;
    }

    public int getCodSql() {
        return codSql;
    }

    public void setCodSql(int codSql) {
        this.codSql = codSql;
    }

    public boolean isEliminado() {
        return isEliminado;
    }

    public void setEliminado(boolean eliminado) {
        isEliminado = eliminado;
    }
}
