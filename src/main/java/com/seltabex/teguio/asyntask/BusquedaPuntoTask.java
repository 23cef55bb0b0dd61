/*
 * Asks the points host for one user's current points balance, writes it into the shared
 * UsuarioSesion, and reports through IBusquedaPunto. doInBackground only enqueues the Retrofit
 * call and returns null. The response handler extracts a JSON fragment with the inherited
 * getTwoJsonStringByBodyNameJson, parses it into BusquedaPuntoHTTP and reads Puntos from the first
 * entry of ConsultaPuntos. Every listener call passes back the same UsuarioSesion instance the
 * constructor received. Its balance changes only when that first entry holds zero or more points.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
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

public class BusquedaPuntoTask extends AbstractAsyncTask {

    private final static String nomArrayJSON = "LISTAPARADEROS";
    private Retrofit retrofit;
    private IBusquedaPunto iBusquedaPunto;
    private Context context;
    private UsuarioSesion usuarioSesion;

    public interface IBusquedaPunto {
        /**
         * codResultado and desResultado come from the server on the success path, and from this
         * class (0 plus a local string) otherwise.
         */
        void onPuntoResult(int codResultado, String desResultado, UsuarioSesion usuarioSesion);
    }

    public BusquedaPuntoTask(Context context, UsuarioSesion usuarioSesion, IBusquedaPunto iBusquedaPunto) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        // The host is read from Constantes once, when the task is built.
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iBusquedaPunto = iBusquedaPunto;
        // This object is mutated in place by setPuntos, so the caller's own reference sees the new
        // balance.
        this.usuarioSesion = usuarioSesion;
    }

    public enum COLNAMES {
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CONSULTAPUNTO("ConsultaPuntos"),
        PUNTOS("Puntos");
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
            Call<String> call = iRoutesRetrofit.busquedaPunto(usuarioSesion.getCodUsuario());

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonPunto = getTwoJsonStringByBodyNameJson(response);
                            if (!jsonPunto.equals("")) {
                                Gson gson = new Gson();
                                BusquedaPuntoHTTP busquedaPuntoHTTP = gson.fromJson(jsonPunto, BusquedaPuntoHTTP.class);
                                if (busquedaPuntoHTTP.alPunto != null && busquedaPuntoHTTP.alPunto.size() > 0) {
                                    // Zero is a valid balance. Only a negative value is rejected:
                                    // with Puntos -1 the session keeps its old value and the
                                    // listener gets error_obtener_punto.
                                    if (busquedaPuntoHTTP.alPunto.get(0).puntos >= 0) {
                                        usuarioSesion.setPuntos(busquedaPuntoHTTP.alPunto.get(0).puntos);
                                        // The server's code and message are forwarded unchanged,
                                        // so a non-1 code can arrive together with an updated
                                        // balance.
                                        iBusquedaPunto.onPuntoResult(busquedaPuntoHTTP.codResultado, busquedaPuntoHTTP.desResultado, usuarioSesion);
                                    } else {
                                        iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_obtener_punto), usuarioSesion);
                                    }
                                } else {
                                    // An empty or null ConsultaPuntos array is reported as a
                                    // failure to read the points.
                                    iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_obtener_punto), usuarioSesion);
                                }
                            } else {
                                iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_algo_falla), usuarioSesion);
                            }
                        } else {
                            // Unlike the history task, an HTTP error or empty body here gives
                            // error_algo_falla; only onFailure reports error_conexion.
                            iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_algo_falla), usuarioSesion);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Parse errors and any exception from setPuntos or the listener land here.
                        iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_algo_falla), usuarioSesion);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_conexion), usuarioSesion);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
            iBusquedaPunto.onPuntoResult(0, context.getString(R.string.error_algo_falla), usuarioSesion);
        }
        return null;
    }

    public class BusquedaPuntoHTTP extends AbstractEntityGson {
        /**
         * The key is written out here as "ConsultaPuntos", matching COLNAMES.CONSULTAPUNTO. Only
         * element 0 of the array is ever read.
         */
        @SerializedName("ConsultaPuntos")
        public ArrayList<ObjetoPunto> alPunto = new ArrayList<>();

        /**
         * Holds one array entry; only its Puntos value is mapped.
         */
        public class ObjetoPunto {
            @SerializedName("Puntos")
            public int puntos = 0;
        }
    }
}
