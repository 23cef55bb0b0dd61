/*
 * Maps each route constant to an original code and a second-version code. The second-version code
 * matches the number in the constant's name.
 */
package com.seltabex.teguio.enums;

public enum RUTAS
{
    TRANSCAYMA_241(3,241),
    TRANSCAYMA_300(5,300),
    TRANSCAYMA_400(6,400),
    TRANSCAYMA_500(8,500);

    private int codigo;
    private int codigoV2;

    RUTAS(int codigo,int codigoV2)
    {
        this.codigo = codigo;
        this.codigoV2 = codigoV2;
    }

    public int getInt()
    {
        return codigo;
    }

    public int getIntV2()
    {
        return codigoV2;
    }

}
