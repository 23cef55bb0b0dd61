/*
 * Carries one Recorrido record between JSON and code through Gson, with a getter and setter pair
 * per field. No setter checks or converts its value. Every String starts as "" and every int as 0,
 * so a fresh instance never returns null until a setter passes one.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

public class Recorrido extends AbstractEntity {
    /**
     * The points are kept as one String; this class neither parses nor splits them.
     */
    @SerializedName("puntosRecorridoLineaMapa")
    private String puntosRecorridoLineaMapa = "";
    @SerializedName("nomRecorrido")
    private String nomRecorrido = "";
    @SerializedName("lado")
    private String lado = "";
    @SerializedName("nomRuta")
    private String nomRuta = "";
    @SerializedName("codEmpresa")
    private int codEmpresa = 0;
    /**
     * The JSON key here is "operador", not the field name, so payloads must use that key even
     * though the accessors are getNomEmpresa and setNomEmpresa.
     */
    @SerializedName("operador")
    private String nomEmpresa = "";
    /**
     * Starts at 0, the same value a record without this key keeps, so 0 cannot be told apart from
     * a real code of 0.
     */
    @SerializedName("codSQL")
    private int codSQL = 0;

    public String getPuntosRecorridoLineaMapa() {
        return puntosRecorridoLineaMapa;
    }

    public void setPuntosRecorridoLineaMapa(String puntosRecorridoLineaMapa) {
        this.puntosRecorridoLineaMapa = puntosRecorridoLineaMapa;
    }

    public String getNomRecorrido() {
        return nomRecorrido;
    }

    public void setNomRecorrido(String nomRecorrido) {
        this.nomRecorrido = nomRecorrido;
    }

    public String getLado() {
        return lado;
    }

    public void setLado(String lado) {
        this.lado = lado;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public int getCodSQL() {
        return codSQL;
    }

    public void setCodSQL(int codSQL) {
        this.codSQL = codSQL;
    }

    public String getNomEmpresa() {
        return nomEmpresa;
    }

    public void setNomEmpresa(String nomEmpresa) {
        this.nomEmpresa = nomEmpresa;
    }

    public String getNomRuta() {
        return nomRuta;
    }

    public void setNomRuta(String nomRuta) {
        this.nomRuta = nomRuta;
    }
}
