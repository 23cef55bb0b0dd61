/*
 * Finds the recharge points near a given position and passes them to an ITarjetasContacteless for
 * display as markers. The constructor sets the inherited nomJson and builds Retrofit against the
 * host from Constantes.getHostWiliam. doInBackground enqueues the call with the latitude and
 * longitude as strings, and the Callback uses the inherited getTwoJsonStringByBodyNameJson to get
 * the JSON for Gson. On code 1 with a non-empty list, each store's photo name is turned into a
 * full path before the list is handed on. Every other outcome sends code 0 or the server code with
 * an empty list.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.entities.TiendaContactlessMarker;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaTarjetasContactlessTask extends  AbstractAsyncTask {
    private Retrofit retrofit;

    private LatLng latLngPosicionInicial;

    private ITarjetasContacteless iTarjetasContacteless;

    private Context context;

    /**
     * Holds the same key name that is assigned to the inherited nomJson in the constructor.
     */
    private static final String nomArrayJSON = "LISTAPUNTORECARGA";

    public ListaTarjetasContactlessTask(Context context,LatLng latLngPosicionInicial, ITarjetasContacteless iTarjetasContacteless) {
        this.context = context;
        this.latLngPosicionInicial = latLngPosicionInicial;
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.iTarjetasContacteless = iTarjetasContacteless;
        // Must be set before the request runs so that the inherited extraction helper has its key.
        nomJson = "LISTAPUNTORECARGA";
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            IRoutesRetrofit routes = retrofit.create(IRoutesRetrofit.class);
            // Coordinates are sent as decimal strings, so a latitude of -12.05 is sent as
            // "-12.05".
            routes.listaTarjetas(String.valueOf(latLngPosicionInicial.latitude), String.valueOf(latLngPosicionInicial.longitude)).enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            ListaTarjetasContactlessHTTP listaTarjetasContactlessHTTP= new ListaTarjetasContactlessHTTP();

                            String jsonString = getTwoJsonStringByBodyNameJson(response);
                            // An empty string from the helper means the body could not be
                            // unwrapped and is reported as a connection error.
                            if (!jsonString.equals("")) {

                                // Gson fills the inherited codResultado and desResultado, and
                                // fills the list from the "Lista" key.
                                listaTarjetasContactlessHTTP= new Gson().fromJson(jsonString, ListaTarjetasContactlessHTTP.class);




                                if (listaTarjetasContactlessHTTP.codResultado == 1) {

                                    // A code of 1 with a null or empty list becomes code 0 with
                                    // the lista_s_vacia message formatted with the tienda string.
                                    if (listaTarjetasContactlessHTTP.alListaTiendaContactless != null && listaTarjetasContactlessHTTP.alListaTiendaContactless.size() > 0) {

                                        // Rewrites each marker in place before the callback, so
                                        // the caller receives full photo paths and not bare file
                                        // names.
                                        for (int i = 0;i<listaTarjetasContactlessHTTP.alListaTiendaContactless.size();i++){
                                            PathImagenDAO pathImagenDAO = new PathImagenDAO(context);
                                            String foto = listaTarjetasContactlessHTTP.alListaTiendaContactless.get(i).getNomFoto();
                                            // The path is plain concatenation: the prefix from
                                            // PathImagenDAO followed by the server's NomFoto, so a
                                            // prefix "dir/" and a file "a.jpg" give "dir/a.jpg".
                                            // An exception from the DAO aborts the loop and is
                                            // reported through the catch below.
                                            listaTarjetasContactlessHTTP.alListaTiendaContactless.get(i).setFotoTienda(pathImagenDAO.getPathImageTienda().getPathImagen() + foto);

                                        }

                                        iTarjetasContacteless.onListaTarjetasContacteless(listaTarjetasContactlessHTTP.codResultado, listaTarjetasContactlessHTTP.desResultado, listaTarjetasContactlessHTTP.alListaTiendaContactless);
                                    }else {
                                        iTarjetasContacteless.onListaTarjetasContacteless(0,context.getString(R.string.lista_s_vacia,context.getString(R.string.tienda)), new ArrayList<TiendaContactlessMarker>());
                                    }

                                } else {
                                    // A code other than 1 keeps the server code and message, but
                                    // the list sent is empty.
                                    iTarjetasContacteless.onListaTarjetasContacteless(listaTarjetasContactlessHTTP.codResultado, listaTarjetasContactlessHTTP.desResultado, new ArrayList<TiendaContactlessMarker>());
                                }


                            } else {
                                iTarjetasContacteless.onListaTarjetasContacteless(0, context.getString(R.string.error_conexion), new ArrayList<TiendaContactlessMarker>());
                            }

                        } else {
                            // A non-2xx status or a null body.
                            iTarjetasContacteless.onListaTarjetasContacteless(0, context.getString(R.string.error_conexion), new ArrayList<TiendaContactlessMarker>());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Catches Gson, DAO and callback exceptions alike, and reports them with
                        // the generic error string.
                        iTarjetasContacteless.onListaTarjetasContacteless(0, context.getString(R.string.error_algo_falla), new ArrayList<TiendaContactlessMarker>());

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network or conversion failure reported by Retrofit.
                    iTarjetasContacteless.onListaTarjetasContacteless(0, context.getString(R.string.error_conexion), new ArrayList<TiendaContactlessMarker>());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Also fires when latLngPosicionInicial is null, because reading its fields throws
            // before the call is enqueued.
            iTarjetasContacteless.onListaTarjetasContacteless(0, context.getString(R.string.error_algo_falla), new ArrayList<TiendaContactlessMarker>());
        }

        return null;
    }

    /**
     * Receives exactly one call per response, always with a non-null list.
     */
    public interface ITarjetasContacteless {
        void onListaTarjetasContacteless(int codigoRespuesta, String mensaje, ArrayList<TiendaContactlessMarker> alTiendaTarjeta);
    }

    /**
     * Maps each recharge-point attribute to its key string in the server's JSON, returned by
     * getString.
     */
    public enum COLNAMES {
        TARJETAS("Lista"),

        NOMBRETIENDA("NomPuntoRecarga"),

        DIRECCION("Direccion"),
        DISTRITO("Distrito"),

        HORAAPERTURA("HoraApertura"),
        HORACIERRE("HoraCierre"),

        DISTANCIA("Distancia"),

        FOTOTIENDA("FotoPuntoRecarga"),

        LAT("Latitud"),
        LNG("Longitud");

        String valor;

        COLNAMES(String valor) {
            this.valor = valor;
        }

        public String getString() {
            return valor;
        }
    }

    /**
     * Gson target. The inherited code and message fields are filled along with the marker list
     * under "Lista".
     */
    public class ListaTarjetasContactlessHTTP extends AbstractEntityGson {
        @SerializedName("Lista")
        ArrayList<TiendaContactlessMarker> alListaTiendaContactless = new ArrayList<>();

    }
}
