/*
 * Asks the Wiliam host to register points for a user under a point-concept code and reports the
 * code and description through IRegistroPunto.onPuntoResult. The constructor stores
 * ACTUALIZAPUNTOSREDESSOCIALES in the inherited nomJson field before the call is made. In the
 * response handler, the inherited getTwoJsonStringByBodyNameJson extracts a JSON string that Gson
 * maps onto RegistroPuntoHTTP, whose inherited codResultado and desResultado fields are read.
 * Empty extraction, HTTP errors and network failures report code 0 with error_conexion, and
 * exceptions report code 0 with error_algo_falla.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegistroPuntoTask extends AbstractAsyncTask {

    private static final String nomArrayJSON = "ACTUALIZAPUNTOSREDESSOCIALES";
    private IRegistroPunto iRegistroPunto;
    private Context context = null;
    private Retrofit retrofit = null;
    /**
     * Both codes are sent unchanged as the two arguments of the registroPunto route.
     */
    private int codUsuario, codPuntoConcepto;

    public interface IRegistroPunto {
        void onPuntoResult(int idResultado, String desResultado);
    }

    public RegistroPuntoTask(Context context,
                             int codUsuario,
                             int codPuntoConcepto,
                             IRegistroPunto iRegistroPunto) {
        // nomJson belongs to AbstractAsyncTask and is set here, before doInBackground can run.
        this.nomJson = nomArrayJSON;
        this.context = context;
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iRegistroPunto = iRegistroPunto;
        this.codUsuario = codUsuario;
        this.codPuntoConcepto = codPuntoConcepto;
    }

    @Override
    protected String doInBackground(String... listaAdministradoras) {
        try {
            retrofit.create(IRoutesRetrofit.class).registroPunto(
                    codUsuario,
                    codPuntoConcepto
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            // An empty result string is reported below as a connection error with
                            // code 0.
                            String jsonInString = getTwoJsonStringByBodyNameJson(response);
                            if (!jsonInString.equals("")) {
                                RegistroPuntoHTTP registroPuntoHTTP = new Gson().fromJson(jsonInString, RegistroPuntoHTTP.class);
                                // codResultado and desResultado are inherited from
                                // AbstractEntityGson. Both branches forward them unchanged, so the
                                // listener decides what a code other than 1 means.
                                if (registroPuntoHTTP.codResultado == 1) {
                                    iRegistroPunto.onPuntoResult(registroPuntoHTTP.codResultado,
                                            registroPuntoHTTP.desResultado);
                                } else {
                                    iRegistroPunto.onPuntoResult(registroPuntoHTTP.codResultado,
                                            registroPuntoHTTP.desResultado);
                                }
                            } else
                                iRegistroPunto.onPuntoResult(0, context.getString(R.string.error_conexion));
                        } else
                            iRegistroPunto.onPuntoResult(0, context.getString(R.string.error_conexion));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Gson or extraction exceptions end as code 0 with the generic failure
                        // message.
                        iRegistroPunto.onPuntoResult(0, context.getString(R.string.error_algo_falla));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    iRegistroPunto.onPuntoResult(0, context.getString(R.string.error_conexion));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // This path calls the listener from the background thread instead of from the Retrofit
            // callback.
            iRegistroPunto.onPuntoResult(0, context.getString(R.string.error_algo_falla));
        }

        return null;
    }

    /**
     * The ConsultaPuntos list is deserialised into alPuntoTmp but is not read anywhere in this
     * file; only the inherited result fields are used.
     */
    public class RegistroPuntoHTTP extends AbstractEntityGson {

        @SerializedName("ConsultaPuntos")
        public ArrayList<PuntoTmp> alPuntoTmp = new ArrayList<>();

        public class PuntoTmp {

            @SerializedName("Puntos")
            public int puntos = 0;
        }
    }

    /**
     * Key names for this response. They are not read in this file, where the SerializedName
     * annotations drive Gson.
     */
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

}
