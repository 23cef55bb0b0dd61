// Stand-in for the Play services LocationResult (not served here): the fixes handed to a LocationCallback.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

public final class LocationResult {
    private final List<Location> fijos;

    LocationResult(List<Location> fijos) {
        this.fijos = fijos;
    }

    /** The newest fix, or null when there is none. */
    public Location getLastLocation() {
        return fijos.isEmpty() ? null : fijos.get(fijos.size() - 1);
    }
}
