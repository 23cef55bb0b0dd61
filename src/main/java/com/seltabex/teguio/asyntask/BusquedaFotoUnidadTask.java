/*
 * Runs a server request for unit photos and, when the server reports success, attaches a photo URL
 * to each search-history entry given to the constructor. doInBackground enqueues obtenerFotoUnidad
 * and returns null. The asynchronous callback extracts the object under nomJson, set to
 * BUSQUEDA_MULTIMEDIA, parses it into BusquedaFotoUnidadHTTP and reports through
 * OnBusquedaFotoUnidadCallback. Each URL combines the unit image path stored through PathImagenDAO
 * with the entry's route name.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaFotoUnidadTask extends AbstractAsyncTask {

    /**
     * codResultado is 1 with the updated entries on success, the server's code with an empty list
     * on a server failure, and 0 with an empty list on local or connection errors.
     */
    public interface OnBusquedaFotoUnidadCallback {
        void onUnidadFoto(int codResultado, String desResultado, ArrayList<HistorialBusqueda> alHistorial);
    }

    /**
     * Keys used in the multimedia response; getString returns the exact key, e.g. URLIMAGEN gives
     * "URLImagen".
     */
    public enum COLNAMES {
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        PATH("Path"),
        URLIMAGEN("URLImagen"),
        CODEMPRESA("CodEmpresa"),
        CODRECORRIDO("CodRecorrido"),
        SENTIDO("Sentido");

        String valor;

        COLNAMES(String nombreColumna) {
            valor = nombreColumna;
        }

        public String getString() {
            return valor;
        }
    }

    private final static String nomArrayJSON = "BUSQUEDA_MULTIMEDIA";

    private Retrofit retrofit;
    private Context context;
    /**
     * The objects in this list are updated in place on success, and the list passed back holds
     * these same instances.
     */
    private ArrayList<HistorialBusqueda> alHistorialBusqueda;
    private OnBusquedaFotoUnidadCallback onBusquedaFotoUnidadCallback;

    public BusquedaFotoUnidadTask(Context context, ArrayList<HistorialBusqueda> alHistorialBusqueda, OnBusquedaFotoUnidadCallback onBusquedaFotoUnidadCallback) {
        this.nomJson = nomArrayJSON;
        retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.context = context;
        this.alHistorialBusqueda = alHistorialBusqueda;
        this.onBusquedaFotoUnidadCallback = onBusquedaFotoUnidadCallback;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            IRoutesRetrofit iRoutes = retrofit.create(IRoutesRetrofit.class);
            // The request takes no parameters; the history entries are never sent to the server.
            Call<String> call = iRoutes.obtenerFotoUnidad();

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Here a non-success status or a null body is reported as a connection
                        // error, while an object that cannot be extracted counts as a generic
                        // failure.
                        if (response.isSuccessful() && response.body() != null) {
                            String twoJsonString = getTwoJsonStringByNameJson(response);
                            if (!twoJsonString.equals("")) {
                                BusquedaFotoUnidadHTTP result = new Gson().fromJson(twoJsonString, BusquedaFotoUnidadHTTP.class);

                                if (result.codResultado == 1) {
                                    // A new list is built, but it holds the same HistorialBusqueda
                                    // objects, so the caller's alHistorialBusqueda sees the URLs
                                    // too.
                                    ArrayList<HistorialBusqueda> temp = new ArrayList<>();
                                    for (HistorialBusqueda h :
                                            alHistorialBusqueda) {
                                        // A unit image path "…/unidades/" and route name "R12"
                                        // give "…/unidades/R12.jpg"; the path is read again from
                                        // PathImagenDAO for each entry.
                                        h.setFotoUrlImagen(new PathImagenDAO(context).getPathImageUnidadMoovit().getPathImagen() + h.getNomRuta() + ".jpg");
                                        temp.add(h);
                                    }

                                    onBusquedaFotoUnidadCallback.onUnidadFoto(result.codResultado, result.desResultado, temp);
                                } else {
                                    // Server-side failure keeps the server's code and message but
                                    // returns no entries.
                                    onBusquedaFotoUnidadCallback.onUnidadFoto(result.codResultado, result.desResultado, new ArrayList<HistorialBusqueda>());
                                }

                            } else {
                                onBusquedaFotoUnidadCallback.onUnidadFoto(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialBusqueda>());
                            }
                        } else {
                            onBusquedaFotoUnidadCallback.onUnidadFoto(0, context.getString(R.string.error_conexion), new ArrayList<HistorialBusqueda>());
                        }

                    } catch (Exception e) {
                        // Exceptions while parsing or building URLs, including a null history
                        // list, end as a generic failure with code 0.
                        e.printStackTrace();
                        onBusquedaFotoUnidadCallback.onUnidadFoto(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialBusqueda>());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures report the connection error string with code 0 and an
                    // empty list.
                    onBusquedaFotoUnidadCallback.onUnidadFoto(0, context.getString(R.string.error_conexion), new ArrayList<HistorialBusqueda>());
                }
            });

        } catch (Exception e) {
            // Errors while creating the service or enqueuing the call count as generic failures
            // here, not as connection errors.
            e.printStackTrace();
            onBusquedaFotoUnidadCallback.onUnidadFoto(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialBusqueda>());
        }

        return null;
    }

    /**
     * Gson target: the inherited codResultado and desResultado plus the "Path" string.
     */
    public class BusquedaFotoUnidadHTTP extends AbstractEntityGson {
        @SerializedName("Path")
        public String path = "";
    }

}
