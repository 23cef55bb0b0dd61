package com.seltabex.teguio.entities;

/**
 * Direccion de una coordenada; Gson la llena desde "Address" (las claves son los
 * nombres de los campos, como en COLNAMES de BusquedaDireccionPorCoordenadaTask).
 */
public class Direccion {
    private String formattedAddress = "";
    private String streetName = "";
    private String city = "";
    private String latString = "";
    private String lngString = "";

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public void setCity(String city) {
        this.city = city;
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
}
