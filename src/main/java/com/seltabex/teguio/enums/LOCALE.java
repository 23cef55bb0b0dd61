/*
 * Holds a single locale tag in underscore form, which getString returns as-is.
 */
package com.seltabex.teguio.enums;

public enum LOCALE
{
    ESPANOLESTADOSUNIDOS("es_US");

    String etiqueta;

    LOCALE(String etiqueta)
    {
        this.etiqueta = etiqueta;
    }

    public String getString()
    {
        return etiqueta;
    }
}
