// Stand-in server (not app code): stands in for the app's servers (hosts *.example, 203.0.113.x).
// Two okhttp MockWebServer listeners on loopback share one Router: a plain one that the JVM's
// http proxy setting points at, and a TLS one (CONNECT tunnel, certificate for the app's https
// hosts) that https.proxyHost points at.
package server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class StubServer {
    /** Names the certificate covers: the hosts the app calls over https. */
    static final String[] TLS_HOSTS = {"www.shop.example", "www.app-server.example", "www.shopserver.example"};
    static final String TRUST_PASSWORD = "changeit";

    /** MockWebServer logs every request at INFO; kept quiet so the printed SMS codes stand out. */
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    static {
        LOG.setLevel(Level.WARNING);
    }

    private static HeldCertificate certificate;
    private static File trustStore;

    private final State state;
    private final Router router;
    private final MockWebServer http = new MockWebServer();
    private final MockWebServer https = new MockWebServer();

    private StubServer(State state) {
        this.state = state;
        this.router = new Router(state);
        AccountRoutes.register(router, state);
        ActivityRoutes.register(router, state);
        CustomerRoutes.register(router, state);
        OrderRoutes.register(router, state);
        DailyRoutes.register(router, state);
        WorkRoutes.register(router, state);
        ProductRoutes.register(router, state);
        MineRoutes.register(router, state);
        QrRoutes.register(router, state);
    }

    /** Seeds a fresh state, listens on loopback (any free ports) and points the JVM's proxies and trust at it. */
    public static StubServer start() throws IOException {
        return start(0, 0);
    }

    public static synchronized StubServer start(int httpPort, int httpsPort) throws IOException {
        StubServer server = new StubServer(State.load());
        server.http.setDispatcher(server.router);
        server.https.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
                }
                return server.router.dispatch(request);
            }

            @Override
            public MockResponse peek() {
                // Tells the server to switch to TLS once the CONNECT is answered.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.https.useHttps(serverCertificates().sslSocketFactory(), true);
        InetAddress loopback = InetAddress.getByName("127.0.0.1");
        server.http.start(loopback, httpPort);
        server.https.start(loopback, httpsPort);
        // The app runs on a plain JVM under Robolectric: naming the VM as Android's makes Retrofit
        // hand its callbacks to the main thread, as it does on a phone.
        System.setProperty("java.vm.name", "Dalvik");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.https.getPort()));
        trustCertificate();
        return server;
    }

    /** Stops both listeners and takes the proxy setting away again. */
    public void shutdown() throws IOException {
        for (String p : new String[]{"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"}) {
            System.clearProperty(p);
        }
        for (okhttp3.WebSocket ws : state.sockets.values()) ws.close(1001, "server stopped");
        http.shutdown();
        https.shutdown();
    }

    public State state() {
        return state;
    }

    public Router router() {
        return router;
    }

    public int httpPort() {
        return http.getPort();
    }

    public int httpsPort() {
        return https.getPort();
    }

    /** The server's certificate (self-signed, for TLS_HOSTS); made once per JVM. */
    public static synchronized HeldCertificate certificate() {
        if (certificate == null) {
            HeldCertificate.Builder b = new HeldCertificate.Builder().commonName(TLS_HOSTS[0]).rsa2048();
            for (String host : TLS_HOSTS) b.addSubjectAlternativeName(host);
            certificate = b.build();
        }
        return certificate;
    }

    static HandshakeCertificates serverCertificates() {
        return new HandshakeCertificates.Builder().heldCertificate(certificate()).build();
    }

    /**
     * Writes a trust store holding the JDK's usual roots plus this certificate and makes it the
     * JVM's default trust (javax.net.ssl.trustStore), which OkHttp's default trust manager reads.
     */
    public static synchronized File trustCertificate() throws IOException {
        if (trustStore == null) {
            try {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(null, null);
                File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
                if (cacerts.isFile()) {
                    KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                    try (InputStream in = new FileInputStream(cacerts)) {
                        jdk.load(in, null);
                    }
                    for (String alias : java.util.Collections.list(jdk.aliases())) {
                        if (jdk.isCertificateEntry(alias)) ks.setCertificateEntry(alias, jdk.getCertificate(alias));
                    }
                }
                ks.setCertificateEntry("stub-server", certificate().certificate());
                File f = File.createTempFile("stub-server-trust", ".p12");
                f.deleteOnExit();
                try (OutputStream out = new FileOutputStream(f)) {
                    ks.store(out, TRUST_PASSWORD.toCharArray());
                }
                trustStore = f;
            } catch (java.security.GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", TRUST_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return trustStore;
    }

    /** Runs the server alone: {@code [httpPort [httpsPort]]}, default any free ports. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        StubServer server = start(httpPort, httpsPort);
        System.out.println("stand-in server: http proxy 127.0.0.1:" + server.httpPort()
                + ", https proxy (CONNECT, TLS) 127.0.0.1:" + server.httpsPort());
        System.out.println("clients: -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.httpPort()
                + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + server.httpsPort()
                + " -Djavax.net.ssl.trustStore=" + trustStore + " -Djavax.net.ssl.trustStorePassword=" + TRUST_PASSWORD);
        Thread.currentThread().join();
    }
}
