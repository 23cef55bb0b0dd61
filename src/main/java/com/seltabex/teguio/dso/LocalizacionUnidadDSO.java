/*
 * Builds and posts location requests for units. Each frame is an indice|codigo header, a "~", then
 * the location fields followed by the code of the user from the latest stored session. The three
 * public request methods differ only in the INDICES constants they pass. Each one builds the frame
 * with the three-argument transformation and hands it to postDatos.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.LocalizacionUnidad;
import com.seltabex.teguio.enums.INDICES;

import java.util.ArrayList;

public class LocalizacionUnidadDSO extends AbstractEntityDSO<LocalizacionUnidad> {

    public LocalizacionUnidadDSO() {
    }

    @Override
    public String transformarEntidadEnString(LocalizacionUnidad objetoEntidad) {
        return null;
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<LocalizacionUnidad> arrayDeObjetoEntidad) {
        return null;
    }

    @Override
    public String transformarEntidadEnString(int indice, int codigo, LocalizacionUnidad objetoEntidad) {
        super.transformarEntidadEnString(indice, codigo, objetoEntidad);
        // The header takes the form indice|codigo; e.g. indice 2 and codigo 5 give "2|5", which
        // becomes "2|5~" on the next line.
        String mensaje = serializar(intToString(indice), intToString(codigo));
        mensaje += SEPARADORFILA;
        new UsuarioSesionDAO(Comun.getContext()).getUltimaSesion().getCodUsuario();
        // Body order is latitude, longitude, route name, side, company code, order number, user
        // code. doubleToString uses Java's double text, e.g. -12.05 becomes "-12.05". The user
        // code comes from getUltimaSesion() on a fresh UsuarioSesionDAO built with the application
        // context, and it is dereferenced directly, so a session must be returned here.
        mensaje = mensaje + serializar(
                doubleToString(objetoEntidad.getLatLng().latitude),
                doubleToString(objetoEntidad.getLatLng().longitude),
                objetoEntidad.getNomRuta(),
                objetoEntidad.getLado(),
                intToString(objetoEntidad.getCodEmpresa()),
                intToString(objetoEntidad.getNumOrden()),
                intToString(new UsuarioSesionDAO(Comun.getContext()).getUltimaSesion().getCodUsuario()));
        return mensaje;
    }

    //Se espera un solo objeto LocalizacionUnidad, transformado con indice y codigo mediante transformarEntidadEnString

    public void solicitarLocalizacionUnidadCercana(LocalizacionUnidad localizacionUnidad) {
        transformarEntidadEnString(INDICES.LOCALIZACION_UNIDAD.getIndiceInt(), INDICES.LOCALIZACION_UNIDAD.getCodigoInt(), localizacionUnidad);
        postDatos(transformarEntidadEnString(INDICES.LOCALIZACION_UNIDAD.getIndiceInt(), INDICES.LOCALIZACION_UNIDAD.getCodigoInt(), localizacionUnidad));
    }

    /**
     * Uses the same frame layout as the single-unit request, but with the LOCALIZACION_UNIDADES
     * index and code in the header.
     */
    public void solicitarLocalizacionUnidadesCercanas(LocalizacionUnidad localizacionUnidad) {
        transformarEntidadEnString(INDICES.LOCALIZACION_UNIDADES.getIndiceInt(), INDICES.LOCALIZACION_UNIDADES.getCodigoInt(), localizacionUnidad);
        postDatos(transformarEntidadEnString(INDICES.LOCALIZACION_UNIDADES.getIndiceInt(), INDICES.LOCALIZACION_UNIDADES.getCodigoInt(), localizacionUnidad));
    }

    public void solicitarLocalizacionUnidadVinculada(LocalizacionUnidad localizacionUnidad) {
        transformarEntidadEnString(INDICES.LOCALIZACION_UNIDADES.getIndiceInt(),  INDICES.LOCALIZACION_UNIDAD_VINCULADA.getCodigoInt(), localizacionUnidad);
        // The posted frame's header pairs the TIPO_LOCALIZACIONUNIDAD index with the
        // LOCALIZACION_UNIDAD_VINCULADA code.
        postDatos(transformarEntidadEnString(INDICES.TIPO_LOCALIZACIONUNIDAD.getIndiceInt(), INDICES.LOCALIZACION_UNIDAD_VINCULADA.getCodigoInt(), localizacionUnidad));
    }

}
