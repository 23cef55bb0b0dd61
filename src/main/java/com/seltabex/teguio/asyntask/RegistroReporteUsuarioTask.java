/*
 * Uploads a user problem report to the Wiliam host and, when the server answers with code 1, marks
 * the report as sent in local storage before notifying IReporteUsuario. The constructor sets the
 * inherited nomJson to REGISTRAREPORTE. The response handler extracts a JSON string with
 * getTwoJsonStringByBodyNameJson and maps it onto RegistroReporteUsuarioHTTP with Gson. On
 * success, the report takes the idSQLite value from the response, gets flagEnviado set to 1 and is
 * saved through ReporteUsuarioDAO.updateReporteUsuarioFlag. Other results only forward the code
 * and description, and local errors use code 0.
 */
package com.seltabex.teguio.asyntask;

import android.content.Context;

import com.seltabex.teguio.R;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.ReporteUsuarioDAO;
import com.seltabex.teguio.entities.ReporteUsuario;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegistroReporteUsuarioTask extends AbstractAsyncTask {

    private static final String nomArrayJSON = "REGISTRAREPORTE";
    private IReporteUsuario iReporteUsuario;
    private Context context = null;
    private Retrofit retrofit = null;
    /**
     * The report object is changed in place on success, so the caller's instance also gets the new
     * ID and flag.
     */
    private ReporteUsuario reporteUsuario;

    public interface IReporteUsuario {
        void onRespuesta(int codResultado, String desResultado);
    }

    public RegistroReporteUsuarioTask(Context context,
                                      ReporteUsuario reporteUsuario,
                                      IReporteUsuario iReporteUsuario) {
        this.nomJson = nomArrayJSON;
        this.context = context;
        this.retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
        this.reporteUsuario = reporteUsuario;
        this.iReporteUsuario = iReporteUsuario;
    }

    @Override
    protected String doInBackground(String... listaAdministradoras) {
        try {

            // The local row ID is sent along with the report, so the response can carry an
            // idSQLite that refers to the same local row.
            retrofit.create(IRoutesRetrofit.class).registroReporteUsuario(
                    reporteUsuario.getCodUsuario(), //Codigo usuario
                    reporteUsuario.getDescripcion(), //Descripcion del problema
                    reporteUsuario.getVersionApp(),
                    reporteUsuario.getWlan(),
                    reporteUsuario.getID(), //idSQLite
                    reporteUsuario.getModeloDispositivo()
            ).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null) {
                            String jsonInString = getTwoJsonStringByBodyNameJson(response);
                            if (!jsonInString.equals("")) {
                                RegistroReporteUsuarioHTTP registroReporteUsuarioHTTP =
                                        new Gson().fromJson(jsonInString, RegistroReporteUsuarioHTTP.class);
                                if (registroReporteUsuarioHTTP.codResultado == 1) {
                                    // The ID is replaced with the value from the response before
                                    // the DAO update, so the update targets whatever idSQLite the
                                    // server returns; a missing key gives Gson's field default.
                                    reporteUsuario.setID(registroReporteUsuarioHTTP.idSQLite);
                                    reporteUsuario.setFlagEnviado(1);
                                    // The database write runs in the response callback before the
                                    // listener is notified. If it throws, the catch reports
                                    // error_algo_falla even though the server accepted the report.
                                    new ReporteUsuarioDAO(context).updateReporteUsuarioFlag(reporteUsuario);
                                    iReporteUsuario.onRespuesta(registroReporteUsuarioHTTP.codResultado,
                                            registroReporteUsuarioHTTP.desResultado);
                                } else
                                    iReporteUsuario.onRespuesta(registroReporteUsuarioHTTP.codResultado,
                                            registroReporteUsuarioHTTP.desResultado);
                            } else
                                iReporteUsuario.onRespuesta(0, context.getString(R.string.error_conexion));
                        } else
                            iReporteUsuario.onRespuesta(0, context.getString(R.string.error_conexion));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // Parsing or DAO exceptions are reported as code 0 with the generic
                        // failure message.
                        iReporteUsuario.onRespuesta(0, context.getString(R.string.error_algo_falla));
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    iReporteUsuario.onRespuesta(0, context.getString(R.string.error_conexion));
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
            // An exception while building or enqueueing the request is reported synchronously from
            // the background thread.
            iReporteUsuario.onRespuesta(0, context.getString(R.string.error_algo_falla));
        }

        return null;
    }

    /**
     * Adds idSQLite to the inherited result fields. The field is private but readable from the
     * enclosing task because the class is nested.
     */
    public class RegistroReporteUsuarioHTTP extends AbstractEntityGson {

        @SerializedName("idSQLite")
        private int idSQLite = 0;
    }

    /**
     * Key names for this response. They are not read in this file, where Gson uses the
     * annotations.
     */
    public enum COLNAMES {
        IDSQLITE("idSQLite"),
        DESRESULTADO("DesResultado"),
        CODRESULTADO("CodResultado"),
        NOMBREUSUARIO("nombre"),
        RESULT("result");

        String s;

        COLNAMES(String s) {
            this.s = s;
        }

        public String getString() {
            return s;
        }
    }

}
