// Stand-in for Autobahn|Android (de.tavendo.autobahn, not served here): a connection that could not be started.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
