/*
 * Maps each company constant to two integer codes, an original one read by getInt and a
 * second-version one read by getIntV2.
 */
package com.seltabex.teguio.enums;

public enum EMPRESAS
{
    TGPS2012(3,11424),
    TRANSLICSA(5,21224),
    ETUL4(6,13392),
    STACATALINA(8,14798),
    SJL(11,11427),
    BUENAESTRELLA(13,21271),
    RAPIDO(14,21323),
    CHAMA(15,13398),
    SALAMANCA(16,57515),
    LIPETSA(20,21227),
    LIMASUR(22,10974),
    /**
     * PRUEBAS, CAMINOINCA, AQPTS and PERU all have second-version code 0, so getIntV2 alone cannot
     * tell them apart.
     */
    PRUEBAS(25,0),
    ALFA(26,21261),
    MODASA(28,21407),
    CAMINOINCA(30,0),
    /**
     * Codes do not follow declaration order: AQPTS (34) comes before ETUPSA (32), so the ordinal
     * does not predict getInt.
     */
    AQPTS(34,0),
    ETUPSA(32,21220),
    CCENTRAL(35,11426),
    PERU(36,0),
    RAMERICA(37,21264),
    TATSA(38,57513),
    VIGUSA(39,21343),
    SANTABARBARA(40,67356),
    VIPUSA(42,13394),
    SALVADOR(43,21360),
    SANTO_CRISTO(44,21383);

    private int codigo;
    private int codigoV2;

    EMPRESAS(int codigo,int codigoV2)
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
