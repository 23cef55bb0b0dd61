/*
 * Fetches the parameter synchronization payload from the server, parses it with Gson into
 * SincronizacionParametroHTTTP, and on result code 1 rebuilds the local path-image, company and
 * concept-point tables from it. doInBackground only enqueues the Retrofit call, so all work after
 * the request runs later in the callback. After the rebuild, the Google Directions key is saved to
 * SPF and broadcast. Every outcome is reported to the SincronizacionParametro listener, with code
 * 0 and a string resource on local or network failure. Failed row inserts are counted and reported
 * through onError after a successful sync.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;
import android.content.Intent;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.EmpresaDAO;
import com.seltabex.teguio.dao.PathImagenDAO;
import com.seltabex.teguio.dao.PuntoConceptoDAO;
import com.seltabex.teguio.entities.Empresa;
import com.seltabex.teguio.entities.PathImagen;
import com.seltabex.teguio.entities.PuntoConcepto;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SincronizacionParametroTask extends AbstractAsyncTask {

    /**
     * Key of the response section to extract; the constructor copies it into the inherited nomJson
     * field.
     */
    private static final String nomArrayJSON = "SINCRONIZACIONDEDATOS";

    private Retrofit retrofit;
    private Context context;
    private SincronizacionParametro sincronizacionParametro;
    /**
     * Counts inserts that returned a value <= 0 across the path, company and concept-point lists.
     * It is only incremented, never reset within this class.
     */
    private int cantError = 0;

    public SincronizacionParametroTask(Context context, SincronizacionParametro sincronizacionParametro){
        super();
        nomJson = nomArrayJSON;
        this.context= context;
        // The Retrofit client is built once per task, against the host returned by
        // Constantes.getHostWiliam.
        retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.sincronizacionParametro = sincronizacionParametro;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {

            IRoutesRetrofit iRoutesRetrofit = retrofit.create(IRoutesRetrofit.class);
            final Call<String> call = iRoutesRetrofit.sincronizacionParametros();

            // enqueue returns immediately, so doInBackground returns null before any response
            // arrives; the listener is always notified from inside this callback.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    try {
                        // A failed HTTP status or a missing body is reported as code 0 with the
                        // connection error text.
                        if (response.body() != null && response.isSuccessful()) {
                            String jsonString = getTwoJsonStringByBodyNameJson(response);
                            // An empty extraction result means the expected section was not found;
                            // it is reported the same way as a connection error.
                            if (!jsonString.equals("")) {
                                SincronizacionParametroHTTTP sincronizacionParametroHTTTP = new Gson().fromJson(jsonString, SincronizacionParametroHTTTP.class);

                                // Only code 1 changes local data. Any other server code is passed
                                // through with the server's description, and onError is not
                                // called.
                                if (sincronizacionParametroHTTTP.codResultado == 1) {
                                    // Tables are truncated first so the inserts below replace the
                                    // old rows instead of adding to them. A truncation exception
                                    // is only printed, and the inserts still run.
                                    try {
                                        PathImagenDAO pathImagenDAO = new PathImagenDAO(context);
                                        pathImagenDAO.truncateEntidad();

                                        EmpresaDAO empresaDAO = new EmpresaDAO(context);
                                        empresaDAO.truncateEntidad();

                                        PuntoConceptoDAO puntoConceptoDAO = new PuntoConceptoDAO(context);
                                        puntoConceptoDAO.truncateEntidad();

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    if (sincronizacionParametroHTTTP.alPath != null && sincronizacionParametroHTTTP.alPath.size() > 0) {
                                        for (int i = 0; i < sincronizacionParametroHTTTP.alPath.size(); i++) {
                                            // Each path row is stamped with the current time in
                                            // DDHHMMSS format, and a fresh DAO is used for every
                                            // insert.
                                            sincronizacionParametroHTTTP.alPath.get(i).setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
                                            // For example, if 5 paths arrive and one insert
                                            // returns 0, cantError goes up by 1.
                                            if (new PathImagenDAO(context).insertarPathImage(sincronizacionParametroHTTTP.alPath.get(i)) <= 0) {
                                                cantError++;
                                            }
                                        }
                                    }

                                    if (sincronizacionParametroHTTTP.alEventoCategoria != null && sincronizacionParametroHTTTP.alEventoCategoria.size() > 0) {

                                    }

                                    if (sincronizacionParametroHTTTP.alEmpresa != null && sincronizacionParametroHTTTP.alEmpresa.size() > 0) {
                                        for (int i = 0; i < sincronizacionParametroHTTTP.alEmpresa.size(); i++) {
                                            sincronizacionParametroHTTTP.alEmpresa.get(i).setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
                                            if (new EmpresaDAO(context).insertarEmpresa(sincronizacionParametroHTTTP.alEmpresa.get(i)) <= 0) {
                                                cantError++;
                                            }
                                        }
                                    }

                                    // Only entries whose type equals "DIRECTION" are used; other
                                    // types, such as GEOCODING, are skipped. Each matching entry
                                    // is saved to SPF and then broadcast, in list order.
                                    if (sincronizacionParametroHTTTP.alKeyGoogle != null && sincronizacionParametroHTTTP.alKeyGoogle.size() > 0) {
                                        for (int i = 0; i < sincronizacionParametroHTTTP.alKeyGoogle.size(); i++) {
                                            if (sincronizacionParametroHTTTP.alKeyGoogle.get(i).tipoKeyGoogle.equals(SincronizacionParametroTask.COLNAMES.TIPODIRECCTIONS.getString())) {

                                                Intent intent = new Intent();
                                                // Receivers registered for this action get the key
                                                // in the "APIKEY" extra.
                                                intent.setAction("android.apikey.KEY_RECEIVER");
                                                intent.putExtra("APIKEY", sincronizacionParametroHTTTP.alKeyGoogle.get(i).urlKeyGoogle);

                                                SPF.getInstance(context).guardarKeyDirectionsAPI(sincronizacionParametroHTTTP.alKeyGoogle.get(i).urlKeyGoogle);
                                                context.sendBroadcast(intent);
                                            }
                                        }
                                    }

                                    // Concept points are inserted as received, without the
                                    // timestamp that paths and companies get.
                                    if (sincronizacionParametroHTTTP.alPuntosConcepto != null && sincronizacionParametroHTTTP.alPuntosConcepto.size() > 0) {
                                        for (int i = 0; i < sincronizacionParametroHTTTP.alPuntosConcepto.size(); i++) {
                                            if (new PuntoConceptoDAO(context).insertarPuntoConcepto(sincronizacionParametroHTTTP.alPuntosConcepto.get(i)) <= 0) {
                                                cantError++;
                                            }
                                        }
                                    }

                                    // On success the listener gets the server result first, then
                                    // onError with the failed-insert count, even when that count
                                    // is 0.
                                    sincronizacionParametro.onSincronizacionParametros(sincronizacionParametroHTTTP.codResultado, sincronizacionParametroHTTTP.desResultado);
                                    sincronizacionParametro.onError(cantError);
                                } else {
                                    sincronizacionParametro.onSincronizacionParametros(sincronizacionParametroHTTTP.codResultado, sincronizacionParametroHTTTP.desResultado);
                                }
                            } else {
                                sincronizacionParametro.onSincronizacionParametros(0, context.getString(R.string.error_conexion));
                            }
                        } else {
                            sincronizacionParametro.onSincronizacionParametros(0, context.getString(R.string.error_conexion));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        sincronizacionParametro.onSincronizacionParametros(0, context.getString(R.string.error_algo_falla));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    sincronizacionParametro.onSincronizacionParametros(0, context.getString(R.string.error_conexion));
                }
            });

        }  catch (Exception e) {
            e.printStackTrace();
            sincronizacionParametro.onSincronizacionParametros(0, context.getString(R.string.error_algo_falla));
        }
        return null;
    }

    /**
     * Gson target for the response section; each list is matched by its SerializedName key and
     * defaults to empty. codResultado and desResultado are inherited from AbstractEntityGson.
     */
    public class SincronizacionParametroHTTTP extends AbstractEntityGson {

        @SerializedName("ListaPath")
        ArrayList<PathImagen> alPath = new ArrayList<>();

        @SerializedName("ListaEventoCategoria")
        ArrayList<ListaEventoCategoria> alEventoCategoria= new ArrayList<>();

        @SerializedName("ListaEmpresa")
        ArrayList<Empresa> alEmpresa = new ArrayList<>();

        @SerializedName("ListaKeyGoogle")
        ArrayList<ListaKeyGoogle> alKeyGoogle= new ArrayList<>();

        @SerializedName("ListaPuntosConcepto")
        ArrayList<PuntoConcepto> alPuntosConcepto= new ArrayList<>();

        /**
         * A type/value pair for a Google key; only the type is compared, and the value is what
         * gets stored and broadcast.
         */
        private class ListaKeyGoogle {

            @SerializedName("TipoKeyGoogle")
            public String tipoKeyGoogle = "";

            @SerializedName("UrlKeyGoogle")
            public String urlKeyGoogle= "";
        }

        /**
         * Event category entry, parsed from ListaEventoCategoria.
         */
        private class ListaEventoCategoria {

            @SerializedName("CodEventoCategoria")
            public int codEventoCategoria = 0;
            @SerializedName("NomEventoCategoria")
            public String nomEventoCategoria = "";
        }
    }


    /**
     * Listener for sync outcomes. onSincronizacionParametros is called exactly once per response,
     * failure or call-building error. onError follows only after a code-1 sync.
     */
    public interface SincronizacionParametro{

        void onSincronizacionParametros(int codResultado , String desResultado);
        void onError(int cantError);
    }

    /**
     * Response key names and key-type constants; in this class only TIPODIRECCTIONS is read, to
     * filter the Google keys.
     */
    public enum COLNAMES{

        LISTAPATH("ListaPath"),
        TIPOPATH("TipoPath"),
        URLPATH("UrlPath"),

        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),

        LISTAEVENTOCATEGORIA("ListaEventoCategoria"),
        CODEVENTOCATEGORIA("CodEventoCategoria"),
        NOMBREEVENTOCATEGORIA("NomEventoCategoria"),

        LISTAEMPRESA("ListaEmpresa"),
        CODIGOEMPRESA("CodEmpresa"),
        RAZONSOCIALEMPRESA("RazonSocialEmpresa"),

        LISTAPUNTOCONCEPTO("ListaPuntosConcepto"),
        CODPUNTOCONCEPTO("CodPuntosConcepto"),
        NOMPUNTOCONCEPTO("NomPuntosConcepto"),
        VALORPUNTODEFECTO("ValorPuntosDefecto"),

        LISTAKEYGOOGLE("ListaKeyGoogle"),
        TIPOKEYGOOGLE("TipoKeyGoogle"),
        URLKEYGOOGLE("UrlKeyGoogle"),
        TIPOGEOCODING("GEOCODING"),
        TIPODIRECCTIONS("DIRECTION");

        String valor;

        private COLNAMES(String valor){
            this.valor=valor;
        }

        public String getString() {
            return this.valor;
        }

    }

}
