/*
 * Names the AjusteUsuario table and its columns, which AjusteUsuarioDAO uses for SQL and
 * ContentValues keys.
 */
package com.seltabex.teguio.datacontractenum;

/** Ajustes del usuario: nombre de la tabla y de sus columnas. */
public enum AjusteUsuarioDataContract {
    /**
     * TABLA is the table's name, not a column; the other constants are columns.
     */
    TABLA("AjusteUsuario"),
    ID("_id"),
    NOMBRE("Nombre"),
    CODUSUARIO("CodUsuario"),
    CODVISUALIZACIONMAPA("CodVisualizacionMapa"),
    NUMRANGOMETROS("NumRangoMetros"),
    CODSONIDOHABILITADO("CodSonidoHabilitado"),
    FECHAHORA("FechaHora"),
    LUGARGUARDADO("LugarGuardado"),
    FLAGENVIADO("FlagEnviado");

    private final String value;

    AjusteUsuarioDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
