// Stand-in for the Play services legacy FusedLocationProviderApi (not served here): the FusedLocationProviderClient work,
// tied to a GoogleApiClient; fixes stop reaching the listener once the client is disconnected.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class FusedLocationProviderApi {
    FusedLocationProviderApi() {
    }

    public Location getLastLocation(GoogleApiClient client) {
        return new FusedLocationProviderClient(client.getContext()).getLastLocation().getResult();
    }

    /** Fixes arrive on the calling thread's looper. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest peticion, LocationListener listener) {
        FusedLocationProviderClient cliente = new FusedLocationProviderClient(client.getContext());
        cliente.registrar(peticion, listener, fijo -> {
            if (client.isConnected()) listener.onLocationChanged(fijo);
            else cliente.quitar(listener);
        }, Looper.myLooper());
    }
}
