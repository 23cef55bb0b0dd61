/*
 * Fetches the list of event categories from the host given by Constantes.getHostWiliam and passes
 * it to a CategoriaEventoCallBack. doInBackground only builds and enqueues a Retrofit call, so it
 * returns at once and the result arrives later through the Retrofit Callback. The body is parsed
 * by hand with org.json. The object under LISTAEVENTOCATEGORIA carries the result code, the
 * message and a Lista array, and each array entry becomes one CategoriaEvento. Every outcome
 * inside the Callback goes through the same callback method, with code 0 and an empty list on any
 * failure.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.CategoriaEvento;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.JSONUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaCategoriaEventoTask extends AsyncTask<String, Void, String> {

    private Retrofit retrofit;

    private Context context;
    private ArrayList<CategoriaEvento> alCategoriaEvento;

    /**
     * Key of the wrapper object in the response body that holds the result code, the message and
     * the category array.
     */
    private static final String nomArrayJSON = "LISTAEVENTOCATEGORIA";

    private CategoriaEventoCallBack categoriaEventoCallBack;

    public ListaCategoriaEventoTask(Context context, CategoriaEventoCallBack categoriaEventoCallBack) {
        this.context = context;
        // The Retrofit instance is built once per task in the constructor, so each task object is
        // meant for a single request.
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.categoriaEventoCallBack = categoriaEventoCallBack;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            retrofit.create(IRoutesRetrofit.class).listadoCategoriaEventos().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {

                            ArrayList<CategoriaEvento> alCategoria = new ArrayList<>();
                            String main = JSONUtils.verificarBody(response);
                            // getJSONObject and getJSONArray throw when the key is missing, and
                            // that exception is reported by the catch below as an invalid server
                            // response.
                            JSONObject arrayPrincipal = JSONUtils.verificarJSONObject(main).getJSONObject(nomArrayJSON);
                            JSONArray arrayLista = arrayPrincipal.getJSONArray(COLNAMES.LISTA.getString());

                            // The code and the message are read once from the wrapper, not from
                            // each list entry.
                            int codResultado = JSONUtils.verificarInteger(arrayPrincipal, COLNAMES.CODRESULTADO.getString());
                            String desResultado = JSONUtils.verificarString(arrayPrincipal, COLNAMES.DESRESULTADO.getString());

                            for (int i = 0; i < arrayLista.length(); i++) {

                                JSONObject jsonLista = arrayLista.getJSONObject(i);

                                CategoriaEvento categoria = new CategoriaEvento();
                                // Each entry needs CodEventoCategoria, NomEventoCategoria and
                                // Cantidad, read through the COLNAMES keys.
                                categoria.setCodCategoriaEvento(JSONUtils.verificarInteger(jsonLista, COLNAMES.CODEVENTOCATEGORIA.getString()));
                                categoria.setNombreCategoria(JSONUtils.verificarString(jsonLista, COLNAMES.NOMEVENTOCATEGORIA.getString()));
                                categoria.setCantidadEventos(JSONUtils.verificarInteger(jsonLista, COLNAMES.CANTIDAD.getString()));

                                alCategoria.add(categoria);
                            }

                            // An empty array forces code 0 whatever the server sent, but the
                            // server message is kept; for example, CodResultado 1 with an empty
                            // Lista reaches the caller as (0, message, empty list).
                            if (alCategoria.size() > 0) {
                                categoriaEventoCallBack.onListaCategoriaEventos(codResultado, desResultado, alCategoria);
                            } else {
                                categoriaEventoCallBack.onListaCategoriaEventos(0, desResultado, alCategoria);
                            }
                        } else {
                            // A non-2xx status or a null body is reported as a connection failure.
                            categoriaEventoCallBack.onListaCategoriaEventos(0, "Falló la conexion al servidor", new ArrayList<CategoriaEvento>());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        categoriaEventoCallBack.onListaCategoriaEventos(0, "Respuesta no válida del servidor", new ArrayList<CategoriaEvento>());
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Called by Retrofit for network or conversion failures, with the same message
                    // as a bad HTTP status.
                    categoriaEventoCallBack.onListaCategoriaEventos(0, "Falló la conexion al servidor", new ArrayList<CategoriaEvento>());
                }
            });

        } catch (Exception e) {
            // An exception while creating or enqueuing the call is only printed, and the callback
            // is not invoked in that case.
            e.printStackTrace();
        }

        // The return value carries nothing, because the real result is delivered through the
        // callback.
        return null;
    }

    /**
     * Inside the Retrofit Callback, this method always receives a non-null list, empty when
     * anything failed.
     */
    public interface CategoriaEventoCallBack {
        void onListaCategoriaEventos(int codResultado, String desResultado, ArrayList<CategoriaEvento> alCategoria);
    }

    /**
     * Holds the exact JSON key names the parser reads, and getString returns the key, for example
     * CANTIDAD gives "Cantidad".
     */
    public enum COLNAMES {
        LISTA("Lista"),
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),

        CODEVENTOCATEGORIA("CodEventoCategoria"),
        NOMEVENTOCATEGORIA("NomEventoCategoria"),
        CANTIDAD("Cantidad");

        String valor;

        COLNAMES(String valor) {
            this.valor = valor;
        }

        public String getString() {
            return valor;
        }
    }
}
