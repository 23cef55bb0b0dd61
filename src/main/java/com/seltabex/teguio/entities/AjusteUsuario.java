/*
 * Holds one user's settings record: a name, the user code, a map view mode, a range in meters, a
 * sound switch, a date-time string, where the record is stored and whether it has been sent. It
 * extends AbstractEntity, so it also carries an integer ID. Each field has a plain get/set pair
 * with no checks, so the coded int fields accept any value, not only the ones listed beside them.
 */
package com.seltabex.teguio.entities;

public class AjusteUsuario extends AbstractEntity {
    /**
     * Strings start empty and ints start at 0, so getters return no null on a fresh instance
     * unless a setter is later given null.
     */
    private String nombre = "";
    private int codUsuario = 0;

    private int codVisualizacionMapa = 0; //1 - vista normal, 2 - satelite
    private int numRangoMetros = 0;//cantidad de metros
    private int codSonidoHabilitado = 0;//1 - habilitado, 0 - inhabilitado
    /**
     * The date-time is kept as text, and no format is enforced here.
     */
    private String fechaHora = "";
    private int lugarGuardado = 0; //1 - server, 0 - local
    private int flagEnviado = 0;//1 - enviado al servidor, 0 - no enviado

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getCodUsuario() {
        return codUsuario;
    }

    public void setCodUsuario(int codUsuario) {
        this.codUsuario = codUsuario;
    }

    public int getCodVisualizacionMapa() {
        return codVisualizacionMapa;
    }

    public void setCodVisualizacionMapa(int codVisualizacionMapa) {
        this.codVisualizacionMapa = codVisualizacionMapa;
    }

    public int getNumRangoMetros() {
        return numRangoMetros;
    }

    public void setNumRangoMetros(int numRangoMetros) {
        this.numRangoMetros = numRangoMetros;
    }

    public int getCodSonidoHabilitado() {
        return codSonidoHabilitado;
    }

    public void setCodSonidoHabilitado(int codSonidoHabilitado) {
        this.codSonidoHabilitado = codSonidoHabilitado;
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

    public int getLugarGuardado() {
        return lugarGuardado;
    }

    public void setLugarGuardado(int lugarGuardado) {
        this.lugarGuardado = lugarGuardado;
    }
}
