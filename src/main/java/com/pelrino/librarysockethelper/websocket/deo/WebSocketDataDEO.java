/*
 * Applies configuration messages to the SocketHelper singleton's connection options.
 * toCheckOptionsData acts only when both index codes match, reads two pipe-separated numbers from
 * the first auxiliary field, and writes them back as heartbeat frequency and answer delay.
 */
package com.pelrino.librarysockethelper.websocket.deo;

import com.pelrino.librarysockethelper.websocket.OptionsSocketConnection;
import com.pelrino.librarysockethelper.websocket.SocketHelper;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

public class WebSocketDataDEO {
    public static final String PING_MESSAGE = "";

    public static void toCheckOptionsData(DataWs dataWs)throws Exception{

        if(dataWs.getIndice()!=ETIPOCONFIGURACION.TIPO_CONFIGURACION.getCodigo()){
            return;
        }

        if(dataWs.getSubIndiceWs()==ETIPOCONFIGURACION.SOCKET_OPTIONS_DELAY.getCodigo()){
                String dataAux[] = dataWs.getDataAuxiliar().split("\\|");
                // With fewer than two values, the options are left unchanged; values after the
                // second are ignored.
                if(dataAux.length<2){
                    return;
                }
                OptionsSocketConnection options = SocketHelper.getInstance().getOptionsSocketConnection();

                // For example, "5000|2000" gives a frequency of 5000 and a delay of 2000.
                // Non-numeric text makes Integer.valueOf throw out of this method before
                // setOptionsSocketConnection runs.
                options.frecuenciaHeartbeat = Integer.valueOf(dataAux[0]);

                options.delayAnswerHeartbeat = Integer.valueOf(dataAux[1]);

                SocketHelper.getInstance().setOptionsSocketConnection(options);
        }

    }

    /**
     * Codes compared against the parsed index and sub-index; the first two both carry 1.
     */
    public enum ETIPOCONFIGURACION {
        TIPO_CONFIGURACION(1), SOCKET_OPTIONS_DELAY(1), ENABLE_HEARTBEATH(2);

        int codigo = 0;
        ETIPOCONFIGURACION(int codigo){
            this.codigo = codigo;
        }
        public int getCodigo(){
            return this.codigo;
        }
    }
}
