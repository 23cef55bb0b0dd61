package com.seltabex.teguio.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;

/**
 * Bitmap helpers and the marker icons drawn from photos.
 */
public class ImageUtils {

    private static final float DENSIDAD = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Draws any drawable (vector or not) at its intrinsic size.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * File path of a content Uri from the media store; null when the store has none.
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        String[] proyeccion = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, proyeccion, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
    }

    /**
     * Paints the drawable as the view's background.
     */
    public void pintarBackground(ImageView imageView, Drawable drawable) {
        imageView.setBackground(drawable);
    }

    /**
     * Scales the bitmap to fit within ancho x alto, keeping its proportions.
     */
    public static Bitmap redimensionarImagen(Bitmap bitmap, int ancho, int alto) {
        float escala = Math.min((float) ancho / bitmap.getWidth(), (float) alto / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * escala)), Math.max(1, Math.round(bitmap.getHeight() * escala)), true);
    }

    /**
     * Start-point marker: a blue dot with a white ring.
     */
    public static BitmapDescriptor pintarIcoMarkerInicio() {
        int lado = dp(22);
        Bitmap bitmap = Bitmap.createBitmap(lado, lado, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(lado / 2f, lado / 2f, lado / 2f, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawCircle(lado / 2f, lado / 2f, lado * 0.35f, paint);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The user's photo in a round frame with a pointer below; the tip is the bottom centre.
     */
    public static BitmapDescriptor pintarIcoMarkerUser(Bitmap foto) {
        int lado = dp(48);
        Bitmap bitmap = Bitmap.createBitmap(lado, lado + dp(8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dibujarPuntero(canvas, lado / 2f, lado);
        dibujarFotoCircular(canvas, foto, lado / 2f, lado / 2f, lado / 2f);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * The user's photo beside the photo of the bus the user is riding, over one pointer.
     */
    public static BitmapDescriptor pintarIcoMarkerUserEnganche(Bitmap fotoUsuario, Bitmap fotoUnidad) {
        int lado = dp(48);
        int ancho = lado * 2 - dp(12);
        Bitmap bitmap = Bitmap.createBitmap(ancho, lado + dp(8), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        dibujarPuntero(canvas, ancho / 2f, lado);
        dibujarFotoCircular(canvas, fotoUnidad, ancho - lado / 2f, lado / 2f, lado / 2f);
        dibujarFotoCircular(canvas, fotoUsuario, lado / 2f, lado / 2f, lado / 2f);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private static void dibujarPuntero(Canvas canvas, float centroX, float y) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        Path path = new Path();
        path.moveTo(centroX - dp(8), y - dp(4));
        path.lineTo(centroX + dp(8), y - dp(4));
        path.lineTo(centroX, y + dp(8));
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * A white disc of radius radio with the photo, centre-cropped, inside a 2dp ring.
     */
    private static void dibujarFotoCircular(Canvas canvas, Bitmap foto, float cx, float cy, float radio) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, cy, radio, paint);
        float radioFoto = radio - dp(2);
        BitmapShader shader = new BitmapShader(foto, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float escala = 2 * radioFoto / Math.min(foto.getWidth(), foto.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(escala, escala);
        matrix.postTranslate(cx - foto.getWidth() * escala / 2, cy - foto.getHeight() * escala / 2);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(cx, cy, radioFoto, paint);
    }

    private static int dp(int valor) {
        return Math.round(valor * DENSIDAD);
    }
}
