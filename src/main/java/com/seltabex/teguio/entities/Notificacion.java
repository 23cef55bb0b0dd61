package com.seltabex.teguio.entities;

import java.io.Serializable;

/**
 * Notification record with a short and a long form of title and content, image and web URLs, a
 * type code, two separate numeric ids, a timestamp and a sent flag. Each accessor reads or writes
 * one field with no checks. Strings default to "" and ints to 0, so a notification that is only
 * partly filled still returns non-null text.
 */
public class Notificacion extends AbstractEntity implements Serializable {

    /**
     * Short and long variants are separate fields; setting one never fills the other.
     */
    private String titleSmall = "";
    private String contentSmall = "";
    private String titleBig = "";
    private String contentBig = "";
    /**
     * codNotificacion and codNotificacionUsuario are independent ids; neither is derived from the
     * other.
     */
    private int codNotificacion = 0;
    private String urlImagen = "";
    private String urlWeb = "";
    /**
     * An int with no constants defined in this class, so the allowed values come from the code
     * that sets it.
     */
    private int tipoNotificacion = 0;
    private int codNotificacionUsuario = 0;
    private String fechaHora = "";
    /**
     * 0 until set; the class does not interpret the value.
     */
    private int flagEnviado = 0;

    public String getTitleSmall() {
        return titleSmall;
    }

    public void setTitleSmall(String titleSmall) {
        this.titleSmall = titleSmall;
    }

    public String getContentSmall() {
        return contentSmall;
    }

    public void setContentSmall(String contentSmall) {
        this.contentSmall = contentSmall;
    }

    public String getTitleBig() {
        return titleBig;
    }

    public void setTitleBig(String titleBig) {
        this.titleBig = titleBig;
    }

    public String getContentBig() {
        return contentBig;
    }

    public void setContentBig(String contentBig) {
        this.contentBig = contentBig;
    }

    public int getCodNotificacion() {
        return codNotificacion;
    }

    public void setCodNotificacion(int codNotificacion) {
        this.codNotificacion = codNotificacion;
    }

    public String getUrlImagen() {
        return urlImagen;
    }

    public void setUrlImagen(String urlImagen) {
        this.urlImagen = urlImagen;
    }

    public String getUrlWeb() {
        return urlWeb;
    }

    public void setUrlWeb(String urlWeb) {
        this.urlWeb = urlWeb;
    }

    public int getTipoNotificacion() {
        return tipoNotificacion;
    }

    public void setTipoNotificacion(int tipoNotificacion) {
        this.tipoNotificacion = tipoNotificacion;
    }

    public int getCodNotificacionUsuario() {
        return codNotificacionUsuario;
    }

    public void setCodNotificacionUsuario(int codNotificacionUsuario) {
        this.codNotificacionUsuario = codNotificacionUsuario;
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
}
