/*
 * Carries a route's name, route code and company code; the constructor sets all three and
 * afterwards they are only read through getters, since no setters are declared.
 */
package com.seltabex.teguio.dto;

public class RutaPreferidaDTO {
    String nombreRuta = "";
    int codigoRuta = 0;
    int codigoEmpresa = 0;

    public RutaPreferidaDTO(String nombreRuta, int codigoRuta, int codigoEmpresa) {
        this.nombreRuta = nombreRuta;
        this.codigoRuta = codigoRuta;
        this.codigoEmpresa = codigoEmpresa;
    }

    public String getNombreRuta() {
        return nombreRuta;
    }

    public int getCodigoRuta() {
        return codigoRuta;
    }

    public int getCodigoEmpresa() {
        return codigoEmpresa;
    }

}
