/*
 * Builds notification frames and posts them. Each frame is a header of index and code, which is
 * TIPO_NOTIFICACION / NOTIFICACION_UPDATE_FLAG for both public senders, then "~", then one or more
 * notification records. Each record holds the code of the user from the latest stored session
 * followed by three notification identifiers. The single and batch senders share the header step
 * and differ only in whether one record or a "~"-separated list follows.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.Notificacion;
import com.seltabex.teguio.enums.INDICES;

import java.util.ArrayList;

public class NotificacionUsuarioDSO extends AbstractEntityDSO<Notificacion> {

    public NotificacionUsuarioDSO() {
    }

    //Se espera un solo objeto Notificacion para lo cual se usa el metodo transformarEntidadEnString

    public void envioDeConfirmacionDeNotificacion(Notificacion objEntidadNotificacion) {
        transformarEntidadEnString(INDICES.TIPO_NOTIFICACION.getIndiceInt(), INDICES.NOTIFICACION_UPDATE_FLAG.getCodigoInt(), objEntidadNotificacion);
        postDatos(transformarEntidadEnString(INDICES.TIPO_NOTIFICACION.getIndiceInt(), INDICES.NOTIFICACION_UPDATE_FLAG.getCodigoInt(), objEntidadNotificacion));
    }

    //Se espera un array de Notificacion para lo cual se usa el metodo transformarArrayDeEntidadEnString
    public void envioDeNotificacionesPendientes(ArrayList<Notificacion> arrayObjCodNotificacionUsuario) {
        transformarArrayDeEntidadEnString(INDICES.TIPO_NOTIFICACION.getIndiceInt(), INDICES.NOTIFICACION_UPDATE_FLAG.getCodigoInt(), arrayObjCodNotificacionUsuario);
        // For an empty list the frame is still the header plus "~", e.g. "4|9~" for indice 4 and
        // codigo 9, which is non-empty and is therefore still posted.
        postDatos(transformarArrayDeEntidadEnString(INDICES.TIPO_NOTIFICACION.getIndiceInt(), INDICES.NOTIFICACION_UPDATE_FLAG.getCodigoInt(), arrayObjCodNotificacionUsuario));
    }

    /**
     * The header and the records are separated by the same "~", so the first "~" segment is the
     * header and each later segment is one notification.
     */
    public String transformarArrayDeEntidadEnString(int indice, int codigo, ArrayList<Notificacion> arrayObjCodNotificacionUsuario) {
        String mensaje = serializar(intToString(indice), intToString(codigo));
        mensaje += SEPARADORFILA;
        mensaje = mensaje + transformarArrayDeEntidadEnString(arrayObjCodNotificacionUsuario);
        return mensaje;
    }


    @Override
    public String transformarEntidadEnString(int indice, int codigo, Notificacion objetoEntidad) {

        super.transformarEntidadEnString(indice, codigo, objetoEntidad);
        String mensaje = serializar(intToString(indice), intToString(codigo));
        mensaje += SEPARADORFILA;
        mensaje = mensaje + transformarEntidadEnString(objetoEntidad);
        return mensaje;
    }

    @Override
    public String transformarEntidadEnString(Notificacion objetoEntidad) {
        // Record fields are current user code, id, notification-user code, notification code. A
        // new UsuarioSesionDAO is created for each record and its latest session is dereferenced
        // directly, so a batch of n notifications makes n session lookups.
        return serializar(
                intToString(new UsuarioSesionDAO(Comun.getContext()).getUltimaSesion().getCodUsuario()),
                intToString(objetoEntidad.getID()),
                intToString(objetoEntidad.getCodNotificacionUsuario()),
                intToString(objetoEntidad.getCodNotificacion()));
    }

    @Override
    public String transformarArrayDeEntidadEnString(ArrayList<Notificacion> arrayDeObjetoEntidad) {
        String mensaje = "";
        for (int i = 0; i < arrayDeObjetoEntidad.size(); i++) {
            Notificacion notificacionUsuario = arrayDeObjetoEntidad.get(i);
            // "~" goes only between records, so an empty list yields "" and one notification
            // yields a single record.
            mensaje += transformarEntidadEnString(notificacionUsuario) + (i == arrayDeObjetoEntidad.size() - 1 ? "" : SEPARADORFILA);
        }
        return mensaje;
    }
}
