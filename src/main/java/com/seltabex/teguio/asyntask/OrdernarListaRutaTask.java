/*
 * Reorders a list of Ruta off the main thread by passing it, together with the context, to
 * GEOUtils.toCalculateDistanceAndOrder, then hands the returned list to OnCallBack.onListaRuta in
 * onPostExecute. The alRutaResponse field carries the result from doInBackground to onPostExecute.
 * If the ordering call throws, the exception is only printed, alRutaResponse stays null and the
 * callback receives null.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;
import android.os.AsyncTask;

import com.seltabex.teguio.entities.Ruta;
import com.seltabex.teguio.utils.GEOUtils;
import com.seltabex.teguio.utils.Utils;

import java.util.ArrayList;

public class OrdernarListaRutaTask extends AsyncTask<String, Void, String> {


    private static final String nomArrayJSON = "LISTAEVENTOS";
    private OnCallBack onCallBack;
    /**
     * alRuta is the input as given to the constructor; alRutaResponse is filled in doInBackground
     * and read in onPostExecute.
     */
    ArrayList<Ruta> alRuta, alRutaResponse;
    private Context context;

    public OrdernarListaRutaTask(Context context,
                                 ArrayList<Ruta> alRuta,
                                 OnCallBack onCallBack) {
        this.context = context;
        this.alRuta = alRuta;
        this.onCallBack = onCallBack;

    }

    @Override
    protected String doInBackground(String... listaAdministradoras) {
        try {
            GEOUtils geoUtils = new GEOUtils();
            alRutaResponse = geoUtils.toCalculateDistanceAndOrder(alRuta, context);
            // A size mismatch between input and output is only logged; the shorter or longer list
            // is still delivered to the callback.
            if (alRutaResponse.size() != this.alRuta.size()) {
                Utils.LOG_I("Error OrdernarListaRutaTask");
            }
            Utils.LOG_I("response >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  " + alRutaResponse.size() + "/" + this.alRuta.size());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(String string) {
        super.onPostExecute(string);
        // The callback is optional; with a null listener the ordered list is computed and then
        // dropped.
        if (onCallBack != null)
            this.onCallBack.onListaRuta(alRutaResponse);
    }


    public interface OnCallBack {
        void onListaRuta(ArrayList<Ruta> alRuta);
    }
}
