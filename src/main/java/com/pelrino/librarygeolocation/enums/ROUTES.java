/*
 * Maps each API operation to a relative request path, which callers read through getString. No
 * value holds a base address.
 */
package com.pelrino.librarygeolocation.enums;

/**
 * Rutas para consumir API.
 */
public enum ROUTES {


    /**
     * Every path is relative and ends in the query separator '?', so any parameters go directly
     * after the returned string.
     */
    PATH_BUSQUEDARUTA("api/tubus/busqueda_ruta/?"),
    PATH_BUSQUEDARUTAV2("api/tubus/busqueda_rutav2/?"),
    PATH_BUSQUEDA_LISTA_RECORRIDO("api/tubus/busqueda_lista_recorridos/?"),
    PATH_BUSQUEDA_RECORRIDO("api/tubus/busqueda_recorrido/?"),
    PATH_REGISTRO_REPORTE_USUARIO("api/tubus/reporte_usuario/?"),
    PATH_REGISTRO_USUARIO("api/tubus/registro_config_opcion_usuario/?"),
    PATH_OBTENER_CONFIGURACION_USUARIO("api/tubus/busqueda_config_opcion_by_idPerfil/?"),
    PATH_BUSQUEDAD_UNIDAD("api/tubus/busqueda_unidad/?"),
    /**
     * Unlike the other paths, this one is not under the api/tubus prefix.
     */
    PATH_BUSQUEDA_IMAGEN_UNIDAD("tgpspruebapublicada/General/procGeneralBDGENERAL/?"),
    PATH_REGISTRO_LUGARES_DESTINO("api/tubus/registro_lugares_destino/?"),
    PATH_LISTA_LUGARES_DESTINO_BY_IDPERFIL("api/tubus/lista_lugares_destino_by_idPerfil/?"),
    PATH_BUSQUEDA_PASAJE_UNIDAD("api/tubus/pasaje_unidad/?"),
    PATH_REGISTRO_CALIFICACION_USUARIO("api/tubus/registro_calificacion_usuario/?"),
    PATH_DIRECCION_A_COORDENADAS("api/tubus/address_to_coordinates/?");


    String path;

    ROUTES(String path) {
        this.path = path;
    }

    public String getString() {
        return this.path;
    }
}
