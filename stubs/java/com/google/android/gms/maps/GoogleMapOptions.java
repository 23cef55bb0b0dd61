// Stand-in for the Play services maps GoogleMapOptions (not served here): options for a MapView made in code; none are read.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
}
