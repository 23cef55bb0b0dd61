/*
 * Loads the path and stops of one route side, identified by company code, route name and side,
 * from the public host and reports them through OnRutaRecorridoCallBack. doInBackground calls
 * enviarPeticion, which creates a CancellableCallback, stores it in callback and enqueues the
 * Retrofit call; the task returns null without waiting. Both cancel() and onCancelled() forward to
 * that stored callback's cancel(). The class overrides getTwoJsonStringByNameJson to take the
 * object under INFORUTA from the body, and Gson parses that object into ParaderoMarkerHTTP.
 */
package com.seltabex.teguio.asyntask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.ParaderoMarker;
import com.seltabex.teguio.retrofit.CancellableCallback;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaRecorridoRutaTask extends AbstractAsyncTask {

    private static final String nomArrayJSON =  "INFORUTA";
    private Retrofit retrofit;
    private OnRutaRecorridoCallBack onRutaRecorridoCallBack;
    /**
     * Kept in a field so that cancel() and onCancelled() can reach it. It stays null until
     * enviarPeticion runs, so an earlier cancel does nothing.
     */
    CancellableCallback callback;
    /**
     * These three request parameters are sent unchanged to busquedaRutaRecorrido.
     */
    private int codEmpresa;
    private String nomRuta, lado;

    public interface OnRutaRecorridoCallBack {
        /**
         * On success puntosRecorrido and the stop list come from the server. On every other path
         * puntosRecorrido is "" and the list is new and empty.
         */
        void onRutaRecorrido(int codResultado, String desResultado, String puntosRecorrido, ArrayList<ParaderoMarker> alParaderoMarker);
    }

    public BusquedaRecorridoRutaTask(int codEmpresa, String nomRuta, String lado, OnRutaRecorridoCallBack onRutaRecorridoCallBack) {
        // nomJson is the key that the getTwoJsonStringByNameJson override below looks up in the
        // body.
        this.nomJson = nomArrayJSON;
        // Unlike the points tasks, this uses APIHOST with the public host from Constantes.
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.onRutaRecorridoCallBack = onRutaRecorridoCallBack;
        this.codEmpresa = codEmpresa;
        this.nomRuta = nomRuta;
        this.lado = lado;
    }

    public enum COLNAMES{
        CODRESULTADO("codResultado"),
        DESRESULTADO("desResultado"),
        PUNTOSRECORRIDO("puntosRecorrido"),
        LISTPARADEROS("listParaderos"),
        CODPARADERO("codParadero"),
        NOMBREPARADERO("nomParadero"),
        LATITUD("latitud"),
        LONGITUD("longitud"),
        NUMEROORDEN("nroOrden");

        String s;

        COLNAMES(String s) {
            this.s = s;
        }

        public String getString() {
            return s;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            // Exceptions thrown while building or enqueuing the call are only printed, and the
            // listener is not called, so the caller receives no result at all.
            this.enviarPeticion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Lets a holder of the task stop delivery through the callback directly, without going through
     * the AsyncTask cancel flag.
     */
    public void cancel(){
        if(callback != null)
            callback.cancel();
    }

    private void enviarPeticion(){
        // The callback is stored before the call is enqueued, so a cancel that arrives after
        // enqueue finds it.
        callback = new CancellableCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String jsonRuta = getTwoJsonStringByNameJson(response);
                        if (!jsonRuta.equals("")) {
                            Gson gson = new Gson();
                            ParaderoMarkerHTTP paraderoMarkerHTTP = gson.fromJson(jsonRuta, ParaderoMarkerHTTP.class);
                            // Only code 1 forwards the server's path and stops. Any other code
                            // forwards the server's code and message with empty data.
                            if (paraderoMarkerHTTP.codResultado == 1) {
                                onRutaRecorridoCallBack.onRutaRecorrido(paraderoMarkerHTTP.codResultado, paraderoMarkerHTTP.desResultado, paraderoMarkerHTTP.puntosRecorrido, paraderoMarkerHTTP.alParaderoMarker);
                            } else {
                                onRutaRecorridoCallBack.onRutaRecorrido(paraderoMarkerHTTP.codResultado, paraderoMarkerHTTP.desResultado, "", new ArrayList<ParaderoMarker>());
                            }
                        } else {
                            // An empty string from the override means the body could not be read
                            // as a JSON object holding an INFORUTA object.
                            onRutaRecorridoCallBack.onRutaRecorrido(0, Comun.getContext().getResources().getString(R.string.task_error_servidor), "", new ArrayList<ParaderoMarker>());
                        }
                    } else {
                        onRutaRecorridoCallBack.onRutaRecorrido(0, Comun.getContext().getResources().getString(R.string.task_error_servidor), "", new ArrayList<ParaderoMarker>());
                    }
                } catch (Exception e) {
                    // Strings come from Comun.getContext() because this task keeps no Context of
                    // its own.
                    onRutaRecorridoCallBack.onRutaRecorrido(0, Comun.getContext().getResources().getString(R.string.task_error_servidor), "", new ArrayList<ParaderoMarker>());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                onRutaRecorridoCallBack.onRutaRecorrido(0, Comun.getContext().getResources().getString(R.string.task_error_servidor), "", new ArrayList<ParaderoMarker>());
            }
        };

        IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
        Call<String> call = iRoutesRetrofit.busquedaRutaRecorrido(codEmpresa, nomRuta, lado);
        call.enqueue(callback);

    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        if(callback != null)
            callback.cancel();
    }

    @Override
    public String getTwoJsonStringByNameJson(Response<String> response) {
        String result = "";
        try{
            JSONObject jo = JSONUtils.verificarJSONObject(response.body());
            jo = jo.getJSONObject(nomJson);
            result = jo.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * alParaderoMarker has package access, and the response handler above reads it directly.
     */
    public class ParaderoMarkerHTTP extends AbstractEntityGson {
        @SerializedName("puntosRecorrido")
        public String puntosRecorrido = "";

        @SerializedName("listParaderos")
        ArrayList<ParaderoMarker> alParaderoMarker = new ArrayList<>();
    }
}
