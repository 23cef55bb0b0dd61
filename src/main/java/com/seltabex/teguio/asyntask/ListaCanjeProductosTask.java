/*
 * Fetches the list of products a user can redeem from the public host and hands it to a
 * CanjeProductosCallBack. doInBackground enqueues listaCanjeProductos with the user code and the
 * tiempo value. The Retrofit callback parses the reply with Gson into CanjeProductosHTTPS. On each
 * failure path, the callback receives code 0, a localized message and a new empty list, so callers
 * get a list object even when the request fails.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.entities.CanjeProductos;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ListaCanjeProductosTask extends AbstractAsyncTask{

    private static final String nomJson="LISTA_EVENTOS_JOINNUS";
    private Retrofit retrofit;
    private Context context;

    private int codUsuario;
    private String tiempo;
    private CanjeProductosCallBack canjeProductosCallBack;

    public ListaCanjeProductosTask(Context context, int codUsuario, String tiempo, CanjeProductosCallBack canjeProductosCallBack){
        this.context=context;
        // Uses the APIHOST factory with the public host, unlike the login tasks, which use
        // APIHOSTWILIAM with another host.
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.codUsuario=codUsuario;
        this.tiempo=tiempo;
        this.canjeProductosCallBack=canjeProductosCallBack;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // tiempo is already a String, so String.valueOf passes it unchanged, or the text
            // "null" when it is null.
            retrofit.create(IRoutesRetrofit.class).listaCanjeProductos(codUsuario,String.valueOf(tiempo)).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Created before the try so the variable holds an object until Gson replaces
                    // it with the parsed reply.
                    CanjeProductosHTTPS canjeProductosHTTPS=new CanjeProductosHTTPS();
                    try{
                        if(response.isSuccessful() && response.body()!=null){
                            String strJson=getJsonStringByNameJson(response);
                            if(!strJson.equals("")){
                                Gson gson=new Gson();
                                // The codResultado and desResultado fields used below come from
                                // the AbstractEntityGson base class.
                                canjeProductosHTTPS=gson.fromJson(strJson,CanjeProductosHTTPS.class);

                                // Only code 1 passes the parsed list on; other codes send the
                                // server's description with an empty list.
                                if(canjeProductosHTTPS.codResultado==1){
                                    canjeProductosCallBack.onListaCanjeProductos(canjeProductosHTTPS.codResultado,canjeProductosHTTPS.desResultado,canjeProductosHTTPS.alCanjeProductos);
                                }else{
                                    canjeProductosCallBack.onListaCanjeProductos(canjeProductosHTTPS.codResultado,canjeProductosHTTPS.desResultado,new ArrayList<>());
                                }
                            }else{
                                // An empty extracted JSON string gets the dedicated JSON error
                                // message rather than the generic one.
                                canjeProductosCallBack.onListaCanjeProductos(0, context.getResources().getString(R.string.error_json),new ArrayList<>());
                            }
                        }else{
                            // A non-2xx status or null body is reported with the generic failure
                            // text.
                            canjeProductosCallBack.onListaCanjeProductos(0,context.getString(R.string.error_algo_falla),new ArrayList<>());
                        }
                    }catch (Exception ex){
                        canjeProductosCallBack.onListaCanjeProductos(0,context.getString(R.string.error_algo_falla),new ArrayList<>());
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // This message is read through the application-wide context from Comun rather
                    // than the task's context.
                    canjeProductosCallBack.onListaCanjeProductos(0, Comun.getContext().getString(R.string.mensaje_error_conexion),new ArrayList<>());
                }
            });
        } catch (Exception e) {
            // Errors while building or enqueuing the call are reported through the same callback
            // with an empty list.
            canjeProductosCallBack.onListaCanjeProductos(0,context.getString(R.string.error_algo_falla),new ArrayList<>());
            e.printStackTrace();
        }
        return null;
    }

    public class CanjeProductosHTTPS extends AbstractEntityGson{

        /**
         * Gson fills this list from the JSON array under the key productos.
         */
        @SerializedName(value = "productos")
        ArrayList<CanjeProductos> alCanjeProductos;

        public CanjeProductosHTTPS(){
            alCanjeProductos=new ArrayList<>();
        }
    }

    /**
     * Receives the result code, message and product list; the list is a new empty one whenever the
     * code is not 1.
     */
    public interface CanjeProductosCallBack{
        void onListaCanjeProductos(int codResultado,String desResultado,ArrayList<CanjeProductos> alCanjeProductos);
    }
}
