/*
 * Image path record: Gson fills the path from the "UrlPath" key and the path type from "TipoPath".
 * fechaHora has no annotation, so it matches a JSON key named "fechaHora" under Gson's default
 * naming, and it stays "" when that key is missing.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PathImagen extends AbstractEntity implements Serializable {

    @SerializedName("UrlPath")
    private String pathImagen = "";
    @SerializedName("TipoPath")
    private String tipoPath = "";
    private String fechaHora = "";

    public String getPathImagen() {
        return pathImagen;
    }

    public void setPathImagen(String pathImagen) {
        this.pathImagen = pathImagen;
    }

    public String getTipoPath() {
        return tipoPath;
    }

    public void setTipoPath(String tipoPath) {
        this.tipoPath = tipoPath;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }
}
