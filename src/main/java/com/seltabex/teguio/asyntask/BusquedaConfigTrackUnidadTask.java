/*
 * Asks the server for the companies and routes set up for a user's unit tracking, and hands the
 * outcome to one OnCallBack. The constructor stores the user code, the callback and a Retrofit
 * client, and sets the inherited nomJson to LISTAUSUARIOEMPRESA. doInBackground enqueues the call
 * and returns at once. On success, getTwoJsonStringByNameJson pulls the object under that key from
 * the body and Gson parses it into ConfigTrackUnidadHTTP. Each company then gets an image URL and
 * a check flag taken from its routes. Every branch, including failures and exceptions, reports
 * through onListConfigTrackUnidad.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.entities.ConfigTrackUnidad;
import com.seltabex.teguio.entities.RutaTrackUnidad;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.text.MessageFormat;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaConfigTrackUnidadTask extends AbstractAsyncTask {

    /**
     * Receives the outcome of the request; it is called from the Retrofit callbacks, never through
     * the return value of doInBackground.
     */
    private OnCallBack onCallBack;

    public interface OnCallBack {
        /**
         * codResultado is 1 on server success, the server's own code on a server-side failure, and
         * 0 for local or connection errors; the list is empty except on the success-with-data
         * path.
         */
        void onListConfigTrackUnidad(int codResultado,
                                     String desResultado,
                                     ArrayList<ConfigTrackUnidad> alConfigTrackUnidad);
    }

    /**
     * Key of the nested JSON object that holds the result; the constructor copies it into nomJson
     * so getTwoJsonStringByNameJson knows which object to extract.
     */
    private final static String nomArrayJSON = "LISTAUSUARIOEMPRESA";


    private Retrofit retrofit;
    private Context context;
    private int codUsuario;


    public BusquedaConfigTrackUnidadTask(Context context,
                                         int codUsuario,
                                         OnCallBack onCallBack) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        this.codUsuario = codUsuario;
        retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.onCallBack = onCallBack;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Retrofit's enqueue runs the request asynchronously, so this method returns null before
        // any response arrives; callers must rely on OnCallBack for the result.
        try {
            IRoutesRetrofit iRoutes = retrofit.create(IRoutesRetrofit.class);
            Call<String> call = iRoutes.busquedaConfigTrackUnidad(codUsuario);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-2xx status or a null body skips parsing and is reported as a
                        // generic failure with code 0.
                        if (response.isSuccessful() && response.body() != null) {
                            String twoJsonString = getTwoJsonStringByNameJson(response);
                            // An empty string means the nested object could not be extracted, so
                            // it is reported like an unreadable response.
                            if (!twoJsonString.equals("")) {
                                ConfigTrackUnidadHTTP result = new Gson().fromJson(twoJsonString, ConfigTrackUnidadHTTP.class);

                                // codResultado and desResultado are inherited from
                                // AbstractEntityGson; only the value 1 counts as success.
                                if (result.codResultado == 1) {
                                    if (result.alConfigTrackUnidad.size() > 0) {
                                        // The company image base path is read once from the local
                                        // PathImagenDAO, before the loop.
                                        String baseUrlImage = new PathImagenDAO(context).getPathImageEmpresaMoovit().getPathImagen();
                                        for (int i = 0; i < result.alConfigTrackUnidad.size(); i++) {

                                            // codEmpresa is turned into a String first, because
                                            // MessageFormat would format a number with grouping;
                                            // with base "…/img/" and codEmpresa 1234 the URL is
                                            // "…/img/1234.jpg", not "…/img/1,234.jpg".
                                            result.alConfigTrackUnidad.get(i).setUrlImage(MessageFormat.format("{0}{1}.jpg", baseUrlImage, String.valueOf(result.alConfigTrackUnidad.get(i).getCodEmpresa())));
                                            // the company is marked when any of its routes is marked
                                            boolean isCheck = false;
                                            // The loop scans all routes without stopping at the
                                            // first marked one; the outcome is the same either
                                            // way.
                                            for (int j = 0; j < result.alConfigTrackUnidad.get(i).getAlNomRuta().size(); j++) {
                                                if (((RutaTrackUnidad) result.alConfigTrackUnidad.get(i).getAlNomRuta().get(j)).isCheck()) {
                                                    isCheck = true;
                                                }
                                            }

                                            // The flag is only ever set to true here, so a company
                                            // already marked in the parsed JSON stays marked even
                                            // when none of its routes is.
                                            if (isCheck) {
                                                result.alConfigTrackUnidad.get(i).setCheck(true);
                                            }
                                        }

                                        onCallBack.onListConfigTrackUnidad(result.codResultado, result.desResultado, result.alConfigTrackUnidad);

                                    } else {
                                        // A successful call with no companies still reports
                                        // codResultado 1, but with a fixed message and a fresh
                                        // empty list.
                                        onCallBack.onListConfigTrackUnidad(result.codResultado, "No se encontraron líneas frecuentes", new ArrayList<ConfigTrackUnidad>());
                                    }
                                } else {
                                    // Server-side failure: the server's code and message are
                                    // passed through with an empty list.
                                    onCallBack.onListConfigTrackUnidad(result.codResultado, result.desResultado, new ArrayList<ConfigTrackUnidad>());
                                }

                            } else {
                                onCallBack.onListConfigTrackUnidad(0, context.getResources().getString(R.string.error_algo_falla), new ArrayList<ConfigTrackUnidad>());
                            }
                        } else {
                            onCallBack.onListConfigTrackUnidad(0, context.getResources().getString(R.string.error_algo_falla), new ArrayList<ConfigTrackUnidad>());
                        }

                    } catch (Exception e) {
                        // Any exception thrown while extracting, parsing or building URLs ends in
                        // the generic error with code 0.
                        e.printStackTrace();
                        onCallBack.onListConfigTrackUnidad(0, context.getResources().getString(R.string.error_algo_falla), new ArrayList<ConfigTrackUnidad>());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures such as no connection or a timeout are reported with the
                    // connection error string and code 0.
                    onCallBack.onListConfigTrackUnidad(0, context.getResources().getString(R.string.error_conexion), new ArrayList<ConfigTrackUnidad>());
                }
            });

        } catch (Exception e) {
            // Errors while creating the service or enqueuing the call are also reported as
            // connection errors.
            e.printStackTrace();
            onCallBack.onListConfigTrackUnidad(0, context.getResources().getString(R.string.error_conexion), new ArrayList<ConfigTrackUnidad>());
        }

        return null;
    }

    @Override
    public String getTwoJsonStringByNameJson(Response<String> response) {
        try {
            String jsonMain = JSONUtils.verificarBody(response);
            JSONObject jsonObjectMain = JSONUtils.verificarJSONObject(jsonMain);
            // Returns the object stored under nomJson as a string, which onResponse then parses
            // again with Gson.
            return jsonObjectMain.getJSONObject(nomJson).toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // org.json throws when nomJson is missing or is not an object; that and any other failure
        // yield "", which onResponse treats as a failed response instead of propagating.
        return "";
    }

    /**
     * Gson target for the extracted object; codResultado and desResultado are inherited, and only
     * the company list is declared here.
     */
    public class ConfigTrackUnidadHTTP extends AbstractEntityGson {

        /**
         * Gson fills the list from either "ListaEmpresas" or "listaEmpresas".
         */
        @SerializedName(alternate = {"listaEmpresas"}, value = "ListaEmpresas")
        ArrayList<ConfigTrackUnidad> alConfigTrackUnidad = new ArrayList<>();
    }

}
