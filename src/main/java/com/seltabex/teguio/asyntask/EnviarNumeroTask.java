/*
 * Asks the server, through the Retrofit route enviarCodigoConfirmacionCorreo, to send a
 * confirmation code, and reports the server's result code and message to an
 * OnEnviarNumeroCallBack. doInBackground only enqueues the request. The answer is handled later in
 * the Retrofit callback, which reads the LOGINUSUARIO object of the reply and passes its
 * CodResultado and DesResultado on. A non-successful status, an empty body, a parse error or a
 * network failure is reported as code 0 with the shared server-error string.
 */
package com.seltabex.teguio.asyntask;

import android.os.AsyncTask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EnviarNumeroTask extends AsyncTask<String,Void,String> {

    /**
     * Key of the JSON object in the reply that holds the result fields.
     */
    private static final String nomArrayJSON = "LOGINUSUARIO";

    private OnEnviarNumeroCallBack onEnviarNumeroCallBack;
    private Retrofit retrofit;
    private String numeroTelefono;

    public EnviarNumeroTask(String numeroTelefono,OnEnviarNumeroCallBack onEnviarNumeroCallBack) {
        // Builds the connection once per task against the host from Constantes.getHostWiliam(),
        // the same factory the login tasks use.
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.onEnviarNumeroCallBack = onEnviarNumeroCallBack;
        this.numeroTelefono = numeroTelefono;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // enqueue returns at once, so the catch below only sees errors raised while building
            // or enqueuing the call, not network or parse errors.
            retrofit.create(IRoutesRetrofit.class).enviarCodigoConfirmacionCorreo(0,"").enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if(response.isSuccessful() && response.body()!=null){
                            // A missing LOGINUSUARIO key or a body that is not a JSON object
                            // throws here, lands in the catch, and is reported as a server error
                            // with code 0.
                            JSONObject jsonObject=JSONUtils.verificarJSONObject(JSONUtils.verificarBody(response));
                            jsonObject=jsonObject.getJSONObject(nomArrayJSON);

                            int codResultado= JSONUtils.verificarInteger(jsonObject,COLNAMES.CODRESULTADO.getString());
                            String desResultado=JSONUtils.verificarString(jsonObject, COLNAMES.DESRESULTADO.getString());
                            // The server's code and description are forwarded as received; 1 is
                            // the value the login tasks treat as success.
                            if(codResultado==1){
                                onEnviarNumeroCallBack.onNumeroEnviado(codResultado,desResultado);
                            }else{
                                onEnviarNumeroCallBack.onNumeroEnviado(codResultado,desResultado);
                            }
                        }else{
                            // A non-2xx status or a null body gives code 0 and the localized
                            // server-error text from the application context.
                            onEnviarNumeroCallBack.onNumeroEnviado(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        }
                    }catch (Exception ex){
                        onEnviarNumeroCallBack.onNumeroEnviado(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    onEnviarNumeroCallBack.onNumeroEnviado(0,Comun.getContext().getResources().getString(R.string.task_error_servidor));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Receives the outcome of the request; code 0 is also used for every local or connection
     * failure.
     */
    public interface OnEnviarNumeroCallBack{
        void onNumeroEnviado(int codResultado, String desResultado);
    }

    /**
     * Maps field names to the JSON keys inside the LOGINUSUARIO object; only CodResultado and
     * DesResultado are read in this class.
     */
    public enum COLNAMES{
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CODUSUARIO("CodUsuario"),
        CODREFERIDO("CodigoInvitacion"),
        PUNTOS("Puntos");

        String valor="";

        COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString(){
            return  valor;
        }
    }
}
