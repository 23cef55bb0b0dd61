/*
 * Plain constants naming the top-up views, told apart only by name.
 */
package com.seltabex.teguio.enums;

public enum EFRAGMENTDINERORECARGA
{
    DINERO_RECARGA,
    DINERO_RECARGA_LIMAPASS,
    DINERO_RECARGA_METROPOLITANO
}
