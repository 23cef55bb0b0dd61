/*
 * Collects device and app identifiers as plain Strings with getters and setters and no checks.
 */
package com.seltabex.teguio.entities;

/**
 * Unlike the other entities, Token does not extend AbstractEntity and has no Gson annotations.
 */
public class Token {
    private String macAddress = "";
    private String numeroTelefono = "";
    private String modeloTelefono = "";
    private String versionDispositivo = "";
    private String versionAplicativo = "";
    /**
     * imei starts as "0" while the other fields start as "", so an unset imei reads as "0" and a
     * check for an empty String will not detect it.
     */
    private String imei = "0";

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMacAddress() {
        return macAddress;
    }
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getNumeroTelefono() {
        return numeroTelefono;
    }

    public void setNumeroTelefono(String numeroTelefono) {
        this.numeroTelefono = numeroTelefono;
    }

    public String getModeloTelefono() {
        return modeloTelefono;
    }

    public void setModeloTelefono(String modeloTelefono) {
        this.modeloTelefono = modeloTelefono;
    }

    public String getVersionDispositivo() {
        return versionDispositivo;
    }

    public void setVersionDispositivo(String versionDispositivo) {
        this.versionDispositivo = versionDispositivo;
    }

    public String getVersionAplicativo() {
        return versionAplicativo;
    }

    public void setVersionAplicativo(String versionAplicativo) {
        this.versionAplicativo = versionAplicativo;
    }
}
