// Stand-in for the Play services LocationListener (not served here): receives fixes from the legacy FusedLocationApi.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
