/*
 * Builds the fixed list of general settings entries, each an Ajuste pairing an AJUSTES value's
 * title string with its numeric id.
 */
package com.seltabex.teguio.registros;

import android.content.Context;

import com.seltabex.teguio.entities.Ajuste;
import com.seltabex.teguio.enums.AJUSTES;

import java.util.ArrayList;

public class RegistroPredeterminado {

    private Context context;

    public RegistroPredeterminado(Context context) {
        this.context = context;
    }

    /**
     * Creates a new list on every call, so a caller may change it without affecting later calls;
     * the result always holds nine entries in the array order.
     */
    public ArrayList<Ajuste> getAlAjusteGeneral() {
        ArrayList<Ajuste> list = new ArrayList<>();

        String[] arrAjusteGeneral = {
                AJUSTES.CUENTAYLOGIN.getString(),
                AJUSTES.CONFIGTRACKUNIDAD.getString(),
                AJUSTES.VIZUALIZACIONDEMAPA.getString(),
                AJUSTES.RANGO.getString(),
                AJUSTES.NOTIFICACION.getString(),
                AJUSTES.STICKER.getString(),
                AJUSTES.COMENTARIO.getString(),
                AJUSTES.ACERCADE.getString(),
                AJUSTES.CANJES_PREMIOS.getString()
        };
        // Must keep the same length and order as arrAjusteGeneral, because the loop reads both
        // arrays with one index: a shorter array throws ArrayIndexOutOfBoundsException, and a
        // reordered one gives titles the wrong ids.
        int[] arrIdAjusteGeneral = {
                AJUSTES.CUENTAYLOGIN.getInt(),
                AJUSTES.CONFIGTRACKUNIDAD.getInt(),
                AJUSTES.VIZUALIZACIONDEMAPA.getInt(),
                AJUSTES.RANGO.getInt(),
                AJUSTES.NOTIFICACION.getInt(),
                AJUSTES.STICKER.getInt(),
                AJUSTES.COMENTARIO.getInt(),
                AJUSTES.ACERCADE.getInt(),
                AJUSTES.CANJES_PREMIOS.getInt()
        };

        for (int i = 0; i < arrAjusteGeneral.length; i++) {
            Ajuste ajuste = new Ajuste();
            ajuste.setTitulo(arrAjusteGeneral[i]);
            ajuste.setIdItem(arrIdAjusteGeneral[i]);
            list.add(ajuste);
        }

        return list;
    }

}
