/*
 * Downloads route paths (recorridos) for a query value, replaces the matching rows in the local
 * database, and reports the route list then held by RutaDAO through ListaRecorridoCallBack.
 * doInBackground enqueues the Retrofit call and returns null. On a successful response the handler
 * starts a new Thread that extracts the JSON fragment, parses it into RecorridoRutaHTTP and
 * deletes then reinserts each recorrido through RecorridoDAO. So the listener is called from that
 * worker thread on the parsing paths, and from the Retrofit callback on HTTP errors and network
 * failures.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.RecorridoDAO;
import com.seltabex.teguio.dao.RutaDAO;
import com.seltabex.teguio.entities.Recorrido;
import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaRecorridosTask extends AbstractAsyncTask {
    private final static String nomArrayJSON = "BUSQUEDALISTARECORRIDOS";
    private Retrofit retrofit;
    private ListaRecorridoCallBack listaRecorridoCallBack;
    private Context context;
    /**
     * Sent as the only request parameter and also written to the debug log.
     */
    private String auxiliar;
    /**
     * Overwritten on each success with rows read back from the database, not taken from the
     * response.
     */
    private ArrayList<Ruta> alRuta;

    public interface ListaRecorridoCallBack{
        void onResult(int codResultado, String desResultado, ArrayList<Ruta> alRuta);
    }

    public BusquedaRecorridosTask(Context context, String auxiliar, ListaRecorridoCallBack listaRecorridoCallBack) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.auxiliar = auxiliar;
        this.listaRecorridoCallBack = listaRecorridoCallBack;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Utils.LOG_D("AUXILIAR: "+auxiliar);
            IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
            Call<String> call = iRoutesRetrofit.busquedaListaRecorrido(auxiliar);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    try {
                        if(response.isSuccessful() && response.body() != null) {
                            // Parsing and database writes run on a separate thread rather than in
                            // the Retrofit callback. response is declared final so this Runnable
                            // can capture it.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        String jsonRecorrido = getTwoJsonStringByNameJson(response);
                                        if (!jsonRecorrido.equals("")) {
                                            Gson gson = new Gson();
                                            RecorridoRutaHTTP recorridoRutaHTTP = gson.fromJson(jsonRecorrido, RecorridoRutaHTTP.class);
                                            if (recorridoRutaHTTP.codResultado == 1) {
                                                // For each item, the stored row or rows for its
                                                // nomRuta and lado are deleted and the item is then
                                                // inserted, so a re-download replaces earlier data
                                                // instead of duplicating it.
                                                for (Recorrido recorrido : recorridoRutaHTTP.alRecorrido) {
                                                    new RecorridoDAO(context).deleteByCodEmpresaAndCodRecorrido(recorrido.getNomRuta(), recorrido.getLado());
                                                    // An insert result below 1 stops the loop. With
                                                    // three recorridos and a failing second insert, the
                                                    // first is replaced, the second is deleted but not
                                                    // reinserted, the third is untouched, and the
                                                    // listener gets code 0.
                                                    if (new RecorridoDAO(context).insertarRecorrido(recorrido) < 1) {
                                                        listaRecorridoCallBack.onResult(0, recorridoRutaHTTP.desResultado, new ArrayList<Ruta>());
                                                        Utils.LOG_D("RecorridoDAO(context).insertarRecorrido(recorrido) < 1");
                                                        return;
                                                    }
                                                }
                                                // Returns every route RutaDAO holds, not just those
                                                // in this response.
                                                alRuta = new RutaDAO(context).getAlEntidadRutaOrigenDestino();
                                                listaRecorridoCallBack.onResult(recorridoRutaHTTP.codResultado, recorridoRutaHTTP.desResultado, alRuta);
                                                Utils.LOG_D("BusquedaRecorridosTask resultado ok enviando " + alRuta.size() + " ruta/s");
                                            } else {
                                                listaRecorridoCallBack.onResult(0, recorridoRutaHTTP.desResultado, new ArrayList<Ruta>());
                                                Utils.LOG_D("BusquedaRecorridosTask (Else): " + recorridoRutaHTTP.desResultado);
                                            }
                                        } else {
                                            Utils.LOG_D("BusquedaRecorridosTask(jsonRecorrido) is empty ");
                                            listaRecorridoCallBack.onResult(0, context.getResources().getString(R.string.error_sintaxis), new ArrayList<Ruta>());
                                        }
                                    } catch (Exception ee) {
                                        ee.printStackTrace();
                                        // Inside the Runnable, this.getClass() names the anonymous
                                        // Runnable class, not the task.
                                        Utils.LOG_E(this.getClass().getName() + " -> " + ee.getMessage());
                                        listaRecorridoCallBack.onResult(0, context.getResources().getString(R.string.error_sintaxis), new ArrayList<Ruta>());
                                    }
                                }
                            }).start();
                            // Logged as soon as the thread is started, before its work has
                            // finished.
                            Utils.LOG_D("**** Terminando Busqueda Lista Recorrido Task ****");
                        }else{
                            // A non-2xx status or an empty body is reported as
                            // internal_server_error.
                            listaRecorridoCallBack.onResult(0, context.getResources().getString(R.string.internal_server_error), new ArrayList<Ruta>());
                        }
                    }catch (Exception e){
                        Utils.LOG_E(this.getClass().getName() + " -> " + e.getMessage());
                        listaRecorridoCallBack.onResult(0, context.getResources().getString(R.string.error_sintaxis), new ArrayList<Ruta>());
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Utils.LOG_E(this.getClass().getName() + " -> " + t.getMessage());
                    listaRecorridoCallBack.onResult(0, context.getResources().getString(R.string.error_conexion), new ArrayList<Ruta>());
                }
            });
        } catch (Exception e) {
            // Only printed; the listener is not called when the call cannot be built or enqueued.
            e.printStackTrace();
        }
        return null;
    }

    public class RecorridoRutaHTTP extends AbstractEntityGson {
        /**
         * The list key is accepted as either "recorridos" or "Recorridos".
         */
        @SerializedName(alternate = {"Recorridos"}, value = "recorridos")
        ArrayList<Recorrido> alRecorrido = new ArrayList<>();
    }
}
