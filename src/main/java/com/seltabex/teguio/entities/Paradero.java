/*
 * Bus stop as it arrives in JSON: name, code, coordinates as text, stop type, order number,
 * company, a first-stop value and the names of the run and route. Gson fills the fields through
 * the PascalCase keys in @SerializedName, and getLatLng() turns the two coordinate strings into a
 * map position. Unlike most sibling entities, it does not extend AbstractEntity.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Paradero implements Serializable {

    @SerializedName("NomParadero")
    private String nombreParadero = "";
    @SerializedName("CodParadero")
    private int codParadero = 0;
    /**
     * Latitude comes from JSON as a string under "Latitud"; the field keeps the text and
     * getLatLng() parses it.
     */
    @SerializedName("Latitud")
    private String latString = "";
    @SerializedName("Longitud")
    private String lngString = "";
    @SerializedName("CodParaderoTipo")
    private int codParaderoTipo = 0;
    /**
     * The JSON key "NroOrden" fills a field with a different Java name; accessors follow the field
     * name, getNroDeOrden.
     */
    @SerializedName("NroOrden")
    private int nroDeOrden = 0;
    @SerializedName("CodEmpresa")
    private int codEmpresa = 0;
    /**
     * Filled from the "PrimerParadero" key as an int, and not checked here.
     */
    @SerializedName("PrimerParadero")
    private int paraderoInicio = 0;
    @SerializedName("NomRecorrido")
    private String nomRecorrido = "";
    @SerializedName("NomRuta")
    private String nomRuta = "";

    public String getNomRuta() {
        return nomRuta;
    }

    public void setNomRuta(String nomRuta) {
        this.nomRuta = nomRuta;
    }

    public String getNomRecorrido() {
        return nomRecorrido;
    }

    public void setNomRecorrido(String nomRecorrido) {
        this.nomRecorrido = nomRecorrido;
    }

    public int getParaderoInicio() {
        return paraderoInicio;
    }

    public void setParaderoInicio(int paraderoInicio) {
        this.paraderoInicio = paraderoInicio;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    /**
     * Creates a new LatLng on each call from Double.parseDouble of both strings. If either string
     * is still "" or is not numeric, it throws NumberFormatException, for example when a stop
     * object was built without coordinates.
     */
    public LatLng getLatLng(){
        return new LatLng(Double.parseDouble(getLatString()),Double.parseDouble(getLngString()));
    }

    public String getNombreParadero() {
        return nombreParadero;
    }

    public void setNombreParadero(String nombreParadero) {
        this.nombreParadero = nombreParadero;
    }

    public int getCodParadero() {
        return codParadero;
    }

    public void setCodParadero(int codParadero) {
        this.codParadero = codParadero;
    }

    public String getLatString() {
        return latString;
    }

    public void setLatString(String latString) {
        this.latString = latString;
    }

    public String getLngString() {
        return lngString;
    }

    public void setLngString(String lngString) {
        this.lngString = lngString;
    }

    public int getCodParaderoTipo() {
        return codParaderoTipo;
    }

    public void setCodParaderoTipo(int codParaderoTipo) {
        this.codParaderoTipo = codParaderoTipo;
    }

    public int getNroDeOrden() {
        return nroDeOrden;
    }

    public void setNroDeOrden(int nroDeOrden) {
        this.nroDeOrden = nroDeOrden;
    }
}
