/*
 * Company record with a name, a code, two 0/1 flags (isTracking, isPasaje) and a date-time string,
 * plus the inherited ID. Gson reads the name and the code from the JSON keys RazonSocialEmpresa
 * and CodEmpresa, and the other fields use their own names. Serializable lets instances be passed
 * as serialized data.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Empresa extends AbstractEntity implements Serializable{
    @SerializedName(value = "RazonSocialEmpresa")
    private String nomEmpresa = "";
    @SerializedName(value = "CodEmpresa")
    private int codEmpresa = 0;
    /**
     * The setters accept any int, and nothing limits these flags to 0 or 1.
     */
    private int isTracking = 0; // 1 si, 0 no
    private int isPasaje = 0; // 1 si, 0 no
    private String fechaHora = "";

    public String getNomEmpresa() {
        return nomEmpresa;
    }

    public void setNomEmpresa(String nomEmpresa) {
        this.nomEmpresa = nomEmpresa;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public int getIsTracking() {
        return isTracking;
    }

    public void setIsTracking(int isTracking) {
        this.isTracking = isTracking;
    }

    public int getIsPasaje() {
        return isPasaje;
    }

    public void setIsPasaje(int isPasaje) {
        this.isPasaje = isPasaje;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }
}
