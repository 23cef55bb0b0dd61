/*
 * Asks the public host for the comments of one user and passes them to an
 * IListaComentarioAplicativo. doInBackground enqueues the Retrofit call and returns, and the
 * Callback later unwraps the object under LISTA_REPORTE_USUARIO with getJsonStringByNameJson. Gson
 * then maps that object onto ComentarioHTTPS. Each path, whether success, server error code, bad
 * body, HTTP failure or exception, ends in exactly one onListaComentario call, with an empty list
 * on anything but code 1.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.ComentarioAplicativo;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;
import com.seltabex.teguio.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaComentarioAplicativoTask extends AsyncTask<String, Void, String> {

    private Retrofit retrofit;
    private Context context;
    private int codUsuario;
    /**
     * Key of the wrapper object inside the response body.
     */
    private static final String nomJson = "LISTA_REPORTE_USUARIO";

    private IListaComentarioAplicativo IListaComentarioAplicativo;

    public ListaComentarioAplicativoTask(Context context, int codUsuario, IListaComentarioAplicativo IListaComentarioAplicativo) {
        this.context = context;
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.codUsuario = codUsuario;
        this.IListaComentarioAplicativo = IListaComentarioAplicativo;

    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            IRoutesRetrofit routes = retrofit.create(IRoutesRetrofit.class);
            // The request carries the user code and the current timestamp from
            // Utils.getFechaHoraTimeStamp.
            routes.listaDeComentarios(codUsuario, new Utils().getFechaHoraTimeStamp()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            ComentarioHTTPS comentarioHTTPS = new ComentarioHTTPS();
                            String jsonString = getJsonStringByNameJson(response);
                            // An empty string is the signal from getJsonStringByNameJson that the
                            // wrapper could not be extracted.
                            if (!jsonString.equals("")) {
                                // Gson fills codResultado and desResultado, which are inherited
                                // from AbstractEntityGson, and the list from the "lista" key.
                                comentarioHTTPS = new Gson().fromJson(jsonString, ComentarioHTTPS.class);
                                // Only code 1 forwards the parsed list. Any other code forwards
                                // the server code and message with an empty list, so code 2 with
                                // message m becomes (2, m, empty list).
                                if (comentarioHTTPS.codResultado == 1) {
                                    IListaComentarioAplicativo.onListaComentario(comentarioHTTPS.codResultado, comentarioHTTPS.desResultado, comentarioHTTPS.alComentarioAplicativo);
                                } else {
                                    IListaComentarioAplicativo.onListaComentario(comentarioHTTPS.codResultado, comentarioHTTPS.desResultado, new ArrayList<ComentarioAplicativo>());
                                }
                            } else {
                                IListaComentarioAplicativo.onListaComentario(0, context.getResources().getString(R.string.error_conexion), new ArrayList<ComentarioAplicativo>());
                            }
                        } else {
                            // A non-2xx status or a null body is reported with the generic error
                            // string.
                            IListaComentarioAplicativo.onListaComentario(0, context.getString(R.string.error_algo_falla), new ArrayList<ComentarioAplicativo>());
                        }
                    } catch (Exception e) {
                        // This also covers JsonSyntaxException from Gson when the wrapper does not
                        // fit ComentarioHTTPS.
                        IListaComentarioAplicativo.onListaComentario(0, context.getString(R.string.error_algo_falla), new ArrayList<ComentarioAplicativo>());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    IListaComentarioAplicativo.onListaComentario(0, context.getString(R.string.mensaje_error_conexion), new ArrayList<ComentarioAplicativo>());
                }
            });
        } catch (Exception e) {
            // Failures while building or enqueuing the call also reach the caller, so the UI is
            // not left waiting.
            IListaComentarioAplicativo.onListaComentario(0, context.getString(R.string.error_algo_falla), new ArrayList<ComentarioAplicativo>());
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Parses the whole body, takes the object under nomJson and serializes it back to text for
     * Gson. Any failure, such as a non-JSON body or a missing key, is printed and yields ""
     * instead of an exception.
     */
    public String getJsonStringByNameJson(Response<String> response) {
        String jsonString = "";
        try {
            jsonString = JSONUtils.verificarJSONObject(response.body()).getJSONObject(nomJson).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }


    /**
     * Gson target for the wrapper, which adds only the list to the inherited code and message.
     */
    public class ComentarioHTTPS extends AbstractEntityGson {
        @SerializedName("lista")
        ArrayList<ComentarioAplicativo> alComentarioAplicativo = new ArrayList<>();
    }

    public interface IListaComentarioAplicativo {
        void onListaComentario(int codResultado, String desResultado, ArrayList<ComentarioAplicativo> comentarioAplicativo);
    }
}
