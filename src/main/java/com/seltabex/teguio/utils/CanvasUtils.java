/*
 * Draws a round bus-stop marker in code: a white disc with a smaller coloured disc on top,
 * coloured by the marker's type code. The size follows the system display density, so the marker
 * is always 20dp across.
 */
package com.seltabex.teguio.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.seltabex.teguio.entities.ParaderoMarker;

/**
 * Marker bitmaps drawn in code.
 */
public class CanvasUtils {

    /**
     * A 20dp bus-stop dot with a white ring: green for a boarding stop, red for an alighting stop,
     * yellow otherwise.
     */
    public static Bitmap getBitmapMarcadorParadero(ParaderoMarker paraderoMarker) {
        // E.g. density 2.0 gives a 40 px square; the cast drops any fractional pixel.
        int lado = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(lado, lado, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radio = lado / 2f;
        paint.setColor(Color.WHITE);
        // The white disc fills the bitmap; the coloured disc at 75% of the radius leaves the ring,
        // e.g. radius 20 px gives a 15 px disc and a 5 px ring.
        canvas.drawCircle(radio, radio, radio, paint);
        // Any code other than the boarding and alighting ones falls through to yellow.
        if (paraderoMarker.getCodTipoMarcador() == ParaderoMarker.COD_TIPO_PARADERO_SUBIDA) {
            paint.setColor(Color.rgb(46, 160, 67));
        } else if (paraderoMarker.getCodTipoMarcador() == ParaderoMarker.COD_TIPO_PARADERO_BAJADA) {
            paint.setColor(Color.rgb(211, 47, 47));
        } else {
            paint.setColor(Color.rgb(255, 193, 7));
        }
        canvas.drawCircle(radio, radio, radio * 0.75f, paint);
        return bitmap;
    }
}
