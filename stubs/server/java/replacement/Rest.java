// Replacement for the app's back-end (not served here): the REST hosts W and P, Google's Directions/Places web services and the images, on one HTTPS port.
package replacement;

import com.google.gson.*;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.Normalizer;
import java.util.*;

import replacement.Data.*;

class Rest extends Dispatcher {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> LADOS = Arrays.asList("I", "D");
    private final Data d;
    private final String base;
    private final Map<String, byte[]> png = new HashMap<>();

    Rest(Data d, String base, Path img) throws IOException {
        this.d = d;
        this.base = base;
        for (String k : new String[]{"unidad", "empresa", "tienda", "evento", "avatar"}) png.put(k, Files.readAllBytes(img.resolve(k + ".png")));
    }

    @Override
    public MockResponse dispatch(RecordedRequest rq) {
        HttpUrl u = rq.getRequestUrl();
        String p = u.encodedPath();
        try {
            synchronized (d) {
                if (p.startsWith("/img/")) return imagen(p);
                Object r = responder(p.toLowerCase().replaceFirst("^/teguioservicios", "").replaceAll("/+$", ""), rq, u);
                if (r == null) return new MockResponse().setResponseCode(404).setBody("no existe " + p);
                return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(r));
            }
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
    }

    private Object responder(String k, RecordedRequest rq, HttpUrl u) {
        switch (k) {
            case "/api/login": return login(u);
            case "/api/logueoredessociales": return social(u);
            case "/api/registrarusuario": return registro(u);
            case "/api/busqueda_track_rutas_by_usuario": return track(u);
            case "/api/update_track_rutas_by_usuario": return trackEditar(rq);
            case "/api/sincronizarparametros": return sincronizar();
            case "/api/registropuntos": return registroPunto(u);
            case "/api/consultapuntos": { Usuario x = usuario(u);
                return o("LISTAPARADEROS", x == null ? res(2, "Usuario no encontrado", "ConsultaPuntos", Collections.singletonList(o("Puntos", 0))) : res(1, "OK", "ConsultaPuntos", puntos(x))); }
            case "/api/movimientopuntosporusuario": return movimientos(u);
            case "/api/consultacantidadconceptoxdia": return cantidadConcepto(u);
            case "/api/tubus/busqueda_rutav2": return busquedaRutas(u);
            case "/api/tubus/multimedia/path_foto": return o("BUSQUEDA_MULTIMEDIA", res(1, "OK", "Path", base + "img/unidad/"));
            case "/api/tubus/lista_paraderos_by_ruta": return paraderos(u);
            case "/api/tubus/info_ruta_by_unidad": return infoRuta(u);
            case "/api/tubus/busqueda_lista_recorridos_v2": return recorridos(u);
            case "/api/tubus/registro_usuario/registro_correo": return registroCorreo(u);
            case "/api/tubus/registro_usuario/confirmacion_correo": return confirmacionCorreo(u);
            case "/api/tubus/registro_usuario/nuevo_password": return nuevoPassword(u);
            case "/api/tubus/registro_usuario/restablecer_password": return restablecer(u);
            case "/api/actualizardatosusuario": return actualizarDatos(u);
            case "/api/actualizarfoto": return actualizarFoto(rq, u);
            case "/api/tubus/coordinates_to_address": return direccion(u);
            case "/api/puntorecarga": return tiendas(u);
            case "/api/registroreporteusuario": return reporte(u);
            case "/api/tubus/lista_de_reporte_usuarios": return comentarios(u);
            case "/api/listadocategoriaseventos": return categorias();
            case "/api/tubus/lista_de_eventos_joinnus": return eventos(u);
            case "/api/tubus/lista_canje_productos": { List<Object> l = new ArrayList<>();
                for (Producto x : d.productos) l.add(o("nombreProducto", x.nombre, "puntos", x.puntos));
                return res(1, "OK", "productos", l); }
            // None of the three Google paths checks the key parameter, whereas Google answers
            // REQUEST_DENIED when the API key is missing or invalid.
            case "/maps/api/directions/json": return direcciones(u);
            case "/maps/api/place/autocomplete/json": return autocompletar(u);
            case "/maps/api/place/details/json": return detalle(u);
            default: return null;
        }
    }

    // --- helpers

    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> res(int cod, String des, Object... kv) {
        Map<String, Object> m = o("CodResultado", cod, "DesResultado", des);
        m.putAll(o(kv));
        return m;
    }

    static Map<String, Object> min(int cod, String des, Object... kv) {
        Map<String, Object> m = o("codResultado", cod, "desResultado", des);
        m.putAll(o(kv));
        return m;
    }

    static String q(HttpUrl u, String n) { String v = u.queryParameter(n); return v == null ? "" : v; }
    static int qi(HttpUrl u, String n) { String v = q(u, n).trim(); return v.isEmpty() ? 0 : Integer.parseInt(v); }
    static double qd(HttpUrl u, String n) { try { return Double.parseDouble(q(u, n).trim().replace(',', '.')); } catch (NumberFormatException e) { return Double.NaN; } }
    static String si(String nuevo, String viejo) { return nuevo.trim().isEmpty() ? viejo : nuevo.trim(); }

