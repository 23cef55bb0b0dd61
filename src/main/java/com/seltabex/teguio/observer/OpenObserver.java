/*
 * Logs an error-level message when a socket message carries the connection index and does nothing
 * else. Any exception is discarded without even being printed.
 */
package com.seltabex.teguio.observer;

import android.content.Context;

import com.seltabex.teguio.enums.INDICES;
import com.seltabex.teguio.interfaces.IObserver;
import com.seltabex.teguio.utils.Utils;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

public class OpenObserver implements IObserver {
    @Override
    public void update(DataWs dataWs, Context context) {
        try{
            if(isTipoConexion(dataWs))
            {
                Utils.LOG_E("dataWs.isTipoConexion()");
            }
        }catch (Exception e){
        }
    }

    private boolean isTipoConexion(DataWs dataWs) {
        return dataWs.getIndice() == INDICES.TIPO_CONEXION.getIndiceInt();
    }

}
