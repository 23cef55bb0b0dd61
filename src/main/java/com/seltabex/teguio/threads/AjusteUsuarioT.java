/*
 * Periodically hands destination places, chosen by LugarDestinoDAO through their sent flag, to
 * ConfiguracionUsuarioDSO. Each call adds 2 to a counter. Only once it reaches 300 does the method
 * check for a session with a non-empty profile id and for places, then load the user settings and
 * send the places.
 */
package com.seltabex.teguio.threads;

import android.content.Context;

import com.seltabex.teguio.dao.AjusteUsuarioDAO;
import com.seltabex.teguio.dao.LugarDestinoDAO;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dso.ConfiguracionUsuarioDSO;
import com.seltabex.teguio.entities.AjusteUsuario;
import com.seltabex.teguio.entities.LugarDestino;

import java.util.ArrayList;
import java.util.Locale;

public class AjusteUsuarioT {
    private int contadorMetodo = 0;
    private final int TIEMPOLIMITEMETODO = 300;

    public void registrarAjusteUsuario(final Context context) {
        try {
            // Checked before the increment: calls see 0, 2, 4 and so on, so the first pass runs on
            // call 151 and later ones every 150 calls.
            if (contadorMetodo >= TIEMPOLIMITEMETODO) {
                if (!new UsuarioSesionDAO(context).getUltimaSesion().getIdPerfil().equals("")) {

                    LugarDestinoDAO lugarDestinoDao = new LugarDestinoDAO(context);
                    ArrayList<LugarDestino> alLugarDestino = lugarDestinoDao.getAlLugarDestinoByFlagEnviado();

                    if (alLugarDestino.size() > 0) {

                        AjusteUsuarioDAO ajusteUsuarioDao = new AjusteUsuarioDAO(context);
                        AjusteUsuario ajusteUsuario = ajusteUsuarioDao.getAjusteUsuario();

                        String response = String.format(Locale.getDefault(), "%s|%d|%s|%s|%s",
                                ajusteUsuario.getCodUsuario(), ajusteUsuario.getCodVisualizacionMapa(),
                                ajusteUsuario.getNumRangoMetros(), ajusteUsuario.getCodSonidoHabilitado(),
                                ajusteUsuario.getNombre());

                        ConfiguracionUsuarioDSO configuracionUsuarioDSO = new ConfiguracionUsuarioDSO();
                        configuracionUsuarioDSO.registrarConfiguracionUsuario(alLugarDestino);
                    }
                }

                // The counter resets even when no session or no places were found. An exception
                // before this line skips both reset and increment, so the next call tries again.
                contadorMetodo = 0;
            }
            contadorMetodo += 2;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
