package com.pelrino.librarygeolocation.entities;

/**
 * Tag of a destination marker: what its info window shows.
 */
public class InfoWindowDestino {
    private String titulo = "";
    private String direccion = "";

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }
}
