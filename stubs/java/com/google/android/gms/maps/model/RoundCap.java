// Stand-in for the Play services maps RoundCap (not served here): a round end of a polyline.
package com.google.android.gms.maps.model;

public final class RoundCap {
}
