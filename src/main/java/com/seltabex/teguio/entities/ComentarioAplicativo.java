package com.seltabex.teguio.entities;

/**
 * Comentario de un usuario sobre la app; Gson lo llena desde "lista" (las claves son los nombres
 * de los campos).
 */
public class ComentarioAplicativo {
    private String nomUsuario = "";
    private String descripcion = "";
    /** dd/MM/yyyy HH:mm:ss */
    private String fechaHoraRegistro = "";
    private String uRLFoto = "";
    private float calificacion = 0;

    public String getNomUsuario() {
        return nomUsuario;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public String getFechaHoraRegistro() {
        return fechaHoraRegistro;
    }

    public String getuRLFoto() {
        return uRLFoto;
    }

    public float getCalificacion() {
        return calificacion;
    }
}
