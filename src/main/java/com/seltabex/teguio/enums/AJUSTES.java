/*
 * Lists the settings entries, each pairing a Spanish display label with an integer value that
 * getString and getInt return unchanged.
 */
package com.seltabex.teguio.enums;

public enum AJUSTES
{
    /**
     * Values run 1 to 9 in declaration order, so getInt equals ordinal plus one.
     */
    CONFIGTRACKUNIDAD("Líneas Frecuentes",1),
    VIZUALIZACIONDEMAPA("Visualización de mapa",2),
    CUENTAYLOGIN("Cuenta e inicio sesión",3),
    ACERCADE("Acerca de",4),
    RANGO("Rango",5),
    COMENTARIO("Comentario",6),
    NOTIFICACION("Notificación",7),
    STICKER("Sticker",8),
    CANJES_PREMIOS("Canjes",9);

    String descripcion;
    int valor;

    AJUSTES(String descripcion, int valor)
    {
        this.descripcion = descripcion;
        this.valor = valor;
    }
    public String getString()
    {
        return this.descripcion;
    }
    public int getInt()
    {
        return this.valor;
    }
}
