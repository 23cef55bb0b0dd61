/*
 * Runs four periodic tasks every 2000 ms in a fixed order: pending notifications, bus locations,
 * user location and the web socket heartbeat. Each task keeps its own call counter, so each fires
 * at its own multiple of this tick.
 */
package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.utils.Utils;

public class IOThread extends BaseThread {

    static final int DELAY = 2000;
    /**
     * Static, so every pass uses the context given to the most recently built IOThread.
     */
    private static Context context;

    private LocalizacionUsuarioT localizacionUsuarioT;
    private LocalizacionBusT localizacionBusT;
    private WebSocketT webSocketT;
    private NotificacionUsuarioPendienteT notificacionUsuarioPendienteT;

    public IOThread(Context context) {
        super(DELAY);
        Utils.LOG_D(" **************** iniciando Servicios.. ************************");
        IOThread.context = context;
        localizacionUsuarioT = new LocalizacionUsuarioT();
        localizacionBusT = new LocalizacionBusT();
        webSocketT = new WebSocketT();
        notificacionUsuarioPendienteT = new NotificacionUsuarioPendienteT();
        // Building an instance is enough to start polling.
        iniciarThread();
    }

    @Override
    public void runThread() {
        // Each task has its own try block, so one failure doesn't skip the tasks after it.
        try {
            notificacionUsuarioPendienteT.envioNotificacionUsuarioPendiente(context);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            localizacionBusT.obtenerLocalizacionDeBuses(context);
        }catch (Exception e){
            e.printStackTrace();
        }


        try {
            localizacionUsuarioT.obtenerUbicacionUsuario(context);
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            webSocketT.initHeardBeath(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
