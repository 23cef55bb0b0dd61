/*
 * Serializes user activity logs (UsuarioLog) into frames. A single log is sent with an
 * indice|codigo header taken from TIPO_CLIENTE_WEB and CLIENTE_WEB_USUARIOLOG and then posted. A
 * list is turned into "~"-separated records without a header and returned. Both paths use the same
 * six-field record layout.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.entities.UsuarioLog;
import com.seltabex.teguio.enums.INDICES;

import java.util.ArrayList;

public class UsuarioLogDSO extends AbstractEntityDSO<UsuarioLog> {

    public UsuarioLogDSO() {
    }

    //Se espera un solo objeto UsuarioLog, transformado con indice y codigo mediante transformarEntidadEnString

    public void enviarTramaUsuarioLg(UsuarioLog objetoEntidad) {
        // The header uses the TIPO_CLIENTE_WEB index with the CLIENTE_WEB_USUARIOLOG code, and the
        // posted frame carries exactly one log record.
        transformarEntidadEnString(INDICES.TIPO_CLIENTE_WEB.getIndiceInt(), INDICES.CLIENTE_WEB_USUARIOLOG.getCodigoInt(), objetoEntidad);
        postDatos(transformarEntidadEnString(INDICES.TIPO_CLIENTE_WEB.getIndiceInt(), INDICES.CLIENTE_WEB_USUARIOLOG.getCodigoInt(), objetoEntidad));
    }

    @Override
    public String transformarEntidadEnString(int indice, int codigo, UsuarioLog objetoEntidad) {
        super.transformarEntidadEnString(indice, codigo, objetoEntidad);
        // The header and the body are joined by "~", so with header values 1 and 7 and user 12 the
        // frame begins "1|7~12|".
        String mensaje = serializar(intToString(indice), intToString(codigo));
        mensaje += SEPARADORFILA;
        // Repeats the fields of the one-argument transformation in the same order: user code, MAC
        // address, window, latitude, longitude, date-time. A column change must be made in both
        // places to keep single and list frames aligned.
        mensaje = mensaje + serializar(
                intToString(objetoEntidad.getCodUsuario()),
                objetoEntidad.getMacAddress(),
                intToString(objetoEntidad.getVentana()),
                objetoEntidad.getLatitud(),
                objetoEntidad.getLongitud(),
                objetoEntidad.getFechaHora());
        return mensaje;
    }

    @Override
    public String transformarEntidadEnString(UsuarioLog objetoEntidad) {
        return serializar(
                intToString(objetoEntidad.getCodUsuario()),
                objetoEntidad.getMacAddress(),
                intToString(objetoEntidad.getVentana()),
                objetoEntidad.getLatitud(),
                objetoEntidad.getLongitud(),
                objetoEntidad.getFechaHora());
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<UsuarioLog> arrayDeObjetoEntidad) {
        // An empty list returns "" and a single log produces a record with no "~".
        String trama = "";
        //por cada UsuarioLog se transforma en una trama
        for (int i = 0; i < arrayDeObjetoEntidad.size(); i++) {
            UsuarioLog usuarioLog = arrayDeObjetoEntidad.get(i);
            //si es el ultimo no se necesita registrar el separador de fila
            trama = trama + transformarEntidadEnString(usuarioLog) + (i == arrayDeObjetoEntidad.size() - 1 ? "" : SEPARADORFILA);
        }
        return trama;
    }

}
