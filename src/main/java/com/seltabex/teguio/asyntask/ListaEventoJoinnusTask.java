/*
 * Requests Joinnus events for one user and one event category from the public host and passes them
 * to an EventoJoinnusCallBack. doInBackground enqueues a Retrofit call and returns right away, and
 * the Callback does the rest when the response arrives. The Callback takes the object under
 * LISTA_EVENTOS_JOINNUS out of the body with getJsonStringByNameJson and then lets Gson map it
 * onto EventoJoinnusHTTPS. The parsed list is forwarded only when the server code is 1. Every
 * other outcome yields code 0 or the server code, a message, and an empty list.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.EventoJoinnus;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.utils.DateUtils;
import com.seltabex.teguio.utils.JSONUtils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaEventoJoinnusTask extends AsyncTask<String, Void, String> {


    private Retrofit retrofit;
    private Context context;
    private int codUsuario;
    private int codEventoCategoria;
    private int tiempo;
    private int codEvento;
    private String fechaConsulta;
    private EventoJoinnusCallBack eventoJoinnusCallBack;

    /**
     * Key of the wrapper object that holds the code, the message and the event array.
     */
    private static final String nomJson = "LISTA_EVENTOS_JOINNUS";

    /**
     * The constructor takes the category before tiempo, and the route call below must keep that
     * order.
     */
    public ListaEventoJoinnusTask(Context context, int codUsuario, int codEventoCategoria,
                                  int tiempo, EventoJoinnusCallBack eventoJoinnusCallBack) {
        this.context = context;
        // The Retrofit instance is created per task from the public host constant.
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.codUsuario = codUsuario;
        this.tiempo = tiempo;
        this.codEventoCategoria = codEventoCategoria;
        this.eventoJoinnusCallBack = eventoJoinnusCallBack;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            IRoutesRetrofit routes = retrofit.create(IRoutesRetrofit.class);
            // Arguments are passed in the route's order: user code, category code, the current
            // date-time from DateUtils.getFechaHora, then tiempo.
            routes.listaDeEventosJoinnus(codUsuario,
                    codEventoCategoria,
                    new DateUtils().getFechaHora(),
                    tiempo)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            try {
                                if (response.isSuccessful() && response.body() != null) {

                                    EventoJoinnusHTTPS eventoJoinnusHTTPS = new EventoJoinnusHTTPS();
                                    String jsonString = getJsonStringByNameJson(response);
                                    // An empty string means the wrapper object could not be
                                    // extracted, which is reported with the JSON error string
                                    // rather than a connection error.
                                    if (!jsonString.equals("")) {
                                        // Gson reads the inherited codResultado and desResultado,
                                        // and fills the list from the "eventos" key.
                                        eventoJoinnusHTTPS = new Gson().fromJson(jsonString, EventoJoinnusHTTPS.class);
                                        // Code 1 forwards the parsed list. Any other code keeps
                                        // the server code and message but sends an empty list, for
                                        // example (3, message, empty list).
                                        if (eventoJoinnusHTTPS.codResultado == 1) {
                                            eventoJoinnusCallBack.onListaEventos(eventoJoinnusHTTPS.codResultado, eventoJoinnusHTTPS.desResultado, eventoJoinnusHTTPS.alEventoJoinnus);
                                        } else {
                                            eventoJoinnusCallBack.onListaEventos(eventoJoinnusHTTPS.codResultado, eventoJoinnusHTTPS.desResultado, new ArrayList<EventoJoinnus>());
                                        }
                                    } else {
                                        eventoJoinnusCallBack.onListaEventos(0, context.getResources().getString(R.string.error_json), new ArrayList<EventoJoinnus>());
                                    }
                                } else {
                                    // Reached on a non-2xx status or a null body.
                                    eventoJoinnusCallBack.onListaEventos(0, context.getString(R.string.error_algo_falla), new ArrayList<EventoJoinnus>());
                                }
                            } catch (Exception e) {
                                // Catches Gson mapping errors and any exception thrown by the
                                // callback itself, so the callback may be called a second time
                                // with the error.
                                eventoJoinnusCallBack.onListaEventos(0, context.getString(R.string.error_algo_falla), new ArrayList<EventoJoinnus>());
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Network or conversion failure reported by Retrofit.
                            eventoJoinnusCallBack.onListaEventos(0, context.getString(R.string.mensaje_error_conexion), new ArrayList<EventoJoinnus>());
                        }
                    });
        } catch (Exception e) {
            // Failures while creating or enqueuing the call are reported the same way as failures
            // in the response.
            eventoJoinnusCallBack.onListaEventos(0, context.getString(R.string.error_algo_falla), new ArrayList<EventoJoinnus>());
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Re-serializes the object under nomJson so that Gson parses only that object. On any
     * exception it returns "" rather than throwing, and the caller checks for that.
     */
    public String getJsonStringByNameJson(Response<String> response) {
        String jsonString = "";
        try {
            jsonString = JSONUtils.verificarJSONObject(response.body()).getJSONObject(nomJson).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonString;
    }

    /**
     * Inner Gson target, which adds the event list to the code and message from
     * AbstractEntityGson.
     */
    public class EventoJoinnusHTTPS extends AbstractEntityGson {
        @SerializedName("eventos")
        ArrayList<EventoJoinnus> alEventoJoinnus = new ArrayList<>();
    }

    /**
     * Receives one call per request, always with a non-null list.
     */
    public interface EventoJoinnusCallBack {
        void onListaEventos(int codResultado, String desResultado, ArrayList<EventoJoinnus> alEventoJoinnus);
    }
}
