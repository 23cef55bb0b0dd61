/*
 * Builds a request body from a user code and a list of Linea entries, each grouping named routes
 * with an activo flag under one codEmpresa. All fields are public and set directly or through the
 * constructors.
 */
package com.seltabex.teguio.entities;

import java.util.ArrayList;

public class UpdateTrackEmpresasRequest {
    public ArrayList<Linea> lineasFrecuente = new ArrayList<>();
    public int codUsuario;

    public UpdateTrackEmpresasRequest() {

    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up in the
     * request, and passing null replaces the empty default list.
     */
    public UpdateTrackEmpresasRequest(int codUsuario, ArrayList<Linea> lineasFrecuente) {
        this.codUsuario = codUsuario;
        this.lineasFrecuente = lineasFrecuente;
    }

    public static class Linea {
        /**
         * Inside this class, Ruta resolves to the nested class below, not to
         * com.seltabex.teguio.entities.Ruta.
         */
        public ArrayList<Ruta> rutas = new ArrayList<>();
        public int codEmpresa;

        public Linea() {
        }

        public Linea(int codEmpresa, ArrayList<Ruta> rutas) {
            this.codEmpresa = codEmpresa;
            this.rutas = rutas;
        }
    }

    public static class Ruta {
        public String nomRuta;
        public boolean activo;

        public Ruta(String nomRuta, boolean activo) {
            this.nomRuta = nomRuta;
            this.activo = activo;
        }

        public Ruta() {
        }
    }
}
