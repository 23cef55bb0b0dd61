package com.seltabex.teguio.datacontractenum;

/**
 * Tramos de las rutas buscadas (IDRUTAGENERADA agrupa los de una ruta): tabla y columnas.
 * PUNTOSRECORRIDOLINEAMAPA y NOMRECORRIDO son columnas de Recorrido, leidas al unir ambas tablas.
 */
public enum HistorialBusquedaDataContract {
    TABLA("HistorialBusqueda"),
    ID("_id"),
    NOMBRERUTA("NomRuta"),
    LADO("Lado"),
    CODEMPRESA("CodEmpresa"),
    ORIGENDISTANCIA("OrigenDistancia"),
    ORIGENNOMREPARADERO("OrigenNombreParadero"),
    ORIGENNROORDEN("OrigenNroOrden"),
    ORIGENLAT("OrigenLat"),
    ORIGENLNG("OrigenLng"),
    DESTINODISTANCIA("DestinoDistancia"),
    DESTINONOMBREPARADERO("DestinoNombreParadero"),
    DESTINONROORDEN("DestinoNroOrden"),
    DESTINOLAT("DestinoLat"),
    DESTINOLNG("DestinoLng"),
    IDNOSQL("IdNoSql"),
    FLAGBUSCADO("FlagBuscado"),
    FECHAHORA("FechaHora"),
    NUMESCALA("NumEscalas"),
    IDRUTAGENERADA("IdRuta"),
    ISULTIMAESCALA("IsUltimaEscala"),
    ISTIENETRACKGPS("IsTieneTrackGPS"),
    TIEMPOPORKILOMETRO("TiempoPorKilometro"),
    PUNTOSRECORRIDOLINEAMAPA("PuntosRecorridoLineaMapa"),
    NOMRECORRIDO("NomRecorrido");

    private final String value;

    HistorialBusquedaDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