    static double[] punto(String s, String sep) {
        try {
            String[] p = s.split(sep);
            double[] r = {Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
            return Double.isNaN(r[0] + r[1]) ? null : r;
        } catch (RuntimeException e) { return null; }
    }

    static String norm(String s) { return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase().trim(); }

    private Usuario usuario(HttpUrl u) { return d.usuarios.get(qi(u, "codUsuario")); }
    private static List<Object> puntos(Usuario x) { return Collections.singletonList(o("Puntos", x.puntos)); }

    // --- W: users and points

    private Map<String, Object> sesion(Usuario x, String msg) {
        return o("CodResultado", 1, "DesResultado", msg, "CodUsuario", x.cod, "NomPersona", x.nombre, "ApePersona", x.apellido, "Apodo", x.apodo,
                "NumDocumentoIdentidad", x.dni, "Direccion", x.direccion, "FechaNacimiento", x.nacimiento, "Email", x.email, "Telefono", x.telefono,
                "Foto", x.foto, "CodigoInvitacion", x.invitacion, "Puntos", x.puntos);
    }

    private Object login(HttpUrl u) {
        Usuario x = d.porApodo(q(u, "usuario").trim());
        if (x == null) return o("LOGINUSUARIO", res(2, "El usuario no existe"));
        if (x.clave.isEmpty() || !x.clave.equals(q(u, "clave"))) return o("LOGINUSUARIO", res(3, "Contraseña incorrecta"));
        return o("LOGINUSUARIO", sesion(x, "Bienvenido " + x.apodo));
    }

    private Object social(HttpUrl u) {
        String id = q(u, "idPerfil"), email = q(u, "email").trim(), foto = q(u, "urlFotoPerfil");
        int tipo = qi(u, "tipoPerfil");
        if (id.isEmpty()) return o("LOGINUSUARIO", res(0, "Perfil inválido"));
        Usuario x = null;
        for (Usuario y : d.usuarios.values()) if (y.tipoPerfil == tipo && y.idPerfil.equals(id)) x = y;
        String msg = "Bienvenido";
        if (x == null) {
            String apodo = (email.contains("@") ? email.substring(0, email.indexOf('@')) : q(u, "nombres")).replaceAll("[^A-Za-z0-9]", "");
            if (apodo.isEmpty() || d.porApodo(apodo) != null) apodo = (apodo.isEmpty() ? "usuario" : apodo) + (d.usuarios.size() + 1);
            x = d.nuevoUsuario(apodo);
            x.tipoPerfil = tipo; x.idPerfil = id; x.nombre = q(u, "nombres"); x.apellido = q(u, "apellidos");
            if (d.porCorreo(email) == null) x.email = email;
            msg = "Cuenta creada, bienvenido";
        }
        if (!foto.isEmpty() && !x.foto.startsWith(base)) x.foto = foto;
        return o("LOGINUSUARIO", sesion(x, msg));
    }

    private Object registro(HttpUrl u) {
        String usuario = q(u, "usuario").trim(), clave = q(u, "clave"), inv = q(u, "codigoInvitacion").trim();
        if (usuario.isEmpty() || clave.isEmpty()) return o("REGISTRAUSUARIO", res(0, "Ingrese usuario y contraseña", "CodUsuario", 0, "CodigoInvitacion", "", "Puntos", 0));
        if (d.porApodo(usuario) != null) return o("REGISTRAUSUARIO", res(2, "El usuario ya existe", "CodUsuario", 0, "CodigoInvitacion", "", "Puntos", 0));
        Usuario ref = inv.isEmpty() ? null : d.porInvitacion(inv);
        if (!inv.isEmpty() && ref == null) return o("REGISTRAUSUARIO", res(3, "El código de invitación no existe", "CodUsuario", 0, "CodigoInvitacion", "", "Puntos", 0));
        Usuario x = d.nuevoUsuario(usuario);
        x.clave = clave;
        if (ref != null) d.abonar(ref, 3);
        return o("REGISTRAUSUARIO", res(1, "Registro exitoso", "CodUsuario", x.cod, "CodigoInvitacion", x.invitacion, "Puntos", x.puntos));
    }

    private Object track(HttpUrl u) {
        Usuario x = usuario(u);
        if (x == null) return o("LISTAUSUARIOEMPRESA", res(2, "Usuario no encontrado", "ListaEmpresas", new ArrayList<>()));
        Set<String> s = d.seguidas.getOrDefault(x.cod, Collections.emptySet());
        List<Object> l = new ArrayList<>();
        for (Empresa e : d.empresas) {
            List<Object> rutas = new ArrayList<>(); List<String> nombres = new ArrayList<>(); int activo = 0;
            for (Ruta r : d.rutas) if (r.codEmpresa == e.cod) {
                int a = s.contains(e.cod + "|" + r.nomRuta) ? 1 : 0;
                activo |= a; nombres.add(r.nomRuta); rutas.add(o("NomRuta", r.nomRuta, "Activo", a));
            }
            if (!rutas.isEmpty()) l.add(o("codEmpresa", e.cod, "alias", e.alias, "activo", activo, "nomRuta", nombres, "rutas", rutas));
        }
        return o("LISTAUSUARIOEMPRESA", res(1, "OK", "ListaEmpresas", l));
    }

    private Object trackEditar(RecordedRequest rq) {
        JsonObject b = JsonParser.parseString(rq.getBody().readUtf8()).getAsJsonObject();
        Usuario x = d.usuarios.get(b.get("codUsuario").getAsInt());
        if (x == null) return o("LISTAUSUARIOEMPRESA", res(2, "Usuario no encontrado"));
        Set<String> s = d.seguidas.computeIfAbsent(x.cod, c -> new HashSet<>());
        int n = 0;
        for (JsonElement le : b.getAsJsonArray("lineasFrecuente")) {
            JsonObject e = le.getAsJsonObject();
            int cod = e.get("codEmpresa").getAsInt();
            for (JsonElement re : e.getAsJsonArray("rutas")) {
                JsonElement nom = re.getAsJsonObject().get("nomRuta");
                Ruta r = nom == null || nom.isJsonNull() ? null : d.ruta(nom.getAsString());
                if (r == null || r.codEmpresa != cod) continue;
                if (re.getAsJsonObject().get("activo").getAsBoolean()) s.add(cod + "|" + r.nomRuta); else s.remove(cod + "|" + r.nomRuta);
                n++;
            }
        }
        return o("LISTAUSUARIOEMPRESA", n == 0 ? res(0, "No se pudo guardar: líneas desconocidas") : res(1, "Cambios guardados"));
    }

    private Object sincronizar() {
        List<Object> paths = new ArrayList<>(), cats = new ArrayList<>(), emps = new ArrayList<>(), keys = new ArrayList<>(), conc = new ArrayList<>();
        String[][] tipos = {{"UNIDAD_MOOVIT", "unidad"}, {"EMPRESA_MOOVIT", "empresa"}, {"TIENDA", "tienda"}, {"EVENTO", "evento"}};
        for (String[] t : tipos) paths.add(o("UrlPath", base + "img/" + t[1] + "/", "TipoPath", t[0]));
        for (Categoria c : d.categorias) cats.add(o("CodEventoCategoria", c.cod, "NomEventoCategoria", c.nom));
        for (Empresa e : d.empresas) emps.add(o("RazonSocialEmpresa", e.razonSocial, "CodEmpresa", e.cod, "isTracking", e.tracking, "isPasaje", 0));
        for (Map.Entry<String, String> k : d.keys.entrySet()) keys.add(o("TipoKeyGoogle", k.getKey(), "UrlKeyGoogle", k.getValue()));
        for (Concepto c : d.conceptos) conc.add(o("CodPuntosConcepto", c.cod, "NomPuntosConcepto", c.nom, "ValorPuntosDefecto", String.valueOf(c.valor)));
        return o("SINCRONIZACIONDEDATOS", res(1, "Parámetros sincronizados", "ListaPath", paths, "ListaEventoCategoria", cats,
                "ListaEmpresa", emps, "ListaKeyGoogle", keys, "ListaPuntosConcepto", conc));
    }

    private Object registroPunto(HttpUrl u) {
        Usuario x = usuario(u);
        int c = qi(u, "codConcepto");
        if (x == null) return o("ACTUALIZAPUNTOSREDESSOCIALES", res(2, "Usuario no encontrado", "ConsultaPuntos", new ArrayList<>()));
        if (d.concepto(c) == null) return o("ACTUALIZAPUNTOSREDESSOCIALES", res(0, "Concepto inválido", "ConsultaPuntos", puntos(x)));
        if (d.vecesHoy(x.cod, c) > 0) return o("ACTUALIZAPUNTOSREDESSOCIALES", res(3, "Ya recibiste estos puntos hoy", "ConsultaPuntos", puntos(x)));
        int n = d.abonar(x, c);
        return o("ACTUALIZAPUNTOSREDESSOCIALES", res(1, "¡Ganaste " + n + " puntos!", "ConsultaPuntos", puntos(x)));
    }

    private Object movimientos(HttpUrl u) {
        Usuario x = usuario(u);
        List<Object> l = new ArrayList<>();
        for (int i = d.movimientos.size() - 1; i >= 0; i--) {
            Movimiento m = d.movimientos.get(i);
            if (x != null && m.cod == x.cod) l.add(o("CodUsuario", m.cod, "CodPuntosConcepto", m.concepto, "NombreConcepto", d.concepto(m.concepto).nom,
                    "ValorPuntos", m.valor, "FechaHora", Data.fecha(m.ms)));
        }
        return res(x == null ? 2 : 1, x == null ? "Usuario no encontrado" : l.isEmpty() ? "Sin movimientos" : "OK", "LISTAMOVIMIENTOUSUARIO", l);
    }

    private Object cantidadConcepto(HttpUrl u) {
        Usuario x = usuario(u);
        int c = qi(u, "codConcepto");
        if (x == null) return o("LISTACANTIDADCONCEPTO", res(2, "Usuario no encontrado", "CantidadRegistroConcepto", 0));
        if (d.concepto(c) == null) return o("LISTACANTIDADCONCEPTO", res(0, "Concepto inválido", "CantidadRegistroConcepto", 0));
        return o("LISTACANTIDADCONCEPTO", res(1, "OK", "CantidadRegistroConcepto", d.vecesHoy(x.cod, c)));
    }

    // --- P: routes

    private Map<String, Object> parada(Parada p, double[] pt) {
        return o("distancia", (int) Math.round(Data.metros(pt[0], pt[1], p.lat, p.lng)), "lat", p.lat, "lng", p.lng, "nomParadero", p.nom, "nroOrden", p.orden);
    }

    /** Direct routes with a stop within range of the origin and a later stop within range of the destination; without one, routes with one change of bus. */
    private Object busquedaRutas(HttpUrl u) {
        double[] or = punto(q(u, "pOrigen"), "\\*"), de = punto(q(u, "pDestino"), "\\*");
        if (or == null || de == null) return o("BUSQUEDARUTA", res(0, "Origen o destino inválido", "Paraderos", new ArrayList<>()));
        if (Data.metros(or[0], or[1], de[0], de[1]) < 200) return o("BUSQUEDARUTA", res(0, "El origen y el destino están muy cerca", "Paraderos", new ArrayList<>()));
        String rango = q(u, "maxRangoParadero").trim().replace(',', '.');
        double max = rango.isEmpty() ? 0 : Double.parseDouble(rango) * 1000;
        if (max <= 0) max = 1000;
        List<String> pref = Arrays.asList(q(u, "rutasPreferidas").split(","));
        List<Object[]> hallados = new ArrayList<>();
        boolean cercaOrigen = false;
        for (Ruta r : d.rutas) for (String lado : LADOS) {
            List<Parada> ps = Data.paradas(r, lado);
            Parada bo = null, bd = null;
            double mejor = Double.MAX_VALUE;
            for (int i = 0; i < ps.size(); i++) {
                double a = Data.metros(or[0], or[1], ps.get(i).lat, ps.get(i).lng);
                if (a > max) continue;
                cercaOrigen = true;
                for (int j = i + 1; j < ps.size(); j++) {
                    double b = Data.metros(de[0], de[1], ps.get(j).lat, ps.get(j).lng);
                    if (b <= max && a + b < mejor) { mejor = a + b; bo = ps.get(i); bd = ps.get(j); }
                }
            }
            if (bo != null) hallados.add(new Object[]{(pref.contains(r.nomRuta) ? 0 : 1e9) + mejor, r, tramo(r, lado, bo, or, bd, de), null});
        }
        if (hallados.isEmpty()) transbordos(or, de, max, pref, hallados);
        if (hallados.isEmpty()) return o("BUSQUEDARUTA", res(2, cercaOrigen ? "No se encontraron rutas para ese destino" : "No hay paraderos cerca de tu origen", "Paraderos", new ArrayList<>()));
        hallados.sort(Comparator.comparingDouble(h -> (double) h[0]));
        List<Object> l = new ArrayList<>();
        double kmh = 0;
        for (Object[] h : hallados) { l.add(h[3] == null ? o("E0", h[2]) : o("E0", h[2], "E1", h[3])); kmh += ((Ruta) h[1]).kmh; }
        return o("BUSQUEDARUTA", res(1, l.size() + " rutas encontradas", "TiempoPorKilometro", Math.round(60 / (kmh / l.size()) * 100) / 100.0,
                "IdNoSQL", Long.toHexString(System.currentTimeMillis()), "Paraderos", l));
    }

    /** A leg: board at bo (walking from the point a), get off at bd (walking on to the point b). */
    private Map<String, Object> tramo(Ruta r, String lado, Parada bo, double[] a, Parada bd, double[] b) {
        return o("codEmpresa", r.codEmpresa, "lado", lado, "nomRuta", r.nomRuta, "isTieneTrackGPS", d.empresa(r.codEmpresa).tracking == 1,
                "origen", parada(bo, a), "destino", parada(bd, b));
    }

    /** With no direct route: two legs on two routes, changing bus between stops at most 300 m apart. */
    private void transbordos(double[] or, double[] de, double max, List<String> pref, List<Object[]> hallados) {
        for (Ruta r1 : d.rutas) for (String l1 : LADOS) for (Ruta r2 : d.rutas) for (String l2 : LADOS) {
            if (r1 == r2) continue;
            List<Parada> p1 = Data.paradas(r1, l1), p2 = Data.paradas(r2, l2);
            Parada[] x = null;
            double mejor = Double.MAX_VALUE;
            for (int i = 0; i < p1.size(); i++) {
                double a = Data.metros(or[0], or[1], p1.get(i).lat, p1.get(i).lng);
                for (int j = i + 1; a <= max && j < p1.size(); j++) for (int k = 0; k < p2.size(); k++) {
                    double t = Data.metros(p1.get(j).lat, p1.get(j).lng, p2.get(k).lat, p2.get(k).lng);
                    for (int m = k + 1; t <= 300 && m < p2.size(); m++) {
                        double b = Data.metros(de[0], de[1], p2.get(m).lat, p2.get(m).lng);
                        if (b <= max && a + t + b < mejor) { mejor = a + t + b; x = new Parada[]{p1.get(i), p1.get(j), p2.get(k), p2.get(m)}; }
                    }
                }
            }
            if (x != null) hallados.add(new Object[]{(pref.contains(r1.nomRuta) || pref.contains(r2.nomRuta) ? 0 : 1e9) + mejor, r1,
                    tramo(r1, l1, x[0], or, x[1], new double[]{x[2].lat, x[2].lng}), tramo(r2, l2, x[2], new double[]{x[1].lat, x[1].lng}, x[3], de)});
        }
    }

    private Object recorridos(HttpUrl u) {
        List<Object> l = new ArrayList<>();
        Set<String> vistos = new HashSet<>();
        for (String fila : q(u, "auxiliar").split("~")) {
            String[] c = fila.split("\\|");
            Ruta r = c.length < 2 ? null : d.ruta(c[0]);
            if (r == null || !LADOS.contains(c[1]) || !vistos.add(fila)) continue;
            l.add(o("puntosRecorridoLineaMapa", Data.codificar(Data.forma(r, c[1])), "nomRecorrido", Data.recorrido(r, c[1]), "lado", c[1], "nomRuta", r.nomRuta,
                    "codEmpresa", r.codEmpresa, "operador", d.empresa(r.codEmpresa).razonSocial, "codSQL", r.codSQL * 10 + (c[1].equals("D") ? 2 : 1)));
        }
        return o("BUSQUEDALISTARECORRIDOS", l.isEmpty() ? res(0, "Recorridos no disponibles", "recorridos", l) : res(1, "OK", "recorridos", l));
    }

    private Object paraderos(HttpUrl u) {
        List<Object> l = new ArrayList<>();
        for (String fila : q(u, "auxiliar").split("~")) {
            String[] c = fila.split("\\|");
            if (c.length < 5) return o("LISTAPARADEROS", res(0, "Consulta inválida", "Lista", new ArrayList<>()));
            Ruta r = d.ruta(c[1]);
            if (r == null || r.codEmpresa != Integer.parseInt(c[0]) || !LADOS.contains(c[2])) return o("LISTAPARADEROS", res(2, "Ruta no encontrada", "Lista", new ArrayList<>()));
            int desde = Integer.parseInt(c[3]), hasta = Integer.parseInt(c[4]);
            for (Parada p : Data.paradas(r, c[2])) {
                if (p.orden < desde || p.orden > hasta) continue;
                boolean extremo = p.orden == desde || p.orden == hasta;
                l.add(o("NomParadero", p.nom, "CodParadero", p.cod, "Latitud", String.valueOf(p.lat), "Longitud", String.valueOf(p.lng), "CodParaderoTipo", p.orden == desde ? 1 : p.orden == hasta ? 2 : 0,
                        "NroOrden", p.orden, "CodEmpresa", r.codEmpresa, "PrimerParadero", extremo ? 1 : 0, "NomRecorrido", Data.recorrido(r, c[2]), "NomRuta", r.nomRuta));
            }
        }
        return o("LISTAPARADEROS", res(1, "OK", "Lista", l));
    }

    private Object infoRuta(HttpUrl u) {
        Ruta r = d.ruta(q(u, "nomRuta"));
        String lado = q(u, "lado");
        if (r == null || r.codEmpresa != qi(u, "codEmpresa") || !LADOS.contains(lado))
            return o("INFORUTA", min(2, "Ruta no encontrada", "puntosRecorrido", "", "listParaderos", new ArrayList<>()));
        List<Object> l = new ArrayList<>();
        List<Parada> ps = Data.paradas(r, lado);
        for (Parada p : ps) l.add(o("codParadero", p.cod, "nomParadero", p.nom, "latitud", p.lat, "longitud", p.lng, "nroOrden", p.orden,
                "nomRuta", r.nomRuta, "lado", lado, "codEmpresa", r.codEmpresa, "codTipoMarcador", p.orden == 1 ? 1 : p.orden == ps.size() ? 2 : 0));
        return o("INFORUTA", min(1, "Ruta " + r.nomRuta + ": " + Data.recorrido(r, lado), "puntosRecorrido", Data.codificar(Data.forma(r, lado)), "listParaderos", l));
    }

    // --- P: e-mail and password codes

    private Object registroCorreo(HttpUrl u) {
        Usuario x = usuario(u);
        String email = q(u, "correoUsuario").trim();
        if (x == null) return o("REGISTRO_CORREO", min(2, "Usuario no encontrado"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return o("REGISTRO_CORREO", min(0, "Correo inválido"));
        Usuario otro = d.porCorreo(email);
        if (otro != null && otro != x) return o("REGISTRO_CORREO", min(3, "El correo ya está en uso"));
        d.codigosCorreo.put(x.cod, new String[]{email, d.enviarCodigo(email, null)});
        return o("REGISTRO_CORREO", min(1, "Te enviamos un código a " + email));
    }

    /** P (CONFIRMACION_CORREO) checks the typed code; W (LOGINUSUARIO, empty code) re-sends the pending one. */
    private Object confirmacionCorreo(HttpUrl u) {
        Usuario x = usuario(u);
        String c = q(u, "codConfirmacion").trim();
        String[] p = x == null ? null : d.codigosCorreo.get(x.cod);
        if (c.isEmpty()) {
            if (p != null) d.enviarCodigo(p[0], p[1]);
            return o("CONFIRMACION_CORREO", min(0, "Ingrese el código", "email", ""),
                    "LOGINUSUARIO", p != null ? res(1, "Código reenviado a " + p[0]) : res(2, x == null ? "Usuario no encontrado" : "No hay un código pendiente"));
        }
        if (p == null || !p[1].equals(c)) return o("CONFIRMACION_CORREO", min(3, "Código incorrecto", "email", ""), "LOGINUSUARIO", res(3, "Código incorrecto"));
        x.email = p[0];
        d.codigosCorreo.remove(x.cod);
        return o("CONFIRMACION_CORREO", min(1, "Correo confirmado", "email", x.email), "LOGINUSUARIO", res(1, "Correo confirmado"));
    }

    private Object restablecer(HttpUrl u) {
        Usuario x = d.porCorreo(q(u, "correoUsuario").trim());
        if (x == null) return o("RESTABLACER_PASSWORD", min(2, "Correo no registrado", "codUsuario", 0));
        String c = d.enviarCodigo(x.email, null);
        d.codigosClave.put(x.cod, c);
        return o("RESTABLACER_PASSWORD", min(1, "Te enviamos un código a " + x.email, "codUsuario", x.cod));
    }

    private Object nuevoPassword(HttpUrl u) {
        Usuario x = usuario(u);
        String c = q(u, "codigoConfirmacion").trim(), clave = q(u, "claveUsuario");
        if (x == null) return o("NUEVO_PASSWORD", min(2, "Usuario no encontrado"));
        if (c.isEmpty() || !c.equals(d.codigosClave.get(x.cod))) return o("NUEVO_PASSWORD", min(3, "Código inválido o vencido"));
        if (clave.isEmpty()) return o("NUEVO_PASSWORD", min(0, "Ingrese la contraseña"));
        x.clave = clave;
        d.codigosClave.remove(x.cod);
        return o("NUEVO_PASSWORD", min(1, "Contraseña actualizada"));
    }

    // --- W: profile

    private Object actualizarDatos(HttpUrl u) {
        Usuario x = usuario(u);
        if (x == null) return o("CAMBIADATOUSUARIO", res(2, "Usuario no encontrado"));
        Usuario otro = q(u, "apodo").trim().isEmpty() ? null : d.porApodo(q(u, "apodo").trim());
        if (otro != null && otro != x) return o("CAMBIADATOUSUARIO", res(3, "El apodo ya está en uso"));
        x.nombre = si(q(u, "nombre"), x.nombre); x.apellido = si(q(u, "apellido"), x.apellido); x.apodo = si(q(u, "apodo"), x.apodo);
        x.direccion = si(q(u, "direccion"), x.direccion); x.nacimiento = si(q(u, "fechaNacimiento"), x.nacimiento); x.telefono = si(q(u, "telefono"), x.telefono);
        return o("CAMBIADATOUSUARIO", res(1, "Datos actualizados"));
    }

    private Object actualizarFoto(RecordedRequest rq, HttpUrl u) {
        Usuario x = d.usuarios.get(qi(u, "CodUsuario"));
        if (x == null) return min(2, "Usuario no encontrado", "codAuxiliar", "");
        byte[] img = parte(rq, "FotoUsuario");
        if (img == null || img.length == 0) return min(0, "Formato no soportado", "codAuxiliar", "");
        d.fotos.put("user_" + x.cod, img);
        x.foto = base + "img/foto/user_" + x.cod + ".jpg?v=" + System.currentTimeMillis();
        return min(1, "Foto actualizada", "codAuxiliar", x.foto);
    }

    /** Content of the multipart part with that name. */
    private static byte[] parte(RecordedRequest rq, String nombre) {
        String ct = rq.getHeader("Content-Type");
        if (ct == null || !ct.contains("boundary=")) return null;
        String b = "--" + ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        byte[] body = rq.getBody().readByteArray();
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (int i = s.indexOf(b); i >= 0; ) {
            int h = s.indexOf("\r\n\r\n", i), fin = h < 0 ? -1 : s.indexOf("\r\n" + b, h + 4);
            if (fin < 0) return null;
            if (s.substring(i, h).contains("name=\"" + nombre + "\"")) return Arrays.copyOfRange(body, h + 4, fin);
            i = fin + 2;
        }
        return null;
    }

    // --- P/W: places, shops, comments, events

    private Object direccion(HttpUrl u) {
        Lugar l = d.lugarCercano(qd(u, "lat"), qd(u, "lng"));
        if (l == null) return o("ADDRESS", res(0, "Sin resultados", "Address", o("formattedAddress", "", "streetName", "", "city", "")));
        return o("ADDRESS", res(1, "OK", "Address", o("formattedAddress", l.nombre + ", " + l.calle + ", " + l.distrito, "streetName", l.calle, "city", "Lima")));
    }

    private Object tiendas(HttpUrl u) {
        double lat = qd(u, "latitud"), lng = qd(u, "longitud");
        if (Double.isNaN(lat + lng)) return o("LISTAPUNTORECARGA", res(0, "Coordenadas inválidas", "Lista", new ArrayList<>()));
        List<Tienda> t = new ArrayList<>();
        for (Tienda x : d.tiendas) if (Data.metros(lat, lng, x.lat, x.lng) <= 5000) t.add(x);
        t.sort(Comparator.comparingDouble(x -> Data.metros(lat, lng, x.lat, x.lng)));
        List<Object> l = new ArrayList<>();
        for (Tienda x : t) l.add(o("NomPuntoRecarga", x.nombre, "Direccion", x.direccion, "Distrito", x.distrito, "HoraApertura", x.apertura, "HoraCierre", x.cierre,
                "Distancia", String.valueOf(Math.round(Data.metros(lat, lng, x.lat, x.lng))), "FotoPuntoRecarga", x.foto, "Latitud", String.valueOf(x.lat), "Longitud", String.valueOf(x.lng)));
        return o("LISTAPUNTORECARGA", res(1, "OK", "Lista", l));
    }

    private Object reporte(HttpUrl u) {
        Usuario x = usuario(u);
        int sq = qi(u, "codSQLite");
        String t = q(u, "descripcion").trim();
        if (x == null) return o("REGISTRAREPORTE", res(2, "Usuario no encontrado", "idSQLite", sq));
        if (t.length() < 10) return o("REGISTRAREPORTE", res(0, "El comentario debe tener al menos 10 caracteres", "idSQLite", sq));
        Comentario c = new Comentario();
        c.cod = x.cod; c.texto = t; c.ms = System.currentTimeMillis();
        d.comentarios.add(c);
        int n = d.vecesHoy(x.cod, 4) == 0 ? d.abonar(x, 4) : 0;
        return o("REGISTRAREPORTE", res(1, "¡Gracias por tu comentario!" + (n > 0 ? " Ganaste " + n + " puntos." : ""), "idSQLite", sq));
    }

    private Object comentarios(HttpUrl u) {
        long hasta;
        try { hasta = Long.parseLong(q(u, "fechaConsulta").trim()) + 60000; } catch (NumberFormatException e) { hasta = Long.MAX_VALUE; }
        List<Object> l = new ArrayList<>();
        for (int i = d.comentarios.size() - 1; i >= 0; i--) {
            Comentario c = d.comentarios.get(i);
            Usuario x = d.usuarios.get(c.cod);
            String nom = (x.nombre + " " + x.apellido).trim();
            if (c.ms <= hasta) l.add(o("nomUsuario", nom.isEmpty() ? x.apodo : nom, "descripcion", c.texto, "fechaHoraRegistro", Data.fecha(c.ms), "uRLFoto", x.foto, "calificacion", 0));
        }
        return o("LISTA_REPORTE_USUARIO", l.isEmpty() ? res(0, "Aún no hay comentarios", "lista", l) : res(1, "OK", "lista", l));
    }

    private Object categorias() {
        List<Object> l = new ArrayList<>();
        for (Categoria c : d.categorias) {
            int n = 0;
            for (Evento e : d.eventos) if (e.categoria == c.cod) n++;
            l.add(o("CodEventoCategoria", c.cod, "NomEventoCategoria", c.nom, "Cantidad", n));
        }
        return o("LISTAEVENTOCATEGORIA", res(1, "OK", "Lista", l));
    }

    /** Events of the category (0 = all) starting today, within 7 days or within 31 days of fechaConsulta (tiempoFiltro 1, 2, 3). */
    private Object eventos(HttpUrl u) {
        int cat = qi(u, "codEventoCategoria"), filtro = qi(u, "tiempoFiltro");
        long ref;
        try { ref = Long.parseLong(q(u, "fechaConsulta").trim()); } catch (NumberFormatException e) { ref = System.currentTimeMillis(); }
        long desde = Data.inicioDia(ref), hasta = desde + (filtro == 1 ? 1 : filtro == 2 ? 7 : 31) * 86400000L;
        List<Evento> ev = new ArrayList<>();
        for (Evento e : d.eventos) { long t = Data.hora(e, e.inicio); if ((cat == 0 || e.categoria == cat) && t >= desde && t < hasta) ev.add(e); }
        ev.sort(Comparator.comparingLong(e -> Data.hora(e, e.inicio)));
        List<Object> l = new ArrayList<>();
        for (Evento e : ev) l.add(o("title", e.titulo, "address", e.direccion, "price", e.precio, "currency", "PEN", "dateStart", Data.fecha(Data.hora(e, e.inicio)),
                "dateEnd", Data.fecha(Data.hora(e, e.fin)), "imageUrl", base + "img/evento/" + e.id + ".jpg", "childrenQuanty", 0, "description", e.descripcion,
                "information", e.informacion, "addressRef", e.referencia, "addressLat", String.valueOf(e.lat), "addressLng", String.valueOf(e.lng),
                "avatarUrl", base + "img/avatar/" + e.id + ".jpg", "firstName", e.nombre, "lastName", e.apellido, "fuente", "Joinnus", "idEvento", e.id));
        return o("LISTA_EVENTOS_JOINNUS", l.isEmpty() ? res(0, "No hay eventos en ese periodo", "eventos", l) : res(1, "OK", "eventos", l));
    }

    // --- Google web services (Directions, Places)

    private String textoLugar(double[] p) {
        Lugar l = d.lugarCercano(p[0], p[1]);
        return l == null ? String.format(Locale.ROOT, "%.5f,%.5f", p[0], p[1]) : l.calle + ", " + l.distrito + ", Lima";
    }

    /** A walking path along two streets at right angles: origin, corner, destination. */
    private Object direcciones(HttpUrl u) {
        // Only "lat,lng" pairs are read, so an address or a place_id given as origin or
        // destination gives INVALID_REQUEST here, while Google would geocode it; mode, waypoints
        // and alternatives are not read at all.
        double[] a = punto(q(u, "origin"), ","), b = punto(q(u, "destination"), ",");
        if (a == null || b == null) return o("status", "INVALID_REQUEST", "routes", new ArrayList<>());
        // The path is built, not routed on streets: it keeps the origin's latitude as far as a
        // corner at the destination's longitude, then runs straight to the destination, in five
        // even steps per side, so 11 points in all.
        double[] e = {a[0], b[1]};
        List<double[]> pts = new ArrayList<>();
        for (int i = 0; i < 5; i++) pts.add(new double[]{a[0] + (e[0] - a[0]) * i / 5, a[1] + (e[1] - a[1]) * i / 5});
        for (int i = 0; i <= 5; i++) pts.add(new double[]{e[0] + (b[0] - e[0]) * i / 5, e[1] + (b[1] - e[1]) * i / 5});
        // Duration always assumes a walking pace of 1.3 m/s whatever the mode, whereas Google's
        // default mode is driving; for example 650 m gives round(650 / 1.3) = 500 s.
        int m = (int) Math.round(Data.metros(a[0], a[1], e[0], e[1]) + Data.metros(e[0], e[1], b[0], b[1])), s = (int) Math.round(m / 1.3);
        // Duration text is whole minutes with "min" and never hours, while Google writes forms
        // such as "8 mins" or "1 hour 5 mins"; steps stays empty where Google lists each
        // instruction of the leg.
        Map<String, Object> leg = o("distance", o("text", m < 1000 ? m + " m" : String.format(Locale.ROOT, "%.1f km", m / 1000.0), "value", m),
                "duration", o("text", Math.max(1, s / 60) + " min", "value", s), "start_address", textoLugar(a), "end_address", textoLugar(b),
                "start_location", o("lat", a[0], "lng", a[1]), "end_location", o("lat", b[0], "lng", b[1]), "steps", new ArrayList<>());
        return o("status", "OK", "routes", Collections.singletonList(o("summary", textoLugar(b), "overview_polyline", o("points", Data.codificar(pts)),
                "legs", Collections.singletonList(leg), "warnings", new ArrayList<>())));
    }

    private Object autocompletar(HttpUrl u) {
        // Predictions come only from the data set's places, matched as an accent- and
        // case-insensitive substring of name, street and district and cut at the first five in
        // data order; Google ranks matches from its own index and reads parameters such as
        // location, radius or sessiontoken, which are ignored here.
        String in = norm(q(u, "input"));
        if (in.isEmpty()) return o("status", "INVALID_REQUEST", "predictions", new ArrayList<>());
        List<Object> l = new ArrayList<>();
        for (int i = 0; i < d.lugares.size() && l.size() < 5; i++) {
            Lugar x = d.lugares.get(i);
            String sec = x.calle + ", " + x.distrito + ", Lima";
            // Each prediction lacks the terms and matched_substrings arrays that Google's
            // predictions include, and its place_id is "lugar" followed by the place's index in
            // the data set.
            if (norm(x.nombre + ", " + sec).contains(in)) l.add(o("description", x.nombre + ", " + sec, "place_id", "lugar" + i,
                    "structured_formatting", o("main_text", x.nombre, "secondary_text", sec), "types", Collections.singletonList("establishment")));
        }
        return o("status", l.isEmpty() ? "ZERO_RESULTS" : "OK", "predictions", l);
    }

    private Object detalle(HttpUrl u) {
        String id = q(u, "place_id");
        int i;
        try { i = Integer.parseInt(id.replaceFirst("^lugar", "")); } catch (NumberFormatException e) { return o("status", "INVALID_REQUEST"); }
        if (i < 0 || i >= d.lugares.size()) return o("status", "NOT_FOUND");
        Lugar x = d.lugares.get(i);
        // Only place_id, name, formatted_address and geometry.location are returned, and the
        // fields parameter is not read; Google's details also carry items such as
        // address_components and a viewport.
        return o("status", "OK", "result", o("place_id", id, "name", x.nombre, "formatted_address", x.calle + ", " + x.distrito + ", Lima",
                "geometry", o("location", o("lat", x.lat, "lng", x.lng))));
    }

    // --- images: /img/<kind>/<name>.jpg exists when the name is in the data (or an uploaded photo)

    private MockResponse imagen(String path) {
        String[] p = path.split("/");
        String tipo = p.length == 4 ? p[2] : "", nom = p.length == 4 ? p[3].replaceFirst("\\.(jpg|png)$", "") : "";
        boolean existe = false;
        switch (tipo) {
            case "unidad": existe = d.ruta(nom) != null; break;
            case "empresa": for (Empresa e : d.empresas) existe |= String.valueOf(e.cod).equals(nom); break;
            case "tienda": for (Tienda t : d.tiendas) existe |= t.foto.equals(nom); break;
            case "avatar": // "app" (notifications) or an event's id (its organiser)
            case "evento": existe = tipo.equals("avatar") && nom.equals("app");
                for (Evento e : d.eventos) existe |= String.valueOf(e.id).equals(nom);
                break;
            case "foto": byte[] f = d.fotos.get(nom);
                return f == null ? new MockResponse().setResponseCode(404) : new MockResponse().setHeader("Content-Type", "image/jpeg").setBody(new Buffer().write(f));
        }
        return existe ? new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(png.get(tipo))) : new MockResponse().setResponseCode(404);
    }
}
