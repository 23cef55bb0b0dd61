/*
 * Registers a user's email with the public server, sending the email, user code and username taken
 * from a UsuarioSesion. The Retrofit call is enqueued from doInBackground, and the REGISTRO_CORREO
 * object in the response yields a result code and description for onBusquedaCorreoCallBack. A bad
 * status, a parse error or a network failure reports code 0 with the server-error text.
 */
package com.seltabex.teguio.asyntask;

import android.os.AsyncTask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;
import com.seltabex.teguio.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VerificarCorreoUsuarioTask extends AsyncTask<String, Void, String> {
    private Retrofit retrofit;
    private static final String nomArrayJSON = "REGISTRO_CORREO";
    private VerificarCorreoUsuarioTask.onBusquedaCorreoCallBack onBusquedaCorreoCallBack;
    private UsuarioSesion usuarioSesion;

    public VerificarCorreoUsuarioTask(UsuarioSesion usuarioSesion, onBusquedaCorreoCallBack onBusquedaCorreoCallBack) {
        // The Retrofit client targets the public host from Constantes.getHostPublica.
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.onBusquedaCorreoCallBack = onBusquedaCorreoCallBack;
        this.usuarioSesion = usuarioSesion;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
            // usuarioSesion must not be null. A null session throws here and is caught below,
            // which shows only a toast and never calls the callback.
            final Call<String> call = iRoutesRetrofit.registrarCorreoUsuario(usuarioSesion.getEmail(),usuarioSesion.getCodUsuario(),usuarioSesion.getUserName());

            // enqueue returns immediately, so the null return below does not carry the result; the
            // callback does.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            JSONObject jsonObject= JSONUtils.verificarJSONObject(response.body());
                            // Throws if REGISTRO_CORREO is missing, so the catch below reports
                            // code 0.
                            JSONObject jsonObjectCorreo = jsonObject.getJSONObject(nomArrayJSON);

                            int codResultado = JSONUtils.verificarInteger(jsonObjectCorreo,COLNAMES.CODRESULTADO.getString());
                            String desResultado = JSONUtils.verificarString(jsonObjectCorreo,COLNAMES.DESRESULTADO.getString());

                            if (codResultado==1){

                                onBusquedaCorreoCallBack.onResult(codResultado,desResultado);
                            }else{

                                onBusquedaCorreoCallBack.onResult(codResultado,desResultado);

                            }
                        }else{
                            // A failed status or missing body gets the same server-error report as
                            // an exception.
                            onBusquedaCorreoCallBack.onResult(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        }
                    } catch (Exception e) {
                        onBusquedaCorreoCallBack.onResult(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    onBusquedaCorreoCallBack.onResult(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                }
            });

        } catch (Exception e) {
            new Utils().toast("Algo falló :(", Comun.getContext());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the registration outcome; code 0 signals a local or transport failure.
     */
    public interface onBusquedaCorreoCallBack{
        void onResult(int codResultado,String desResultado);
    }

    /**
     * Response keys; only CODRESULTADO and DESRESULTADO are read in this class.
     */
    public enum COLNAMES{
        CODRESULTADO("codResultado"),
        DESRESULTADO("desResultado"),
        CODCONFIRMACION("codConfirmacion"),
        FECHAHORA("FechaHora");

        String valor;

        private COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString() {
            return this.valor;
        }

    }

}
