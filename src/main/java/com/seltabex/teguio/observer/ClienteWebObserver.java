/*
 * Reacts to socket messages whose index marks the web-client type and dispatches them by sub-index
 * to one of three actions. It can send a log record for the last session's user with the current
 * location, clear the Glide image cache once per new key, or post update-dialog data on the event
 * bus. Messages with other indices are ignored. Any exception is printed and swallowed, so it
 * never propagates out of update to the loop that notifies the other observers.
 */
package com.seltabex.teguio.observer;

import android.content.Context;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.dao.UsuarioSesionDAO;
import com.seltabex.teguio.dso.UsuarioLogDSO;
import com.seltabex.teguio.entities.UsuarioLog;
import com.seltabex.teguio.enums.IDUTILS;
import com.seltabex.teguio.enums.INDICES;
import com.seltabex.teguio.interfaces.IObserver;
import com.seltabex.teguio.spf.SPF;
import com.seltabex.teguio.utils.GlideUtils;
import com.seltabex.teguio.utils.InternetUtils;
import com.seltabex.teguio.utils.Utils;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

import org.simple.eventbus.EventBus;

public class ClienteWebObserver implements IObserver {

    @Override
    public void update(DataWs dataWs, Context context) {
        try{
            if(isTipoClienteWeb(dataWs))
            {
                if(isObtenerUsuarioLog(dataWs))
                {
                    recuperarUsuarioLog(dataWs,context);
                }
                else if(isDeleteCacheGlide(dataWs))
                {
                    deleteCacheGlide(dataWs,context);
                }
                else if(isDialogDeActualizacion(dataWs))
                {
                    dialogDeActualizacion(dataWs,context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void dialogDeActualizacion(DataWs dataWs, Context context) {
        try{
            // Only code 1 posts. The auxiliary string is forwarded unchanged under the tag that
            // subscribers must listen on.
            if(dataWs.getCodigoData() == 1)
            {
                EventBus.getDefault().post(dataWs.getDataAuxiliar(), "TAG_DIALOG_ACTUALIZACION");
            }
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void deleteCacheGlide(DataWs dataWs, Context context) {
        try{
            if(dataWs.getEstadoData() == 1)
            {
                // The data code works as a cache version key. The cache is cleared only when the
                // code differs from the stored key, and the key is saved first so a repeat message
                // does nothing. Example: with 3 stored, a message with 4 saves 4 and clears; a
                // second message with 4 is skipped.
                int key = dataWs.getCodigoData();
                int keyActual = SPF.getInstance(context).getKeyDeleteCacheGlide();
                if(keyActual != key)
                {
                    SPF.getInstance(context).guardarKeyDeletaCacheGlide(key);
                    GlideUtils.deleteCacheGlideThread(context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**Envía el registro del usuario de la última sesión con su ubicación actual*/
    private void recuperarUsuarioLog(DataWs dataWs, Context context) {
        // Needs a previous session row and a known user location in Comun. Any failure here
        // propagates to update's catch, so no record is sent.
        UsuarioLog usuarioLog = new UsuarioLog();
        usuarioLog.setCodUsuario(new UsuarioSesionDAO(context).getUltimaSesion().getCodUsuario());
        usuarioLog.setMacAddress(InternetUtils.getMACAddress());
        usuarioLog.setVentana(Comun.getVentanaActual());
        usuarioLog.setLatitud(String.valueOf(Comun.getLatLngUsuario().latitude));
        usuarioLog.setLongitud(String.valueOf(Comun.getLatLngUsuario().longitude));
        usuarioLog.setFechaHora(new Utils().getFechaHora(IDUTILS.DDHHMMSS));
        new UsuarioLogDSO().enviarTramaUsuarioLg(usuarioLog);
    }

    private boolean isTipoClienteWeb(DataWs dataWs) {
        return dataWs.getIndice() == INDICES.TIPO_CLIENTE_WEB.getIndiceInt();
    }

    //--- MAPEO ---//
    private boolean isObtenerUsuarioLog(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.CLIENTE_WEB_USUARIOLOG.getCodigoInt();
    }
    private boolean isDeleteCacheGlide(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.CLIENTE_WEB_DELETE_CACHE_GLIDE.getCodigoInt();
    }

    private boolean isDialogDeActualizacion(DataWs dataWs) {
        return dataWs.getSubIndiceWs() == INDICES.CLIENTE_WEB_DIALOG_ACUTALIZACION.getCodigoInt();
    }

    //--- MAPEO ---//
}
