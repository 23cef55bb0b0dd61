// Replacement for the app's back-end (not served here): the WebSocket (plain ws), frames "I|S|E|C|DETALLE#ACCION#AUX1..." out and "I|C~row~row" in.
package replacement;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import replacement.Data.*;

class Socket extends Dispatcher {
    /** Heartbeat period and answer window (ms) sent in 1|1 right after the handshake. */
    static final int FRECUENCIA = 5000, ESPERA = 5000;
    private final Data d;
    private final String base;
    final Set<WebSocket> clientes = ConcurrentHashMap.newKeySet();
    final List<String> recibidos = Collections.synchronizedList(new ArrayList<>());
    final Set<Integer> confirmadas = ConcurrentHashMap.newKeySet();
    private final AtomicInteger contador = new AtomicInteger();

    Socket(Data d, String base) { this.d = d; this.base = base; }

    @Override
    public MockResponse dispatch(RecordedRequest rq) {
        if (!"websocket".equalsIgnoreCase(rq.getHeader("Upgrade"))) return new MockResponse().setResponseCode(404);
        System.out.println("[replacement] WebSocket " + rq.getPath());
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override public void onOpen(WebSocket ws, Response r) { clientes.add(ws); ws.send("1|1|1|0|CONFIG#0#" + FRECUENCIA + "|" + ESPERA); }
            @Override public void onMessage(WebSocket ws, String text) {
                if (text.isEmpty()) { ws.send(""); return; }
                recibidos.add(text);
                String r = responder(text);
                if (r != null) ws.send(r);
            }
            @Override public void onClosing(WebSocket ws, int code, String reason) { clientes.remove(ws); ws.close(1000, null); }
            @Override public void onClosed(WebSocket ws, int code, String reason) { clientes.remove(ws); }
            @Override public void onFailure(WebSocket ws, Throwable t, Response r) { clientes.remove(ws); }
        });
    }

    private String responder(String frame) {
        String[] filas = frame.split("~");
        String[] f = filas.length > 1 ? filas[1].split("\\|", -1) : new String[0];
        long ahora = System.currentTimeMillis();
        try {
            switch (filas[0]) {
                case "3|3": { // buses within 3 km of the user, nearest first
                    double lat = Double.parseDouble(f[0]), lng = Double.parseDouble(f[1]);
                    List<Posicion> l = new ArrayList<>();
                    for (Posicion p : d.buses(ahora)) if ((lat != 0 || lng != 0) && Data.metros(lat, lng, p.lat, p.lng) <= 3000) l.add(p);
                    l.sort(Comparator.comparingDouble(p -> Data.metros(lat, lng, p.lat, p.lng)));
                    List<String> r = new ArrayList<>();
                    for (Posicion p : l) r.add(registro(p, lat, lng, ahora));
                    return "3|3|1|0|UNIDADES#0#" + String.join("~", r);
                }
                case "3|1": { // the bus of that route and side next to reach the boarding stop
                    double lat = Double.parseDouble(f[0]), lng = Double.parseDouble(f[1]);
                    Ruta r = d.ruta(f[2]);
                    if (r == null || r.codEmpresa != Integer.parseInt(f[4])) return "3|1|0|0|SINUNIDAD";
                    List<Parada> ps = Data.paradas(r, f[3]);
                    int n = Integer.parseInt(f[5]);
                    double s = n >= 1 && n <= ps.size() ? ps.get(n - 1).s : 0;
                    Posicion mejor = null;
                    for (Posicion p : d.buses(ahora)) {
                        if (p.r != r || !p.lado.equals(f[3])) continue;
                        if (mejor == null || (p.s <= s ? s - p.s : 1e9 + p.s) < (mejor.s <= s ? s - mejor.s : 1e9 + mejor.s)) mejor = p;
                    }
                    return mejor == null ? "3|1|0|0|SINUNIDAD" : "3|1|1|0|UNIDAD#0#" + registro(mejor, lat, lng, ahora);
                }
                case "2|2": { // acknowledged notifications: answer the client's local ids
                    List<String> ids = new ArrayList<>();
                    for (int i = 1; i < filas.length; i++) {
                        String[] c = filas[i].split("\\|", -1);
                        ids.add(c[1]);
                        confirmadas.add(Integer.parseInt(c[3]));
                    }
                    return "2|2|1|0|OK#0#" + String.join("|", ids);
                }
                default: return null; // 6|1 (user log) is only recorded
            }
        } catch (RuntimeException e) {
            System.out.println("[replacement] trama no válida: " + frame + " (" + e + ")");
            return null;
        }
    }

    /** Unit record: 16 fields joined by '|'. */
    private String registro(Posicion p, double lat, double lng, long ahora) {
        return String.join("|", String.format(Locale.ROOT, "%.6f", p.lat), String.format(Locale.ROOT, "%.6f", p.lng),
                String.valueOf(Math.round(Data.metros(lat, lng, p.lat, p.lng))), p.b.placa, String.valueOf((int) p.r.kmh), "10", p.b.padron,
                String.valueOf(Math.round(p.r.kmh / 3.6 * 10)), String.valueOf(p.r.codEmpresa), p.r.nomRuta, String.valueOf(p.b.asientos), p.b.conductor,
                Data.recorrido(p.r, p.lado), d.empresa(p.r.codEmpresa).alias, Data.fecha(ahora), p.lado);
    }

    int enviar(String frame) {
        int n = 0;
        for (WebSocket ws : clientes) if (ws.send(frame)) n++;
        return n;
    }

    /** Pushes a 2|1 notification to every client; returns its codNotificacion. */
    int notificar(int tipo, String titulo, String texto, String urlWeb) {
        int cod = contador.incrementAndGet();
        for (WebSocket ws : clientes) ws.send("2|1|1|0|NOTIF#0#" + String.join("|", base + "img/avatar/app.jpg", titulo, texto, titulo, texto,
                String.valueOf(contador.incrementAndGet()), urlWeb, String.valueOf(tipo), String.valueOf(cod)));
        return cod;
    }
}
