/*
 * Holds the look of one route segment's line on the map: fill and border colors, a default pair
 * and a focused pair of widths, its route id, its points, and the PolylineCustom drawn from them.
 * Every number starts at 0 until a setter runs.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;
import com.seltabex.librarypoliline.PolylineCustom;
import java.util.ArrayList;

/**
 * Polilinea de un tramo de ruta dibujada en el mapa, con sus colores y anchos.
 */
public class PolilineaCustom {
    private int color = 0;
    private int strokeColor = 0;
    /**
     * There are two pairs of widths, fill and border, one for the default state and one for the
     * focused state.
     */
    private float tamanioFillDefault = 0;
    private float tamanioBorderDefault = 0;
    private float tamanioFillFocus = 0;
    private float tamanioBorderFocus = 0;
    private int idRutaGenerada = 0;
    /**
     * setLatLng keeps the list it is given, not a copy, so later changes to that list show here.
     */
    private ArrayList<LatLng> latLng = new ArrayList<>();
    /**
     * Null until setPolylineCustom runs, so getPolylineCustom returns null before then.
     */
    private PolylineCustom polylineCustom;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setTamanioFillDefault(float tamanioFillDefault) {
        this.tamanioFillDefault = tamanioFillDefault;
    }

    public void setTamanioBorderDefault(float tamanioBorderDefault) {
        this.tamanioBorderDefault = tamanioBorderDefault;
    }

    public void setTamanioFillFocus(float tamanioFillFocus) {
        this.tamanioFillFocus = tamanioFillFocus;
    }

    public void setTamanioBorderFocus(float tamanioBorderFocus) {
        this.tamanioBorderFocus = tamanioBorderFocus;
    }

    public void setIdRutaGenerada(int idRutaGenerada) {
        this.idRutaGenerada = idRutaGenerada;
    }

    public void setLatLng(ArrayList<LatLng> latLng) {
        this.latLng = latLng;
    }

    public PolylineCustom getPolylineCustom() {
        return polylineCustom;
    }

    public void setPolylineCustom(PolylineCustom polylineCustom) {
        this.polylineCustom = polylineCustom;
    }
}
