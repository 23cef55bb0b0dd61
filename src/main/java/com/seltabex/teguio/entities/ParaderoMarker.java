/*
 * Stop marker fed to the maps utility clustering: it implements ClusterItem, so the cluster
 * manager places it with getPosition(). Coordinates are stored as two doubles, and
 * getLatLng/setLatLng convert to and from LatLng. Gson maps the camelCase keys given in
 * @SerializedName. Fields without the annotation use their Java names as keys under Gson's default
 * naming.
 */
package com.seltabex.teguio.entities;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.google.maps.android.clustering.ClusterItem;

import java.io.Serializable;

public class ParaderoMarker implements Serializable, ClusterItem {
    /**
     * The two marker type codes are 1 and 2, while codTipoMarcador defaults to 0, so a marker
     * whose type is never set matches neither.
     */
    public static final int COD_TIPO_PARADERO_SUBIDA = 1;
    public static final int COD_TIPO_PARADERO_BAJADA = 2;
    @SerializedName("nomParadero")
    private String nomParadero = "";
    private String nomRuta= "";
    private String lado= "";
    private int codEmpresa= 0;
    private String distanciaCaminata= "";
    @SerializedName("nroOrden")
    private int nroOrden= 0;
    /**
     * Stored as a double, unlike Paradero's text coordinates, so no parsing is needed and none can
     * fail.
     */
    @SerializedName("latitud")
    private double latitud= 0;
    @SerializedName("longitud")
    private double longitud= 0;
    private int codTipoMarcador= 0;
    @SerializedName("codParadero")
    private int codParadero= 0;

    public int getCodParadero() {
        return codParadero;
    }

    public void setCodParadero(int codParadero) {
        this.codParadero = codParadero;
    }

    public String getNomParadero() {
        return nomParadero;
    }

    public void setNomParadero(String nomParadero) {
        this.nomParadero = nomParadero;
    }

    public int getCodTipoMarcador() {
        return codTipoMarcador;
    }

    public void setCodTipoMarcador(int codTipoMarcador) {
        this.codTipoMarcador = codTipoMarcador;
    }

    public String getNomRuta() {
        return nomRuta;
    }

    public void setNomRuta(String nomRuta) {
        this.nomRuta = nomRuta;
    }

    public String getLado() {
        return lado;
    }

    public void setLado(String lado) {
        this.lado = lado;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getDistanciaCaminata() {
        return distanciaCaminata;
    }

    public void setDistanciaCaminata(String distanciaCaminata) {
        this.distanciaCaminata = distanciaCaminata;
    }

    public int getNroOrden() {
        return nroOrden;
    }

    public void setNroOrden(int nroOrden) {
        this.nroOrden = nroOrden;
    }

    public LatLng getLatLng(){
        return new LatLng(latitud,longitud);
    }

    /**
     * Copies the two components rather than keeping the LatLng; a null argument throws
     * NullPointerException.
     */
    public void setLatLng(LatLng latLng){
        latitud = latLng.latitude;
        longitud = latLng.longitude;
    }

    /**
     * Returns the same coordinates as getLatLng(), built fresh on each call, so a later setLatLng
     * moves the item the next time the clusterer asks for its position.
     */
    @Override
    public LatLng getPosition() {
        return new LatLng(latitud,longitud);
    }

    @Override
    public String getTitle() {
        return "getTitle";
    }

    @Override
    public String getSnippet() {
        return "getSnippet";
    }
}
