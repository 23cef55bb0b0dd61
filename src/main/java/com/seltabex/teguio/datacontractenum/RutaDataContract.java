/*
 * Column names for route results, read through getValue. Unlike the other contracts, this one has
 * no TABLA constant.
 */
package com.seltabex.teguio.datacontractenum;

/** Columnas de la tabla temporal RutaRecorrido y de las consultas de RutaDAO. */
public enum RutaDataContract {
    ORIGEN("Origen"),
    DESTINO("Destino"),
    DISTANCIARECORRIDO("DistanciaRecorrido"),
    DISTANCIAORIGENALPARADERO("DistanciaOrigenAlParadero"),
    DISTANCIAPARADEROALDESTINO("DistanciaParaderoAlDestino"),
    /**
     * The constant is IDRUTAGENERADA but its text is IdRuta, not IdRutaGenerada as in
     * ViajeRealizadoDataContract.
     */
    IDRUTAGENERADA("IdRuta"),
    ULTIMADISTANCIATODESTINO("UltimaDistanciaToDestino"),
    DISTANCIASESCALAS("DistanciasEscalas"),
    NOMEMPRESA("NomEmpresa"),
    CODEMPRESA("CodEmpresa"),
    TIEMPOLLEGADA("TiempoLlegada");

    private final String value;

    RutaDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
