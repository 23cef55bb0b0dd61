/*
 * Logs a user in with a social-network profile. The profile and device data held in a
 * UsuarioSesion are sent to the iniciarSesionRedesSociales route, and the reply is parsed with
 * Gson. When the server answers with code 1, the returned session is saved locally through
 * UsuarioSesionDAO before the caller is notified. The request is only enqueued in doInBackground,
 * and all result handling runs later in the Retrofit callback. Each path through onResponse and
 * onFailure reports a code, a message and a session object to IIniciarSesionRedesSociales, and
 * most failures pass an empty UsuarioSesion.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class IniciarSesionRedesSocialesTask extends AbstractAsyncTask{

    /**
     * Serialized name under which the reply carries the user object; used by the nested
     * IniciarSesionRedesSocialesHTTP class.
     */
    private static final String nomArrayJSON="LOGINUSUARIO";

    private Context context;
    private Retrofit retrofit;
    private UsuarioSesion usuarioSesion;
    private IIniciarSesionRedesSociales iIniciarSesionRedesSociales;

    public IniciarSesionRedesSocialesTask(Context context, UsuarioSesion usuarioSesion, IIniciarSesionRedesSociales iIniciarSesionRedesSociales){
        this.nomJson="";
        this.context=context;
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iIniciarSesionRedesSociales = iIniciarSesionRedesSociales;
        this.usuarioSesion = usuarioSesion;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Sends eleven values taken from the session, in this order; the order must match the
            // parameters of iniciarSesionRedesSociales in IRoutesRetrofit.
            retrofit.create(IRoutesRetrofit.class).iniciarSesionRedesSociales(usuarioSesion.getNombre(),usuarioSesion.getApellidos(),usuarioSesion.getEmail(),
            usuarioSesion.getIdPerfil(),usuarioSesion.getTipoPerfil(),usuarioSesion.getUrlFotoPerfil(),usuarioSesion.getMacAddress(),usuarioSesion.getVersionDispositivo(),usuarioSesion.getModeloTelefono(),usuarioSesion.getImei(),usuarioSesion.getVersionAplicativo()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try{
                        if(response.isSuccessful() && response.body()!=null){
                            // An empty string means no JSON could be extracted from the body, and
                            // this is reported as a generic failure rather than a connection
                            // error.
                            String strJson=getJsonStringByNameJson(response);
                            if(!strJson.equals("")){
                                Gson gson=new Gson();
                                // Gson maps the LOGINUSUARIO object into UsuarioSesionTmp, which
                                // adds the result code and description to the normal session
                                // fields.
                                IniciarSesionRedesSocialesHTTP http=gson.fromJson(strJson,IniciarSesionRedesSocialesHTTP.class);

                                // Guards the case where Gson yields no user object; this is
                                // reported as a generic failure.
                                if(http.usuarioSesion!=null){
                                    // Only a result code of 1 leads to a local save; any other
                                    // code is passed on with the server's own message and an empty
                                    // session.
                                    if(http.usuarioSesion.codResultado==1){
                                        // These fields are overwritten with values from the
                                        // session that was sent, whatever the reply held, so the
                                        // stored row keeps this device's and profile's details.
                                        http.usuarioSesion.setTipoPerfil(usuarioSesion.getTipoPerfil());
                                        http.usuarioSesion.setFechaHora(usuarioSesion.getFechaHora());
                                        http.usuarioSesion.setMacAddress(usuarioSesion.getMacAddress());
                                        http.usuarioSesion.setModeloTelefono(usuarioSesion.getModeloTelefono());
                                        http.usuarioSesion.setVersionAplicativo(usuarioSesion.getVersionAplicativo());
                                        http.usuarioSesion.setVersionDispositivo(usuarioSesion.getVersionDispositivo());
                                        http.usuarioSesion.setIdPerfil(usuarioSesion.getIdPerfil());
                                        // Marks the row as already sent and as the active session
                                        // before it is inserted.
                                        http.usuarioSesion.setFlagEnviado(1);
                                        http.usuarioSesion.setSesionActiva(1);

                                        UsuarioSesionDAO usuarioSesionDAO=new UsuarioSesionDAO(context);
                                        // A result above 0 counts as a successful insert; 0 or a
                                        // negative value turns the server's success into a login
                                        // error for the caller.
                                        long intRes=usuarioSesionDAO.insertarUsuarioSesion(http.usuarioSesion);

                                        if(intRes>0){
                                            iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(http.usuarioSesion.codResultado,http.usuarioSesion.desResultado,http.usuarioSesion);
                                        }else {
                                            // On a failed save, the caller gets the original input
                                            // session, not the parsed one.
                                            iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getResources().getString(R.string.login_error),usuarioSesion);
                                        }
                                    }else{
                                        // Server-side rejection: the server's code and description
                                        // reach the caller unchanged, with an empty session.
                                        iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(http.usuarioSesion.codResultado,http.usuarioSesion.desResultado, new UsuarioSesion());
                                    }
                                }else{
                                    iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getString(R.string.error_algo_falla), new UsuarioSesion());
                                }
                            }else{
                                iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getString(R.string.error_algo_falla), new UsuarioSesion());
                            }
                        }else{
                            iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getString(R.string.error_conexion), new UsuarioSesion());
                        }
                    }catch (Exception ex){
                       // Any exception in this block, including one thrown by Gson, the DAO or the
                       // callback itself, is reported as a connection error.
                       iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getString(R.string.error_conexion), new UsuarioSesion());
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getString(R.string.error_conexion), new UsuarioSesion());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers errors raised while creating or enqueuing the call, such as a null session,
            // before any request is made.
            iIniciarSesionRedesSociales.onIniciarSesionRedesSociales(0,context.getString(R.string.error_algo_falla), new UsuarioSesion());
        }
        return null;
    }

    /**
     * Receives the result code, message and session for each outcome of the login.
     */
    public interface IIniciarSesionRedesSociales{
        void onIniciarSesionRedesSociales(int codResultado, String desResultado,UsuarioSesion usuarioSesion);
    }

    /**
     * JSON key names of the fields in the login reply.
     */
    public enum COLNAMES{
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        NOMBRE("NomPersona"),
        APELLIDO("ApePersona"),
        CODUSUARIO("CodUsuario"),
        CODREFERIDO("CodigoInvitacion"),
        PUNTOS("Puntos"),
        NUMDOCUMENTOIDENTIDAD("NumDocumentoIdentidad"),
        DIRECCION("Direccion"),
        FECHANACIMIENTO("FechaNacimiento"),
        EMAIL("Email"),
        USERNAME("Apodo"),
        TELEFONO("Telefono");

        String valor="";

        COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString(){
            return  valor;
        }
    }

    /**
     * Shape of the whole reply: a single user object under the LOGINUSUARIO key.
     */
    public class IniciarSesionRedesSocialesHTTP extends AbstractEntityGson{

        @SerializedName(nomArrayJSON)
        public UsuarioSesionTmp usuarioSesion;

        public IniciarSesionRedesSocialesHTTP(){
            usuarioSesion= new UsuarioSesionTmp();
        }

        /**
         * Session subclass that also carries the reply's result code and description, accepting
         * both lowercase-initial and capitalized key spellings.
         */
        public class UsuarioSesionTmp extends UsuarioSesion{

            @SerializedName(value = "codResultado", alternate = {"CodResultado"})
            public int codResultado=0;

            @SerializedName(value = "desResultado", alternate = {"DesResultado"})
            public String desResultado="";

            @Override
            public String getFechaHora() {
                // Returns an empty string instead of null, so readers of this getter on a parsed
                // session never get null.
                return super.getFechaHora()==null?"":super.getFechaHora();
            }

            @Override
            public String getCodigoInvitado() {
                // Same null-to-empty rule for the invitation code.
                return super.getCodigoInvitado()==null?"":super.getCodigoInvitado();
            }
        }
    }
}
