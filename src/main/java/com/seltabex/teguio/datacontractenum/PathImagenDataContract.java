package com.seltabex.teguio.datacontractenum;

/** Rutas base de imagenes por tipo: nombre de la tabla y de sus columnas. */
public enum PathImagenDataContract {
    TABLA("PathImagen"),
    ID("_id"),
    PATHIMAGEN("PathImagen"),
    TIPOPATH("TipoPath"),
    FECHAHORA("FechaHora");

    private final String value;

    PathImagenDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
