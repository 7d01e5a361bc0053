// Stand-in for Autobahn's WebSocketException (not served by any registry): a connect that cannot start.
package de.tavendo.autobahn;

public class WebSocketException extends Exception {
    public WebSocketException(String message) {
        super(message);
    }
}
