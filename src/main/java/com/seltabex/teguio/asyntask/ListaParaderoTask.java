/*
 * Loads the bus stops for the value given as auxiliar from the public host and passes them to an
 * IListaParadero. It relies on the AbstractAsyncTask base: the constructor sets the inherited
 * nomJson, and the Callback uses the inherited getTwoJsonStringByNameJson to turn the response
 * into a JSON string for Gson. doInBackground only enqueues the Retrofit call, and the result
 * arrives through onResponse or onFailure. The parsed list is forwarded only when the code is 1
 * and the list is not empty.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.Paradero;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaParaderoTask extends AbstractAsyncTask {

    private Retrofit retrofit;
    /**
     * Sent unchanged as the only argument of the stop-list route.
     */
    private String auxiliar;
    private IListaParadero iListaParadero;

    private Context context;

    public ListaParaderoTask(Context context, String auxiliar, IListaParadero iListaParadero) {
        this.context = context;
        this.auxiliar = auxiliar;
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.iListaParadero = iListaParadero;
        // Sets the inherited wrapper key name before any request is made.
        nomJson = "LISTAPARADEROS";
    }

    @Override
    protected String doInBackground(String... strings) {

        try {
            IRoutesRetrofit routes = retrofit.create(IRoutesRetrofit.class);
            routes.listaDeParaderos(auxiliar).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            ListaParaderoHTTP listaParaderoHTTP = new ListaParaderoHTTP();

                            String jsonStringByNameJson = getTwoJsonStringByNameJson(response);

                            // An empty string from the helper is treated as a connection error.
                            if (!jsonStringByNameJson.equals("")) {

                                // Gson maps the inherited codResultado and desResultado, and fills
                                // the list from the "Lista" key.
                                listaParaderoHTTP = new Gson().fromJson(jsonStringByNameJson, ListaParaderoHTTP.class);


                                if (listaParaderoHTTP.codResultado == 1) {

                                    // Code 1 alone is not enough, because a null or empty list is
                                    // reported as code 0 with the lista_s_vacia message formatted
                                    // with the paradero string.
                                    if (listaParaderoHTTP.alListaParadero != null && listaParaderoHTTP.alListaParadero.size() > 0) {
                                        iListaParadero.onListaParadero(listaParaderoHTTP.codResultado, listaParaderoHTTP.desResultado, listaParaderoHTTP.alListaParadero);
                                    } else {
                                        iListaParadero.onListaParadero(0, context.getString(R.string.lista_s_vacia, context.getString(R.string.paradero)), new ArrayList<Paradero>());
                                    }

                                } else {
                                    // A code other than 1 is passed through with the server
                                    // message and an empty list, so code 2 gives (2, message,
                                    // empty list).
                                    iListaParadero.onListaParadero(listaParaderoHTTP.codResultado, listaParaderoHTTP.desResultado, new ArrayList<Paradero>());
                                }


                            } else {
                                iListaParadero.onListaParadero(0, context.getString(R.string.error_conexion), new ArrayList<Paradero>());
                            }

                        } else {
                            // A non-2xx status or a null body uses the same message as an empty
                            // extraction.
                            iListaParadero.onListaParadero(0, context.getString(R.string.error_conexion), new ArrayList<Paradero>());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // Covers Gson mapping errors and exceptions thrown by the callback.
                        iListaParadero.onListaParadero(0, context.getString(R.string.error_algo_falla), new ArrayList<Paradero>());

                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    iListaParadero.onListaParadero(0, context.getString(R.string.error_conexion), new ArrayList<Paradero>());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Errors while creating or enqueuing the call are also delivered to the callback.
            iListaParadero.onListaParadero(0, context.getString(R.string.error_algo_falla), new ArrayList<Paradero>());
        }
        return null;
    }


    /**
     * Gson target that adds the stop list to the inherited code and message fields.
     */
    public class ListaParaderoHTTP extends AbstractEntityGson {

        @SerializedName("Lista")
        ArrayList<Paradero> alListaParadero = new ArrayList<>();
    }

    public interface IListaParadero {
        void onListaParadero(int codigoRespuesta, String mensaje, ArrayList<Paradero> alParadero);
    }

    /**
     * Maps each stop attribute to the key string the server uses, and getString returns that
     * string, for example NRODEORDEN gives "NroOrden".
     */
    public enum COLNAMES {
        LISTA("Lista"),

        CODEMPRESA("CodEmpresa"),

        CODRUTA("CodRuta"),
        NOMBRERUTA("NomRuta"),

        CODRECORRIDO("CodRecorrido"),
        NOMBRERECORRIDO("NomRecorrido"),

        LADO("Lado"),

        CODPARADERO("CodParadero"),
        NOMBREPRADERO("NomParadero"),
        CODPARADEROTIPO("CodParaderoTipo"),

        LATITUD("Latitud"),
        LONGITUD("Longitud"),

        NRODEORDEN("NroOrden"),

        PRIMERPARADERO("PrimerParadero");

        String valor;

        COLNAMES(String valor) {
            this.valor = valor;
        }

        public String getString() {
            return valor;
        }
    }
}
