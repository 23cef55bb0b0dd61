package com.seltabex.teguio.datacontractenum;

/**
 * Recorridos por ruta y lado: nombre de la tabla y de sus columnas. ID no se llama _id para que,
 * al unir con HistorialBusqueda, no tape el _id del tramo.
 */
public enum RecorridoDataContract {
    TABLA("Recorrido"),
    ID("IdRecorrido"),
    PUNTOSRECORRIDOLINEAMAPA("PuntosRecorridoLineaMapa"),
    NOMRECORRIDO("NomRecorrido"),
    LADO("Lado"),
    NOMRUTA("NomRuta"),
    CODEMPRESA("CodEmpresa"),
    NOMEMPRESA("NomEmpresa"),
    CODSQL("CodSql");

    private final String value;

    RecorridoDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
