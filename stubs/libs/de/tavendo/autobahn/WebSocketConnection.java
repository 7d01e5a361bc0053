// Stand-in for Autobahn's WebSocketConnection (not served by any registry): hands on to okhttp3's WebSocket and
// reports its events to the WebSocketHandler on the main thread.
package de.tavendo.autobahn;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebSocketConnection {
    private static final int CLOSE_NORMAL = 1000;
    private static final int CLOSE_ABNORMAL = 1006;

    private static OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // no read timeout: the socket waits for server messages as long as it is open
            client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        }
        return client;
    }

    /** Opens a socket to wsUri (ws:// or wss://); refused while another one of this connection is open. */
    public synchronized void connect(String wsUri, final WebSocketHandler handler) throws WebSocketException {
        if (webSocket != null) {
            throw new WebSocketException("already connected");
        }
        Request request;
        try {
            request = new Request.Builder().url(wsUri).build();
        } catch (RuntimeException e) {
            throw new WebSocketException("invalid url: " + wsUri);
        }
        webSocket = client().newWebSocket(request, new WebSocketListener() {
            private boolean closeReported;

            @Override
            public void onOpen(WebSocket socket, Response response) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onOpen();
                    }
                });
            }

            @Override
            public void onMessage(WebSocket socket, final String text) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onTextMessage(text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket socket, int code, String reason) {
                // the server closes: answer its close frame
                socket.close(CLOSE_NORMAL, null);
                finish(socket, code, reason);
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                finish(socket, code, reason);
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                finish(socket, CLOSE_ABNORMAL, t.getMessage());
            }

            /** Forgets the socket and reports the close once. */
            private void finish(WebSocket socket, final int code, final String reason) {
                synchronized (WebSocketConnection.this) {
                    if (webSocket == socket) {
                        webSocket = null;
                    }
                    if (closeReported) {
                        return;
                    }
                    closeReported = true;
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onClose(code, reason);
                    }
                });
            }
        });
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Queues a text frame; does nothing when no socket is open. */
    public synchronized void sendTextMessage(String payload) {
        if (webSocket != null) {
            webSocket.send(payload);
        }
    }

    /** Starts the closing handshake; the handler's onClose follows. A new connect may start at once. */
    public synchronized void disconnect() {
        if (webSocket != null) {
            webSocket.close(CLOSE_NORMAL, null);
            webSocket = null;
        }
    }
}
