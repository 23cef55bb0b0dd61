package com.seltabex.teguio.controlador;

import com.seltabex.teguio.entities.Coordenada;

/**
 * The user's last known position: every caller gets the same Coordenada, created on first use.
 */
public class CoordenadaSingleton {

    private static Coordenada coordenada = null;

    public static Coordenada getInstance() {
        if (coordenada == null) {
            coordenada = new Coordenada();
        }
        return coordenada;
    }
}
