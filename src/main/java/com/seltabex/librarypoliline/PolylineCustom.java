/*
 * Pairs two map polylines into one bordered line: a fill line and a wider stroke line that share
 * points, z-index, visibility and geodesic setting. The border width is derived as (stroke width -
 * fill width) / 2, so the width setters adjust the fill line against the stroke line's current
 * width. The color, id, z-index, points and visibility getters read the fill line, while getWidth
 * reads the stroke line.
 */
package com.seltabex.librarypoliline;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.RoundCap;

import java.util.List;

public class PolylineCustom {
    private final Polyline polylineFill;
    private final Polyline polylineStroke;

    public PolylineCustom(Polyline fill, Polyline bordes) {
        this.polylineFill = fill;
        this.polylineStroke = bordes;
    }

    public void remove() {
        polylineFill.remove();
        polylineStroke.remove();
    }

    public int getFillColor() {
        return polylineFill.getColor();
    }

    public boolean isGeodesic() {
        return polylineFill.isGeodesic();
    }

    public void setPoints(List<LatLng> ruta) {
        polylineFill.setPoints(ruta);
        polylineStroke.setPoints(ruta);

        // Round caps are set again on every setPoints call, on both lines.
        polylineFill.setStartCap(new RoundCap());
        polylineFill.setEndCap(new RoundCap());
        polylineStroke.setStartCap(new RoundCap());
        polylineStroke.setEndCap(new RoundCap());
    }

    public String getId() {
        return polylineFill.getId();
    }

    /**
     * Changes only the fill line, which changes the derived border width.
     */
    public void setWidth(float width) {
        polylineFill.setWidth(width);
    }

    public float getWidth() {
        return polylineStroke.getWidth();
    }

    public float getZIndex() {
        return polylineFill.getZIndex();
    }

    public List<LatLng> getPoints() {
        return polylineFill.getPoints();
    }

    public boolean isVisible() {
        return polylineFill.isVisible();
    }

    public void setZIndex(float padre) {
        polylineFill.setZIndex(padre);
        polylineStroke.setZIndex(padre);
    }

    public void setFillColor(int color) {
        polylineFill.setColor(color);
    }

    public void setFillWidth(float strokeWidth) {

        polylineFill.setWidth(strokeWidth);
    }

    public void setVisible(boolean b) {
        polylineFill.setVisible(b);
        polylineStroke.setVisible(b);
    }


    public void setGeodesic(boolean b) {
        polylineFill.setGeodesic(b);
        polylineStroke.setGeodesic(b);
    }

    public void setStrokeColor(int color) {
        polylineStroke.setColor(color);

    }

    public int getStrokeColor() {
        return polylineStroke.getColor();
    }

    // The border is drawn by the wider stroke line showing on both sides of the fill line
    public void setStrokeWidth(float width) {

        polylineFill.setWidth(polylineStroke.getWidth() - (width * 2));

    }

    public void setWidthv2(float width){
        // Leaves a 1-unit border on each side, for example width 16 gives a fill line of 14, until
        // setStrokeWidth sets the real border.
        polylineFill.setWidth(width - 2);
        polylineStroke.setWidth(width);
    }

    public void setStrokeWidthv2(float width) {

        polylineFill.setWidth(polylineStroke.getWidth() - (width * 2));
    }

    /**
     * For example, stroke 16 and fill 10 give (16 - 10) / 2 = 3.
     */
    public float getStrokeWidth(){
        return ((polylineStroke.getWidth() - polylineFill.getWidth()) / 2);
    }
}
