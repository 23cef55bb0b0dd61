// Stand-in for the Play services maps Dot (not served here): a dot in a polyline's stroke pattern.
package com.google.android.gms.maps.model;

public final class Dot extends PatternItem {
}
