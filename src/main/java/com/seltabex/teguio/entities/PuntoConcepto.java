/*
 * Holds one PuntoConcepto record as Gson maps it: each field binds to a capitalised JSON key that
 * differs from its Java name, and plain getters and setters read and write the values.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

public class PuntoConcepto extends AbstractEntity {
    /**
     * When Gson builds the object through a no-argument constructor, a missing key keeps the 0 or
     * "" default, while an explicit JSON null replaces a String default with null.
     */
    @SerializedName("CodPuntosConcepto")
    private int codPuntoConcepto = 0;
    @SerializedName("NomPuntosConcepto")
    private String nomPuntoConcepto = "";
    @SerializedName("ValorPuntosDefecto")
    private String valorPuntoDefecto = "";
    public int getCodPuntoConcepto() {
        return codPuntoConcepto;
    }
    public void setCodPuntoConcepto(int codPuntoConcepto) {
        this.codPuntoConcepto = codPuntoConcepto;
    }
    public String getNomPuntoConcepto() {
        return nomPuntoConcepto;
    }
    public void setNomPuntoConcepto(String nomPuntoConcepto) {
        this.nomPuntoConcepto = nomPuntoConcepto;
    }
    public String getValorPuntoDefecto() {
        return valorPuntoDefecto;
    }
    public void setValorPuntoDefecto(String valorPuntoDefecto) {
        this.valorPuntoDefecto = valorPuntoDefecto;
    }
}
