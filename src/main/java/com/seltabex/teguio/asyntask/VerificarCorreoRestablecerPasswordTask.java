/*
 * Asks the public server to start a password reset for an email address and reports the outcome to
 * an onBusquedaCorreoCallBack. The Retrofit call is enqueued from doInBackground, and the response
 * is read from the RESTABLACER_PASSWORD object as a result code, description and user code. HTTP
 * failures, parse errors and network failures all report code 0, the server-error text and user
 * code 0.
 */
package com.seltabex.teguio.asyntask;

import android.os.AsyncTask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;
import com.seltabex.teguio.utils.Utils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class VerificarCorreoRestablecerPasswordTask extends AsyncTask<String, Void, String> {
    private Retrofit retrofit;
    private static final String nomArrayJSON = "RESTABLACER_PASSWORD";
    private onBusquedaCorreoCallBack onBusquedaCorreoCallBack;
    private String correo;

    public VerificarCorreoRestablecerPasswordTask(String correo, onBusquedaCorreoCallBack onBusquedaCorreoCallBack) {
        // Uses the public host, unlike the parameter sync, which uses Constantes.getHostWiliam.
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.onBusquedaCorreoCallBack = onBusquedaCorreoCallBack;
        this.correo = correo;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
            final Call<String> call = iRoutesRetrofit.envioCorreoRestablecerPassword(correo);

            // Asynchronous: doInBackground returns null at once, and the callback runs when the
            // request completes.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            JSONObject jsonObject= JSONUtils.verificarJSONObject(response.body());
                            // getJSONObject throws if RESTABLACER_PASSWORD is absent, which sends
                            // the flow to the catch below and reports a server error.
                            JSONObject jsonObjectLogin = jsonObject.getJSONObject(nomArrayJSON);

                            int codResultado = JSONUtils.verificarInteger(jsonObjectLogin,COLNAMES.CODRESULTADO.getString());
                            String desResultado = JSONUtils.verificarString(jsonObjectLogin,COLNAMES.DESRESULTADO.getString());

                            // The user code is read whatever the result code is and is passed to
                            // the callback in both branches.
                            int codUsuario = JSONUtils.verificarInteger(jsonObjectLogin,COLNAMES.CODIGO_USUARIO.getString());

                            if (codResultado==1){

                                onBusquedaCorreoCallBack.onResult(codResultado,desResultado,codUsuario);
                            }else{

                                onBusquedaCorreoCallBack.onResult(codResultado,desResultado,codUsuario);

                            }
                        }else{
                            // A non-success status or an empty body is treated as a server error,
                            // with user code 0.
                            onBusquedaCorreoCallBack.onResult(0,Comun.getContext().getResources().getString(R.string.task_error_servidor),0);
                        }
                    } catch (Exception e) {
                        onBusquedaCorreoCallBack.onResult(0,Comun.getContext().getResources().getString(R.string.task_error_servidor),0);
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    onBusquedaCorreoCallBack.onResult(0,Comun.getContext().getResources().getString(R.string.task_error_servidor),0);
                }
            });

        } catch (Exception e) {
            new Utils().toast("Algo falló :(", Comun.getContext());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the reset outcome; codResultado 0 with codUsuario 0 marks a local or transport
     * failure.
     */
    public interface onBusquedaCorreoCallBack{
        void onResult(int codResultado,String desResultado,int codUsuario);
    }

    /**
     * Keys inside the response object; only the first three are read in this class.
     */
    public enum COLNAMES{
        CODRESULTADO("codResultado"),
        DESRESULTADO("desResultado"),
        CODIGO_USUARIO("codUsuario"),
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
