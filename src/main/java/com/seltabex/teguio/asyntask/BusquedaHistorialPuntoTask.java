/*
 * Fetches one user's points-movement history from the points host and hands it to an
 * OnBusquedaPuntoCallBack listener. doInBackground only builds and enqueues the Retrofit call and
 * returns null at once, so the result arrives later from Retrofit's callback. The response handler
 * cuts the body down to a JSON fragment with an inherited helper, parses it with Gson into
 * BusquedaHistorialPuntoHTTP, and passes its list on. A success is reported with code 1 and a
 * non-empty list; every failure branch reports code 0, an error string and a new empty list.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.HistorialPunto;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaHistorialPuntoTask extends AbstractAsyncTask {

    private final static String nomArrayJSON = "LISTAMOVIMIENTOUSUARIO";
    private Retrofit retrofit;
    private OnBusquedaPuntoCallBack onBusquedaPuntoCallBack;
    private Context context;
    /**
     * Supplies getCodUsuario(), the only parameter sent with the request.
     */
    private UsuarioSesion usuarioSesion;

    public interface OnBusquedaPuntoCallBack{
        /**
         * codResultado is 1 with a non-empty list, or 0 with an empty list; this class never
         * passes a null list.
         */
        void onHistorialPuntoResult(int codResultado, String desResultado, ArrayList<HistorialPunto> alHistorialPunto);
    }

    public BusquedaHistorialPuntoTask(Context context, UsuarioSesion usuarioSesion, OnBusquedaPuntoCallBack onBusquedaPuntoCallBack) {
        this.context = context;
        // The host is read from Constantes once, when the task is built, not when the request is
        // sent.
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.onBusquedaPuntoCallBack = onBusquedaPuntoCallBack;
        this.usuarioSesion = usuarioSesion;
    }

    /**
     * Maps each constant to the server's JSON key, for example VALORPUNTOS to "ValorPuntos" and
     * FECHAHORA to "FechaHora".
     */
    public enum COLNAMES{
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CODUSUARIO("CodUsuario"),
        CODCONCEPTO("CodPuntosConcepto"),
        NOMBRECONCEPTO("NombreConcepto"),
        VALORPUNTOS("ValorPuntos"),
        FECHAHORA("FechaHora");

        String s;

        COLNAMES(String s) {
            this.s = s;
        }

        public String getString() {
            return s;
        }
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
            Call<String> call = iRoutesRetrofit.movimientoPuntosPorUsuario(usuarioSesion.getCodUsuario());

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-2xx status or an empty body is reported as a connection error
                        // rather than a generic failure.
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonLista = getJsonStringByNameJson(response);
                            // An empty string from the helper means no fragment could be taken
                            // from the body.
                            if(!jsonLista.equals("")){
                                Gson gson = new Gson();
                                BusquedaHistorialPuntoHTTP busquedaHistorialPuntoHTTP = gson.fromJson(jsonLista, BusquedaHistorialPuntoHTTP.class);
                                // An empty list also counts as failure, so a user with no
                                // movements gets code 0 and error_algo_falla, not an empty
                                // success.
                                if (busquedaHistorialPuntoHTTP.alHistorialPunto != null && busquedaHistorialPuntoHTTP.alHistorialPunto.size() > 0) {
                                    onBusquedaPuntoCallBack.onHistorialPuntoResult(1, context.getString(R.string.correcto), busquedaHistorialPuntoHTTP.alHistorialPunto);
                                } else {
                                    onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialPunto>());
                                }
                            }else {
                                onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialPunto>());
                            }
                        }else{
                            onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_conexion), new ArrayList<HistorialPunto>());
                        }
                    }catch (Exception e){
                        // Gson syntax errors and any exception thrown in the branches above end
                        // here with a generic error.
                        e.printStackTrace();
                        onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialPunto>());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network errors and I/O failures that produce no HTTP response are reported
                    // as connection errors.
                    onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_conexion), new ArrayList<HistorialPunto>());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures while creating the service or the call, before anything is enqueued.
            onBusquedaPuntoCallBack.onHistorialPuntoResult(0, context.getString(R.string.error_algo_falla), new ArrayList<HistorialPunto>());
        }
        // Nothing useful is returned here, because the outcome travels only through the listener.
        return null;
    }


    /**
     * Keeps the list null-checked at the use site, because the parsed field can be null when the
     * key is absent or null in the JSON.
     */
    public class BusquedaHistorialPuntoHTTP extends AbstractEntityGson {
        @SerializedName(nomArrayJSON)
        public ArrayList<HistorialPunto> alHistorialPunto = new ArrayList<>();
    }

}
