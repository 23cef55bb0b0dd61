package com.seltabex.teguio.entities;

/**
 * Producto que se canjea por puntos; Gson lo llena desde "productos".
 */
public class CanjeProductos {
    private String nombreProducto = "";

    public String getNombreProducto() {
        return nombreProducto;
    }

    public void setNombreProducto(String nombreProducto) {
        this.nombreProducto = nombreProducto;
    }
}
