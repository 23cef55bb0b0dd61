/*
 * Wraps the fused location provider so an activity can start and stop location updates and get
 * results through three callbacks supplied by a builder. The builder holds the intervals, the
 * activity and the callbacks. Its create() returns one shared instance kept in a static field
 * until destroy() clears it, so builder settings are ignored while that instance exists. The
 * constructor prepares the callback, the request and the settings request. The
 * requestingLocationUpdates flag stops a second registration and skips removal when nothing was
 * requested.
 */
package com.seltabex.teguio.location;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;

public class ClientLocation {



    /**
     * Source of intervals, activity and callbacks, read at construction and again on every
     * location result and start or stop event.
     */
    private Builder builder;

    // Location, Location Request, Location Settings
    FusedLocationProviderClient fusedLocationProviderClient;
    LocationCallback locationCallback;

    SettingsClient settingsClient;
    private LocationRequest locationRequest;
    private LocationSettingsRequest locationSettingsRequest;

    /**
     * Tracks the status of the location updates request.
     */
    private Boolean requestingLocationUpdates;



    /**
     * Throws NullPointerException if any of the three callbacks is missing, before the request
     * objects are built.
     */
    public ClientLocation(Builder builder) {
        this.fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(builder.context);
        this.settingsClient = LocationServices.getSettingsClient(builder.context);
        this.requestingLocationUpdates = false;
        this.builder = builder;
        if (this.builder.iStartLocation == null || this.builder.iLocationChanged == null || this.builder.iStopLocation == null) {
            throw new NullPointerException("Error : Callbacks son null");
        }
        // The request must exist before buildLocationSettingsRequest runs, because that method
        // adds locationRequest to the settings builder.
        this.createLocationCallback();
        this.createLocationRequest();
        this.buildLocationSettingsRequest();
    }

    private void createLocationCallback() {
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                super.onLocationResult(locationResult);
                Utils.LOG_D("super.onLocationResult(locationResult);");
                // Every result is forwarded unchanged, on the main looper thread because the
                // request was registered with Looper.getMainLooper().
                builder.iLocationChanged.onLocationChanged(locationResult);
            }
        };
    }

    public void startUpdatesHandler() {
        // The flag is set before starting, and startLocationUpdates clears it again when
        // permission is missing, so a later call can retry.
        if (!requestingLocationUpdates) {
            requestingLocationUpdates = true;
            startLocationUpdates();
            Utils.LOG_D("************* Iniciando LocationUpdates ********************");
        }
    }

    public void stopUpdatesHandler() {
        stopLocationUpdates();
    }

    /**
     * Sets up the location request with the builder's intervals and high accuracy priority.
     */
    private void createLocationRequest() {
        locationRequest = new LocationRequest();
        // Both intervals are in milliseconds and stay 0 if the builder setters were never called.
        locationRequest.setInterval(this.builder.numInterval);
        locationRequest.setFastestInterval(this.builder.numFastestInterval);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    private void buildLocationSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        locationSettingsRequest = builder.build();
    }

    /**
     * Requests location updates from the FusedLocationProviderClient.
     * Does nothing if neither fine nor coarse location permission has been granted.
     */
    private void startLocationUpdates() {
        // Runtime permissions only exist from API 23, so below that the check is skipped. Either
        // fine or coarse permission is enough to continue.
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.builder.context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && this.builder.context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestingLocationUpdates = false;
                return;
            }
        }
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper());
        // Fires as soon as the request is submitted, not when the first fix arrives.
        this.builder.iStartLocation.onStartLocation();
    }


    /**
     * Removes location updates from the FusedLocationProviderClient.
     */
    private void stopLocationUpdates() {
        if (!requestingLocationUpdates) {
            Utils.LOG_D("stopLocationUpdates: updates never requested, no-op.");
            return;
        }
        try {
            // The listener is not tied to the activity, so it still runs if the activity stops
            // before removal completes.
            fusedLocationProviderClient.removeLocationUpdates(locationCallback).addOnCompleteListener(task -> {
                // The flag is cleared only once removal completes, so a start call made before
                // then is ignored.
                requestingLocationUpdates = false;
                builder.iStopLocation.onStopLocation();
                Utils.LOG_D("---------- clientLocation.stopLocationUpdates() -------------------");
            });
        } catch (Exception e) {
            Utils.LOG_D("---------- Exception: " + e.getMessage());
            e.printStackTrace();
        }

    }


    public static class Builder {

        /**
         * Static, so it is shared by all Builder objects, and every create() returns the same
         * ClientLocation until destroy().
         */
        private static ClientLocation clientLocation;

        int numInterval;
        int numFastestInterval;
        AppCompatActivity context;
        ILocationChanged iLocationChanged;
        IStopLocation iStopLocation;
        IStartLocation iStartLocation;

        public Builder setNumInterval(int numInterval) {
            this.numInterval = numInterval;
            return this;
        }

        public Builder setNumFastestInterval(int numFastestInterval) {
            this.numFastestInterval = numFastestInterval;
            return this;
        }

        public Builder setActivity(AppCompatActivity context) {
            this.context = context;
            return this;
        }

        public Builder setiLocationChanged(ILocationChanged iLocationChanged) {
            this.iLocationChanged = iLocationChanged;
            return this;
        }



        public Builder setiStopLocation(IStopLocation iStopLocation) {
            this.iStopLocation = iStopLocation;
            return this;
        }

        public Builder setiStartLocation(IStartLocation iStartLocation) {
            this.iStartLocation = iStartLocation;
            return this;
        }

        /**
         * Only forgets the shared instance so the next create() builds one from current settings.
         * It does not stop updates on the old instance.
         */
        public void destroy(){
            this.clientLocation = null;
        }

        /**
         * The first call builds and validates a new instance. Later calls return that instance and
         * ignore this builder's values.
         */
        public ClientLocation create() {

            if(clientLocation == null){
                clientLocation = new ClientLocation(this);
            }
            return clientLocation;
        }

        public interface ILocationChanged {
            void onLocationChanged(LocationResult locationResult);
        }

        public interface IStopLocation {
            void onStopLocation();
        }

        public interface IStartLocation {
            void onStartLocation();
        }


    }
}
