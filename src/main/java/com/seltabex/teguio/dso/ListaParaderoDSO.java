/*
 * Serializes search-history entries (HistorialBusqueda) into a stop-list frame that is returned
 * rather than posted. Each entry gives five "|"-joined fields, entries are joined by "~", and no
 * index/code header is added.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.entities.HistorialBusqueda;

import java.util.ArrayList;

public class ListaParaderoDSO extends AbstractEntityDSO<HistorialBusqueda> {

    public ListaParaderoDSO() {
    }

    public String getTramaListaParadero(ArrayList<HistorialBusqueda> listaRutas) {

        String trama = transformarArrayDeEntidadEnString(listaRutas);

        return trama;
    }

    @Override
    public String transformarEntidadEnString(int indice, int codigo, HistorialBusqueda objetoEntidad) {
        super.transformarEntidadEnString(indice, codigo, objetoEntidad);
        return null;
    }

    @Override
    public String transformarEntidadEnString(HistorialBusqueda objetoEntidad) {
        // Column order is company code, route name, side, origin order number, destination order
        // number; e.g. 3, "R1", "A", 2, 7 gives "3|R1|A|2|7".
        return serializar(
                intToString(objetoEntidad.getCodEmpresa()),
                objetoEntidad.getNomRuta(),
                objetoEntidad.getLado(),
                intToString(objetoEntidad.getOrigenNroOrden()),
                intToString(objetoEntidad.getDestinoNroOrden()));
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<HistorialBusqueda> arrayDeObjetoEntidad) {
        String trama = "";
        //por cada HistorialBusqueda se transforma en una trama
        for (int i = 0; i < arrayDeObjetoEntidad.size(); i++) {
            HistorialBusqueda paradero = arrayDeObjetoEntidad.get(i);
            // The separator goes only between entries, so an empty list returns "" and a single
            // entry contains no "~".
            trama = trama + transformarEntidadEnString(paradero) + (i == arrayDeObjetoEntidad.size() - 1 ? "" : SEPARADORFILA);
        }
        return trama;
    }
}
