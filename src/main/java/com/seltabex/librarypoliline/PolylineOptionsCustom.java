/*
 * Collects points, widths, colours and an optional dash pattern through chained setters, then
 * draws two polylines over the same points to get an outlined line. The border is drawn wider, so
 * the fill covers its middle and leaves a borderWidth strip on each side. The setters can be
 * called in any order before addPolylineTo, and any width or colour left unset stays 0.
 */
package com.seltabex.librarypoliline;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a PolylineCustom: a border line fillWidth + 2 * borderWidth wide, with the fill line drawn
 * over it.
 */
public class PolylineOptionsCustom {
    private final List<LatLng> points = new ArrayList<>();
    private float fillWidth;
    private float borderWidth;
    private int fillColor;
    private int borderColor;
    private List<PatternItem> pattern;

    /**
     * Points accumulate across calls in the order given; nothing in this class removes them.
     */
    public PolylineOptionsCustom add(LatLng... latLngs) {
        points.addAll(Arrays.asList(latLngs));
        return this;
    }

    public PolylineOptionsCustom fillWidth(float width) {
        fillWidth = width;
        return this;
    }

    public PolylineOptionsCustom fillColor(int color) {
        fillColor = color;
        return this;
    }

    public PolylineOptionsCustom borderWidth(float width) {
        borderWidth = width;
        return this;
    }

    public PolylineOptionsCustom borderColor(int color) {
        borderColor = color;
        return this;
    }

    public PolylineOptionsCustom pattern(List<PatternItem> patternItems) {
        pattern = patternItems;
        return this;
    }

    public PolylineCustom addPolylineTo(GoogleMap googleMap) {
        // The border goes first so the fill is drawn on top of it.
        PolylineOptions bordes = new PolylineOptions().add(points.toArray(new LatLng[0]))
                .width(fillWidth + borderWidth * 2).color(borderColor).pattern(pattern);
        // Uses the same points and pattern as the border. With fillWidth 10 and borderWidth 2, the
        // border is 14 wide, so 2 of it shows on each side of the fill.
        PolylineOptions fill = new PolylineOptions().add(points.toArray(new LatLng[0]))
                .width(fillWidth).color(fillColor).pattern(pattern);
        Polyline polylineBordes = googleMap.addPolyline(bordes);
        // PolylineCustom receives the fill polyline first and the border polyline second.
        return new PolylineCustom(googleMap.addPolyline(fill), polylineBordes);
    }
}
