// Replacement for the app's back-end (not served here): starts REST hosts W and P, Google's web services and images (https 8443) and the WebSocket (ws 8080).
package replacement;

import okhttp3.Protocol;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReplacementServer {
    public static final int PUERTO_HTTPS = 8443, PUERTO_WS = 8080;
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static volatile Data data;
    private MockWebServer https, ws;
    private Socket socket;

    /** Loads the data set from stubs/server (or -Dteguio.server.dir) and listens on both ports. */
    public synchronized void start() throws IOException {
        Path dir = Paths.get(System.getProperty("teguio.server.dir", "stubs/server"));
        LOG.setLevel(Level.WARNING);
        data = Data.cargar(dir.resolve("data.json"));
        String base = "https://localhost:" + PUERTO_HTTPS + "/";
        https = new MockWebServer();
        https.useHttps(ssl(dir.resolve("teguio.jks"), "teguio".toCharArray()).getSocketFactory(), false);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        https.setDispatcher(new Rest(data, base, dir.resolve("img")));
        https.start(PUERTO_HTTPS);
        socket = new Socket(data, base);
        ws = new MockWebServer();
        ws.setDispatcher(socket);
        ws.start(PUERTO_WS);
    }

    public synchronized void shutdown() throws IOException {
        if (socket != null) for (okhttp3.WebSocket w : socket.clientes) w.close(1001, "shutdown");
        if (ws != null) ws.shutdown();
        if (https != null) https.shutdown();
        ws = https = null;
        socket = null;
    }

    /** The TLS context of the https port, from that key store (tests serve one-off answers with it). */
    public static SSLContext ssl(Path jks, char[] clave) throws IOException {
        try (InputStream in = Files.newInputStream(jks)) {
            KeyStore ks = KeyStore.getInstance("JKS");
            ks.load(in, clave);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, clave);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Last code "mailed" to that address (registration e-mail or password reset), or null. */
    public static String lastCode(String email) {
        Data x = data;
        if (x == null) return null;
        synchronized (x) { return x.correos.get(email.toLowerCase()); }
    }

    /** Sends a raw frame to every connected WebSocket client; returns how many took it. */
    public int push(String frame) { return socket.enviar(frame); }

    /** Pushes a 2|1 notification (tipo 1-4) to every client; returns its codNotificacion. */
    public int notificar(int tipo, String titulo, String texto, String urlWeb) { return socket.notificar(tipo, titulo, texto, urlWeb); }

    /** Whether a client acknowledged that notification with 2|2. */
    public boolean notificacionConfirmada(int codNotificacion) { return socket.confirmadas.contains(codNotificacion); }

    public int clientes() { return socket.clientes.size(); }

    /** Non-empty frames received from clients, in order. */
    public List<String> recibidos() { synchronized (socket.recibidos) { return new ArrayList<>(socket.recibidos); } }

    /** Paths and queries of the REST requests received since the last call, in order. */
    public List<String> pedidos() throws InterruptedException {
        List<String> l = new ArrayList<>();
        for (RecordedRequest r; (r = https.takeRequest(0, TimeUnit.SECONDS)) != null; ) l.add(r.getPath());
        return l;
    }

    public static void main(String[] args) throws Exception {
        ReplacementServer s = new ReplacementServer();
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { try { s.shutdown(); } catch (IOException ignored) { } }));
        System.out.println("Replacement back-end: https://localhost:" + PUERTO_HTTPS + " and ws://localhost:" + PUERTO_WS + "/ws");
        Thread.currentThread().join();
    }
}
