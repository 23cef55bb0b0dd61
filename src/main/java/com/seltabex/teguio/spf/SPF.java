/*
 * Keeps the app's settings as key/value pairs in one private SharedPreferences file, each setting
 * with a getter that returns a fixed default while the key is absent and a saver that writes it
 * with apply(). Callers obtain the shared object through getInstance, which binds it to the
 * application context rather than to whatever context was passed. The favourite-route list is the
 * only value that goes through Gson: it is stored as one JSON string under its key and rebuilt
 * into a new list on every read.
 */
package com.seltabex.teguio.spf;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.seltabex.teguio.dto.RutaPreferidaDTO;

import java.util.ArrayList;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class SPF {

    /**
     * Renaming this file makes every saved setting look absent, so each getter falls back to its
     * default.
     */
    private static final String NOMBRE_SPF = "teguio_spf";
    /**
     * The key strings are what is on disk; changing one orphans the value already saved under it.
     */
    private static final String KEY_SPLASH_SCREEN = "keySplashScreen";
    private static final String KEY_PERMISOS_CONCEDIDOS = "keyPermisosConcedidos";
    private static final String KEY_HABILITAR_GPS_GOOGLE = "keyHabilitarGpsGoogle";
    private static final String KEY_DIRECTIONS_API = "keyDirectionsAPI";
    private static final String KEY_DELETE_CACHE_GLIDE = "keyDeleteCacheGlide";
    private static final String KEY_CODIGO_REFERIDO = "keyCodigoReferido";
    private static final String KEY_RANGO_METROS = "keyRangoMetros";
    private static final String KEY_TRAFFIC_ENABLE = "keyTrafficEnable";
    private static final String KEY_MAP_DIA = "keyMapDia";
    private static final String KEY_PUNTOS = "keyPuntos";
    private static final String KEY_PUNTO_RECLAMADO_DIA = "keyPuntoReclamadoDia";
    private static final String KEY_RUTA_PREFERIDA_LIST = "keyRutaPreferidaList";

    /**
     * Cached instance, replaced only when getInstance is called with a different application
     * context object.
     */
    private static SPF spf;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    private SPF(Context context) {
        this.context = context;
        // MODE_PRIVATE limits the file to this app.
        this.sharedPreferences = context.getSharedPreferences(NOMBRE_SPF, Context.MODE_PRIVATE);
    }

    /**
     * One instance per application context.
     */
    public static SPF getInstance(Context context) {
        // Only the application context is stored, so an Activity passed in is not kept alive by
        // the singleton.
        Context contextApp = context.getApplicationContext();
        // Reference comparison: the instance is rebuilt only when the application context object
        // differs from the one it was built with.
        if (spf == null || spf.context != contextApp) {
            spf = new SPF(contextApp);
        }
        return spf;
    }

    /**
     * True until the first splash has run.
     */
    public boolean getKeySplashScreen() {
        return sharedPreferences.getBoolean(KEY_SPLASH_SCREEN, true);
    }

    public void guardarKeySplashScreen(boolean valor) {
        // apply() updates the in-memory values at once, so the next getter sees the new value, and
        // writes to disk in the background.
        sharedPreferences.edit().putBoolean(KEY_SPLASH_SCREEN, valor).apply();
    }

    public boolean getIsPermisosConcedidosBorrarLuego() {
        return sharedPreferences.getBoolean(KEY_PERMISOS_CONCEDIDOS, false);
    }

    public void guardarPermisosConcedidosBorrarLuego(boolean valor) {
        sharedPreferences.edit().putBoolean(KEY_PERMISOS_CONCEDIDOS, valor).apply();
    }

    public boolean getKeyHabilitarGpsGoogle() {
        return sharedPreferences.getBoolean(KEY_HABILITAR_GPS_GOOGLE, true);
    }

    public void guardarKeyHabilitarGpsGoogle(boolean valor) {
        sharedPreferences.edit().putBoolean(KEY_HABILITAR_GPS_GOOGLE, valor).apply();
    }

    public String getKeyDirectionsAPI() {
        // An absent key and a saved empty string both come back as "".
        return sharedPreferences.getString(KEY_DIRECTIONS_API, "");
    }

    public void guardarKeyDirectionsAPI(String valor) {
        sharedPreferences.edit().putString(KEY_DIRECTIONS_API, valor).apply();
    }

    public int getKeyDeleteCacheGlide() {
        // 0 until a value has been saved.
        return sharedPreferences.getInt(KEY_DELETE_CACHE_GLIDE, 0);
    }

    public void guardarKeyDeletaCacheGlide(int valor) {
        sharedPreferences.edit().putInt(KEY_DELETE_CACHE_GLIDE, valor).apply();
    }

    public void guardarKeyCodigoReferido(String valor) {
        sharedPreferences.edit().putString(KEY_CODIGO_REFERIDO, valor).apply();
    }

    /**
     * Search range in metres; 500 until the user sets one.
     */
    public int getKeyRangoMetros() {
        return sharedPreferences.getInt(KEY_RANGO_METROS, 500);
    }

    public void guardarKeyRangoMetros(int valor) {
        sharedPreferences.edit().putInt(KEY_RANGO_METROS, valor).apply();
    }

    public boolean getKeyIsTrafficEnable() {
        return sharedPreferences.getBoolean(KEY_TRAFFIC_ENABLE, false);
    }

    public void guardarKeyTrafficEnable(boolean valor) {
        sharedPreferences.edit().putBoolean(KEY_TRAFFIC_ENABLE, valor).apply();
    }

    /**
     * True for the day map style, false for the night one.
     */
    public boolean getKeyIsMapDia() {
        return sharedPreferences.getBoolean(KEY_MAP_DIA, true);
    }

    public void guardarKeyMapDiaNoche(boolean valor) {
        sharedPreferences.edit().putBoolean(KEY_MAP_DIA, valor).apply();
    }

    public int getKeyPuntos() {
        // Points start at 0 until guardarKeyPuntos writes a value.
        return sharedPreferences.getInt(KEY_PUNTOS, 0);
    }

    public void guardarKeyPuntos(int valor) {
        sharedPreferences.edit().putInt(KEY_PUNTOS, valor).apply();
    }

    public String getKeyPuntoReclamadoDia() {
        return sharedPreferences.getString(KEY_PUNTO_RECLAMADO_DIA, "");
    }

    public void guardarKeyPuntoReclamadoDia(String valor) {
        sharedPreferences.edit().putString(KEY_PUNTO_RECLAMADO_DIA, valor).apply();
    }

    /**
     * The list is stored as JSON text.
     */
    public void guardarRutaPreferidaList(ArrayList<RutaPreferidaDTO> alRutaPreferida) {
        // The whole list is serialised on each save and replaces the previous JSON, so saving an
        // empty list clears the stored routes.
        sharedPreferences.edit().putString(KEY_RUTA_PREFERIDA_LIST, new Gson().toJson(alRutaPreferida)).apply();
    }

    public ArrayList<RutaPreferidaDTO> getRutaPreferidadList() {
        String json = sharedPreferences.getString(KEY_RUTA_PREFERIDA_LIST, "");
        // An absent key gives a new empty list without calling Gson.
        if (json.equals("")) return new ArrayList<>();
        // The TypeToken subclass keeps the generic element type, so Gson builds RutaPreferidaDTO
        // objects instead of generic maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<RutaPreferidaDTO>>() {}.getType());
    }
}
