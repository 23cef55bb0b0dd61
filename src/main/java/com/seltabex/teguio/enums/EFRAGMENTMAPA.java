/*
 * Plain constants naming the map views, told apart only by name.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENTMAPA
{
    MAPA_PRINCIPAL,
    MAPA_BUSCADOR_DE_CALLES,
    MAPA_VIAJE,
    MAPA_LISTA_VISUALIZACION_RUTAS,
    MAPA_VIAJE_RUTA_SELECCIONADA
}
