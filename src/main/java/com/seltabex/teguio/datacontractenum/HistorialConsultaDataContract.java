package com.seltabex.teguio.datacontractenum;

/** Consultas por coordenada: nombre de la tabla y de sus columnas. */
public enum HistorialConsultaDataContract {
    TABLA("HistorialConsulta"),
    ID("_id"),
    LAT("Lat"),
    LNG("Lng"),
    NUMCONSULTAS("NumConsultas"),
    FECHAHORA("FechaHora");

    private final String value;

    HistorialConsultaDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
