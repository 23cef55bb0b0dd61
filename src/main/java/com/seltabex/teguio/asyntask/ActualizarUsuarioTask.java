/*
 * Sends the editable profile fields of a UsuarioSesion to the server and, when the server confirms
 * with code 1, writes the same values into the most recent local session. The response is narrowed
 * to its CAMBIADATOUSUARIO object through getTwoJsonStringByBodyNameJson before Gson reads the
 * result code and message. The outcome reaches OnActualizarUsuarioCallBack after doInBackground
 * has already returned null.
 */
package com.seltabex.teguio.asyntask;

import com.seltabex.teguio.R;
import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.constantes.Constantes;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.entities.UsuarioSesion;
import com.seltabex.teguio.retrofit.ConnectionRetrofite;
import com.seltabex.teguio.retrofit.IRoutesRetrofit;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActualizarUsuarioTask extends AbstractAsyncTask {

    private static final String nomArrayJSON = "CAMBIADATOUSUARIO";

    private OnActualizarUsuarioCallBack onActualizarUsuarioCallBack;
    private Retrofit retrofit = ConnectionRetrofite.APIHOSTWILIAM(Constantes.getHostWiliam());
    private UsuarioSesion usuarioSesion;

    public interface OnActualizarUsuarioCallBack {
        void onActualizarUsuario(int codResultado, String desResultado);
    }

    public ActualizarUsuarioTask(UsuarioSesion usuarioSesionA, OnActualizarUsuarioCallBack onActualizarUsuarioCallBackA) {
        // getTwoJsonStringByBodyNameJson returns "" when this key is missing from the body, and
        // the response handler treats that as a server error.
        nomJson = nomArrayJSON;
        onActualizarUsuarioCallBack = onActualizarUsuarioCallBackA;
        usuarioSesion = usuarioSesionA;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // Eight values go out in this order: user code, first name, surnames, user name,
            // address, birth date, email and phone number. They map by position onto the
            // parameters of actualizarDatosUsuarios.
            retrofit.create(IRoutesRetrofit.class)
                    .actualizarDatosUsuarios(usuarioSesion.getCodUsuario(), usuarioSesion.getNombre(), usuarioSesion.getApellidos(),
                                             usuarioSesion.getUserName(), usuarioSesion.getDireccionUsuario(), usuarioSesion.getFechaNacimiento(),
                                             usuarioSesion.getEmail(), usuarioSesion.getNumeroTelefono())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                if (response.isSuccessful() && response.body() != null) {
                                    String jsonObject = getTwoJsonStringByBodyNameJson(response);
                                    if (!jsonObject.equals("")){

                                        ActualizarUsuarioHTTP actualizarUsuarioHTTP =  new Gson().fromJson(jsonObject, ActualizarUsuarioHTTP.class);

                                        if (actualizarUsuarioHTTP.codResultado == 1){

                                            // Replaces whatever ID the passed-in object held with
                                            // the ID of the latest stored session, so
                                            // updateDataUsuario writes to that row; this also
                                            // changes the caller's own UsuarioSesion object.
                                            usuarioSesion.setID(new UsuarioSesionDAO(Comun.getContext()).getUltimaSesion().getID());
                                            if (new UsuarioSesionDAO(Comun.getContext()).updateDataUsuario(usuarioSesion) > 0) {
                                                onActualizarUsuarioCallBack.onActualizarUsuario(actualizarUsuarioHTTP.codResultado, actualizarUsuarioHTTP.desResultado);
                                            } else {
                                                // The server has already applied the change here,
                                                // but if the local update changes no rows the caller
                                                // still gets code 0 with the database-update message
                                                // rather than the server-error one.
                                                onActualizarUsuarioCallBack.onActualizarUsuario(0, Comun.getContext().getResources().getString(R.string.bd_error_update));
                                            }

                                        }else{
                                            // A code other than 1 skips the local write and
                                            // forwards the server's own code and message.
                                            onActualizarUsuarioCallBack.onActualizarUsuario(actualizarUsuarioHTTP.codResultado, actualizarUsuarioHTTP.desResultado);
                                        }
                                    }else{
                                        onActualizarUsuarioCallBack.onActualizarUsuario(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                    }
                                } else {
                                    onActualizarUsuarioCallBack.onActualizarUsuario(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                }
                            } catch (Exception e) {
                                onActualizarUsuarioCallBack.onActualizarUsuario(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            // Transport or conversion failures arrive here and report code 0 with
                            // the generic server-error text.
                            onActualizarUsuarioCallBack.onActualizarUsuario(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers failures while building or enqueueing the call, such as a null usuarioSesion.
            onActualizarUsuarioCallBack.onActualizarUsuario(0, Comun.getContext().getResources().getString(R.string.task_error_servidor));
        }
        return null;
    }

    public class ActualizarUsuarioHTTP extends AbstractEntityGson {
    }

    /**
     * Key names for result, user, invitation-code and points fields, using the capitalized
     * spellings that AbstractEntityGson also accepts as alternates.
     */
    public enum COLNAMES {
        CODRESULTADO("CodResultado"),
        DESRESULTADO("DesResultado"),
        CODUSUARIO("CodUsuario"),
        CODREFERIDO("CodigoInvitacion"),
        PUNTOS("Puntos");

        String nombre;

        COLNAMES(String nombre) {
            this.nombre = nombre;
        }

        public String getString() {
            return this.nombre;
        }
    }

}
