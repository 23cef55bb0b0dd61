// Stand-in for Autobahn|Android (de.tavendo.autobahn, not served here): the connection's callbacks, on the main thread.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    /** code: the close code the peer sent, or 1006 when the connection failed or was lost. */
    public void onClose(int code, String reason) {
    }
}
