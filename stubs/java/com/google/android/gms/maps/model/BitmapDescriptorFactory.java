// Stand-in for the Play services maps BitmapDescriptorFactory (not served here): makes BitmapDescriptors that keep their source.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_AZURE = 210.0f;

    public static BitmapDescriptor defaultMarker(float tono) {
        return new BitmapDescriptor(0, null, tono);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap, 0f);
    }

    public static BitmapDescriptor fromResource(int recurso) {
        return new BitmapDescriptor(recurso, null, 0f);
    }
}
