// Stand-in for the Play services maps Polyline (not served here): a line on the stand-in map, keeping what its options and setters gave it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private static int siguienteId;
    private final String id = "pl" + siguienteId++;
    private final List<Polyline> mapa;
    private List<LatLng> puntos;
    private List<PatternItem> patron;
    private RoundCap inicio, fin;
    private int color, union;
    private float ancho, zIndex;
    private boolean geodesica, visible = true;

    /** Made by GoogleMap.addPolyline; mapa is the map's list of polylines. */
    public Polyline(PolylineOptions o, List<Polyline> mapa) {
        this.mapa = mapa;
        puntos = new ArrayList<>(o.puntos);
        patron = o.patron;
        color = o.color;
        ancho = o.ancho;
        geodesica = o.geodesica;
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(puntos);
    }

    public void setPoints(List<LatLng> puntos) {
        this.puntos = new ArrayList<>(puntos);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getWidth() {
        return ancho;
    }

    public void setWidth(float ancho) {
        this.ancho = ancho;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public boolean isGeodesic() {
        return geodesica;
    }

    public void setGeodesic(boolean geodesica) {
        this.geodesica = geodesica;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setPattern(List<PatternItem> patron) {
        this.patron = patron;
    }

    public void setJointType(int union) {
        this.union = union;
    }

    /**
     * Takes only a RoundCap in this stub, unlike the library's setStartCap, which takes any Cap.
     */
    public void setStartCap(RoundCap inicio) {
        this.inicio = inicio;
    }

    /**
     * Only a RoundCap here too, where the library's setEndCap takes any Cap.
     */
    public void setEndCap(RoundCap fin) {
        this.fin = fin;
    }

    public void remove() {
        mapa.remove(this);
    }
}
