/*
 * Turns a map coordinate into a street address through a server call, and answers on every path
 * with a Direccion through IBusquedaDireccionPorCoordenada. doInBackground enqueues the lookup
 * with the stored LatLng and returns null. The asynchronous callback passes the body to the
 * inherited getTwoJsonStringByNameJson; the constructor has set nomJson to ADDRESS. On success,
 * the server's address is returned with the request coordinates copied in. Every other outcome
 * gets a placeholder from getDataPorDefecto at the same coordinates.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.Direccion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaDireccionPorCoordenadaTask extends AbstractAsyncTask {

    /**
     * Placeholder text written into every text field of the fallback address.
     */
    private final String SINRESULTADOS = "Sin resultados";

    /**
     * Response column names kept as constants; getString returns the exact key, e.g.
     * FORMATEEDADDRESS gives "formattedAddress".
     */
    public enum COLNAMES {
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        ADDRESS("Address"),
        FORMATEEDADDRESS("formattedAddress"),
        STREENAME("streetName"),
        CITY("city");


        String valor;

        COLNAMES(String nombreColumna) {
            valor = nombreColumna;
        }

        public String getString() {
            return valor;
        }
    }

    public interface IBusquedaDireccionPorCoordenada {
        /**
         * Receives a non-null Direccion whether or not the lookup succeeded; a fallback shows "Sin
         * resultados" in formattedAddress, city and streetName.
         */
        void onDireccionPorCoordenada(Direccion direccion);
    }

    private final static String nomArrayJSON = "ADDRESS";

    private Retrofit retrofit;
    private Context context;
    private LatLng latLng;
    private IBusquedaDireccionPorCoordenada iBusquedaDireccionPorCoordenada;

    /**
     * latLng must be non-null, because it is read both to build the request and to fill the
     * fallback address.
     */
    public BusquedaDireccionPorCoordenadaTask(Context context, LatLng latLng, IBusquedaDireccionPorCoordenada iBusquedaDireccionPorCoordenada) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.latLng = latLng;
        this.iBusquedaDireccionPorCoordenada = iBusquedaDireccionPorCoordenada;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            IRoutesRetrofit iRoutes = retrofit.create(IRoutesRetrofit.class);
            // Latitude and longitude are sent as two separate doubles.
            Call<String> call = iRoutes.coordenadasToDireccion(latLng.latitude, latLng.longitude);

            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-success status, a null body, an object that cannot be extracted, a
                        // result code other than 1 and any exception all fall back to the
                        // placeholder; no error code or message reaches the caller.
                        if (response.isSuccessful() && response.body() != null) {
                            String twoJsonString = getTwoJsonStringByNameJson(response);
                            if (!twoJsonString.equals("")) {
                                BusquedaDireccionPorCoordenadaHTTP result = new Gson().fromJson(twoJsonString, BusquedaDireccionPorCoordenadaHTTP.class);

                                if (result.codResultado == 1) {
                                    // The request coordinates replace whatever the parsed
                                    // Direccion holds, as strings such as "-12.0464".
                                    result.direccion.setLatString(String.valueOf(latLng.latitude));
                                    result.direccion.setLngString(String.valueOf(latLng.longitude));
                                    iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(result.direccion);
                                } else {
                                    iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(getDataPorDefecto());
                                }

                            } else {
                                iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(getDataPorDefecto());
                            }
                        } else {
                            iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(getDataPorDefecto());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(getDataPorDefecto());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures are also hidden behind the placeholder address.
                    iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(getDataPorDefecto());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            iBusquedaDireccionPorCoordenada.onDireccionPorCoordenada(getDataPorDefecto());
        }

        return null;
    }

    /**
     * Builds the fallback from the requested point: for latitude -12.0464 the lat string is
     * "-12.0464", and formattedAddress, city and streetName are set to "Sin resultados".
     */
    private Direccion getDataPorDefecto() {
        Direccion direccion = new Direccion();
        direccion.setLatString(String.valueOf(latLng.latitude));
        direccion.setLngString(String.valueOf(latLng.longitude));
        direccion.setFormattedAddress(SINRESULTADOS);
        direccion.setCity(SINRESULTADOS);
        direccion.setStreetName(SINRESULTADOS);

        return direccion;
    }

    /**
     * Gson target: the inherited codResultado plus the object under "Address", mapped to a
     * Direccion.
     */
    public class BusquedaDireccionPorCoordenadaHTTP extends AbstractEntityGson {

        @SerializedName("Address")
        Direccion direccion = new Direccion();
    }


}
