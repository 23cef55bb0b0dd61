/*
 * Each constant carries the text name of the LugarDestino table (TABLA) or one of its columns,
 * read through getValue. The stored text differs from the constant's name() in case, so code must
 * use getValue and not name().
 */
package com.seltabex.teguio.datacontractenum;

/** Lugares predeterminados, recientes y favoritos: nombre de la tabla y de sus columnas. */
public enum LugarDestinoDataContract {
    TABLA("LugarDestino"),
    ID("_id"),
    CODTIPOLUGARDESTINO("CodTipoLugarDestino"),
    LUGARNOMBRE("LugarNombre"),
    LUGARDIRECCION("LugarDireccion"),
    NUMEROTELEFONO("NumeroTelefono"),
    WEBSITEURL("WebSiteUrl"),
    RATING("Rating"),
    ATRIBUTIONS("Atributions"),
    LATITUD("Latitud"),
    LONGITUD("Longitud"),
    FECHAHORA("FechaHora"),
    FLAGENVIADO("FlagEnviado"),
    CODSQL("CodSql");

    private final String value;

    LugarDestinoDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
