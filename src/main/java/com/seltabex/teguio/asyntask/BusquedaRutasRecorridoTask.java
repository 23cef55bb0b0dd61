/*
 * Chains two lookups to turn an origin and destination into a list of Ruta objects. The
 * coordinates become "lat*lng" strings and go to BusquedaRutasTask. When that task reports code 1,
 * its list of route codes is handed to BusquedaRecorridosTask, and that task's Ruta list goes to
 * the caller's OnBusquedaRutasRecorridoCallback. Any other outcome reaches the caller with a null
 * list, or through onError when the first request fails. doInBackground only starts the chain and
 * returns null, so every result arrives through the callback.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.utils.Utils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class BusquedaRutasRecorridoTask extends AsyncTask<String, Void, String> {
    private String pOrigen;
    private String pDestino;
    private String rango;
    private Context context;
    private OnBusquedaRutasRecorridoCallback onBusquedaRutasRecorridoCallback;

    public BusquedaRutasRecorridoTask(Context context, LatLng pOrigen, LatLng pDestino, String rango, OnBusquedaRutasRecorridoCallback onBusquedaRutasRecorridoCallback) {
        // Joins each coordinate pair with '*'. For example, latitude -12.05 and longitude -77.04
        // give "-12.05*-77.04", the form BusquedaRutasTask sends to the server.
        this.pOrigen = pOrigen.latitude + "*" + pOrigen.longitude;
        this.pDestino = pDestino.latitude + "*" + pDestino.longitude;
        this.rango = rango;
        this.context = context;
        this.onBusquedaRutasRecorridoCallback = onBusquedaRutasRecorridoCallback;
    }

    @Override
    protected String doInBackground(String... params) {

        try{
            Utils.LOG_I(" **** Empezando Busqueda Rutas Task **** ");
            // This call returns once the first task is handed to AsyncTaskTools.execute. Both
            // nested callbacks run later, after this method has already returned null.
            AsyncTaskTools.execute(new BusquedaRutasTask(context
                    , pOrigen
                    , pDestino
                    , rango
                    , new BusquedaRutasTask.OnRutasCallback() {
                @Override
                public void onResult(final int codResultado, String desResultado, String listaCodRecorridos) {
                    try{
                        // Only code 1 carries a usable list of route codes. Any other code from
                        // the route search goes straight to the caller with a null list.
                        if(codResultado == 1){
                            Utils.LOG_D(" **** Empezando Busqueda Lista Recorrido Task **** ");

                            AsyncTaskTools.execute(new BusquedaRecorridosTask(context
                                    , listaCodRecorridos
                                    , new BusquedaRecorridosTask.ListaRecorridoCallBack() {
                                @Override
                                public void onResult(int codResultado, String desResultado, ArrayList<Ruta> alListaRecorridos) {
                                    // Codes 0 and 2 are forwarded with a null list. A code outside
                                    // 0, 1 and 2 reaches neither method of the caller's callback.
                                    if(codResultado == 1){
                                        try{
                                            Utils.LOG_D("**** FIIIIIIIIIIIIIIIIIIIIIIIIIN ****");
                                            onBusquedaRutasRecorridoCallback.onResult(codResultado, desResultado, alListaRecorridos);
                                        }catch (Exception e){
                                            // An exception thrown by the caller's onResult is
                                            // caught and logged here, so it does not propagate
                                            // into BusquedaRecorridosTask.
                                            e.printStackTrace();
                                            Utils.LOG_E(getClass().getName()+" -> "+e.getMessage());
                                        }

                                    }else if (codResultado == 0){
                                        onBusquedaRutasRecorridoCallback.onResult(codResultado, desResultado, null);
                                    }
                                    else if (codResultado == 2){
                                        onBusquedaRutasRecorridoCallback.onResult(codResultado, desResultado, null);
                                    }
                                }
                            }));
                        }else{
                            onBusquedaRutasRecorridoCallback.onResult(codResultado, desResultado, null);
                        }
                    }catch (Exception excepcion){
                        excepcion.printStackTrace();
                        Utils.LOG_E(getClass().getName()+" -> "+excepcion.getMessage());
                    }

                }
                @Override
                public void onError(String e) {
                    // A null message is replaced with the text "is null", so both the log line and
                    // the caller's onError get a non-null string.
                    if(e==null){
                        e = "is null";
                    }
                    Utils.LOG_E(getClass().getName()+"----"+e);
                    onBusquedaRutasRecorridoCallback.onError(e);
                }
            }));

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * onResult gets a non-null list only after both steps return code 1. onError carries the
     * connection-failure message from the route search.
     */
    public interface OnBusquedaRutasRecorridoCallback {
        void onResult(int codResultado, String desResultado, ArrayList<Ruta> alListaRecorridos);
        void onError(String errorServidor);
    }

}
