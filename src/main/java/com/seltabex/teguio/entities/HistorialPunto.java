/*
 * Points-history record for a user: the user code, a concept code and name, the points earned and
 * a timestamp. @SerializedName ties each field to a PascalCase JSON key for Gson, so the JSON key
 * is set by the annotation and not by the Java name. A key missing from the JSON leaves the field
 * at its initializer value, 0 or "".
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HistorialPunto extends AbstractEntity implements Serializable {

    @SerializedName("CodUsuario")
    private int codUsuario = 0;
    @SerializedName("CodPuntosConcepto")
    private int codConcepto = 0;
    @SerializedName("NombreConcepto")
    private String nomConcepto = "";
    /**
     * The Java name differs from the JSON key: "ValorPuntos" fills cantPuntoGanado, so renaming
     * the field does not change parsing, but editing the annotation does.
     */
    @SerializedName("ValorPuntos")
    private int cantPuntoGanado = 0;
    /**
     * The timestamp stays a raw string; no date parsing happens here.
     */
    @SerializedName("FechaHora")
    private String fechaHora = "";

    public int getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(int codUsuario) {
        this.codUsuario = codUsuario;
    }

    public int getCodConcepto() {
        return codConcepto;
    }

    public void setCodConcepto(int codConcepto) {
        this.codConcepto = codConcepto;
    }

    public String getNomConcepto() {
        return nomConcepto;
    }

    public void setNomConcepto(String nomConcepto) {
        this.nomConcepto = nomConcepto;
    }

    public int getCantPuntoGanado() {
        return cantPuntoGanado;
    }

    public void setCantPuntoGanado(int cantPuntoGanado) {
        this.cantPuntoGanado = cantPuntoGanado;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }
}
