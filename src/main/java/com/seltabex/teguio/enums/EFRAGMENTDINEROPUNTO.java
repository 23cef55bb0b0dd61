/*
 * Plain constants naming the points views, told apart only by name.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENTDINEROPUNTO
{
    DINERO_PUNTO,
    DINERO_PUNTO_GANAR_MAS,
    DINERO_PUNTO_GANAR_MAS_REFERIDO,
    DINERO_PUNTO_CANJEAR,
    DINERO_PUNTO_PARTICIPAR_SORTEO
}
