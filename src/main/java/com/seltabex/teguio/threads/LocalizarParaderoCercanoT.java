/*
 * Keeps a call counter that reaches its threshold of 10 first on the sixth call and then every
 * fifth call, reading the selected route id and restarting the count.
 */
package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.application.Comun;

public class LocalizarParaderoCercanoT {

    private int contadorMetodo = 0;
    private final int TIEMPOLIMITEMETODO = 10;

    public void obtenerParaderoMasCercanoAlUsuario(Context context) {
        if (contadorMetodo >= TIEMPOLIMITEMETODO) {
            Comun.getIdRutaEscala();
            contadorMetodo = 0;
        }
        contadorMetodo += 2;
    }
}
