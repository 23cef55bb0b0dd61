/*
 * Plain constants naming the exchange views, told apart only by name.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENTDINEROCANJE
{
    DINERO_CANJE,
    DINERO_CANJE_AGREGAR,
    DINERO_CANJE_AGREGAR2
}
