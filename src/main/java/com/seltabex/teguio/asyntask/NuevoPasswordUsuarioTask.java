/*
 * Sends a user code, a confirmation code and a new password to the public host through Retrofit,
 * and reports the outcome as a result code and a description through
 * onBusquedaCorreoCallBack.onResult. doInBackground only enqueues the call, so the answer arrives
 * later in the Retrofit callback and the task's own return value is always null. A successful body
 * is parsed as a JSON object whose NUEVO_PASSWORD object holds codResultado and desResultado. A
 * non-successful or empty response, a parse exception and a network failure each report code 0
 * with the server-error string resource.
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

public class NuevoPasswordUsuarioTask extends AsyncTask<String, Void, String> {

    /**
     * Key of the nested JSON object that holds the result fields in the response body.
     */
    private static final String nomArrayJSON = "NUEVO_PASSWORD";
    private onBusquedaCorreoCallBack onBusquedaCorreoCallBack;
    private Retrofit retrofit = null;
    private int codigoUsuario;
    private String codigoConfirmacion;
    private String password;


    public NuevoPasswordUsuarioTask(int codigoUsuario,
                                    String codigoConfirmacion,
                                    String password,
                                    onBusquedaCorreoCallBack onBusquedaCorreoCallBack) {
        this.onBusquedaCorreoCallBack = onBusquedaCorreoCallBack;
        this.codigoUsuario = codigoUsuario;
        this.codigoConfirmacion = codigoConfirmacion;
        this.password = password;
        // The Retrofit instance is built once, when the task is created, against
        // Constantes.getHostPublica().
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
    }

    @Override
    protected String doInBackground(String... listaAdministradoras) {
        try {
            // enqueue returns at once, so doInBackground does not wait for the server and the
            // result reaches the caller only through onResult.
            retrofit.create(IRoutesRetrofit.class).nuevoPasswordUsuario(
                    codigoUsuario, codigoConfirmacion, password).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // verificarJSONObject turns the raw body into a JSONObject. If
                            // NUEVO_PASSWORD is absent, getJSONObject throws and the catch below
                            // reports code 0.
                            JSONObject jsonObject = JSONUtils.verificarJSONObject(response.body())
                                    .getJSONObject(nomArrayJSON);
                            int codResultado = JSONUtils.verificarInteger(jsonObject,
                                    COLNAMES.CODRESULTADO.getString());
                            String desResultado = JSONUtils.verificarString(jsonObject,
                                    COLNAMES.DESRESULTADO.getString());
                            // Code 1 and every other code reach the callback the same way, so the
                            // caller must read codResultado to tell success from a rejection.
                            if (codResultado == 1) {
                                onBusquedaCorreoCallBack.onResult(codResultado, desResultado);
                            } else
                                onBusquedaCorreoCallBack.onResult(codResultado, desResultado);
                        } else {
                            // Reached for a non-2xx status or a null body; 0 is the code used for
                            // every local error.
                            onBusquedaCorreoCallBack.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        }
                    } catch (Exception ex) {
                        // Any exception while parsing is turned into the same code-0 server-error
                        // result, so the caller still receives exactly one onResult.
                        onBusquedaCorreoCallBack.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or conversion failures reported by Retrofit also end as code 0 with
                    // the server-error message.
                    onBusquedaCorreoCallBack.onResult(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                }
            });

        } catch (Exception ex) {
            // An exception while creating or enqueueing the call only shows a toast and never
            // calls onResult, so the caller receives no result in that case.
            new Utils().toast("Algo falló :(", Comun.getContext());
            ex.printStackTrace();
        }

        // Nothing uses the AsyncTask result; all output goes through the callback.
        return null;
    }

    /**
     * Receives the code (1 on success as sent by the server, 0 for local errors) and the message
     * to show.
     */
    public interface onBusquedaCorreoCallBack {
        void onResult(int codResultado, String desResultado);
    }



    /**
     * Maps the constants to JSON key names. Only CODRESULTADO and DESRESULTADO are read in this
     * file.
     */
    public enum COLNAMES {
        CODRESULTADO("codResultado"),
        DESRESULTADO("desResultado"),
        CODCONFIRMACION("codConfirmacion"),
        FECHAHORA("FechaHora");

        String s;

        COLNAMES(String s) {
            this.s = s;
        }

        public String getString() {
            return s;
        }
    }
}
