/*
 * Holds one user report as mutable fields: user code, name, profile id, description, wlan, device
 * model, app version, email, timestamp and a sent flag. Every String starts as "" and every int as
 * 0, so a fresh instance returns no null from its getters until a setter passes null. Nothing is
 * derived or validated here.
 */
package com.seltabex.teguio.entities;

public class ReporteUsuario extends AbstractEntity{
    private int codUsuario = 0;
    private String nombre = "";
    /**
     * idPerfil is a String, unlike the int codUsuario, so comparisons on it must use equals rather
     * than ==.
     */
    private String idPerfil = "";
    private String descripcion = "";
    private String wlan = "";
    private String modeloDispositivo = "";
    private String versionApp = "";
    /**
     * The setter accepts any int, so code reading flagEnviado should not assume only 0 and 1 can
     * appear.
     */
    private int flagEnviado  = 0;
    private String correo = "";
    /**
     * fechaHora is free text; no date format is parsed or enforced here.
     */
    private String fechaHora = "";

    public int getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(int codUsuario) {
        this.codUsuario = codUsuario;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public int getFlagEnviado() {
        return flagEnviado;
    }

    public void setFlagEnviado(int flagEnviado) {
        this.flagEnviado = flagEnviado;
    }

    public String getVersionApp() {
        return versionApp;
    }

    public void setVersionApp(String versionApp) {
        this.versionApp = versionApp;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdPerfil() {
        return idPerfil;
    }

    public void setIdPerfil(String idPerfil) {
        this.idPerfil = idPerfil;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getWlan() {
        return wlan;
    }

    public void setWlan(String wlan) {
        this.wlan = wlan;
    }

    public String getModeloDispositivo() {
        return modeloDispositivo;
    }

    public void setModeloDispositivo(String modeloDispositivo) {
        this.modeloDispositivo = modeloDispositivo;
    }

    public String getCorreo() {
        return correo;
    }

    public void setCorreo(String correo) {
        this.correo = correo;
    }
}
