package com.seltabex.librarypoliline.entitites;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One route of a Directions answer: its overview polyline, decoded.
 */
public class Route {
    public List<LatLng> points;
}
