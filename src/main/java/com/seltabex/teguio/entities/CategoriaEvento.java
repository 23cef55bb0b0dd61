/*
 * Represents an event category with its code, name, creation timestamp, event count and state
 * code, on top of the ID inherited from AbstractEntity. Each of these fields has a plain getter
 * and setter.
 */
package com.seltabex.teguio.entities;

public class CategoriaEvento extends AbstractEntity {

    private int codCategoriaEvento;
    private String nombreCategoria;
    private String fechaHoraCreacion;
    private int cantidadEventos;
    private int codEstado;

    /**
     * Sets only the code and the name. fechaHoraCreacion stays null, and cantidadEventos and
     * codEstado stay 0, so callers that read those fields must handle null and zero.
     */
    public CategoriaEvento(int codCategoriaEvento, String nombreCategoria) {
        this.codCategoriaEvento = codCategoriaEvento;
        this.nombreCategoria = nombreCategoria;
    }

    /**
     * No-argument constructor that leaves every field at its Java default (null strings, zero
     * ints), for code that fills the object through setters.
     */
    public CategoriaEvento(){
    }

    public int getCodCategoriaEvento() {
        return codCategoriaEvento;
    }

    public void setCodCategoriaEvento(int codCategoriaEvento) {
        this.codCategoriaEvento = codCategoriaEvento;
    }

    public String getNombreCategoria() {
        return nombreCategoria;
    }

    public void setNombreCategoria(String nombreCategoria) {
        this.nombreCategoria = nombreCategoria;
    }

    public String getFechaHoraCreacion() {
        return fechaHoraCreacion;
    }

    public void setFechaHoraCreacion(String fechaHoraCreacion) {
        this.fechaHoraCreacion = fechaHoraCreacion;
    }

    public int getCantidadEventos() {
        return cantidadEventos;
    }

    public void setCantidadEventos(int cantidadEventos) {
        this.cantidadEventos = cantidadEventos;
    }

    public int getCodEstado() {
        return codEstado;
    }

    public void setCodEstado(int codEstado) {
        this.codEstado = codEstado;
    }
}
