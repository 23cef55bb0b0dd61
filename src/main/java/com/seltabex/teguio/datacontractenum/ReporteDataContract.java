/*
 * Constants give the Reporte table name (TABLA) and its column names through getValue. The text
 * keeps mixed case, such as CODIGOUSUARIO stored as CodigoUsuario, so name() cannot stand in for
 * it.
 */
package com.seltabex.teguio.datacontractenum;

/** Comentarios del usuario: nombre de la tabla y de sus columnas. */
public enum ReporteDataContract {
    TABLA("Reporte"),
    ID("_id"),
    CODIGOUSUARIO("CodigoUsuario"),
    NOMBRE("Nombre"),
    IDPERFIL("IdPerfil"),
    DESCRIPCION("Descripcion"),
    INFORMACIONDISPOSITIVO("InformacionDispositivo"),
    VERSIONAPP("VersionApp"),
    IMEI("Imei"),
    FECHAHORA("FechaHora"),
    CORREO("Correo"),
    FLAGENVIADO("FlagEnviado");

    private final String value;

    ReporteDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
