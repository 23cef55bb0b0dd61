/*
 * Runs a time-based heartbeat and reconnect check against the SocketHelper singleton, keeping its
 * timestamps in static fields shared by every call. Each iniciarHeartbeat call takes at most one
 * action: nothing while paused or before the frequency has elapsed, a heartbeat once it has, or a
 * throttled reconnect when the time from getDateIsAlive exceeds frequency plus delay. Both
 * timestamps start at class load.
 */
package com.pelrino.librarysockethelper.websocket.threads;

import com.pelrino.librarysockethelper.websocket.SocketConnection;
import com.pelrino.librarysockethelper.websocket.SocketHelper;

import java.util.Date;

public class SocketConnectionT {

    private static Date dateHeartbeat = new Date();
    private static Date dateReconnectionTry = new Date();
    /**
     * Milliseconds that must be strictly exceeded between reconnect attempts.
     */
    private static int NUM_FRECUENCIA_RECONNECTION = 10000;

    public static void iniciarHeartbeat()throws Exception{

        // If options or the handler are missing, the call returns without a heartbeat, and
        // exceptions in this branch are printed rather than thrown.
        if(SocketHelper.getInstance().getOptionsSocketConnection()==null ||
           SocketConnection.getOnSocketHandler()==null)
        {
            try{
                if(SocketConnection.getOnSocketHandler()!=null &&
                        SocketHelper.getInstance().getOptionsSocketConnection()!=null &&
                        SocketHelper.getInstance().getOptionsSocketConnection().host.length()>0 &&
                        SocketHelper.getInstance().getOptionsSocketConnection().port.length()>0 &&
                        SocketHelper.getInstance().getOptionsSocketConnection().queryParams.length()>0 ) {
                    toCheckReconnection();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            return;
        }
        if(SocketHelper.getInstance().isPause()){
            return;
        }
        long tSend = new Date().getTime() - dateHeartbeat.getTime();

        // With frequency 5000 and delay 2000, an alive time 7000 ms old takes the reconnect path.
        // A send 3000 ms ago means wait, and at 5000 ms a heartbeat is sent.
        if(isHeartbeatWithoutAnswer()){
            toCheckReconnection();
        } else if(tSend < SocketHelper.getInstance().getOptionsSocketConnection().frecuenciaHeartbeat){
            return;
        }else {
            SocketHelper.getInstance().heartBeath();
            // Stamped only after a send, so the frequency measures the gap between sends.
            dateHeartbeat = new Date();
        }
    }

    private static boolean isHeartbeatWithoutAnswer() throws Exception{
        long t = new Date().getTime() - SocketHelper.getInstance().getDateIsAlive().getTime();
        if(t >= (SocketHelper.getInstance().getOptionsSocketConnection().frecuenciaHeartbeat +
                SocketHelper.getInstance().getOptionsSocketConnection().delayAnswerHeartbeat)){
            return true;
        }else{
            return false;
        }
    }

    private static void toCheckReconnection()throws Exception{
        long t = new Date().getTime() - dateReconnectionTry.getTime();
        if(t>NUM_FRECUENCIA_RECONNECTION){
            SocketHelper.getInstance().reconnect();
            dateReconnectionTry = new Date();
        }
    }

}
