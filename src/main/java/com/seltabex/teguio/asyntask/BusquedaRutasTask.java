/*
 * Asks the route-search endpoint for routes between two points, sending the range, the app version
 * and the stored preferred routes. When a response arrives, a separate thread parses the
 * "BUSQUEDARUTA" object with Gson. On code 1 that thread empties the local search-history table
 * and stores one HistorialBusqueda row for each leg (E0, E1) of each suggested route. Each stored
 * leg also appends "nomRuta|lado~" to a shared builder, and the joined string, without its final
 * '~', goes to OnRutasCallback.onResult. Connection failures go to onError. Unsuccessful, empty or
 * unparsable responses are reported as code 0 with a localized message.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.HistorialBusquedaDAO;
import com.seltabex.teguio.entities.HistorialBusqueda;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.JSONUtils;
import com.seltabex.teguio.utils.RutaPreferidaMapperUtils;
import com.seltabex.teguio.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BusquedaRutasTask extends AbstractAsyncTask{

    private String pOrigen;
    private String pDestino;
    private String rangoControl;
    /**
     * Top-level JSON key extracted by getTwoJsonStringByNameJson. The constructor copies it into
     * the inherited nomJson.
     */
    private static final String nomArrayJSON = "BUSQUEDARUTA";

    private Retrofit retrofit;
    private OnRutasCallback onRutasCallback;
    private Context context;
    /**
     * Created anew for each parsed response, just before the legs are stored. setHistorialBusqueda
     * appends to it, so it must not be called before that assignment.
     */
    private StringBuilder strbuilderCodRecorridos;

    /**
     * Stays "" unless at least one leg was stored. The callbacks for codes 0 and 2 and the error
     * paths therefore pass an empty string.
     */
    private String listaCodRecorridosCompleto = "";


    public BusquedaRutasTask(Context context, String pOrigen, String pDestino, String rangoControl, OnRutasCallback onRutasCallback) {
        this.nomJson = nomArrayJSON;
        this.retrofit = ConnectionRetrofite.APIHOST(Constantes.getHostPublica());
        this.context = context;
        this.pOrigen=pOrigen;
        this.pDestino=pDestino;
        this.rangoControl=rangoControl;
        this.onRutasCallback = onRutasCallback;
    }


    @Override
    protected String doInBackground(String... params) {

        try{
            // The preferred routes saved in SPF are turned into a query string and sent with the
            // search, so the server can take them into account.
            String rutasPreferidas = RutaPreferidaMapperUtils.mapperToQueryString(SPF.getInstance(context).getRutaPreferidadList());
            Call<String> call = retrofit.create(IRoutesRetrofit.class).busquedaRutas(pOrigen, pDestino, rangoControl, new Utils().getVersion(context, 2), rutasPreferidas);
            // enqueue makes the request asynchronous, so doInBackground returns null right after
            // scheduling it.
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, final Response<String> response) {
                    try{
                        // Parsing, database writes and onRutasCallback all run on this new thread,
                        // not on the thread where Retrofit delivers onResponse (the main thread on
                        // Android). Callers therefore receive onResult off the main thread.
                        Thread hiloVerificador = new Thread(new Runnable() {
                            public void run() {
                                try{
                                    Utils.LOG_I("RESPUESTA DE LA BUSQUEDA DE RUTA -> "+response);
                                    // An unsuccessful response, an empty body or one without the
                                    // BUSQUEDARUTA object is reported as code 0, as is an exception.
                                    if (response.isSuccessful() && response.body() != null) {
                                        // Returns "" when the body is not JSON or has no
                                        // BUSQUEDARUTA object. That case ends in the code 0
                                        // syntax-error branch below.
                                        String jsonRecibido = getTwoJsonStringByNameJson(response);
                                        if (!jsonRecibido.equals("")) {
                                            strbuilderCodRecorridos = new StringBuilder();
                                            Gson gson=new Gson();
                                            BusquedaRutaHTTP busquedaRutaHTTP = gson.fromJson(jsonRecibido,BusquedaRutaHTTP.class);
                                            if(busquedaRutaHTTP.codResultado==1){
                                                // The history table is emptied before any insert, so
                                                // it holds only the legs of the latest code 1
                                                // search, or nothing if that search returned no
                                                // routes.
                                                new HistorialBusquedaDAO(context).truncateEntidad();
                                                for (int i=0;i<busquedaRutaHTTP.alBusquedaRuta.size();i++){
                                                    // Counts the legs of the route: 1 when E0 is
                                                    // present, and 2 whenever E1 is present. For a route
                                                    // with E0 and E1 the count is 2, so E0 (numEscala 0)
                                                    // is not flagged as the last leg and E1 (numEscala
                                                    // 1) is.
                                                    int totalEscalas = 0;
                                                    totalEscalas = busquedaRutaHTTP.alBusquedaRuta.get(i).e0!=null?1:totalEscalas;
                                                    totalEscalas = busquedaRutaHTTP.alBusquedaRuta.get(i).e1!=null?2:totalEscalas;

                                                    if(busquedaRutaHTTP.alBusquedaRuta.get(i).e0!=null){
                                                        setHistorialBusqueda(busquedaRutaHTTP, i, 0, totalEscalas, busquedaRutaHTTP.alBusquedaRuta.get(i).e0);
                                                    }
                                                    if(busquedaRutaHTTP.alBusquedaRuta.get(i).e1!=null){
                                                        setHistorialBusqueda(busquedaRutaHTTP, i, 1, totalEscalas, busquedaRutaHTTP.alBusquedaRuta.get(i).e1);
                                                    }
                                                }
                                                //si no hay nada en la lista de recorridos que buscar se pone como resultado 0
                                                if(strbuilderCodRecorridos.toString().length()>1){
                                                    // Drops the trailing '~'. For example,
                                                    // "R12|I~R30|V~" becomes "R12|I~R30|V", the list
                                                    // that BusquedaRecorridosTask receives.
                                                    listaCodRecorridosCompleto =strbuilderCodRecorridos.substring(0,strbuilderCodRecorridos.toString().length()-1);
                                                }
                                                else{
                                                    busquedaRutaHTTP.codResultado = 0;
                                                }

                                                onRutasCallback.onResult(busquedaRutaHTTP.codResultado, busquedaRutaHTTP.desResultado, listaCodRecorridosCompleto);

                                            }
                                            else if(busquedaRutaHTTP.codResultado==2){
                                                // Codes 2 and 0 from the server pass through with
                                                // their message and an empty list. Any other code
                                                // produces no callback.
                                                onRutasCallback.onResult(busquedaRutaHTTP.codResultado, busquedaRutaHTTP.desResultado, listaCodRecorridosCompleto);
                                            }
                                            else if(busquedaRutaHTTP.codResultado==0){
                                                onRutasCallback.onResult(busquedaRutaHTTP.codResultado, busquedaRutaHTTP.desResultado, listaCodRecorridosCompleto);
                                            }
                                        } else {
                                            onRutasCallback.onResult(0, context.getResources().getString(R.string.error_sintaxis), listaCodRecorridosCompleto);
                                        }
                                    } else {
                                        // A non-2xx status or a null body is reported as code 0
                                        // with the internal-server-error text.
                                        onRutasCallback.onResult(0, context.getResources().getString(R.string.internal_server_error), listaCodRecorridosCompleto);
                                    }
                                }catch (Exception e){
                                    e.printStackTrace();
                                    Utils.LOG_E(getClass().getName()+" -> "+e.getMessage());
                                    // Any exception while parsing or storing is reported as code 0
                                    // with the syntax-error text, so the caller still gets an
                                    // answer.
                                    onRutasCallback.onResult(0, context.getResources().getString(R.string.error_sintaxis), listaCodRecorridosCompleto);
                                }
                            }
                        });
                        hiloVerificador.start();
                    }catch (Exception e){
                        e.printStackTrace();
                        Utils.LOG_E(getClass().getName()+" -> "+e.getMessage());
                    }
                }

                @Override

                public void onFailure(Call<String> call, Throwable t) {
                    // Shows a toast and forwards the throwable's message, which may be null.
                    // BusquedaRutasRecorridoTask replaces a null message with "is null".
                    new Utils().toast("Fallo la conexion al servidor", (context));
                    Utils.LOG_E(getClass().getName() + " -->> " + t.getMessage());
                    onRutasCallback.onError(t.getMessage());
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    //metodo para guardar en la tabla local de historial
    public void setHistorialBusqueda(BusquedaRutaHTTP busquedaRutaHTTP, int idRuta, int numEscala, int totalEscalas, BusquedaRutaHTTP.EscalaPadre escalaPadre){
        // Copies one leg into a history row, storing numeric values as strings. idRuta is the
        // route's index in the response, so the legs of one route share idRutaGenerada and differ
        // by numEscala.
        HistorialBusqueda historial = new HistorialBusqueda();
        historial.setTiempoPorKilometro(String.valueOf(busquedaRutaHTTP.TiempoPorKilometro));
        historial.setOrigenDistancia(String.valueOf(escalaPadre.origen.distancia));
        historial.setOrigenNombreParadero(String.valueOf(escalaPadre.origen.nomParadero));
        historial.setOrigenNroOrden(escalaPadre.origen.nroOrden);
        historial.setOrigenLat(String.valueOf(escalaPadre.origen.lat));
        historial.setOrigenLng(String.valueOf(escalaPadre.origen.lng));
        historial.setDestinoDistancia(String.valueOf(escalaPadre.destino.distancia));
        historial.setDestinoNombreParadero(String.valueOf(escalaPadre.destino.nomParadero));
        historial.setDestinoNroOrden(escalaPadre.destino.nroOrden);
        historial.setDestinoLat(String.valueOf(escalaPadre.destino.lat));
        historial.setDestinoLng(String.valueOf(escalaPadre.destino.lng));
        historial.setCodEmpresa(escalaPadre.codEmpresa);
        historial.setLado(escalaPadre.lado);
        historial.setNomRuta(escalaPadre.nomRuta);
        historial.setTieneTrackGPS(escalaPadre.isTieneTrackGPS);
        historial.setIdNoSql(busquedaRutaHTTP.IdNoSQL);
        historial.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
        historial.setNumEscala(numEscala);
        historial.setIdRutaGenerada(idRuta);
        // Marks the row as the last leg when the route has one leg, or when numEscala equals
        // totalEscalas - 1. For a two-leg route only E1 (1 == 2 - 1) is marked.
        if(totalEscalas==1 || numEscala == totalEscalas -1){
            historial.setIsUltimaEscala(HistorialBusqueda.ISULTIMAESCALA);
        }
        new HistorialBusquedaDAO(context).insertarHistorialBusqueda(historial);
        // Appends only after the row is inserted, in the form "nomRuta|lado~". doInBackground
        // later trims the final '~' from this entry list.
        strbuilderCodRecorridos.append(historial.getNomRuta()).append("|").append(historial.getLado()).append("~");
    }

    public enum COLNAMES{
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CODRECORRIDO("codRecorrido"),
        NOMBRERUTA("nomRuta"),
        LADO("lado"),
        CODEMPRESA("codEmpresa"),
        CODRUTA("codRuta"),
        PARADEROS("Paraderos"),
        ORIGEN("origen"),
        DESTINO("destino"),
        DISTANCIA("distancia"),
        NOMBREPARADERO("nomParadero"),
        CODPARADERO("codParadero"),
        CODPARADEROTIPO("codParaderoTipo"),
        NUMEROORDEN("nroOrden"),
        LNG("lng"),
        LAT("lat"),
        IDNOSQL("IdNoSQL"),
        ISTIENETRACKGPS("isTieneTrackGPS"),
        TIEMPOPORKILOMETRO("TiempoPorKilometro"),
        ESCALA("E");

        String valor;


        COLNAMES(String nombre) {
            valor=nombre;
        }

        public String getString(){
            return  valor;
        }


    }
    //clase padre para el GSON
    public class BusquedaRutaHTTP extends AbstractEntityGson{
        /**
         * The JSON array "Paraderos" maps to alBusquedaRuta. Each element is one suggested route
         * with up to two legs, E0 and E1.
         */
        @SerializedName("Paraderos")
        ArrayList<Paraderos> alBusquedaRuta = new ArrayList<>();

        /**
         * Top-level values that Gson reads by field name. setHistorialBusqueda copies them into
         * every stored leg.
         */
        public double TiempoPorKilometro=0.0;
        public String IdNoSQL ="";

        //padre de 0 y 1
        public class Paraderos{
            @SerializedName("E0")
            public Escala0 e0 = new Escala0();
            @SerializedName("E1")
            public Escala1 e1 = new Escala1();
        }

        //clase genérica para reutilizar en escala 0 y 1
        public class EscalaPadre {
            public int codEmpresa=0;
            public String lado="";
            public String nomRuta="";
            public boolean isTieneTrackGPS=false;
            /**
             * Boarding and alighting stops of the leg, each with distance, coordinates, stop name
             * and order number, taken from the Ubicacion fields.
             */
            public Origen origen =new Origen();
            public Destino destino=new Destino();
        }

        //0
        public class Escala0 extends EscalaPadre{
            public Escala0() {
                super();
            }
        }
        //1
        public class Escala1 extends EscalaPadre{
            public Escala1() {
                super();
            }
        }
        //clase genérica para reutilizar en escala 0 1
        public class Ubicacion{
            public int distancia = 0;
            public double lat = 0.0;
            public double lng = 0.0;
            public String nomParadero = "";
            public int nroOrden=0;
        }

        public class Origen extends Ubicacion{
            public Origen() {
                super();
            }
        }

        public class Destino extends Ubicacion{
            public Destino() {
                super();
            }
        }
    }
    @Override
    public String getTwoJsonStringByNameJson(Response<String> response) {
        try{
            // Parses the raw body and returns the nomJson object as text. Invalid JSON or a
            // missing key ends in the catch and returns "".
            JSONObject jsonObj = JSONUtils.verificarJSONObject(response.body());
            //BUSQUEDARUTA
            return jsonObj.getJSONObject(nomJson).toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }

    }

    public interface OnRutasCallback {
        /**
         * codResultado 1 comes with a non-empty, '~'-separated list. Codes 0 and 2 come with an
         * empty string.
         */
        void onResult(int codResultado, String desResultado, String listaCodRecorridos);
        void onError(String errorServidor);
    }

}
