// Replacement for the app's back-end (not served here): the shipped data set (data.json), what the app writes, and the geometry.
package replacement;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.*;

class Data {

    static class Empresa { int cod, tracking; String alias, razonSocial; }
    static class Paradero { String nom; int at; }
    static class Bus { String placa, padron, conductor; int asientos; }
    static class Ruta { String nomRuta, nomRecorrido; int codEmpresa, codSQL; double kmh; List<double[]> forma; List<Paradero> paraderos; List<Bus> buses; }
    static class Lugar { String nombre, calle, distrito; double lat, lng; }
    static class Categoria { int cod; String nom; }
    static class Evento { int id, categoria, dia; String titulo, direccion, referencia, inicio, fin, descripcion, informacion, nombre, apellido; double lat, lng, precio; }
    static class Tienda { String nombre, direccion, distrito, apertura, cierre, foto; double lat, lng; }
    static class Producto { String nombre; int puntos; }
    static class Concepto { int cod, valor; String nom; }

    Map<String, String> keys; List<Concepto> conceptos; List<Empresa> empresas; List<Ruta> rutas; List<Lugar> lugares;
    List<Categoria> categorias; List<Evento> eventos; List<Producto> productos; List<Tienda> tiendas;

    /** A stop of a route run in one direction (I = data order, D = reverse). */
    static class Parada { String nom; int cod, orden, idx; double lat, lng, s; }
    /** A bus placed on its route by the clock. */
    static class Posicion { Ruta r; Bus b; String lado; double lat, lng, s; }

    static class Usuario {
        int cod, tipoPerfil = 1, puntos; String apodo = "", clave = "", nombre = "", apellido = "", dni = "", direccion = "",
                nacimiento = "", email = "", telefono = "", foto = "", invitacion = "", idPerfil = "";
    }
    static class Movimiento { int cod, concepto, valor; long ms; }
    static class Comentario { int cod; String texto; long ms; }

    // What the app writes.
    transient final Map<Integer, Usuario> usuarios = new LinkedHashMap<>();
    transient final List<Movimiento> movimientos = new ArrayList<>();
    transient final List<Comentario> comentarios = new ArrayList<>();
    transient final Map<Integer, Set<String>> seguidas = new HashMap<>();
    transient final Map<String, byte[]> fotos = new HashMap<>();
    transient final Map<Integer, String[]> codigosCorreo = new HashMap<>();
    transient final Map<Integer, String> codigosClave = new HashMap<>();
    transient final Map<String, String> correos = new HashMap<>();
    transient final Random rnd = new Random();

    static Data cargar(Path archivo) throws IOException {
        return new Gson().fromJson(new String(Files.readAllBytes(archivo), StandardCharsets.UTF_8), Data.class);
    }

    Empresa empresa(int cod) { for (Empresa e : empresas) if (e.cod == cod) return e; return null; }
    Ruta ruta(String nomRuta) { for (Ruta r : rutas) if (r.nomRuta.equals(nomRuta)) return r; return null; }
    Concepto concepto(int cod) { for (Concepto c : conceptos) if (c.cod == cod) return c; return null; }

    Usuario porApodo(String apodo) { for (Usuario u : usuarios.values()) if (u.apodo.equalsIgnoreCase(apodo)) return u; return null; }
    Usuario porCorreo(String email) { for (Usuario u : usuarios.values()) if (!u.email.isEmpty() && u.email.equalsIgnoreCase(email)) return u; return null; }
    Usuario porInvitacion(String c) { for (Usuario u : usuarios.values()) if (u.invitacion.equalsIgnoreCase(c)) return u; return null; }

    Usuario nuevoUsuario(String apodo) {
        Usuario u = new Usuario();
        u.cod = usuarios.size() + 1;
        u.apodo = apodo;
        String letras = apodo.replaceAll("[^A-Za-z]", "").toUpperCase();
        u.invitacion = letras.substring(0, Math.min(4, letras.length())) + u.cod;
        usuarios.put(u.cod, u);
        abonar(u, 1);
        return u;
    }

    /** Awards concept's points; returns the points added (0 if the concept is unknown). */
    int abonar(Usuario u, int concepto) {
        Concepto c = concepto(concepto);
        if (c == null) return 0;
        Movimiento m = new Movimiento();
        m.cod = u.cod; m.concepto = c.cod; m.valor = c.valor; m.ms = System.currentTimeMillis();
        movimientos.add(m);
        u.puntos += c.valor;
        return c.valor;
    }

