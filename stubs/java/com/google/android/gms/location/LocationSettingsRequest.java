// Stand-in for the Play services LocationSettingsRequest (not served here): the location requests whose settings are to be checked.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {
    final List<LocationRequest> peticiones;

    private LocationSettingsRequest(List<LocationRequest> peticiones) {
        this.peticiones = peticiones;
    }

    public static final class Builder {
        private final List<LocationRequest> peticiones = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest peticion) {
            peticiones.add(peticion);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(new ArrayList<>(peticiones));
        }
    }
}
