/*
 * Checks incoming socket messages for the configuration index and then for a path-photo sub-type
 * before handing them to configuracionPathImage. Exceptions are printed and swallowed so other
 * observers still run.
 */
package com.seltabex.teguio.observer;

import android.content.Context;

import com.seltabex.teguio.enums.INDICES;
import com.seltabex.teguio.interfaces.IObserver;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

public class ConfiguracionObserver implements IObserver {

    @Override
    public void update(DataWs dataWs, Context context) {
        try{
            if(isTipoConfiguracion(dataWs))
            {
                if(isUpdatePathFoto(dataWs))
                {
                    configuracionPathImage(dataWs,context);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //--- MAPEO ---//
    private void truncateAndInsertPuntosConcepto(DataWs dataWs, Context context) {
    }

    private void configuracionPathImage(DataWs dataWs, Context context) {
        int estado = dataWs.getEstadoData();
        if(estado == 1)
        {

        }
    }

    //--- MAPEO ---//


    //--- VALIDACION --- //
    private boolean isTipoConfiguracion(DataWs dataWs) {
        // Matches on the index number of the configuration entry. Sub-type checks compare against
        // a separate code number.
        return dataWs.getIndice() == INDICES.TIPO_CONFIGURACION.getIndiceInt();
    }

    private boolean isUpdatePathFoto(DataWs dataWs) {
        return false;
    }
    //--- VALIDACION ---//
}
