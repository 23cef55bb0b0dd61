package com.seltabex.teguio.datacontractenum;

/** Empresas de transporte: nombre de la tabla y de sus columnas. */
public enum EmpresaDataContract {
    TABLA("Empresa"),
    ID("_id"),
    NOMEMPRESA("NomEmpresa"),
    CODEMPRESA("CodEmpresa"),
    ISTRACKING("IsTracking"),
    ISPASAJE("IsPasaje"),
    FECHAHORA("FechaHora");

    private final String value;

    EmpresaDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
