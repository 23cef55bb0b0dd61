package com.seltabex.teguio.dso;

import com.seltabex.teguio.entities.ConfigTrackUnidad;

import java.util.ArrayList;

public class ConfigTrackUnidadDSO extends AbstractEntityDSO<ConfigTrackUnidad> {

    /**
     * The base constant is private, so this class declares its own with the same value.
     */
    private static final String SEPARADORCOLUMNA = "|";

    public String getConfigTrackUnidad(ArrayList<ConfigTrackUnidad> configTrackUnidads){
        return transformarArrayDeEntidadEnString(configTrackUnidads);
    }

    @Override
    public String transformarEntidadEnString(ConfigTrackUnidad objetoEntidad) {
        return serializar(intToString(objetoEntidad.getCodEmpresa()));
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<ConfigTrackUnidad> arrayDeObjetoEntidad) {
        // Entities are joined with "|" instead of "~", so the result is one row. For example,
        // codEmpresa 4 and 9 give "4|9".
        String trama = "";
        //por cada ConfigTrackUnidad se transforma en una trama
        for (int i = 0; i < arrayDeObjetoEntidad.size(); i++) {
            ConfigTrackUnidad configTrackUnidad = arrayDeObjetoEntidad.get(i);
            //si es el ultimo no se necesita registrar el separador
            trama = trama + transformarEntidadEnString(configTrackUnidad) + (i == arrayDeObjetoEntidad.size() - 1 ? "" : SEPARADORCOLUMNA);
        }
        //si la trama esta vacia (no tiene unidad, se asigna un valor cero)
        if (trama.length() == 0) trama = "0";
        return trama;
    }
}
