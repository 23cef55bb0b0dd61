/*
 * Confirms a user's email address. It sends the user code and the confirmation code to the server
 * and reads the "CONFIRMACION_CORREO" object from the reply. On code 1 it writes the returned
 * email into the most recent active session through UsuarioSesionDAO. Success is reported only if
 * that update changed at least one row. Every other outcome goes to the same callback method: the
 * server's own code, a bad HTTP status or null body, an exception while parsing, or a connection
 * failure. These local outcomes become code 0 with a localized message. Resources and the database
 * are reached through Comun.getContext(), not through a Context passed in.
 */
package com.seltabex.teguio.asyntask;

import android.os.AsyncTask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CodigoConfirmacionCorreoTask extends AsyncTask<String,Void,String> {

    private OnConfirmacionNumeroCallBack onConfirmacionNumeroCallBack;
    private int codUsuario;
    private String codigoConfirmacion;

    /**
     * The Retrofit instance is built for the public host each time a task object is created.
     */
    private Retrofit retrofit=  ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
    private static final String nomArrayJSON = "CONFIRMACION_CORREO";

    public CodigoConfirmacionCorreoTask(int codUsuario, String codigoConfirmacion, OnConfirmacionNumeroCallBack onConfirmacionNumeroCallBack) {
        this.onConfirmacionNumeroCallBack = onConfirmacionNumeroCallBack;
        this.codUsuario=codUsuario;
        this.codigoConfirmacion=codigoConfirmacion;
    }
    @Override
    protected String doInBackground(String... strings) {
        try{
            IRoutesRetrofit iRoutesRetrofit=retrofit.create(IRoutesRetrofit.class);
            Call<String> call=iRoutesRetrofit.enviarCodigoConfirmacionCorreo(codUsuario, codigoConfirmacion);

            // enqueue makes the request asynchronous, so doInBackground returns null at once and
            // the outcome arrives only through the callback.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try{
                        if (response.isSuccessful() && response.body()!=null) {

                            JSONObject jsonBody=JSONUtils.verificarJSONObject(response.body());

                            JSONObject itemPadreConfirmacionNumero=jsonBody.getJSONObject(nomArrayJSON);

                            // Reads the lowercase keys "codResultado" and "desResultado" from the
                            // CONFIRMACION_CORREO object.
                            int codResultado=JSONUtils.verificarInteger(itemPadreConfirmacionNumero,COLNAMES.CODRESULTADO.getString());

                            String desResultado=JSONUtils.verificarString(itemPadreConfirmacionNumero,COLNAMES.DESRESULTADO.getString());

                            if(codResultado==1){
                                // If this lookup returned null, setEmail would throw, and the
                                // catch below would report code 0 with the server-error text.
                                UsuarioSesion usuarioSesion=new UsuarioSesionDAO(Comun.getContext()).getUltimaSesionActiva();

                                String correoElectronicoConfirmado=JSONUtils.verificarString(itemPadreConfirmacionNumero,COLNAMES.EMAIL.getString());

                                usuarioSesion.setEmail(correoElectronicoConfirmado);

                                UsuarioSesionDAO usuarioSesionDAO=new UsuarioSesionDAO(Comun.getContext());

                                int filasAfectadas=usuarioSesionDAO.updateCorreoElectronico(usuarioSesion);

                                // Even after the server confirms the address, an update that
                                // touches no row is reported as code 0 with the database-update
                                // error text.
                                if(filasAfectadas>0){
                                    onConfirmacionNumeroCallBack.onCodigoDeConfirmacion(codResultado,desResultado);

                                }
                                else{
                                    onConfirmacionNumeroCallBack.onCodigoDeConfirmacion(0,Comun.getContext().getResources().getString(R.string.bd_error_update));
                                }
                            }
                            else{
                                // Server codes other than 1 pass through unchanged with the
                                // server's own description.
                                onConfirmacionNumeroCallBack.onCodigoDeConfirmacion(codResultado,desResultado);
                            }

                        }
                        else{
                            //nullo el error al servidor
                            onConfirmacionNumeroCallBack.onCodigoDeConfirmacion(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        }
                    }catch (Exception e){
                        // Any exception, such as a body without CONFIRMACION_CORREO, is reported
                        // as code 0 with the same server-error text used for bad HTTP responses.
                        onConfirmacionNumeroCallBack.onCodigoDeConfirmacion(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A connection failure cannot be told apart from a server error by the caller,
                    // since both arrive as code 0 with the same message.
                    onConfirmacionNumeroCallBack.onCodigoDeConfirmacion(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    public interface OnConfirmacionNumeroCallBack{
        /**
         * The single outcome channel. Code 1 arrives only after the local session row was updated.
         */
        void onCodigoDeConfirmacion(int codResultado, String desResultado);
    }

    /**
     * Key spellings read from the CONFIRMACION_CORREO object.
     */
    public enum COLNAMES{
        CODRESULTADO("codResultado"),
        DESRESULTADO("desResultado"),
        EMAIL("email"),
        PUNTOS("Puntos");

        String valor;

        COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString(){
            return valor;
        }
    }

}
