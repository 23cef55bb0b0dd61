// Stand-in for Autobahn|Android (de.tavendo.autobahn, not served here): a text WebSocket handed on to OkHttp's
// WebSocket; the handler is called on the main thread.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    private static OkHttpClient cliente;
    private WebSocket webSocket;
    private volatile boolean conectado;

    public void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (IllegalArgumentException e) {
            throw new WebSocketException(e.getMessage());
        }
        webSocket = getCliente().newWebSocket(request, new WebSocketListener() {
            private boolean cerrado;

            @Override
            public void onOpen(WebSocket ws, Response response) {
                conectado = true;
                enMain(handler::onOpen);
            }

            @Override
            public void onMessage(WebSocket ws, String text) {
                enMain(() -> handler.onTextMessage(text));
            }

            @Override
            public void onClosing(WebSocket ws, int code, String reason) {
                ws.close(code, null);
            }

            @Override
            public void onClosed(WebSocket ws, int code, String reason) {
                cerrar(code, reason);
            }

            @Override
            public void onFailure(WebSocket ws, Throwable t, Response response) {
                cerrar(1006, String.valueOf(t.getMessage()));
            }

            private synchronized void cerrar(int code, String reason) {
                conectado = false;
                if (cerrado) return;
                cerrado = true;
                // The handler receives the WebSocket close code itself, such as 1000, or 1006 on
                // failure, whereas Autobahn's onClose passes its own constants such as
                // CLOSE_NORMAL or CLOSE_CONNECTION_LOST; either way onClose runs at most once
                // here.
                enMain(() -> handler.onClose(code, reason));
            }
        });
    }

    public boolean isConnected() {
        return conectado;
    }

    public void sendTextMessage(String payload) {
        if (webSocket != null) webSocket.send(payload);
    }

    public void disconnect() {
        conectado = false;
        if (webSocket != null) webSocket.close(1000, null);
    }

    private static synchronized OkHttpClient getCliente() {
        if (cliente == null) cliente = new OkHttpClient();
        return cliente;
    }

    private static void enMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
