package com.seltabex.teguio.utils;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.seltabex.teguio.entities.ParaderoMarker;

import java.util.ArrayList;

/**
 * Fits the map camera around a set of points.
 */
public class CoordenadaUtils {

    public interface OnCallbackMap {
        void onFinishAnimacion();

        void onCancelAnimacion();
    }

    /**
     * Animates the camera to show both points and reports when the animation ends or is cut.
     */
    public void adaptarZoomMarcadores(LatLng origen, LatLng destino, GoogleMap googleMap, Context context, final OnCallbackMap onCallbackMap) {
        LatLngBounds bounds = new LatLngBounds.Builder().include(origen).include(destino).build();
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, getPadding(context)), new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                onCallbackMap.onFinishAnimacion();
            }

            @Override
            public void onCancel() {
                onCallbackMap.onCancelAnimacion();
            }
        });
    }

    /**
     * Animates the camera to show every stop of the list.
     */
    public static void adaptarZoomParaderos(ArrayList<ParaderoMarker> alParaderos, GoogleMap googleMap, Context context) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (ParaderoMarker paraderoMarker : alParaderos) {
            builder.include(paraderoMarker.getLatLng());
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), getPadding(context)));
    }

    /**
     * A fifth of the screen width, so markers do not sit on the edge.
     */
    private static int getPadding(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels / 5;
    }
}
