/*
 * Builds the user-configuration frame from a list of LugarDestino and returns it without posting.
 * Each place becomes eleven "|"-joined fields, places are separated by "~", and there is no
 * index/code header.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.entities.LugarDestino;

import java.util.ArrayList;

public class ConfiguracionUsuarioDSO extends AbstractEntityDSO<LugarDestino> {

    public ConfiguracionUsuarioDSO() {
    }

    public String registrarConfiguracionUsuario(ArrayList<LugarDestino> listaDeLugarDestino) {
        return transformarArrayDeEntidadEnString(listaDeLugarDestino);
    }


    @Override
    public String transformarEntidadEnString(LugarDestino objetoEntidad) {
        // Column order is id, place type code, name, address, phone, website, rating,
        // attributions, lat, lng, date-time; a null string field is appended by StringBuilder as
        // the text "null".
        return serializar(
                intToString(objetoEntidad.getID()),
                intToString(objetoEntidad.getCodTipoLugarDestino()),
                objetoEntidad.getLugarNombre(),
                objetoEntidad.getLugarDireccion(),
                objetoEntidad.getNumPhone(),
                objetoEntidad.getWebSiteUrl(),
                objetoEntidad.getRating(),
                objetoEntidad.getAttributions(),
                objetoEntidad.getLat(),
                objetoEntidad.getLng(),
                objetoEntidad.getFechaHora());
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<LugarDestino> arrayDeObjetoEntidad) {
        String trama = "";
        //por cada LugarDestino se transforma en una trama
        for (int i = 0; i < arrayDeObjetoEntidad.size(); i++) {
            LugarDestino lugarDestino = arrayDeObjetoEntidad.get(i);
            // "~" is added after every place except the last, so two places give "a~b", one gives
            // "a", and an empty list gives "".
            trama = trama + transformarEntidadEnString(lugarDestino) + (i == arrayDeObjetoEntidad.size() - 1 ? "" : SEPARADORFILA);
        }
        return trama;
    }
}
