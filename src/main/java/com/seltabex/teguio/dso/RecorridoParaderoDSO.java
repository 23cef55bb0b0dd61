/*
 * Builds and posts a request for a unit's stop itinerary. The frame is an indice|codigo header,
 * "~", then plate, route-trip id and stop id joined by "|". The public request method builds the
 * frame with the LOCALIZACION_UNIDAD index and the RECORRIDO_PARADEROS code and passes it to
 * postDatos.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.entities.RecorridoParadero;
import com.seltabex.teguio.enums.INDICES;

import java.util.ArrayList;

public class RecorridoParaderoDSO extends AbstractEntityDSO<RecorridoParadero> {

    public RecorridoParaderoDSO() {

    }

    @Override
    public String transformarEntidadEnString(RecorridoParadero objetoEntidad) {
        return null;
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<RecorridoParadero> arrayDeObjetoEntidad) {
        return null;
    }

    @Override
    public String transformarEntidadEnString(int indice, int codigo, RecorridoParadero objetoEntidad) {
        super.transformarEntidadEnString(indice, codigo, objetoEntidad);
        // With header 1|3, plate "ABC-123", recorrido id 10 and paradero id 4, the result is
        // "1|3~ABC-123|10|4".
        String mensaje = serializar(intToString(indice), intToString(codigo));
        mensaje += SEPARADORFILA;
        // Body order is plate, recorrido id, paradero id; a null plate is appended as the text
        // "null".
        mensaje = mensaje + serializar(
                objetoEntidad.getPlaca(),
                intToString(objetoEntidad.getIdSqlRecorrido()),
                intToString(objetoEntidad.getIdSqlParadero()));
        return mensaje;
    }

    //Se espera un solo objeto RecorridoParadero, transformado con indice y codigo mediante transformarEntidadEnString

    public void solicitarRecorridoParaderoUnidad(RecorridoParadero recorridoParadero) {
        transformarEntidadEnString(INDICES.LOCALIZACION_UNIDAD.getIndiceInt(), INDICES.RECORRIDO_PARADEROS.getCodigoInt(), recorridoParadero);
        postDatos(transformarEntidadEnString(INDICES.LOCALIZACION_UNIDAD.getIndiceInt(),INDICES. RECORRIDO_PARADEROS.getCodigoInt(), recorridoParadero));
    }
}
