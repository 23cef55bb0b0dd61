/*
 * Holds one company's tracking configuration: its code, its alias, a main checked flag stored as
 * 0/1, route names and per-route entries, and an image URL and a color. Gson maps JSON keys in
 * either lower-case or capitalized form onto the annotated fields. The copy constructor rebuilds
 * each RutaTrackUnidad but shares the string list. getDifferenceCheck uses that copy to report
 * which checked flags differ from another configuration.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ConfigTrackUnidad extends AbstractEntity {
    @SerializedName(value = "codEmpresa", alternate = "CodEmpresa")
    private int codEmpresa = 0;
    @SerializedName(value = "alias", alternate = "Alias")
    private String aliasEmpresa = "";
    @SerializedName(value = "activo", alternate = "Activo")
    private int isCheck = 0;
    @SerializedName(value = "nomRuta", alternate = "NomRuta")
    public ArrayList<String> alNomRutaGson = new ArrayList<>();
    @SerializedName(value = "rutas", alternate = "Rutas")
    private ArrayList<RutaTrackUnidad> alNomRuta = new ArrayList<>();
    private String urlImage = "";
    private String color = "";
    /**
     * getDifferenceCheck sets this to true in its result when the main flag differs; otherwise the
     * constructors copy or pass in the value.
     */
    public boolean isCheckMainModificado = false;

    public ConfigTrackUnidad() {
    }

    public ConfigTrackUnidad(int codEmpresa, String aliasEmpresa, int isCheck, ArrayList<String> alNomRutaGson, ArrayList<RutaTrackUnidad> alNomRuta, String urlImage, String color, boolean isCheckMainModificado) {
        this.codEmpresa = codEmpresa;
        this.aliasEmpresa = aliasEmpresa;
        this.isCheck = isCheck;
        this.alNomRutaGson = alNomRutaGson;
        this.alNomRuta = alNomRuta;
        this.urlImage = urlImage;
        this.color = color;
        this.isCheckMainModificado = isCheckMainModificado;
    }

    /**
     * Each route is added as a new RutaTrackUnidad built from the source route, while
     * alNomRutaGson ends up as the same list object in both instances. unidad.alNomRuta must be
     * non-null, or the for-each throws NullPointerException.
     */
    public ConfigTrackUnidad(ConfigTrackUnidad unidad) {
        this.codEmpresa = unidad.codEmpresa;
        this.aliasEmpresa = unidad.aliasEmpresa;
        this.isCheck = unidad.isCheck;
        this.alNomRutaGson = unidad.alNomRutaGson;
        for (RutaTrackUnidad ruta : unidad.alNomRuta
        ) {
            this.alNomRuta.add(new RutaTrackUnidad(ruta));
        }
        this.urlImage = unidad.urlImage;
        this.color = unidad.color;
        this.isCheckMainModificado = unidad.isCheckMainModificado;
    }

    public boolean isCheck() {
        return isCheck != 0;
    }

    public void setCheck(boolean check) {
        isCheck = check ? 1 : 0;
    }

    public int getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(int codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getAliasEmpresa() {
        return aliasEmpresa;
    }

    public void setAliasEmpresa(String aliasEmpresa) {
        this.aliasEmpresa = aliasEmpresa;
    }

    public ArrayList<RutaTrackUnidad> getAlNomRuta() {
        return alNomRuta;
    }

    public void setAlNomRuta(ArrayList<RutaTrackUnidad> alNomRuta) {
        this.alNomRuta = alNomRuta;
    }

    public String getUrlImage() {
        return urlImage;
    }

    public void setUrlImage(String urlImage) {
        this.urlImage = urlImage;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * Returns null when obj is null, is of another class, or differs in nothing. Otherwise it
     * returns a copy of this object whose isCheck comes from configB if the main flag changed, and
     * whose route list holds only configB's routes that share a name but differ in isCheck.
     * Example: if this has X checked and Y unchecked, and configB has X checked and Y checked, the
     * result lists only configB's Y. Its isCheckMainModificado keeps this object's value when the
     * main flags match.
     */
    public ConfigTrackUnidad getDifferenceCheck(Object obj) {
        if (obj == null || getClass() != obj.getClass()) return null;
        boolean isModificado = false;
        ConfigTrackUnidad configB = (ConfigTrackUnidad) obj;
        ConfigTrackUnidad configDiferencia = new ConfigTrackUnidad(this);
        //CheckMain
        if (this.isCheck != configB.isCheck) {
            configDiferencia.isCheck = configB.isCheck;
            configDiferencia.isCheckMainModificado = true;
            isModificado = true;
        }

        // The route list is replaced with an empty list, so the result carries only the changed
        // routes and not the copies made by the copy constructor.
        configDiferencia.alNomRuta = new ArrayList<>();
        if (getAlNomRuta() != null && configB.getAlNomRuta() != null) {
            for (RutaTrackUnidad rutaA : getAlNomRuta()) {
                for (RutaTrackUnidad rutaB : configB.getAlNomRuta()) {
                    // Routes are paired by name with equals, and every pair with the same name is
                    // compared, so a name repeated in configB can add several entries.
                    if (rutaA.getNomRuta().equals(rutaB.getNomRuta())) {
                        //CheckRuta
                        if (rutaA.isCheck != rutaB.isCheck) {
                            // Adds configB's own route object, not a copy, so changing it in the
                            // result also changes configB.
                            configDiferencia.alNomRuta.add(rutaB);
                            isModificado = true;
                        }
                    }
                }
            }
        }


        return isModificado ? configDiferencia : null;
    }
}
