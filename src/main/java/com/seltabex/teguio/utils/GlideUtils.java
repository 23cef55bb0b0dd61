/*
 * Wraps Glide image loading behind callbacks. Every set* loader attaches the listener built by
 * escuchador, which turns Glide's success or failure into onResult(true) or onResult(false);
 * setFotoPerfil also sets an error image, while the others go through cargar, and the
 * SuccessGlideLoad variants reach it by a method reference. The get* loaders go through
 * cargarBitmap, whose target always answers with a bitmap, the loaded one or a fallback drawable
 * drawn by ImageUtils. deleteCacheGlideThread clears the two Glide caches on the threads Glide
 * requires for each.
 */
package com.seltabex.teguio.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.seltabex.teguio.R;

/**
 * Image loading with Glide. The set* loaders fill a view and report whether the image arrived;
 * the get* loaders hand over a bitmap, or a stock picture when the image cannot be had.
 */
public class GlideUtils {

    /**
     * status is true when the image was ready for the view, false when the load failed.
     */
    public interface OnCallback {
        void onResult(boolean status);
    }

    /**
     * Same meaning as OnCallback; the loaders that take it adapt it to OnCallback.
     */
    public interface SuccessGlideLoad {
        void onSuccessGlideLoad(boolean status);
    }

    /**
     * Receives the loaded bitmap, or on failure the fallback drawable drawn as a bitmap.
     */
    public interface OnBitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    /**
     * Profile photo; a failed load shows the user icon.
     */
    public static void setFotoPerfil(Context context, String url, ImageView imageView, OnCallback onCallback) {
        // On failure the listener reports false and, because it returns false, Glide still shows
        // ic_svg_user; dontAnimate skips the fade-in.
        Glide.with(context).load(url).error(R.drawable.ic_svg_user).dontAnimate()
                .listener(escuchador(onCallback)).into(imageView);
    }

    public static void setFotoUnidad(Context context, String url, ImageView imageView, OnCallback onCallback) {
        cargar(context, url, imageView, onCallback);
    }

    public static void setFotoUnidadBottomSheet(Context context, String url, ImageView imageView, OnCallback onCallback) {
        cargar(context, url, imageView, onCallback);
    }

    public static void setFotoNotificacion(Context context, String url, ImageView imageView, OnCallback onCallback) {
        cargar(context, url, imageView, onCallback);
    }

    public static void setFotoEvento(Context context, String url, ImageView imageView, SuccessGlideLoad successGlideLoad) {
        // The method reference adapts SuccessGlideLoad to OnCallback, so every set* loader shares
        // one listener.
        cargar(context, url, imageView, successGlideLoad::onSuccessGlideLoad);
    }

    public static void setFotoEventoOrganizadoPor(Context context, String url, ImageView imageView, SuccessGlideLoad successGlideLoad) {
        cargar(context, url, imageView, successGlideLoad::onSuccessGlideLoad);
    }

    public static void setFotoTienda(Context context, String url, ImageView imageView, SuccessGlideLoad successGlideLoad) {
        cargar(context, url, imageView, successGlideLoad::onSuccessGlideLoad);
    }

    /**
     * The user's photo as a bitmap; the avatar picture when it cannot be loaded.
     */
    public static void getFotoUsuariov2(Context context, String url, OnBitmapCallback onBitmapCallback) {
        cargarBitmap(context, url, R.drawable.ic_avatar, onBitmapCallback);
    }

    /**
     * The bus photo as a bitmap; the stock bus picture when it cannot be loaded.
     */
    public static void getFotoUnidadv2(Context context, String url, OnBitmapCallback onBitmapCallback) {
        cargarBitmap(context, url, R.mipmap.ic_test_bus, onBitmapCallback);
    }

    /**
     * Empties Glide's disk cache on a new thread and its memory cache on the main thread.
     */
    public static void deleteCacheGlideThread(final Context context) {
        // Glide requires clearDiskCache to run off the main thread, hence the new thread.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
        // clearMemory must run on the main thread; posting to the main looper makes that hold
        // whichever thread calls this, and the two clears run with no order between them.
        new Handler(Looper.getMainLooper()).post(() -> Glide.get(context).clearMemory());
    }

    private static void cargar(Context context, String url, ImageView imageView, OnCallback onCallback) {
        // Unlike setFotoPerfil, no error image is set here.
        Glide.with(context).load(url).dontAnimate().listener(escuchador(onCallback)).into(imageView);
    }

    private static RequestListener<Drawable> escuchador(final OnCallback onCallback) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                onCallback.onResult(false);
                // Returning false lets Glide carry on with its normal failure handling; true would
                // tell Glide the listener dealt with it and the target would not be updated.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                onCallback.onResult(true);
                // Returning false lets Glide put the image into the view; returning true would
                // leave the view unchanged.
                return false;
            }
        };
    }

    private static void cargarBitmap(final Context context, String url, final int idRespaldo, final OnBitmapCallback onBitmapCallback) {
        // A CustomTarget built without a size loads the image at its original size.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                onBitmapCallback.onBitmap(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // The fallback resource is drawn at its intrinsic size, so the callback receives a
                // bitmap on failure as well as on success.
                onBitmapCallback.onBitmap(ImageUtils.getBitmapFromVectorDrawable(context, idRespaldo));
            }

            // The target keeps no reference to the bitmap, so there is nothing to release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
