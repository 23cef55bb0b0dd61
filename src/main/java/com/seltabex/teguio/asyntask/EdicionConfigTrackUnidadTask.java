/*
 * Sends an UpdateTrackEmpresasRequest to the edicionConfigTrackUnidad endpoint and reports the
 * server's verdict. The request is serialized to JSON, with null fields written out, and posted as
 * an application/json body to the host given by Constantes.getHostWiliam(). From the reply, the
 * "LISTAUSUARIOEMPRESA" object is parsed with Gson into codResultado and desResultado, and both
 * are passed unchanged to IEdicionConfigTrackUnidad.onResult. Bad responses and exceptions become
 * code 0 with the error_algo_falla text. Connection failures become code 0 with the error_conexion
 * text.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.UpdateTrackEmpresasRequest;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class EdicionConfigTrackUnidadTask extends AbstractAsyncTask {
    /**
     * Top-level key of the reply that holds the result. The constructor copies it into nomJson.
     */
    private static final String nomArrayJSON = "LISTAUSUARIOEMPRESA";
    private Context context;
    private UpdateTrackEmpresasRequest updateTrackEmpresasRequest;
    private Retrofit retrofit;
    private IEdicionConfigTrackUnidad iEdicionConfigTrackUnidad;
    public EdicionConfigTrackUnidadTask(Context context, UpdateTrackEmpresasRequest updateTrackEmpresasRequest, IEdicionConfigTrackUnidad iEdicionConfigTrackUnidad) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        this.updateTrackEmpresasRequest = updateTrackEmpresasRequest;
        // Uses a different Retrofit factory and host from the route and email tasks in this
        // package.
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iEdicionConfigTrackUnidad = iEdicionConfigTrackUnidad;
    }

    @Override
    protected String doInBackground(String... strings) {
        try{
            // serializeNulls makes null request fields appear as explicit JSON nulls instead of
            // being left out of the body.
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(updateTrackEmpresasRequest);
            // The JSON text is sent as the raw request body. OkHttp encodes it as UTF-8, because
            // the media type names no charset.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), json);

            IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
            Call<String> call = iRoutesRetrofit.edicionConfigTrackUnidad(body);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try{
                        if(response.isSuccessful() && response.body()!=null){
                            // Yields "" when the body is not JSON or lacks LISTAUSUARIOEMPRESA.
                            // That case is reported as code 0.
                            String jsonResponse = getTwoJsonStringByNameJson(response);
                            if(!jsonResponse.equals("")){
                                Gson gson = new Gson();
                                EdicionConfigTrackUnidadHTTP edicionConfigTrackUnidadHTTP = gson.fromJson(jsonResponse, EdicionConfigTrackUnidadHTTP.class);
                                // Both branches forward the parsed code and description as they
                                // are, so the server's own codes reach the caller.
                                if(edicionConfigTrackUnidadHTTP.codResultado == 1){
                                    iEdicionConfigTrackUnidad.onResult(edicionConfigTrackUnidadHTTP.codResultado, edicionConfigTrackUnidadHTTP.desResultado);
                                }else{
                                    //error en el proceso.
                                    iEdicionConfigTrackUnidad.onResult(edicionConfigTrackUnidadHTTP.codResultado, edicionConfigTrackUnidadHTTP.desResultado);
                                }
                            }else{
                                //error en el proceso.
                                iEdicionConfigTrackUnidad.onResult(0, context.getResources().getString(R.string.error_algo_falla));
                            }
                        }else{
                            //error en el proceso.
                            iEdicionConfigTrackUnidad.onResult(0, context.getResources().getString(R.string.error_algo_falla));

                        }
                    }catch (Exception e){
                        // A parsing exception is reported as code 0 with the generic failure text.
                        e.printStackTrace();
                        //error en el proceso.
                        iEdicionConfigTrackUnidad.onResult(0, context.getResources().getString(R.string.error_algo_falla));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    //error en el proceso.
                    iEdicionConfigTrackUnidad.onResult(0, context.getResources().getString(R.string.error_conexion));

                }
            });
        }catch (Exception e){
            // An exception while building the request triggers the callback directly from
            // doInBackground, on the task's background thread.
            e.printStackTrace();
            //error en el proceso.
            iEdicionConfigTrackUnidad.onResult(0, context.getResources().getString(R.string.error_algo_falla));
        }
        return null;
    }

    @Override
    public String getTwoJsonStringByNameJson(Response<String> response) {
        try{
            // verificarBody pulls the body out of the response before it is parsed. Any failure
            // here returns "".
            JSONObject jsonObj = JSONUtils.verificarJSONObject(JSONUtils.verificarBody(response));
            return jsonObj.getJSONObject(nomJson).toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }
    /**
     * Declares no fields of its own. The codResultado and desResultado read above come from
     * AbstractEntityGson.
     */
    public class EdicionConfigTrackUnidadHTTP extends AbstractEntityGson{
    }
    public enum COLNAMES{
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado");

        String valor;

        COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString(){
            return valor;
        }
    }

    //interfaz para retornar el resultado
    public interface IEdicionConfigTrackUnidad{
        /**
         * Receives 1 only when the server reports success. Every local failure arrives as 0.
         */
        void onResult(int codResultado, String desResultado);
    }

}
