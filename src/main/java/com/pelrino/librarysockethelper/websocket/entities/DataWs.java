/*
 * Read-only accessors over the message fields that the DetalleWs constructor fills. getIndice
 * exposes indiceWs, and every other getter returns its field unchanged.
 */
package com.pelrino.librarysockethelper.websocket.entities;

import java.util.ArrayList;

public class DataWs extends DetalleWs {

    /**
     * All parsing happens in the parent constructor. Check isError first, because after a failure
     * the remaining fields keep their defaults or only partial values.
     */
    public DataWs(ArrayList<String> d){
        super(d);
    }

    public int getIndice() {
        return indiceWs;
    }

    public int getEstadoData() {
        return estadoData;
    }

    public int getCodigoData() {
        return codigoData;
    }

    public String getDetalleData() {
        return detalleData;
    }

    public int getCodigoAccion() {
        return codigoAccion;
    }

    public String getDataAuxiliar() {
        return dataAuxiliar;
    }

    public String getDataAuxiliar2() {
        return dataAuxiliar2;
    }

    public String getDataAuxiliar3() {
        return dataAuxiliar3;
    }

    public String getDataAuxiliar4() {
        return dataAuxiliar4;
    }

    public String getDataAuxiliar5() {
        return dataAuxiliar5;
    }

    public String getDataAuxiliar6() {
        return dataAuxiliar6;
    }

    public int getSubIndiceWs() {
        return subIndiceWs;
    }

    public boolean isError() {
        return isError;
    }

    public String getCausaError() {
        return causaError;
    }
}
