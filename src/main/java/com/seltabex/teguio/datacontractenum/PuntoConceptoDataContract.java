package com.seltabex.teguio.datacontractenum;

/** Conceptos de puntos: nombre de la tabla y de sus columnas. */
public enum PuntoConceptoDataContract {
    TABLA("PuntoConcepto"),
    ID("_id"),
    CODPUNTOCONCEPTO("CodPuntoConcepto"),
    NOMPUNTOCONCEPTO("NomPuntoConcepto"),
    VALORPUNTODEFECTO("ValorPuntoDefecto");

    private final String value;

    PuntoConceptoDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
