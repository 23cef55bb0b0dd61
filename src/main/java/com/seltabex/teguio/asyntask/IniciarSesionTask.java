/*
 * Logs a user in with a user name and password. The credentials and device data from a
 * UsuarioSesion are sent to the iniciarSesion route, and the reply is parsed with Gson. When the
 * server answers with code 1, the returned session is stored through UsuarioSesionDAO before
 * IIniciarSesion is notified. doInBackground only enqueues the call, and the reply is handled
 * later in the Retrofit callback. Device and profile fields of the stored session are copied from
 * the session passed in. A non-1 code from the server hands back the caller's own session, while
 * other failures pass an empty one.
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

public class IniciarSesionTask extends AbstractAsyncTask{

    /**
     * Serialized name of the user object in the reply, read by IniciarSesionHTTP.
     */
    private static final String nomArrayJSON="LOGINUSUARIO";

    private IIniciarSesion iIniciarSesion;
    private Context context;
    private Retrofit retrofit;
    private UsuarioSesion usuarioSesion;

    public IniciarSesionTask(Context context, UsuarioSesion usuarioSesion, IIniciarSesion iIniciarSesion){
        this.context=context;
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iIniciarSesion=iIniciarSesion;
        this.usuarioSesion=usuarioSesion;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Sends seven values in this order, which must match the parameters of iniciarSesion
            // in IRoutesRetrofit.
            retrofit.create(IRoutesRetrofit.class).iniciarSesion(usuarioSesion.getUserName(),usuarioSesion.getPassword(),usuarioSesion.getMacAddress(),usuarioSesion.getVersionDispositivo(),
            usuarioSesion.getModeloTelefono(),usuarioSesion.getImei(),usuarioSesion.getVersionAplicativo()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try{
                        if(response.isSuccessful() && response.body()!=null){
                            // Uses getJsonStringByBodyNameJson, not the getJsonStringByNameJson
                            // helper of the social login; an empty result is handled as a generic
                            // failure.
                            String strJson=getJsonStringByBodyNameJson(response);
                            if(!strJson.equals("")){
                                Gson gson=new Gson();
                                IniciarSesionHTTP http=gson.fromJson(strJson,IniciarSesionHTTP.class);

                                // Guards against Gson producing no user object from the extracted
                                // JSON.
                                if(http.usuarioSesion!=null){
                                    // Only code 1 triggers the local save; the server's other
                                    // codes are forwarded with its own description.
                                    if(http.usuarioSesion.codResultado==1){
                                        // These fields come from the session that was sent,
                                        // replacing any values in the reply, so the stored row
                                        // describes this device.
                                        http.usuarioSesion.setTipoPerfil(usuarioSesion.getTipoPerfil());
                                        http.usuarioSesion.setFechaHora(usuarioSesion.getFechaHora());
                                        http.usuarioSesion.setMacAddress(usuarioSesion.getMacAddress());
                                        http.usuarioSesion.setModeloTelefono(usuarioSesion.getModeloTelefono());
                                        http.usuarioSesion.setVersionAplicativo(usuarioSesion.getVersionAplicativo());
                                        http.usuarioSesion.setVersionDispositivo(usuarioSesion.getVersionDispositivo());
                                        http.usuarioSesion.setIdPerfil(usuarioSesion.getIdPerfil());
                                        // Flags the session as sent and active before it is
                                        // written.
                                        http.usuarioSesion.setFlagEnviado(1);
                                        http.usuarioSesion.setSesionActiva(1);

                                        UsuarioSesionDAO usuarioSesionDAO=new UsuarioSesionDAO(context);
                                        // The insert result must be above 0 for the login to be
                                        // reported as successful.
                                        long intRes=usuarioSesionDAO.insertarUsuarioSesion(http.usuarioSesion);

                                        if(intRes>0){
                                            iIniciarSesion.onIniciarSesion(http.usuarioSesion.codResultado,http.usuarioSesion.desResultado,http.usuarioSesion);
                                        }else {
                                            // A failed save reports code 0 with the login error
                                            // text and the caller's input session.
                                            iIniciarSesion.onIniciarSesion(0,context.getResources().getString(R.string.login_error),usuarioSesion);
                                        }
                                    }else{
                                        // Here the caller's own session is returned, so entered
                                        // data such as the user name stays available to it.
                                        iIniciarSesion.onIniciarSesion(http.usuarioSesion.codResultado,http.usuarioSesion.desResultado,usuarioSesion);
                                    }
                                }else{
                                    iIniciarSesion.onIniciarSesion(0,context.getString(R.string.error_algo_falla),new UsuarioSesion());
                                }
                            }else{
                                iIniciarSesion.onIniciarSesion(0,context.getString(R.string.error_algo_falla),new UsuarioSesion());
                            }
                        }else{
                            iIniciarSesion.onIniciarSesion(0,context.getString(R.string.error_conexion),new UsuarioSesion());
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        // Exceptions from parsing, the DAO or the callback are reported as a
                        // generic failure; in the social login task this case is reported as a
                        // connection error.
                        iIniciarSesion.onIniciarSesion(0,context.getString(R.string.error_algo_falla),new UsuarioSesion());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network-level failures map to the connection error text with an empty
                    // session.
                    iIniciarSesion.onIniciarSesion(0,context.getString(R.string.error_conexion),new UsuarioSesion());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Errors raised while building or enqueuing the call, such as a null session, end
            // here.
            iIniciarSesion.onIniciarSesion(0,context.getString(R.string.error_algo_falla),new UsuarioSesion());
        }
        return null;
    }

    /**
     * Receives the result code, message and session for each login outcome.
     */
    public interface IIniciarSesion{
        void onIniciarSesion(int codResultado, String desResultado,UsuarioSesion usuarioSesion);
    }

    /**
     * JSON key names of the fields in the login reply.
     */
    public enum COLNAMES{
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CODUSUARIO("CodUsuario"),
        CODREFERIDO("CodigoInvitacion"),
        PUNTOS("Puntos"),
        NOMBREPERSONA("NomPersona"),
        APELLIDOPERSONA("ApePersona"),
        NUMDOCUMENTOIDENTIDAD("NumDocumentoIdentidad"),
        DIRECCION("Direccion"),
        FECHANACIMIENTO("FechaNacimiento"),
        EMAIL("Email"),
        TELEFONO("Telefono"),
        URLFOTOPERFIL("Foto");

        String valor="";

        COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString(){
            return  valor;
        }
    }

    /**
     * Shape of the whole reply: one user object under the LOGINUSUARIO key.
     */
    public class IniciarSesionHTTP extends AbstractEntityGson{

        @SerializedName(nomArrayJSON)
        public UsuarioSesionTmp usuarioSesion;

        public IniciarSesionHTTP(){
            usuarioSesion= new UsuarioSesionTmp();
        }

        /**
         * Adds the result code and description to the session fields, accepting both
         * lowercase-initial and capitalized key spellings.
         */
        public class UsuarioSesionTmp extends UsuarioSesion{

            @SerializedName(value = "codResultado", alternate = {"CodResultado"})
            public int codResultado=0;

            @SerializedName(value = "desResultado", alternate = {"DesResultado"})
            public String desResultado="";

            @Override
            public String getFechaHora() {
                // Replaces a null date-time with an empty string for readers of the parsed
                // session.
                return super.getFechaHora()==null?"":super.getFechaHora();
            }

            @Override
            public String getCodigoInvitado() {
                // Replaces a null invitation code with an empty string in the same way.
                return super.getCodigoInvitado()==null?"":super.getCodigoInvitado();
            }
        }
    }
}
