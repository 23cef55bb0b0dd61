/*
 * Registers a user on the host from Constantes.getHostWiliam by sending the fields of a
 * UsuarioSesion through Retrofit, and reports a result code, a description and a UsuarioSesion
 * through IRegistroDeUsuario. doInBackground only enqueues the call; the response handler extracts
 * a JSON string with the inherited getJsonStringByBodyNameJson and lets Gson map it onto
 * RegistroDeUsuarioHTTP, whose REGISTRAUSUARIO object carries the result. On code 1, the same
 * UsuarioSesion passed to the constructor is updated with the server's user code, invitation code
 * and points, marked as sent and returned. Every other outcome returns a new, empty UsuarioSesion,
 * with the server's code or 0.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegistroDeUsuarioTask extends AbstractAsyncTask {

    private static final String nomArrayJSON = "REGISTRAUSUARIO";
    private IRegistroDeUsuario iRegistroDeUsuario;
    private Context context = null;
    private Retrofit retrofit = null;
    /**
     * The constructor receives this object, and on success it is changed in place and handed back,
     * so the caller's reference sees the new values too.
     */
    private UsuarioSesion usuarioSesion;

    public interface IRegistroDeUsuario {
        void onRegistroUsuario(int idResultado, String desResultado, UsuarioSesion usuarioSesion);
    }

    public RegistroDeUsuarioTask(Context context,
                                 UsuarioSesion usuarioSesion,
                                 IRegistroDeUsuario iRegistroDeUsuario) {
        this.context = context;
        this.usuarioSesion = usuarioSesion;
        // Uses the APIHOSTWILIAM connection factory and host, unlike the password task, which uses
        // the public host.
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iRegistroDeUsuario = iRegistroDeUsuario;
    }

    @Override
    protected String doInBackground(String... listaAdministradoras) {
        try {

            // The arguments are positional and follow the route declared in IRoutesRetrofit, so
            // their order must match that declaration.
            retrofit.create(IRoutesRetrofit.class).registroDeUsuario(
                    usuarioSesion.getUserName(),
                    usuarioSesion.getPassword(),
                    usuarioSesion.getMacAddress(),
                    usuarioSesion.getVersionDispositivo(),
                    usuarioSesion.getModeloTelefono(),
                    usuarioSesion.getImei(),
                    usuarioSesion.getVersionAplicativo(),
                    usuarioSesion.getCodigoInvitado()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // An empty string means no usable JSON was extracted and is reported
                            // below as a connection error, not as a server rejection.
                            String jsonInString = getJsonStringByBodyNameJson(response);
                            if (!jsonInString.equals("")) {
                                RegistroDeUsuarioHTTP registroDeUsuarioHTTP =
                                        new Gson().fromJson(jsonInString, RegistroDeUsuarioHTTP.class);
                                // Only code 1 copies server data into the session; any other code
                                // is passed through with the server's description.
                                if (registroDeUsuarioHTTP.registraUsuario.codResultado == 1) {

                                    //--set usuario sesion---------------------------------------------------------------
                                    usuarioSesion.setCodUsuario(registroDeUsuarioHTTP.registraUsuario.codUsuario);
                                    usuarioSesion.setCodigoReferido(registroDeUsuarioHTTP.registraUsuario.codigoInvitacion);
                                    usuarioSesion.setPuntos(registroDeUsuarioHTTP.registraUsuario.puntos);
                                    // A flag value of 1 marks the session as already sent to the
                                    // server.
                                    usuarioSesion.setFlagEnviado(1);
                                    //-----------------------------------------------------------------------------------

                                    iRegistroDeUsuario.onRegistroUsuario(registroDeUsuarioHTTP.registraUsuario.codResultado,
                                            registroDeUsuarioHTTP.registraUsuario.desResultado,
                                            usuarioSesion);
                                } else
                                    iRegistroDeUsuario.onRegistroUsuario(registroDeUsuarioHTTP.registraUsuario.codResultado,
                                            registroDeUsuarioHTTP.registraUsuario.desResultado,
                                            new UsuarioSesion());
                            } else
                                iRegistroDeUsuario.onRegistroUsuario(0,
                                        context.getString(R.string.error_conexion),
                                        new UsuarioSesion());
                        } else
                            iRegistroDeUsuario.onRegistroUsuario(0,
                                    context.getString(R.string.error_conexion), new UsuarioSesion());

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Exceptions in parsing or in the setters use the generic error_algo_falla
                        // message instead of error_conexion, so the caller can tell a local
                        // failure from a network one.
                        iRegistroDeUsuario.onRegistroUsuario(0,
                                context.getString(R.string.error_algo_falla), new UsuarioSesion());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures report code 0 with error_conexion and an empty session.
                    iRegistroDeUsuario.onRegistroUsuario(0, context.getString(R.string.error_conexion), new UsuarioSesion());
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            // This catch calls the listener directly from the background thread, unlike the other
            // paths, which call it from the Retrofit callback.
            iRegistroDeUsuario.onRegistroUsuario(0, context.getString(R.string.error_algo_falla), new UsuarioSesion());
        }

        return null;
    }

    /**
     * Gson target for the response. The REGISTRAUSUARIO key maps onto registraUsuario, and the
     * field initializers give the defaults 0 and "".
     */
    public class RegistroDeUsuarioHTTP extends AbstractEntityGson {

        @SerializedName(nomArrayJSON)
        public RegistraUsuario registraUsuario = new RegistraUsuario();

        public class RegistraUsuario {

            /**
             * The value and alternate names let both lower-case and capitalised keys from the
             * server fill the same field.
             */
            @SerializedName(value = "codResultado", alternate = "CodResultado")
            public int codResultado = 0;

            @SerializedName(value = "desResultado", alternate = "DesResultado")
            public String desResultado = "";

            @SerializedName("CodUsuario")
            public int codUsuario = 0;

            @SerializedName("CodigoInvitacion")
            public String codigoInvitacion = "";

            @SerializedName("Puntos")
            public int puntos = 0;
        }
    }

    /**
     * Key names for the registration response. They are not read in this file, where Gson uses the
     * SerializedName annotations.
     */
    public enum COLNAMES {
        DESRESULTADO("DesResultado"),
        CODRESULTADO("CodResultado"),
        CODUSUARIO("CodUsuario"),
        CODREFERIDO("CodigoInvitacion"),
        PUNTOS("Puntos");

        String s;

        COLNAMES(String s) {
            this.s = s;
        }

        public String getString() {
            return s;
        }
    }
}
