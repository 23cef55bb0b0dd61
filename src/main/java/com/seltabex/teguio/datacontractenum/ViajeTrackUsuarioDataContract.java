package com.seltabex.teguio.datacontractenum;

/** Posiciones del usuario durante el viaje: nombre de la tabla y de sus columnas. */
public enum ViajeTrackUsuarioDataContract {
    TABLA("ViajeTrackUsuario"),
    ID("_id"),
    FECHAHORA("FechaHora"),
    LAT("Lat"),
    LNG("Lng");

    private final String value;

    ViajeTrackUsuarioDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
