// Stand-in for the Play services maps Gap (not served here): a gap of the given length in a polyline's stroke pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        this.length = length;
    }
}
