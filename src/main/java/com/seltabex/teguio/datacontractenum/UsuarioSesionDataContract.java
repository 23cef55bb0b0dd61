/*
 * Constants map to the UsuarioSesion table name (TABLA) and its column names, and getValue returns
 * them in their stored mixed case.
 */
package com.seltabex.teguio.datacontractenum;

/** Sesiones del usuario: nombre de la tabla y de sus columnas. */
public enum UsuarioSesionDataContract {
    TABLA("UsuarioSesion"),
    ID("_id"),
    CODIGOUSUARIO("CodigoUsuario"),
    NOMBRE("Nombre"),
    /**
     * Several column names differ from the UsuarioSesion entity's fields: APELLIDO against
     * apellidos, URLPERFIL against urlFotoPerfil, CODIGOUSUARIO against codUsuario. A column and
     * its field therefore cannot be matched by name alone.
     */
    APELLIDO("Apellido"),
    EMAIL("Email"),
    IDPERFIL("IdPerfil"),
    TIPOPERFIL("TipoPerfil"),
    URLPERFIL("UrlPerfil"),
    FLAGENVIADO("FlagEnviado"),
    SESIONACTIVA("SesionActiva"),
    MACADDRESS("MacAddress"),
    NUMEROTELEFONO("NumeroTelefono"),
    MODELOTELEFONO("ModeloTelefono"),
    VERSIONDISPOSITIVO("VersionDispositivo"),
    VERSIONAPLICATIVO("VersionAplicativo"),
    IMEI("Imei"),
    PASSWORD("Password"),
    USERNAME("UserName"),
    FECHAHORA("FechaHora"),
    CODIGOINVITADO("CodigoInvitado"),
    CODIGOREFERIDO("CodigoReferido"),
    PUNTOS("Puntos"),
    DNI("Dni"),
    DIRECCION("Direccion"),
    FECHANACIMIENTO("FechaNacimiento");

    private final String value;

    UsuarioSesionDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
