package com.seltabex.teguio.entities;

/**
 * Item de la lista de ajustes: titulo e id de AJUSTES.
 */
public class Ajuste {
    private String titulo = "";
    private int idItem = 0;

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public int getIdItem() {
        return idItem;
    }

    public void setIdItem(int idItem) {
        this.idItem = idItem;
    }
}
