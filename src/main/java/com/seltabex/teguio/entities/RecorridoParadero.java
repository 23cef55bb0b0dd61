/*
 * Stores one RecorridoParadero record: placa, the two SQL ids, the two trama strings and a
 * registration timestamp, all mutable through plain accessors with no checks.
 */
package com.seltabex.teguio.entities;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization; every field is a String or an
 * int, so the state needs no extra handling for that.
 */
public class RecorridoParadero extends AbstractEntity implements Serializable {
    private String placa = "";
    /**
     * Both SQL ids start at 0, which cannot be told apart from an id that was set to 0.
     */
    private int idSqlRecorrido = 0;
    private int idSqlParadero = 0;
    private String tramaParadero = "";
    private String tramaRecorrido = "";
    /**
     * The timestamp is free text; no format is parsed or enforced on set or get.
     */
    private String fechaHoraRegistro = "";
    public String getPlaca() {
        return placa;
    }
    public void setPlaca(String placa) {
        this.placa = placa;
    }
    public int getIdSqlRecorrido() {
        return idSqlRecorrido;
    }
    public void setIdSqlRecorrido(int idSqlRecorrido) {
        this.idSqlRecorrido = idSqlRecorrido;
    }
    public int getIdSqlParadero() {
        return idSqlParadero;
    }
    public void setIdSqlParadero(int idSqlParadero) {
        this.idSqlParadero = idSqlParadero;
    }
    public String getTramaParadero() {
        return tramaParadero;
    }
    public void setTramaParadero(String tramaParadero) {
        this.tramaParadero = tramaParadero;
    }
    public String getTramaRecorrido() {
        return tramaRecorrido;
    }
    public void setTramaRecorrido(String tramaRecorrido) {
        this.tramaRecorrido = tramaRecorrido;
    }
    public String getFechaHoraRegistro() {
        return fechaHoraRegistro;
    }
    public void setFechaHoraRegistro(String fechaHoraRegistro) {
        this.fechaHoraRegistro = fechaHoraRegistro;
    }
}
