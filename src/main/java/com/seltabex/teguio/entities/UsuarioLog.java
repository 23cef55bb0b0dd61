/*
 * Carries the user code, the device MAC address, a ventana value, a position and a timestamp for a
 * report sent over the WebSocket.
 */
package com.seltabex.teguio.entities;

/**
 * Datos del usuario que se envian por el WebSocket cuando el servidor los pide.
 */
public class UsuarioLog extends AbstractEntity {
    /**
     * Fields start at 0 or "", never null, until the setters run. The setters store whatever they
     * get, without checks.
     */
    private int codUsuario = 0;
    private String macAddress = "";
    private int ventana = 0;
    /**
     * Latitude and longitude are kept as strings, so the text is stored as given and is never
     * parsed here.
     */
    private String latitud = "";
    private String longitud = "";
    private String fechaHora = "";

    public int getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(int codUsuario) {
        this.codUsuario = codUsuario;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getVentana() {
        return ventana;
    }

    public void setVentana(int ventana) {
        this.ventana = ventana;
    }

    public String getLatitud() {
        return latitud;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }
}
