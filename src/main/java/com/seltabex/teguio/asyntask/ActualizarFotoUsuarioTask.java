/*
 * Uploads a user's profile photo as multipart parts and, when the server confirms it, stores the
 * returned photo location in the most recent local session. doInBackground only enqueues the
 * Retrofit call, so the outcome reaches IActualizarFotoUsuario.onResult later. On success the
 * caller gets the server's code and message; after an empty body, a parse error or a failed local
 * update it gets code 0 and the generic server-error string.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActualizarFotoUsuarioTask extends AbstractAsyncTask {
    private IActualizarFotoUsuario iActualizarFotoUsuario;
    private int codUsuario = 0;
    private MultipartBody.Part[] multipartBody;
    private Context context;
    /**
     * Built when the task is constructed, against the host from Constantes.getHostWiliam.
     */
    private Retrofit retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());

    public interface IActualizarFotoUsuario {
        void onResult(int codResultado, String desResultado);
    }

    public ActualizarFotoUsuarioTask(Context context, int codUsuario,  MultipartBody.Part[] multipartBody, IActualizarFotoUsuario iActualizarFotoUsuario){
        // Left empty because the response is read with postJsonStringByBodyNameJson, which keeps
        // the whole body and ignores this key.
        this.nomJson = "";
        this.context = context;
        this.iActualizarFotoUsuario = iActualizarFotoUsuario;
        this.codUsuario = codUsuario;
        this.multipartBody = multipartBody;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            retrofit.create(IRoutesRetrofit.class)
                    .actualizarFotoUsuario(codUsuario, multipartBody)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                if (response.isSuccessful() && response.body() != null) {
                                    String jsonObject = postJsonStringByBodyNameJson(response);
                                    if (!jsonObject.equals("")){

                                       ActualizarFotoUsuarioHTTP actualizarFotoUsuarioHTTP =  new Gson().fromJson(jsonObject, ActualizarFotoUsuarioHTTP.class);

                                        // Only code 1 triggers the local write; any other code is
                                        // passed straight to the caller with the server's message.
                                        if (actualizarFotoUsuarioHTTP.codResultado == 1){
                                            // The photo location replaces the URL on the latest
                                            // stored session. The caller hears success only when
                                            // updateFotoUsuario returns a positive id; otherwise
                                            // it gets code 0 even though the server accepted the
                                            // photo.
                                            UsuarioSesion usuarioSesion = new UsuarioSesionDAO(context).getUltimaSesion();
                                            usuarioSesion.setUrlFotoPerfil(actualizarFotoUsuarioHTTP.ubicacionFoto);

                                            int idRegistro = new UsuarioSesionDAO(context).updateFotoUsuario(usuarioSesion);
                                            if (idRegistro > 0) {
                                                iActualizarFotoUsuario.onResult(actualizarFotoUsuarioHTTP.codResultado, actualizarFotoUsuarioHTTP.desResultado);
                                            } else {
                                                iActualizarFotoUsuario.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                            }
                                        }else{
                                            iActualizarFotoUsuario.onResult(actualizarFotoUsuarioHTTP.codResultado, actualizarFotoUsuarioHTTP.desResultado);
                                        }
                                    } else {
                                        iActualizarFotoUsuario.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                    }
                                } else {
                                    iActualizarFotoUsuario.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                }
                            } catch (Exception e) {
                                iActualizarFotoUsuario.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // Network or conversion failures before any response arrive here and
                            // are reported as code 0 with the generic server-error text.
                            iActualizarFotoUsuario.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        }
                    });
        } catch (Exception e) {
            iActualizarFotoUsuario.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
            e.printStackTrace();
        }
        // Returns before the network call finishes, so onPostExecute receives null rather than any
        // result.
        return null;
    }

    public class ActualizarFotoUsuarioHTTP extends AbstractEntityGson {
        /**
         * Reads the stored photo's location from the response key codAuxiliar, alongside the
         * inherited code and message.
         */
        @SerializedName("codAuxiliar")
        public String ubicacionFoto;
    }

    /**
     * String keys for result, user, auxiliary, invitation-code and points fields; the result keys
     * use the lowercase spellings that AbstractEntityGson lists first.
     */
    public enum COLNAMES {
        CODRESULTADO("codResultado"),
        DESRESULTADO("desResultado"),
        CODUSUARIO("CodUsuario"),
        CODAUXILIAR("codAuxiliar"),
        CODREFERIDO("CodigoInvitacion"),
        PUNTOS("Puntos");

        String nombre;

        COLNAMES(String nombre) {
            this.nombre = nombre;
        }

        public String getString() {
            return this.nombre;
        }
    }
}
