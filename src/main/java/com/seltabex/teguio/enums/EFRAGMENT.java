/*
 * Names the settings views as plain constants, with no label or value attached.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENT
{
    LISTA_CONFIGURACION,
    RUTAS_FRECUENTES,
    CUENTA_LOGIN,
    VISUALIZACION_MAPA,
    ACERCA_DE,
    SONIDOS_VOZ,
    RANGO,
    REPORTE,
    NOTIFICACION,
    STICKER,
    CANJES_PREMIOS
}
