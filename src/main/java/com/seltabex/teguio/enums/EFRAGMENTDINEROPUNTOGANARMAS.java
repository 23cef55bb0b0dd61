/*
 * Two-constant subset of the points views, for the earn-more part alone.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENTDINEROPUNTOGANARMAS
{
    DINERO_PUNTO_GANAR_MAS,
    DINERO_PUNTO_GANAR_MAS_REFERIDO
}
