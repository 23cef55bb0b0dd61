package com.seltabex.teguio.socketio;

import android.content.Context;

import com.pelrino.librarysockethelper.websocket.OptionsSocketConnection;
import com.pelrino.librarysockethelper.websocket.SocketConnection;
import com.pelrino.librarysockethelper.websocket.SocketHelper;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.observer.ComunicacionServidor;
import com.seltabex.teguio.utils.Utils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Owns the app's WebSocket: sends what is posted on "tag_mensaje_to_websocket" and hands each
 * message received to ComunicacionServidor.
 */
public class WebSocketHelper {
    private static WebSocketHelper webSocketHelper;
    private Context context;
    private final ComunicacionServidor comunicacionServidor = new ComunicacionServidor();

    private WebSocketHelper(Context context) {
        this.context = context;
        // Done once per process: a second registration would deliver every message twice.
        comunicacionServidor.agregarObservadoresPredeterminados();
        EventBus.getDefault().register(this);
    }

    /**
     * One instance per application context (a new Application, as each test run has, gets its own;
     * the previous one stops listening).
     */
    public static WebSocketHelper getInstance(Context context) {
        Context aplicacion = context.getApplicationContext();
        if (webSocketHelper == null || webSocketHelper.context != aplicacion) {
            if (webSocketHelper != null) {
                EventBus.getDefault().unregister(webSocketHelper);
                webSocketHelper.comunicacionServidor.removerObservadoresPredeterminados();
            }
            webSocketHelper = new WebSocketHelper(aplicacion);
        }
        return webSocketHelper;
    }

    /**
     * Sets the connection options (the query carries the code of the last session) and connects.
     * Options only apply on the first call: SocketHelper keeps the first connection it builds.
     */
    public void init() {
        try {
            OptionsSocketConnection options = new OptionsSocketConnection();
            options.host = Constantes.getWsHost();
            options.port = Constantes.getWsPort();
            options.pathWS = Constantes.getWsPath();
            options.queryParams = "codUsuario=" + new UsuarioSesionDAO(context).getUltimaSesion().getCodUsuario();
            options.isReconnection = true;
            SocketHelper.init(options);
            SocketHelper.getInstance().connect(new SocketConnection.OnSocketHandler() {
                @Override
                public void onMessage(DataWs dataWs) {
                    comunicacionServidor.notificar(dataWs, context);
                }

                @Override
                public void onClose() {
                    Utils.LOG_D("WebSocket cerrado");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseHeartbeat() {
        SocketHelper.getInstance().pauseHeartbeat();
    }

    public void restartHeartbeat() {
        SocketHelper.getInstance().restartHeartbeat();
    }

    @Subscriber(tag = "tag_mensaje_to_websocket")
    private void enviarMensaje(String mensaje) {
        try {
            SocketHelper.getInstance().sendMessage(mensaje);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
