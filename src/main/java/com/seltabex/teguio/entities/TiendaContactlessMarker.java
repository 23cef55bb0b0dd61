/*
 * Holds one recharge point as Gson reads it, plus the photo path built afterward. Being
 * Serializable, it can travel in an Intent or Bundle extra.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Punto de recarga en el mapa; Gson lo llena desde "Lista" (claves de COLNAMES de
 * ListaTarjetasContactlessTask). fotoTienda es la ruta base de TIENDA mas nomFoto.
 */
public class TiendaContactlessMarker implements Serializable {
    /**
     * Each SerializedName gives the JSON key. The Java field names can change freely, but the key
     * strings cannot.
     */
    @SerializedName("NomPuntoRecarga")
    private String nombreTienda = "";
    @SerializedName("Direccion")
    private String direccion = "";
    @SerializedName("HoraApertura")
    private String horaApertura = "";
    @SerializedName("HoraCierre")
    private String horaCierre = "";
    @SerializedName("FotoPuntoRecarga")
    private String nomFoto = "";
    /**
     * A missing Latitud or Longitud key leaves 0, so getLatLng then returns 0,0.
     */
    @SerializedName("Latitud")
    private double lat = 0;
    @SerializedName("Longitud")
    private double lng = 0;
    /**
     * Not annotated, and empty until setFotoTienda stores the combined path.
     */
    private String fotoTienda = "";

    public String getNombreTienda() {
        return nombreTienda;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getHoraApertura() {
        return horaApertura;
    }

    public String getHoraCierre() {
        return horaCierre;
    }

    public String getNomFoto() {
        return nomFoto;
    }

    public String getFotoTienda() {
        return fotoTienda;
    }

    public void setFotoTienda(String fotoTienda) {
        this.fotoTienda = fotoTienda;
    }

    /**
     * Builds a new LatLng on every call from the two stored doubles.
     */
    public LatLng getLatLng() {
        return new LatLng(lat, lng);
    }
}
