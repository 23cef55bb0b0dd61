// Stand-in for the Play services FusedLocationProviderClient (not served here): hands on to android.location.LocationManager
// (gps and network providers for high accuracy, network otherwise), so fixes set on it reach the callbacks.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FusedLocationProviderClient {
    /** Registered LocationManager listeners, by the callback they serve (shared, like the one fused provider). */
    private static final Map<Object, android.location.LocationListener> ESCUCHAS = new HashMap<>();
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known fix of the enabled providers, or null. */
    public Task<Location> getLastLocation() {
        Location ultimo = null;
        for (String proveedor : locationManager.getProviders(true)) {
            Location fijo = locationManager.getLastKnownLocation(proveedor);
            if (fijo != null && (ultimo == null || fijo.getTime() > ultimo.getTime())) ultimo = fijo;
        }
        return new Task<>(ultimo, null);
    }

    public Task<Void> requestLocationUpdates(LocationRequest peticion, LocationCallback callback, Looper looper) {
        registrar(peticion, callback, fijo -> callback.onLocationResult(new LocationResult(Collections.singletonList(fijo))), looper);
        return new Task<>(null, null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        quitar(callback);
        return new Task<>(null, null);
    }

    /** A null looper means the main one. */
    void registrar(LocationRequest peticion, Object clave, android.location.LocationListener escucha, Looper looper) {
        quitar(clave);
        List<String> proveedores = new ArrayList<>();
        if (peticion.prioridad == LocationRequest.PRIORITY_HIGH_ACCURACY) proveedores.add(LocationManager.GPS_PROVIDER);
        proveedores.add(LocationManager.NETWORK_PROVIDER);
        proveedores.retainAll(locationManager.getAllProviders());
        synchronized (ESCUCHAS) {
            ESCUCHAS.put(clave, escucha);
        }
        for (String proveedor : proveedores) {
            locationManager.requestLocationUpdates(proveedor, peticion.intervaloMinimo, 0f, escucha,
                    looper != null ? looper : Looper.getMainLooper());
        }
    }

    void quitar(Object clave) {
        android.location.LocationListener escucha;
        synchronized (ESCUCHAS) {
            escucha = ESCUCHAS.remove(clave);
        }
        if (escucha != null) locationManager.removeUpdates(escucha);
    }
}
