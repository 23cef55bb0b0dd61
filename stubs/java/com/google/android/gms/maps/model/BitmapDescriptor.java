// Stand-in for the Play services maps BitmapDescriptor (not served here): a marker image, kept as a resource id, a bitmap or a hue.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final int recurso;
    final Bitmap bitmap;
    final float tono;

    BitmapDescriptor(int recurso, Bitmap bitmap, float tono) {
        this.recurso = recurso;
        this.bitmap = bitmap;
        this.tono = tono;
    }
}
