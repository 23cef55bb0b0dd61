/*
 * Catalogues message kinds as (indice, codigo) pairs. indice groups a family such as validators,
 * notifications, unit location, coordinate simulation, app configuration or web clients. codigo 0
 * marks the family's type entry, and higher codes mark its members. getIndices scans the constants
 * for a matching pair and falls back to SINVALOR, so callers get a non-null constant even for
 * unknown input.
 */
package com.seltabex.teguio.enums;

public enum INDICES
{
    // ############################################ VALIDADORES
    TIPO_CONEXION(1,0,"Tipo Gestión Validador"),
    ON_OPEN(1,1,"Indice WebSocket onOpen"),
    ENVIADO(1,2,"Indice WebSocket Enviado"),
    RECIBIDO(1,3,"Indice WebSocket Recibido"),

    // ############################################ NOTIFICACIONES
    TIPO_NOTIFICACION(2,0,"Tipo Notificacion"),
    /**
     * Descriptions are not unique: this one and NOTIFICACION_PROMOCION both read "Promocion", so
     * lookups must go by indice and codigo, not by descripcion.
     */
    NOTIFICACION_INFORMATIVO(2,1,"Promocion"),
    NOTIFICACION_UPDATE_FLAG(2,2,"Notificacion update flag"),
    NOTIFICACION_PROMOCION(2,3,"Promocion"),

    // ############################################ UBICACIÓN UNIDADES
    TIPO_LOCALIZACIONUNIDAD(3,0,"Tipo Localizacion Unidad"),

    LOCALIZACION_UNIDAD(3,1,"Localizar unidad"),
    LOCALIZACION_UNIDAD_VISTA_FRAGMENT(3,2,"Localizar unidad"),

    LOCALIZACION_UNIDADES(3,3,"Localizar unidades cercarnas"),
    RECORRIDO_PARADEROS(3,4,"Mostrar_Recorrido_Paraderos"),

    LOCALIZACION_UNIDAD_VINCULADA(3,5,"Localizacion_unidad_vinculada"),

    // ####################################### SIMULACIÓN DE COORDENADAS
    TIPO_SIMULACIONCOORDENADAS(4,0,"Tipo Simulacion coordendas"),
    // Este simulador te ubica en la unidad especificada
    SIMULACION_COORDENADAS_UNIDAD(4,1,"Simulador de coordenadas"),
    // Este otro simulador se ubica en la posición del usuario
    SIMULACION_COORDENADAS_USUARIO(4,2,"Simulador de coordenadas"),
    // Este otro simulador se posiciona en el primer paradero de la ruta seleccionada
    SIMULACION_COORDENADAS_PARADERO_INICIO(4,3,"Simulador de paradero_inicio"),
    // Este otro se posicina en el último paradero de la ruta seleccionada
    SIMULACION_COORDENADAS_PARADERO_FIN(4,4,"Simulador de paradero_fin"),


    /**
     * SINVALOR uses indice -1, which no family shares. A lookup of (-1, 0) therefore returns it by
     * a direct match as well as by fallback.
     */
    SINVALOR(-1,0,"Sin valor"),

    // ####################################### CONFIGURACION APLICATIVO
    TIPO_CONFIGURACION(5,0,"Tipo Configuracion Path"),
    UPDATE_PATH_IMAGES(5,1,"Update path imagenes"),
    UPDATE_PUNTOS_CONCEPTO(5,2,"Update puntos concepto"),

    // ####################################### CONFIGURACIÓN CLIENTES WEB
    TIPO_CLIENTE_WEB(6,0,"Tipo_Cliente_Web_Observer"),
    CLIENTE_WEB_USUARIOLOG(6,1,"Cliente_Web_UsuarioLog"),
    CLIENTE_WEB_DELETE_CACHE_GLIDE(6,2,"Delete cache glide library"),
    CLIENTE_WEB_DIALOG_ACUTALIZACION(6,3,"Dialog de actualización");

    int indice = 0;
    int codigo = 0;
    String descripcion = "";

    INDICES(int indice,int codigo,String descripcion)
    {
        this.indice = indice;
        this.codigo = codigo;
        this.descripcion = descripcion;

    }
    public int getIndiceInt()
    {
        return this.indice;
    }

    /**
     * The string forms come from String.valueOf, so SINVALOR gives "-1" here and "0" from
     * getCodigoStr.
     */
    public String getIndiceStr()
    {
        return String.valueOf(this.indice);
    }

    public int getCodigoInt()
    {
        return codigo;
    }

    public String getCodigoStr()
    {
        return String.valueOf(this.codigo);
    }
    public String getDescripcion()
    {
        return descripcion;
    }

    /**
     * Linear scan in declaration order. Each (indice, codigo) pair is unique, so at most one
     * constant can match. When parreiniciarCodigo is true, icodigo is forced to 0 before every
     * comparison, so the call returns the family's type entry. For example, getIndices(3,5,true)
     * yields TIPO_LOCALIZACIONUNIDAD rather than LOCALIZACION_UNIDAD_VINCULADA, and
     * getIndices(9,0,true) still yields SINVALOR.
     */
    public static INDICES getIndices(int iindice,int icodigo,boolean parreiniciarCodigo)
    {
        for(INDICES cl_INDICES: INDICES.values())
        {
            if(parreiniciarCodigo==true)
            {
                icodigo = 0;
            }

            if(iindice == cl_INDICES.getIndiceInt() && cl_INDICES.getCodigoInt() == icodigo)
            {
                return cl_INDICES;
            }
        }
        return INDICES.SINVALOR;
    }
}
