/*
 * Plain constants naming the event views, told apart only by name.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENTEVENTO
{
    EVENTO,
    EVENTO_DETALLE_TIPO_SIMPLE,
    EVENTO_DETALLE_TIPO_COMPUESTO,
    EVENTO_VER_PUNTOS
}
