/*
 * Adds markers to a GoogleMap at a given position, using the default azure pin, a drawable
 * resource or a bitmap as the icon. The overloads taking an InfoWindowDestino also install an
 * InfoWindowDestinoAdapter, built from the activity, as the map's info window adapter. They then
 * attach the InfoWindowDestino to the new marker as its tag.
 */
package com.pelrino.librarygeolocation.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.pelrino.librarygeolocation.adapter.InfoWindowDestinoAdapter;
import com.pelrino.librarygeolocation.entities.InfoWindowDestino;

public class MarkerUtils {

    /**
     * The created Marker is not returned, so the caller has no handle to move or remove it later.
     */
    public static void addMarker(GoogleMap googleMap,LatLng latLng) {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory
                .defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
        googleMap.addMarker(markerOptions);
    }

    public static Marker addMarker(GoogleMap googleMap,LatLng latLng,int drawableRes){

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(BitmapDescriptorFactory
                .fromResource(drawableRes));
        return googleMap.addMarker(markerOptions);
    }

    /**
     * The info window adapter applies to the whole map, so each call replaces any adapter set
     * before, for every marker on that map.
     */
    public static Marker addMarker(GoogleMap googleMap, LatLng latLng, InfoWindowDestino infoWindowDestino,Activity activity){

        googleMap.setInfoWindowAdapter(new InfoWindowDestinoAdapter(activity));
        Marker markerDestinoS = googleMap
                .addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)));

        // The InfoWindowDestino travels with this marker as its tag; this tag is the only link
        // between marker and data made here.
        markerDestinoS.setTag(infoWindowDestino);
        return markerDestinoS;
    }

    public static Marker addMarker(GoogleMap googleMap, LatLng latLng, InfoWindowDestino infoWindowDestino,Activity activity, Bitmap bitmapColor){

        googleMap.setInfoWindowAdapter(new InfoWindowDestinoAdapter(activity));
        Marker markerDestinoS = googleMap
                .addMarker(new MarkerOptions().position(latLng)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmapColor)));

        markerDestinoS.setTag(infoWindowDestino);
        return markerDestinoS;
    }

    /**
     * The descriptor is built before the map is touched, so if fromResource fails, neither the
     * adapter nor a marker is added. The method declares Exception, so callers must handle it.
     */
    public static Marker addMarker(GoogleMap googleMap, LatLng latLng, InfoWindowDestino infoWindowDestino,Activity activity,int resResource) throws Exception {
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(resResource);

        googleMap.setInfoWindowAdapter(new InfoWindowDestinoAdapter(activity));
        Marker markerDestinoS = googleMap
                .addMarker(new MarkerOptions().position(latLng)
                        .icon(bitmapDescriptor));

        markerDestinoS.setTag(infoWindowDestino);
        return markerDestinoS;
    }
}
