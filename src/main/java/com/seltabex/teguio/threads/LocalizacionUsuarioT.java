/*
 * Connects the Google location client only when location permission is granted, the Play Services
 * check passes, the client is not yet connected and the stored Google GPS setting is on. Without
 * permission it only logs.
 */
package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.googleapi.LocalizacionUsuario;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.PermisosUtils;
import com.seltabex.teguio.utils.Utils;

public class LocalizacionUsuarioT {

    //cinco segundos en milisegundos
    public static final int MINDELAYGPS = 5000;

    public void obtenerUbicacionUsuario(Context context) {
        if (PermisosUtils.isPermissionLocationGranted()) {
            if (LocalizacionUsuario.getInstace(context).checkPlayServices()) {
                // Checking the connection first keeps each tick from reconnecting a client that is
                // already connected.
                if (!LocalizacionUsuario.getInstace(context).isConnected()) {
                    // solo se conecta si no esta conectado y el GPS de google esta habilitado
                    if (SPF.getInstance(context).getKeyHabilitarGpsGoogle()) {
                        Utils.LOG_I("*********** CONECTANDOME CON LA API DE GOOGLE ***************");
                        LocalizacionUsuario.getInstace(context).connect();
                    }
                }
            }
        } else {
            Utils.LOG_I("************* Aun no se han dado los permisos *******************");
        }
    }
}
