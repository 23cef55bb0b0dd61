/*
 * Constants give the ViajeRealizado table name (TABLA) and its columns through getValue.
 */
package com.seltabex.teguio.datacontractenum;

/** Viajes realizados: nombre de la tabla y de sus columnas. */
public enum ViajeRealizadoDataContract {
    TABLA("ViajeRealizado"),
    ID("_id"),
    /**
     * Stored as IdRutaGenerada, while RutaDataContract's constant of the same name stores IdRuta.
     */
    IDRUTAGENERADA("IdRutaGenerada"),
    LATORIGEN("LatOrigen"),
    LNGORIGEN("LngOrigen"),
    LATDESTINO("LatDestino"),
    LNGDESTINO("LngDestino"),
    EMPRESA("Empresa"),
    FECHAHORA("FechaHora"),
    CODESTADO("CodEstado"),
    IDNOSQL("IdNoSql"),
    ISCODPROMOCION("IsCodPromocion"),
    FLAGENVIADO("FlagEnviado");

    private final String value;

    ViajeRealizadoDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
