/*
 * Requests from the server a record count for one user code and one concept code, and reports it
 * through OnBusquedaPuntoCallBack. The constructor stores both codes, sets nomJson to
 * LISTACANTIDADCONCEPTO and builds the Retrofit client. doInBackground enqueues the request and
 * returns null. The asynchronous response is reduced by the inherited
 * getTwoJsonStringByBodyNameJson and parsed with Gson. The count is passed on only when
 * codResultado is 1; every other outcome reports 0.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaHistorialPuntoEspecificoTask extends AbstractAsyncTask {

    //LISTACANTIDADCONCEPTO
    public interface OnBusquedaPuntoCallBack {
        /**
         * cantidadRegistro carries the server's count only when codResultado is 1 and is 0
         * otherwise, so a 0 alone does not tell an error from an empty result.
         */
        void onHistorialPuntoResult(int codResultado, String desResultado, int cantidadRegistro);
    }

    /**
     * Keys of the count response; getString returns the exact key, e.g. CANTREGISTROCONCEPTO gives
     * "cantidadRegistroConcepto".
     */
    public enum COLNAMES {
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CANTREGISTROCONCEPTO("cantidadRegistroConcepto");


        String valor;

        COLNAMES(String nombreColumna) {
            valor = nombreColumna;
        }

        public String getString() {
            return valor;
        }
    }

    private final static String nomArrayJSON = "LISTACANTIDADCONCEPTO";

    private Retrofit retrofit;
    private Context context;
    /**
     * Both codes are sent unchanged as the two request parameters.
     */
    private int codUsuario, codConcepto;

    private OnBusquedaPuntoCallBack onBusquedaPuntoCallBack;

    public BusquedaHistorialPuntoEspecificoTask(Context context, int codUsuario, int codConcepto, OnBusquedaPuntoCallBack onBusquedaPuntoCallBack) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.onBusquedaPuntoCallBack = onBusquedaPuntoCallBack;
        this.codUsuario = codUsuario;
        this.codConcepto = codConcepto;
    }



    @Override
    protected String doInBackground(String... strings) {
        try {
            IRoutesRetrofit iRoutes = retrofit.create(IRoutesRetrofit.class);
            Call<String> call = iRoutes.movimientoPuntosPorUsuarioYConcepto(codUsuario, codConcepto);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // The nested object is taken with getTwoJsonStringByBodyNameJson; an
                            // empty result is reported as a connection error with a count of 0.
                            String twoJsonString = getTwoJsonStringByBodyNameJson(response);
                            if (!twoJsonString.equals("")) {
                                BusquedaHistorialPuntoEspecificoHTTP result = new Gson().fromJson(twoJsonString, BusquedaHistorialPuntoEspecificoHTTP.class);

                                if (result.codResultado == 1) {
                                    // Success passes the parsed count on; a response with
                                    // CantidadRegistroConcepto 7 reports 7.
                                    onBusquedaPuntoCallBack.onHistorialPuntoResult(result.codResultado,
                                            result.desResultado,
                                            result.cantidadRegistroConcepto);
                                } else {
                                    // Server-side failure keeps the server's code and message and
                                    // forces the count to 0.
                                    onBusquedaPuntoCallBack.onHistorialPuntoResult(result.codResultado,
                                            result.desResultado,
                                            0);
                                }

                            } else {
                                onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_conexion), 0);
                            }
                        } else {
                            // A non-success status or a null body is reported as a connection
                            // error.
                            onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_conexion), 0);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Exceptions during extraction or parsing become a generic failure with
                        // code 0 and count 0.
                        onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_algo_falla), 0);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures report the connection error string with a count of 0.
                    onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_conexion), 0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Errors while creating the service or enqueuing the call are reported as generic
            // failures.
            onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_algo_falla), 0);
        }

        return null;
    }

    /**
     * Gson target: the inherited codResultado and desResultado plus the count; the private field
     * is still readable from the enclosing task because it is a nested class.
     */
    public class BusquedaHistorialPuntoEspecificoHTTP extends AbstractEntityGson {

        /**
         * Read from the key "CantidadRegistroConcepto"; when that key is absent the int stays 0.
         */
        @SerializedName("CantidadRegistroConcepto")
        private int cantidadRegistroConcepto = 0;
    }

}
