/*
 * Application subclass that, when the process starts, captures the application context, starts the
 * TServicio service, sets up the shared image loader, forces the app locale and creates the
 * notification channel, in that order. Beyond startup it holds static state shared across the app:
 * the user's last position, the current map and base activity, the current window number and
 * several route and foreground flags. Every accessor is static and unsynchronized, so a value
 * written by one component is read as-is by any other until it is overwritten.
 */
package com.seltabex.teguio.application;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import com.seltabex.teguio.enums.LOCALE;
import com.seltabex.teguio.notification.NotificationBuilder;
import com.seltabex.teguio.servicios.TServicio;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.Calendar;
import java.util.Locale;

public class Comun extends MultiDexApplication {

    private static Calendar calendarOnMessageServidor = Calendar.getInstance();
    private static final ImageLoader imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    private static Context context;
    /**
     * Starts at latitude and longitude 0,0 rather than null, so getLatLngUsuario returns a
     * non-null value before any location is stored.
     */
    private static LatLng latLngUsuario = new LatLng(0, 0);
    private static GoogleMap googleMap;
    private static AppCompatActivity baseActivity;
    private static int ventanaActual;

    /**
     * Starts at -1 until setIdRutaEscala stores another value.
     */
    private static int idRutaEscala = -1;
    private static boolean isIdRutaSelect = false;
    private static boolean isRutaSelectGps = false;
    private static boolean isAplicativoPrimerPlano = false;
    private static boolean isLocationBySettingCliente = false;
    /**
     * Empty until onCreate stores the id returned by
     * NotificationBuilder.createNotificationChannel.
     */
    private static String notificationChannelId = "";
    public static String NOTIFICATION_URGENT_ID = "123";
    public static String GROUP_ID = "Importante";

    public static String getNotificationChannelId() {
        return notificationChannelId;
    }

    public static void setNotificationChannelId(String notificationChannelIdA) {
        notificationChannelId = notificationChannelIdA;
    }

    public static boolean getIsAplicativoPrimerPlano() {
        return isAplicativoPrimerPlano;
    }

    public static void setIsAplicativoPrimerPlano(boolean isAplicativoPrimerPlano) {
        Comun.isAplicativoPrimerPlano = isAplicativoPrimerPlano;
    }

    public static boolean getIsRutaSelectGps() {
        return isRutaSelectGps;
    }

    public static void setIsRutaSelectGps(boolean isRutaSelectGps) {
        Comun.isRutaSelectGps = isRutaSelectGps;
    }

    public static int getIdRutaEscala() {
        return idRutaEscala;
    }

    public static void setIdRutaEscala(int idRutaEscala) {
        Comun.idRutaEscala = idRutaEscala;
    }

    public static boolean getIsIdRutaSelect() {
        return isIdRutaSelect;
    }

    public static void setIsIdRutaSelect(boolean isIdRutaSelect) {
        Comun.isIdRutaSelect = isIdRutaSelect;
    }

    public static boolean isIsLocationBySettingCliente() {
        return isLocationBySettingCliente;
    }

    public static void setIsLocationBySettingCliente(boolean isLocationBySettingCliente) {
        Comun.isLocationBySettingCliente = isLocationBySettingCliente;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first because iniciarServicio and every later static getContext call rely on it;
        // the application context outlives any single activity, so holding it statically does not
        // keep an activity alive.
        context = getApplicationContext();
        iniciarServicio(context);
        // The singleton loader must be initialized before any display call, and getImageLoader
        // hands out this same instance.
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        changedLocale();

        setNotificationChannelId(NotificationBuilder.createNotificationChannel(context));
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Utils.LOG_D("onTerminate");
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Utils.LOG_D("onLowMemory");
    }

    public static GoogleMap getGoogleMap() {
        return googleMap;
    }

    public static void setGoogleMap(GoogleMap googleMap) {
        Comun.googleMap = googleMap;
    }

    public static Context getContext() {
        return context;
    }

    public static AppCompatActivity getBaseActivity() {
        return baseActivity;
    }

    public static void setBaseActivity(AppCompatActivity baseActivity) {
        Comun.baseActivity = baseActivity;
    }

    /**
     * Returns at once when TServicio reports it is already running, so repeated calls do not start
     * a second instance. From API 26 (Android O), a service started while the app may be in the
     * background has to go through startForegroundService, and older versions use startService. An
     * IllegalStateException from the platform, such as when a background start is refused, is only
     * logged.
     */
    public static void iniciarServicio(final Context contextA) {
        try {
            Utils.LOG_E("iniciando los servicios = " + !TServicio.isRunning());
            if (TServicio.isRunning()) return;

            Intent serviceIntent = new Intent(contextA, TServicio.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                contextA.startForegroundService(serviceIntent);
            }else {
                contextA.startService(serviceIntent);
            }
        } catch (IllegalStateException e) {
            Utils.LOG_E("Comun -> " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static LatLng getLatLngUsuario() {
        return latLngUsuario;
    }

    public static void setLatLngUsuario(LatLng latLngUsuarioA) {
        latLngUsuario = latLngUsuarioA;
    }

    public static int getVentanaActual() {
        return ventanaActual;
    }

    public static void setVentanaActual(int ventanaActualA) {
        ventanaActual = ventanaActualA;
    }

    private void changedLocale() {
        // Sets both the JVM default locale and the resources configuration to the
        // LOCALE.ESPANOLESTADOSUNIDOS value, so formatting and string lookup follow it; passing
        // null metrics keeps the current display metrics.
        Locale locale = new Locale(LOCALE.ESPANOLESTADOSUNIDOS.getString());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, null);
    }

}
