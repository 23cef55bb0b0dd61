/*
 * Draws a route on a GoogleMap as one bordered line held in a PolylineCustom, built through
 * PolylineOptionsCustom. Each draw method first builds a new line and stores it in the single
 * polylineCustom field, then sets its points directly or, for the dotted variant, later from
 * DirectionFinderTask results delivered to onDirectionFinderSuccess. The size, color and remove
 * methods all act on that stored line, so one of the draw methods must have run first. A new draw
 * call replaces the field, and later calls only reach the newest line.
 */
package com.seltabex.librarypoliline;

import android.content.Context;

import com.seltabex.librarypoliline.asyntask.DirectionFinderTask;
import com.seltabex.librarypoliline.entitites.Route;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DrawPolyline implements DirectionFinderTask.OnDirectionFinderCallback {

    private PolylineCustom polylineCustom;
    private Context context;
    private GoogleMap googleMap;
    /**
     * Length of the gap between dots in the dotted pattern used by drawPolylineDirectionDotted.
     */
    private static final int PATTERN_GAP_LENGTH_PX = 20;

    public DrawPolyline(Context context, GoogleMap mMap) {
        this.context = context;
        this.googleMap = mMap;
    }

    /**
     * Builds a straight two-point line from origin to destination. The strokeWidth and strokeColor
     * arguments go to the fill line, and fillColor and fillWidth go to the border.
     */
    public void addPolylineRecorrido(int strokeColor, int fillColor, float strokeWidth, float fillWidth, LatLng origenPoint, LatLng destinationPoint) {

        //Creamos la nueva instancia para agregarlas al GoogleMap
        try {
            polylineCustom = new com.seltabex.librarypoliline.PolylineOptionsCustom()
                    .add(origenPoint, destinationPoint)
                    .fillWidth(strokeWidth)
                    .fillColor(strokeColor)
                    .borderColor(fillColor)
                    .borderWidth(fillWidth)
                    .addPolylineTo(googleMap);
        } catch (Exception e) {
            // If building fails, polylineCustom keeps whatever line it held before, possibly none.
            e.printStackTrace();
        }
    }

    public void drawPolylineRecorrido(int strokeColor, int fillColor, float strokeWidth, float fillWidth, List<LatLng> points) {

        // Replaces the stored line with a new empty one before the points are set.
        ensurePolyline(strokeColor, fillColor, strokeWidth, fillWidth);

        polylineCustom.setPoints(points);
    }

    /**
     * Same as the five-argument overload, but polylineIndex is also applied as the z-index of both
     * the fill and the border line.
     */
    public void drawPolylineRecorrido(int strokeColor, int fillColor,float polylineIndex, float strokeWidth, float fillWidth, List<LatLng> points) {

        ensurePolyline(strokeColor, fillColor, strokeWidth, fillWidth);

        polylineCustom.setPoints(points);
        polylineCustom.setZIndex(polylineIndex);
    }

    public PolylineCustom drawPolylineRecorridoReturnPolylineCustom(int strokeColor, int fillColor, float strokeWidth, float fillWidth, List<LatLng> points) {

        ensurePolyline(strokeColor, fillColor, strokeWidth, fillWidth);

        polylineCustom.setPoints(points);

        return polylineCustom;
    }

    /**
     * setStrokeWidth narrows the fill line so that a border of the given width shows on each side;
     * the border's own color is left unchanged.
     */
    public PolylineCustom cambiarColor (int fillColor, float width){
        polylineCustom.setFillColor(fillColor);
        polylineCustom.setStrokeWidth(width);

        return polylineCustom;
    }

    public float getFillWidth(){

        // The outer stroke line is the fill line plus the border thickness on each side.
        return polylineCustom.getWidth() - 2 * polylineCustom.getStrokeWidth();
    }

    public float getStrokeWidth()
    {
        return polylineCustom.getStrokeWidth();
    }

    /**
     * Order matters, because setStrokeWidth reads the stroke line's width. For example, fillWidth
     * 10 and strokeWidth 3 give a stroke line of 16 and a fill line of 14 from setWidthv2, and
     * then setStrokeWidth(3) sets the fill line to 16 - 6 = 10.
     */
    public PolylineCustom cambiarTamanio(float fillWidth, float strokeWidth){
        // The outer line takes the fill width plus the border on each side, so the fill line
        // keeps fillWidth once the border is set.
        polylineCustom.setWidthv2(fillWidth + 2 * strokeWidth);
        polylineCustom.setStrokeWidth(strokeWidth);

        return polylineCustom;
    }

    /**
     * Coordinates are sent as "lat,lng" text. The dotted line is created before the request so
     * that onDirectionFinderSuccess has a line to fill.
     */
    public void drawPolylineDirectionDotted(int strokeColor, int fillColor, float strokeWidth, float fillWidth, LatLng origen, LatLng destino, String mode) {
        String or = origen.latitude + "," + origen.longitude;
        String des = destino.latitude + "," + destino.longitude;

        ensurePolylineDotted(strokeColor, fillColor, strokeWidth, fillWidth);

        new DirectionFinderTask(context, or, des, mode, this).execute();
    }

    private void ensurePolyline(int strokeColor, int fillColor, float strokeWidth, float fillWidth) {
        try {
            polylineCustom = new com.seltabex.librarypoliline.PolylineOptionsCustom()
                    .fillWidth(strokeWidth)
                    .fillColor(strokeColor)
                    .borderColor(fillColor)
                    .borderWidth(fillWidth)
                    .addPolylineTo(googleMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensurePolylineDotted(int strokeColor, int fillColor, float strokeWidth, float fillWidth) {

        // A repeating dot followed by a gap.
        List<PatternItem> roundPattern = Arrays.<PatternItem>asList(new Dot(), new Gap(PATTERN_GAP_LENGTH_PX));

        try {
            polylineCustom = new com.seltabex.librarypoliline.PolylineOptionsCustom()
                    .fillWidth(strokeWidth)
                    .fillColor(strokeColor)
                    .pattern(roundPattern)
                    .borderColor(fillColor)
                    .borderWidth(fillWidth)
                    .addPolylineTo(googleMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        try {
            // Points from every route are joined, in order, into one list, so several routes
            // become one continuous line; an empty routes list clears the line's points.
            List<LatLng> ruta = new ArrayList<>();

            for (Route route : routes) {

                for (int i = 0; i < route.points.size(); i++) {
                    ruta.addAll(Collections.singleton(route.points.get(i)));
                }
            }
            polylineCustom.setPoints(ruta);
        }
        catch (Exception e)
        {
            // Errors while setting points, such as no stored line, are only printed.
            e.printStackTrace();
        }
    }

    /**
     * Removes only the most recently built line.
     */
    public void remove() {
        polylineCustom.remove();
    }
}
