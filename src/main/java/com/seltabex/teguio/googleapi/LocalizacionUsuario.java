/*
 * Tracks the user's position through a GoogleApiClient and the fused location provider, shared as
 * one static instance. connect() starts the client; when it connects, onConnected posts the last
 * known location and then asks for high-accuracy updates every 3000 ms. Every fix, whether the
 * first one or a later update, goes to the default EventBus with the tag "TAG_COORDENADAS" and is
 * stored through Comun.setLatLngUsuario. disconnect() stops the updates before it closes the
 * client.
 */
package com.seltabex.teguio.googleapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.controlador.CoordenadaSingleton;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;

import org.simple.eventbus.EventBus;

public class LocalizacionUsuario extends LocationCallback
        implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks
{
    private GoogleApiClient apiClient = null;
    private long UPDATE_INTERVAL = 3000;
    private long FASTEST_INTERVAL = 3000;
    private LocationRequest locationRequest;
    private Context context;

    private static LocalizacionUsuario localizacionUsuario = null;

    /**
     * The instance is created once, but its context is replaced on every call. The fused client
     * therefore uses the newest context, while apiClient keeps the context from the first call.
     */
    public static LocalizacionUsuario getInstace(Context context)
    {
        if(localizacionUsuario == null)
            localizacionUsuario = new LocalizacionUsuario(context);

        localizacionUsuario.context = context;
        return localizacionUsuario;
    }

    public LocalizacionUsuario(Context context)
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
        // Returns only when both fine and coarse permission are denied, so either one is enough.
        // With neither, no last location is posted and no updates start.
        if (ActivityCompat.checkSelfPermission(Comun.getContext(),  Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(Comun.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        try
        {
            FusedLocationProviderClient fusedLocationProviderClient  = LocationServices.getFusedLocationProviderClient(context );
            // getLastLocation completes asynchronously, so this callback can run after
            // startLocationUpdates below has already registered for updates.
            fusedLocationProviderClient.getLastLocation().addOnCompleteListener(task ->
            {
                if (task.isSuccessful() && task.isComplete())
                {
                    lastLocation = task.getResult();

                    // The client is checked again because it may have disconnected before the task
                    // finished. A null result means no location is cached yet, and nothing is
                    // posted.
                    if(apiClient != null && apiClient.isConnected() && lastLocation != null)
                    {
                        EventBus.getDefault().post(CoordenadaSingleton.getInstance().toCoordenada(lastLocation),"TAG_COORDENADAS");
                        Comun.setLatLngUsuario(new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()));
                    }

                }
                else
                {
                    Utils.LOG_D(getClass().getName() + " Error de getFusedLocationProviderClient ");
                }
            });
        }
        catch (Exception e)
        {
            Utils.LOG_D(e.getMessage());
            e.printStackTrace();
        }

        // Updates are requested even when the getLastLocation block above threw, because the catch
        // only logs.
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

        // No new attempt starts here: LocalizacionUsuarioT connects again on the worker's next
        // cycle while the Google GPS setting is on.
    }

    /**
     * Written only by the getLastLocation callback in onConnected. Fixes delivered to
     * onLocationResult do not change it.
     */
    private Location lastLocation = null;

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

        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
        // Results arrive on the looper of the thread that runs onConnected, through
        // onLocationResult on this same object. disconnect() removes this exact callback.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, this, Looper.myLooper());
    }

    @Override
    public void onLocationResult(LocationResult locationResult)
    {
        super.onLocationResult(locationResult);

        // Only a result that has a last location is posted. Each post carries the same tag and
        // updates Comun, just as the first fix in onConnected does.
        if(locationResult.getLastLocation() != null)
        {
            Location location = locationResult.getLastLocation();

            EventBus.getDefault().post(CoordenadaSingleton.getInstance().toCoordenada(location),"TAG_COORDENADAS");
            Comun.setLatLngUsuario(new LatLng(location.getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void onLocationAvailability(LocationAvailability locationAvailability)
    {
        super.onLocationAvailability(locationAvailability);
    }

    public void connect()
    {
        // Does nothing while the client is connected or connecting, so calling it repeatedly does
        // not start overlapping connection attempts.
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
            // Updates are removed through this object, the same callback that was registered. This
            // happens before the client disconnects.
            LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(this);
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
     * Returns true only when Play services reports SUCCESS. Any other status, such as missing or
     * outdated, gives false, and no resolution is offered.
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
