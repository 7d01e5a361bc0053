// Stand-in for Autobahn's WebSocketHandler (not served by any registry): the callbacks of one connection, run on the
// main thread; override the ones needed.
package de.tavendo.autobahn;

public class WebSocketHandler {
    public void onOpen() {
    }

    public void onTextMessage(String payload) {
    }

    /** code is the close code of the closing handshake, or 1006 when the connection failed or was lost. */
    public void onClose(int code, String reason) {
    }
}
