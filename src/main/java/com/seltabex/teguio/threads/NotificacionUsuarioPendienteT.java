/*
 * Loads pending notifications from NotificacionDAO and, if any exist, sends them through
 * NotificacionUsuarioDSO. This runs first on call 151 and then every 150 calls, about every 300
 * seconds at IOThread's 2000 ms tick.
 */
package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.dao.NotificacionDAO;
import com.seltabex.teguio.dso.NotificacionUsuarioDSO;
import com.seltabex.teguio.entities.Notificacion;

import java.util.ArrayList;

public class NotificacionUsuarioPendienteT {

    private int contadorMetodo = 0;
    private final int TIEMPOLIMITEMETODO = 300;

    public void envioNotificacionUsuarioPendiente(final Context context) throws Exception {
        // Failures inside are caught and printed, so the reset below still runs and a failed send
        // waits a full period before retrying.
        if (contadorMetodo >= TIEMPOLIMITEMETODO) {
            try {
                NotificacionDAO notificacionDao = new NotificacionDAO(context);
                ArrayList<Notificacion> alNotificacionPendiente = notificacionDao.getAlNotificacionPendiente();
                if (alNotificacionPendiente.size() > 0) {
                    NotificacionUsuarioDSO notificacionUsuarioDSO = new NotificacionUsuarioDSO();
                    notificacionUsuarioDSO.envioDeNotificacionesPendientes(alNotificacionPendiente);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            contadorMetodo = 0;
        }
        contadorMetodo += 2;
    }
}
