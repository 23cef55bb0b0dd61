/*
 * Each constant carries the text name of the Notificacion table (TABLA) or one of its columns.
 * getValue returns that text, which differs from the constant's name() in case, so queries must
 * use getValue.
 */
package com.seltabex.teguio.datacontractenum;

/** Notificaciones recibidas: nombre de la tabla y de sus columnas. */
public enum NotificacionDataContract {
    TABLA("Notificacion"),
    ID("_id"),
    TITLESMALL("TitleSmall"),
    CONTENTSMALL("ContentSmall"),
    TITLEBIG("TitleBig"),
    CONTENTBIG("ContentBig"),
    CODNOTIFICACION("CodNotificacion"),
    CODNOTIFICACIONUSUARIO("CodNotificacionUsuario"),
    URLIMAGEN("UrlImagen"),
    URLWEB("UrlWeb"),
    TIPONOTIFICACION("TipoNotificacion"),
    FECHAHORA("FechaHora"),
    FLAGENVIADO("FlagEnviado");

    private final String value;

    NotificacionDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
