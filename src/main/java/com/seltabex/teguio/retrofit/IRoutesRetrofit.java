/*
 * Retrofit declarations of the backend's HTTP routes for users, track settings, points, routes and
 * stops, email and password steps, profile data and photo, user reports, events and product
 * redemptions. All but two are GETs whose inputs travel as query parameters, and all but the photo
 * upload return the body as a raw String, which needs the scalars converter that
 * ConnectionRetrofite installs. A Retrofit built there creates the implementation, and each
 * returned Call may be executed or enqueued only once.
 */
package com.seltabex.teguio.retrofit;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface IRoutesRetrofit {

    /*
     * Usuario
     * */

    @GET("/api/Login")
    Call<String> iniciarSesion(@Query("usuario") String user,
                               @Query("clave") String password,
                               @Query("macAddress") String macAddress,
                               @Query("versionAndroid") String versionDispositivo,
                               @Query("modelo") String marcaTelefono,
                               @Query("imei") String deviceId,
                               @Query("versionAplicativo") String versionAplicativo);

    /**
     * Relative path without a leading '/': it resolves under the base URL's path, which matches
     * the absolute '/api' routes only when that path is the root. This call sends the social
     * profile id and type in place of a password.
     */
    @GET("teguioservicios/api/LogueoRedesSociales")
    Call<String> iniciarSesionRedesSociales(@Query("nombres") String nombres,
                                            @Query("apellidos") String apellidos,
                                            @Query("email") String correo,
                                            @Query("idPerfil") String idPerfil,
                                            @Query("tipoPerfil") int tipoPerfil,
                                            @Query("urlFotoPerfil") String urlFoto,
                                            @Query("macAddress") String macAddress,
                                            @Query("versionDispositivo") String versionDispositivo,
                                            @Query("modeloTelefono") String modeloTefono,
                                            @Query("imei") String imei,
                                            @Query("versionAplicativo") String versionAplicativo);

    /**
     * Query keys are the exact wire names and differ from the login call here (macAdress,
     * versionAndriod, IMEI), so renaming them changes the request the server gets.
     */
    @GET("/api/RegistrarUsuario")
    Call<String> registroDeUsuario(@Query("usuario") String correo,
                                   @Query("clave") String password,
                                   @Query("macAdress") String macAddress,
                                   @Query("versionAndriod") String versionDispositivo,
                                   @Query("modelo") String marcaTelefono,
                                   @Query("IMEI") String deviceId,
                                   @Query("versionAplicativo") String versionAplicativo,
                                   @Query("codigoInvitacion") String codigoReferidoCliente);

    @GET("/api/Busqueda_track_rutas_by_usuario")
    Call<String> busquedaConfigTrackUnidad(@Query("codUsuario") int codUsuario);

    /**
     * The caller-built RequestBody is sent unchanged, so the caller picks both its content and its
     * media type.
     */
    @POST("/api/update_track_rutas_by_usuario")
    Call<String> edicionConfigTrackUnidad(@Body RequestBody body);

    /*
     * Punto
     * */

    @GET("/api/SincronizarParametros")
    Call<String> sincronizacionParametros();

    /**
     * Both codes are sent as decimal query values, for example codUsuario=15&codConcepto=3.
     */
    @GET("/api/RegistroPuntos")
    Call<String> registroPunto(@Query("codUsuario") int codUsuario,
                               @Query("codConcepto") int codConcepto);

    @GET("/api/ConsultaPuntos")
    Call<String> busquedaPunto(@Query("codUsuario") int codUsuario);

    @GET("/api/MovimientoPuntosPorUsuario")
    Call<String> movimientoPuntosPorUsuario(@Query("codUsuario") int codUsuario);

    @GET("/api/ConsultaCantidadConceptoXDia")
    Call<String> movimientoPuntosPorUsuarioYConcepto(@Query("codUsuario") int codUsuario,
                                                     @Query("codConcepto") int codConcepto);

    /*
     * Rutas
     * */

    @GET("/api/tubus/busqueda_rutav2/")
    Call<String> busquedaRutas(@Query("pOrigen") String pOrigen,
                               @Query("pDestino") String pDestino,
                               @Query("maxRangoParadero") String maxRangoParadero,
                               @Query("versionApp") String versionApp,
                               @Query("rutasPreferidas") String pRutasPreferidas);

    /**
     * Takes no parameters; like the social login route, its path has no leading '/'.
     */
    @GET("api/tubus/multimedia/path_foto")
    Call<String> obtenerFotoUnidad();

    /**
     * The auxiliar string is sent as one value; Retrofit URL-encodes it, so characters such as
     * spaces or '&' cannot split it into extra parameters.
     */
    @GET("/api/tubus/lista_paraderos_by_ruta/")
    Call<String> listaDeParaderos(@Query("auxiliar") String auxiliar);

    @GET("/api/tubus/info_ruta_by_unidad/")
    Call<String> busquedaRutaRecorrido(@Query("codEmpresa") int codEmpresa,
                                       @Query("nomRuta") String nomRuta,
                                       @Query("lado") String lado);

    /**
     * The trailing '/' is part of the path, so the request targets the route with that slash.
     */
    @GET("/api/tubus/busqueda_lista_recorridos_v2/")
    Call<String> busquedaListaRecorrido(@Query("auxiliar") String auxiliar);

    /*
     * Correo
     * */

    @GET("/api/tubus/registro_usuario/registro_correo/")
    Call<String> registrarCorreoUsuario(@Query("correoUsuario") String correoUsuario,
                                        @Query("codUsuario") int codUsuario,
                                        @Query("username") String username);

    /**
     * Pairs the user code with the confirmation code as received, sent as a string so leading
     * zeros survive.
     */
    @GET("/api/tubus/registro_usuario/confirmacion_correo/")
    Call<String> enviarCodigoConfirmacionCorreo(@Query("codUsuario") int codUsuario,
                                                @Query("codConfirmacion") String codConfirmacion);

    /**
     * Takes a confirmation code together with the new password, all sent as query values.
     */
    @GET("/api/tubus/registro_usuario/nuevo_password/")
    Call<String> nuevoPasswordUsuario(@Query("codUsuario") int codUsuario,
                                      @Query("codigoConfirmacion") String codigoConfirmacion,
                                      @Query("claveUsuario") String claveUsuario);

    @GET("/api/tubus/registro_usuario/restablecer_password/")
    Call<String> envioCorreoRestablecerPassword(@Query("correoUsuario") String correoUsuario);

    @GET("teguioservicios/api/ActualizarDatosUsuario")
    Call<String> actualizarDatosUsuarios(@Query("codUsuario") int codUsuario,
                                         @Query("nombre") String nombre,
                                         @Query("apellido") String apellido,
                                         @Query("apodo") String apodo,
                                         @Query("direccion") String direccion,
                                         @Query("fechaNacimiento") String fechaNacimiento,
                                         @Query("email") String email,
                                         @Query("telefono") String telefono);


    /**
     * Multipart POST whose user code still goes in the query string; each Part in the array
     * becomes one form section. The raw ResponseBody is not converted, and the caller must close
     * it to release the connection.
     */
    @Multipart
    @POST("/api/ActualizarFoto")
    Call<ResponseBody> actualizarFotoUsuario(@Query("CodUsuario") int codUsuario,
                                             @Part MultipartBody.Part[] parts);


    /**
     * Doubles are written in their Java string form, so -12.05 is sent as lat=-12.05.
     */
    @GET("/api/tubus/coordinates_to_address/")
    Call<String> coordenadasToDireccion(
            @Query("lat") double lat,
            @Query("lng") double lng);

    /**
     * Unlike coordenadasToDireccion, coordinates arrive as ready-made strings, so the caller sets
     * their format and precision.
     */
    @GET("teguioservicios/api/PuntoRecarga")
    Call<String> listaTarjetas(@Query("latitud") String latitud,
                               @Query("longitud") String longitud);

    /*
     * ReporteUsuario
     * */

    @GET("/api/RegistroReporteUsuario")
    Call<String> registroReporteUsuario(@Query("codUsuario") int codUsuario,
                                        @Query("descripcion") String descripcion,
                                        @Query("versionApp") String versionApp,
                                        @Query("wLan") String wLan,
                                        @Query("codSQLite") int codSQLite,
                                        @Query("informacionDispositivo") String informacionDispositivo);

    /**
     * The date is sent as free text; its format is whatever the caller supplies.
     */
    @GET("/api/tubus/lista_de_reporte_usuarios/")
    Call<String> listaDeComentarios(@Query("codUsuario") int codUsuario,
                                    @Query("fechaConsulta") String fechaConsulta);

    /*
     * Eventos
     * */

    @GET("/api/ListadoCategoriasEventos")
    Call<String> listadoCategoriaEventos();

    /**
     * The two int codes and tiempoFiltro go as decimal values alongside the date text.
     */
    @GET("/api/tubus/lista_de_eventos_joinnus/")
    Call<String> listaDeEventosJoinnus(@Query("codUsuario") int codUsuario,
                                       @Query("codEventoCategoria") int codEventoCategoria,
                                       @Query("fechaConsulta") String fechaConsulta,
                                       @Query("tiempoFiltro") int tiempoFiltro);

    @GET("/api/tubus/lista_canje_productos/")
    Call<String> listaCanjeProductos(@Query("codUsuario") int codUsuario,
                                     @Query("fechaConsulta") String fechaConsulta);


}