    int vecesHoy(int cod, int concepto) {
        long hoy = inicioDia(System.currentTimeMillis());
        int n = 0;
        for (Movimiento m : movimientos) if (m.cod == cod && m.concepto == concepto && m.ms >= hoy) n++;
        return n;
    }

    /** "Mails" a code (a new 6-digit one if null): it is recorded under the address, where a run reads it. */
    String enviarCodigo(String email, String codigo) {
        String c = codigo != null ? codigo : String.format("%06d", rnd.nextInt(1000000));
        correos.put(email.toLowerCase(), c);
        System.out.println("[replacement] código " + c + " enviado a " + email);
        return c;
    }

    // --- time

    /** In the default zone, as the app on this machine formats and parses dates. */
    static String fecha(long ms) { return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date(ms)); }

    static long inicioDia(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ms);
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Start/end of an event: its day offset from today plus "HH:mm". */
    static long hora(Evento e, String hhmm) {
        String[] p = hhmm.split(":");
        return inicioDia(System.currentTimeMillis()) + e.dia * 86400000L + (Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1])) * 60000L;
    }

    // --- geometry

    static double metros(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000, dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    static List<double[]> forma(Ruta r, String lado) {
        List<double[]> f = new ArrayList<>(r.forma);
        if ("D".equals(lado)) Collections.reverse(f);
        return f;
    }

    /** Distance along the shape up to each point. */
    static double[] acumulado(List<double[]> f) {
        double[] s = new double[f.size()];
        for (int i = 1; i < f.size(); i++) s[i] = s[i - 1] + metros(f.get(i - 1)[0], f.get(i - 1)[1], f.get(i)[0], f.get(i)[1]);
        return s;
    }

    static List<Parada> paradas(Ruta r, String lado) {
        List<Parada> l = new ArrayList<>();
        int n = r.paraderos.size(), m = r.forma.size();
        double[] s = acumulado(forma(r, lado));
        for (int i = 0; i < n; i++) {
            boolean d = "D".equals(lado);
            Paradero p = r.paraderos.get(d ? n - 1 - i : i);
            Parada x = new Parada();
            x.nom = p.nom; x.orden = i + 1; x.idx = d ? m - 1 - p.at : p.at;
            x.cod = r.codSQL * 100 + (d ? 50 : 0) + x.orden;
            x.lat = r.forma.get(p.at)[0]; x.lng = r.forma.get(p.at)[1]; x.s = s[x.idx];
            l.add(x);
        }
        return l;
    }

    static String recorrido(Ruta r, String lado) {
        if (!"D".equals(lado)) return r.nomRecorrido;
        List<String> p = Arrays.asList(r.nomRecorrido.split(" - "));
        Collections.reverse(p);
        return String.join(" - ", p);
    }

    /** Buses run their route back and forth (I then D) at the route's speed, evenly spaced, placed by the clock. */
    List<Posicion> buses(long ms) {
        List<Posicion> l = new ArrayList<>();
        for (Ruta r : rutas) {
            List<double[]> f = r.forma;
            double[] s = acumulado(f);
            double largo = s[s.length - 1], v = r.kmh / 3.6;
            for (int k = 0; k < r.buses.size(); k++) {
                double x = (ms / 1000.0 * v + k * 2 * largo / r.buses.size()) % (2 * largo);
                Posicion p = new Posicion();
                p.r = r; p.b = r.buses.get(k); p.lado = x < largo ? "I" : "D"; p.s = x < largo ? x : x - largo;
                double sf = x < largo ? x : 2 * largo - x;
                int i = 1;
                while (i < s.length - 1 && s[i] < sf) i++;
                double t = s[i] == s[i - 1] ? 0 : (sf - s[i - 1]) / (s[i] - s[i - 1]);
                p.lat = f.get(i - 1)[0] + t * (f.get(i)[0] - f.get(i - 1)[0]);
                p.lng = f.get(i - 1)[1] + t * (f.get(i)[1] - f.get(i - 1)[1]);
                l.add(p);
            }
        }
        return l;
    }

    /** Google's encoded polyline format. */
    static String codificar(List<double[]> pts) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : pts) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            cifra(lat - pLat, sb); cifra(lng - pLng, sb);
            pLat = lat; pLng = lng;
        }
        return sb.toString();
    }

    private static void cifra(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
        sb.append((char) (v + 63));
    }

    /** Nearest named place within 3 km, or null. */
    Lugar lugarCercano(double lat, double lng) {
        Lugar mejor = null; double d = 3000;
        for (Lugar l : lugares) { double x = metros(lat, lng, l.lat, l.lng); if (x < d) { d = x; mejor = l; } }
        return mejor;
    }
}
