/*
 * Turns entities into text frames. Subclasses join field strings with "|" through serializar,
 * separate records or a header from its body with "~", and pass the finished frame to postDatos.
 * postDatos publishes it on the default EventBus under a fixed tag.
 */
package com.seltabex.teguio.dso;

import com.seltabex.teguio.entities.AbstractEntity;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;


public abstract class AbstractEntityDSO<T extends AbstractEntity> {

    private static final String SEPARADORCOLUMNA = "|";
    /**
     * Package-visible so subclasses can use it between records or after a header, while the column
     * separator stays private to serializar.
     */
    static final String SEPARADORFILA = "~";

    public String serializar(String... arrayColumna) {
        StringBuilder tramaFinal = new StringBuilder();
        for (String columna : arrayColumna) {
            tramaFinal.append(columna);
            tramaFinal.append(SEPARADORCOLUMNA);
        }
        // Removes the "|" appended after the last column, e.g. ("1","2") builds "1|2|" and returns
        // "1|2".
        tramaFinal.setLength(tramaFinal.length() - 1);
        return tramaFinal.toString();
    }

    public String intToString(int dato){
        return String.valueOf(dato);
    }

    public String doubleToString(double dato){
        return String.valueOf(dato);
    }

    public void postDatos(String dato){
        // An empty frame is not posted.
        if(dato.length() > 0)
        EventBus.getDefault().post(dato, "tag_mensaje_to_websocket");
    }


    public String transformarEntidadEnString(int indice, int codigo, T objetoEntidad){
        return "";
    }

    public abstract String transformarArrayDeEntidadEnString(ArrayList<T> arrayDeObjetoEntidad);

    public abstract String transformarEntidadEnString(T objetoEntidad);


}
