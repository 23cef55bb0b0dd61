/*
 * Holds one user session. Gson fills the annotated fields from the login response, using the JSON
 * keys in their SerializedName. The fields without annotation are filled through setters: profile
 * id and type, session state, device data, password, timestamp, inviter code and send flag. Every
 * field starts as "" or 0, so a value is never null unless a setter stores null.
 */
package com.seltabex.teguio.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Sesion del usuario: se guarda en la tabla UsuarioSesion y Gson la llena desde LOGINUSUARIO
 * (claves de COLNAMES de IniciarSesionTask e IniciarSesionRedesSocialesTask).
 */
public class UsuarioSesion extends AbstractEntity {
    /**
     * Several annotated keys differ from the field names: Apodo fills userName,
     * NumDocumentoIdentidad fills dni, Telefono fills numeroTelefono, Foto fills urlFotoPerfil and
     * CodigoInvitacion fills codigoReferido. Renaming a field is fine, but changing a key string
     * breaks the mapping.
     */
    @SerializedName("CodUsuario")
    private int codUsuario = 0;
    @SerializedName("NomPersona")
    private String nombre = "";
    @SerializedName("ApePersona")
    private String apellidos = "";
    @SerializedName("Apodo")
    private String userName = "";
    @SerializedName("NumDocumentoIdentidad")
    private String dni = "";
    @SerializedName("Direccion")
    private String direccionUsuario = "";
    @SerializedName("FechaNacimiento")
    private String fechaNacimiento = "";
    @SerializedName("Email")
    private String email = "";
    @SerializedName("Telefono")
    private String numeroTelefono = "";
    @SerializedName("Foto")
    private String urlFotoPerfil = "";
    /** Codigo propio del usuario para invitar a otros. */
    @SerializedName("CodigoInvitacion")
    private String codigoReferido = "";
    /**
     * Declared as an int, so Gson's parse fails if "Puntos" holds a decimal or non-numeric text.
     */
    @SerializedName("Puntos")
    private int puntos = 0;
    /**
     * From here down, fields carry no SerializedName, so Gson would match them only by their own
     * names. The setters below fill them.
     */
    private String idPerfil = "";
    /** 1 formulario, 2 Facebook, 3 Google. */
    private int tipoPerfil = 0;
    /** 1 activa, 0 cerrada. */
    private int sesionActiva = 0;
    /**
     * Device data, empty until set.
     */
    private String macAddress = "";
    private String modeloTelefono = "";
    private String versionDispositivo = "";
    private String versionAplicativo = "";
    private String imei = "";
    private String password = "";
    private String fechaHora = "";
    /** Codigo de quien lo invito, dado al registrarse. */
    private String codigoInvitado = "";
    /**
     * Stays 0 until setFlagEnviado runs. Its column in UsuarioSesionDataContract is FLAGENVIADO.
     */
    private int flagEnviado = 0;

    public int getCodUsuario() {
        return codUsuario;
    }

    /**
     * Setters assign without checks. A null can replace the "" defaults, and the getters then
     * return null.
     */
    public void setCodUsuario(int codUsuario) {
        this.codUsuario = codUsuario;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellidos() {
        return apellidos;
    }

    public void setApellidos(String apellidos) {
        this.apellidos = apellidos;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDni() {
        return dni;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public String getDireccionUsuario() {
        return direccionUsuario;
    }

    public void setDireccionUsuario(String direccionUsuario) {
        this.direccionUsuario = direccionUsuario;
    }

    public String getFechaNacimiento() {
        return fechaNacimiento;
    }

    public void setFechaNacimiento(String fechaNacimiento) {
        this.fechaNacimiento = fechaNacimiento;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNumeroTelefono() {
        return numeroTelefono;
    }

    public void setNumeroTelefono(String numeroTelefono) {
        this.numeroTelefono = numeroTelefono;
    }

    public String getUrlFotoPerfil() {
        return urlFotoPerfil;
    }

    public void setUrlFotoPerfil(String urlFotoPerfil) {
        this.urlFotoPerfil = urlFotoPerfil;
    }

    public String getCodigoReferido() {
        return codigoReferido;
    }

    /**
     * codigoReferido is read from the CodigoInvitacion key. codigoInvitado holds a different code
     * that is set only through its setter.
     */
    public void setCodigoReferido(String codigoReferido) {
        this.codigoReferido = codigoReferido;
    }

    public int getPuntos() {
        return puntos;
    }

    public void setPuntos(int puntos) {
        this.puntos = puntos;
    }

    public String getIdPerfil() {
        return idPerfil;
    }

    public void setIdPerfil(String idPerfil) {
        this.idPerfil = idPerfil;
    }

    public int getTipoPerfil() {
        return tipoPerfil;
    }

    /**
     * idPerfil is text and tipoPerfil is a number, and both are set here, not by Gson.
     */
    public void setTipoPerfil(int tipoPerfil) {
        this.tipoPerfil = tipoPerfil;
    }

    public int getSesionActiva() {
        return sesionActiva;
    }

    public void setSesionActiva(int sesionActiva) {
        this.sesionActiva = sesionActiva;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getModeloTelefono() {
        return modeloTelefono;
    }

    public void setModeloTelefono(String modeloTelefono) {
        this.modeloTelefono = modeloTelefono;
    }

    public String getVersionDispositivo() {
        return versionDispositivo;
    }

    public void setVersionDispositivo(String versionDispositivo) {
        this.versionDispositivo = versionDispositivo;
    }

    public String getVersionAplicativo() {
        return versionAplicativo;
    }

    public void setVersionAplicativo(String versionAplicativo) {
        this.versionAplicativo = versionAplicativo;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public String getCodigoInvitado() {
        return codigoInvitado;
    }

    public void setCodigoInvitado(String codigoInvitado) {
        this.codigoInvitado = codigoInvitado;
    }

    public int getFlagEnviado() {
        return flagEnviado;
    }

    public void setFlagEnviado(int flagEnviado) {
        this.flagEnviado = flagEnviado;
    }
}
