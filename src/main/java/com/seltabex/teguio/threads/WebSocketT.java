package com.seltabex.teguio.threads;

import android.content.Context;

import com.pelrino.librarysockethelper.websocket.threads.SocketConnectionT;

/**
 * IOThread's WebSocket step: heartbeat, or reconnection when the server stopped answering.
 */
public class WebSocketT {

    public void initHeardBeath(Context context) throws Exception {
        SocketConnectionT.iniciarHeartbeat();
    }
}
