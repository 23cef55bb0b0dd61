// Stand-in for the Play services maps JointType (not served here): how polyline segments are joined.
package com.google.android.gms.maps.model;

public final class JointType {
    public static final int ROUND = 2;
}
