/*
 * Tracks the user's position through a GoogleApiClient, with the fused location calls bound to
 * that client, and shares it as one static instance. connect() starts the client; onConnected
 * checks permission, posts the cached location and requests updates every 3000 ms, which arrive in
 * onLocationChanged. Each fix is posted on the default EventBus with the tag "TAG_COORDENADAS" and
 * stored with Comun.setLatLngUsuario. A failed connection starts a new attempt straight away.
 */
package com.seltabex.teguio.googleapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import org.simple.eventbus.EventBus;

public class LocalizacionUsuarioV2 implements GoogleApiClient.OnConnectionFailedListener,
        GoogleApiClient.ConnectionCallbacks,
        LocationListener
{
    private GoogleApiClient apiClient = null;
    private long UPDATE_INTERVAL = 3000;
    private long FASTEST_INTERVAL = 3000;
    private LocationRequest locationRequest;

    private static LocalizacionUsuarioV2 localizacionUsuario = null;
    
    /**
     * The context is used only when the instance is first built. Later calls return that instance
     * and ignore their argument.
     */
    public static LocalizacionUsuarioV2 getInstace(Context context)
    {
        if(localizacionUsuario == null)
        {
            localizacionUsuario = new LocalizacionUsuarioV2(context);
        }

        return localizacionUsuario;
    }

    public LocalizacionUsuarioV2(Context context)
    {
        apiClient = new GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();

    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // Leaves only when both fine and coarse permission are denied. Either one lets the code go
        // on to read the location.
        if (ActivityCompat.checkSelfPermission(Comun.getContext(),  Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(Comun.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }
        // This call runs synchronously on the connected client. It returns null when no location
        // is cached, and in that case nothing is posted below.
        Location lastLocation = LocationServices.FusedLocationApi.getLastLocation(apiClient);

        if(apiClient != null && apiClient.isConnected() && lastLocation != null)
        {
            EventBus.getDefault().post(CoordenadaSingleton.getInstance().toCoordenada(lastLocation),"TAG_COORDENADAS");
            Comun.setLatLngUsuario(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
        }

        // Updates start whether or not a cached location was found.
        startLocationUpdates();
    }

    @Override
    public void onConnectionSuspended(int i)
    {
        Utils.LOG_I(getClass().getName() + "  ************* onConnectionSuspended **************" );
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult)
    {
        Utils.LOG_E("********* Fallo la conexion con google  -> intentando volver a conectarse *****************");

        // After a failure the client is neither connected nor connecting, so connect() starts
        // another attempt at once. Each further failure leads back here and tries again.
        connect();
    }

    @Override
    public void onLocationChanged(Location location)
    {
        // Posting and storing go together, so EventBus listeners and Comun always receive the same
        // fix.
        if(location != null)
        {
            EventBus.getDefault().post(CoordenadaSingleton.getInstance().toCoordenada(location),"TAG_COORDENADAS");
            Comun.setLatLngUsuario(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    /**
     * Reports whether a location came from a mock provider and logs the answer. The location must
     * not be null.
     */
    public static boolean isMockSettingsON(Location location)
    {
        boolean isMock = location.isFromMockProvider();
        Utils.LOG_I("isMock - isMock  -isMock isMock isMock " + isMock);
        return isMock;
    }


    private void startLocationUpdates()
    {
        locationRequest = new LocationRequest();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY );
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FASTEST_INTERVAL);

        if (ActivityCompat.checkSelfPermission(Comun.getContext(),  Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(Comun.getContext(),  Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            Utils.LOG_E("*********** Enable Permissions **************************");
        }

        // The request goes through apiClient, which must be connected. Here that holds because
        // this method is reached only from onConnected.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    public void connect()
    {
        // Does nothing while the client is connected or connecting. This is also what keeps the
        // retry in onConnectionFailed from stacking attempts.
        if(apiClient != null && (!apiClient.isConnected() && !apiClient.isConnecting()))
        {
            apiClient.connect();
            Utils.LOG_I("******************************** Conectandome con los Servicios de Google  *************************************************");
        }
    }

    public void disconnect()
    {
        if(apiClient != null && apiClient.isConnected())
        {
            apiClient.disconnect();
            Utils.LOG_I("******************************** Desconectado de los Servicios de Google  *************************************************");
        }
    }

    public boolean isConnecting()
    {
        return apiClient.isConnecting();
    }

    public boolean isConnected()
    {
        return apiClient.isConnected();
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other availability status gives false,
     * and no resolution is offered.
     */
    public boolean checkPlayServices()
    {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(Comun.getContext());

        if(result != ConnectionResult.SUCCESS)
        {
            return false;
        }

        return true;
    }
}
