package com.seltabex.teguio.datacontractenum;

/** Alarma del viaje: nombre de la tabla y de sus columnas. */
public enum AlarmaDataContract {
    TABLA("Alarma"),
    ID("_id"),
    ISONIDOHABILITADO("IsSonidoHabilitado"),
    ISVIBRADORHABILITADO("IsVibradorHabilitado"),
    FECHAHORACREACION("FechaHoraCreacion");

    private final String value;

    AlarmaDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
