/*
 * Holds a route name and an on/off flag that Gson reads from either capitalised or lower-case keys
 * and writes back as NomRuta and Activo. The setters return this so calls can be chained.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

public class RutaTrackUnidad {
    @SerializedName(value = "NomRuta", alternate = {"nomRuta"})
    String nomRuta = "";
    @SerializedName(value = "Activo", alternate = {"activo"})
    int isCheck = 0;

    public RutaTrackUnidad() {
    }

    public RutaTrackUnidad(RutaTrackUnidad rutaBD) {
        nomRuta = rutaBD.nomRuta;
        isCheck = rutaBD.isCheck;
    }

    public RutaTrackUnidad(String nomRuta, int isCheck) {
        this.nomRuta = nomRuta;
        this.isCheck = isCheck;
    }

    public String getNomRuta() {
        return nomRuta;
    }

    public RutaTrackUnidad setNomRuta(String nomRuta) {
        this.nomRuta = nomRuta;
        return this;
    }

    /**
     * Any nonzero value counts as checked: a stored 2 reads true, and setCheck then writes 1, so a
     * round trip normalises it.
     */
    public boolean isCheck() {
        return isCheck != 0;
    }

    public RutaTrackUnidad setCheck(boolean check) {
        isCheck = check ? 1 : 0;
        return this;
    }
}
