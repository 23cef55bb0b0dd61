// Stand-in for the Play services maps OnMapReadyCallback (not served here): told when a map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
