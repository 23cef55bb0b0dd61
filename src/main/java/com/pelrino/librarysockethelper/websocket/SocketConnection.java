/*
 * Wraps one Autobahn WebSocketConnection. Each text message marks the link alive and goes through
 * checkMensajeValido, which builds a DataWs from the '|' and '#' sections and hands it to the
 * handler. initHeartBeath drives a liveness cycle: it sends an empty message, sleeps, then asks
 * checkIfNecessaryResetConnection to close a silent socket and reopen it when reconnection is
 * enabled. The handler, the last accepted payload and its time are static, so all instances share
 * them.
 */
package com.pelrino.librarysockethelper.websocket;

import android.text.format.Time;

import com.pelrino.librarysockethelper.websocket.deo.WebSocketDataDEO;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@SuppressWarnings("WeakerAccess")
public class SocketConnection {
    public static boolean ISESTADOWS = false;
    /**
     * Replaced on every connect. Callbacks read it at event time, so they always use the latest
     * handler.
     */
    private static OnSocketHandler onSocketHandler = null;
    private WebSocketConnection wsConnection;
    /**
     * Starts true so that the first reset check does not close a fresh socket.
     */
    private boolean isAlive = true;
    private Date dateIsAlive = new Date();
    private volatile boolean isPause = false;
    private boolean isTrackLog = false;
    /**
     * Window in seconds in which an identical payload is dropped.
     */
    private static final int TIEMPOLIMITEUMR = 10;
    private static Time TIMEUMR = new Time();

    private static String MESSAGEWEBSOCKET = "";
    private OptionsSocketConnection optionsSocketConnection;

    public boolean isPause() {
        return isPause;
    }

    public static OnSocketHandler getOnSocketHandler() {
        return onSocketHandler;
    }

    public void setOptionsSocketConnection(OptionsSocketConnection options){
        optionsSocketConnection = options;
    }

    public void connect(final OnSocketHandler onSocketHandler) throws Exception {

        if(onSocketHandler == null)
            WebSocketUtils.LOG("on socket handler is NULL");

        // Stored before the early returns, so a later reconnect still uses this handler even if
        // this call does not connect.
        SocketConnection.onSocketHandler = onSocketHandler;

        if (optionsSocketConnection == null) return ;
        if (optionsSocketConnection.host.length() == 0) return ;
        if (optionsSocketConnection.queryParams.length() == 0) return ;
        // An open socket is kept; a second one is never created on top of it.
        if (wsConnection != null && wsConnection.isConnected()) return ;

        wsConnection = new WebSocketConnection();

        wsConnection.connect(optionsSocketConnection.getURL(), new WebSocketHandler() {

            @Override
            public void onOpen() {
                if (isTrackLog) WebSocketUtils.LOG("<< Open >>");
            }

            @Override
            public void onTextMessage(String payload) {
                // Any text message counts as proof that the link is alive.
                isAlive = true;
                dateIsAlive = new Date();
                if (isTrackLog) WebSocketUtils.LOG(payload);

                try {
                    WebSocketUtils.LOG(payload);
                    // Passes the static handler, so a handler set by a later connect is the one
                    // used.
                    checkMensajeValido(payload, SocketConnection.onSocketHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClose(int code, String reason) {
                if (isTrackLog) WebSocketUtils.LOG(reason);
                isAlive = false;
                if (SocketConnection.onSocketHandler != null) SocketConnection.onSocketHandler.onClose();
            }
        });
    }

    public void close() {
        if (wsConnection != null && wsConnection.isConnected()) {
            wsConnection.disconnect();
        }
        // Cleared even when the socket was already down; the reset check relies on null to decide
        // to reconnect.
        wsConnection = null;
    }

    public void closeAndPauseHearbeat(){
        close();
        pauseHeartbeat();
    }

    public void heartBeath() throws Exception {
        if (optionsSocketConnection == null) return ;
        if (wsConnection != null && wsConnection.isConnected()) {
            // An empty text works as the ping; the reply is expected to set isAlive through
            // onTextMessage.
            wsConnection.sendTextMessage("");
        }
    }

    public void pauseHeartbeat(){
        isPause = true;
    }

    public void restartHeartbeat(){
        isPause = false;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public void reconnect() throws Exception {
        close();
        if (optionsSocketConnection == null) return ;
        connect(onSocketHandler);
    }

    /**
     * Two-phase check: if no message arrived since the previous call, the socket is closed. The
     * flag is then cleared, so the next call demands a new message. For example, a message
     * arriving between two checks keeps the socket open, while silence across one full interval
     * closes it.
     */
    public void checkIfNecessaryResetConnection() {
        if (optionsSocketConnection == null) return;

        if (!isAlive) {
            close();
            WebSocketUtils.LOG("close websocket.. !!");
        }
        isAlive = false;

        try {
            // wsConnection is null after close or before the first connect, and only then is a
            // reconnect attempted.
            if (optionsSocketConnection.isReconnection && wsConnection==null){
                connect(onSocketHandler);
                WebSocketUtils.LOG("RECONEXIÒN !!");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread for delayAnswerHeartbeat ms. A zero delay or frequency disables
     * the cycle; how often it runs is left to the caller.
     */
    public void initHeartBeath() throws Exception{

        if(optionsSocketConnection ==null) return ;
        if(optionsSocketConnection.delayAnswerHeartbeat== 0) return ;
        if(optionsSocketConnection.frecuenciaHeartbeat== 0) return ;

        heartBeath();
        Thread.sleep(optionsSocketConnection.delayAnswerHeartbeat);
        checkIfNecessaryResetConnection();
    }

    public OptionsSocketConnection getOptionsSocketConnection() {
        return optionsSocketConnection;
    }

    public Date getDateIsAlive() {
        return dateIsAlive;
    }

    public void setTrackLog(boolean trackLog) {
        isTrackLog = trackLog;
    }

    public void sendMessage(String message) throws Exception {
        // While the alive flag is false or the socket is closed, the message is silently dropped.
        if (isAlive && wsConnection != null && wsConnection.isConnected()) {
            wsConnection.sendTextMessage(message);
        }
    }

    /**
     * The first '#' section must split on '|' into at least five fields, and the first two must be
     * digits only. Up to six later '#' sections fill slots 0–5 of an eight-slot array that
     * defaults to "0". That array is appended after the '|' fields. For example, "1|2|a|b|c#x#y"
     * gives 1,2,a,b,c,x,y followed by six "0" entries, 13 items in all.
     */
    private void checkMensajeValido(String payload, OnSocketHandler onSocketHandler) throws Exception {

        String[] arrFinal = new String[]{"0", "0", "0", "0", "0", "0", "0", "0"};
        String[] arrJuntoNotificaciones = payload.split("#");
        String[] arrSubLength = arrJuntoNotificaciones[0].split("\\|");

        if (arrSubLength.length < 5) return;

        if (
                WebSocketUtils.lineIsInt(arrSubLength[0]) &&
                        WebSocketUtils.lineIsInt(arrSubLength[1])
        ) {
            // the sections after the first '#' fill the leading slots of the default array
            if (arrJuntoNotificaciones.length > 6) arrFinal[5] = arrJuntoNotificaciones[6];
            if (arrJuntoNotificaciones.length > 5) arrFinal[4] = arrJuntoNotificaciones[5];
            if (arrJuntoNotificaciones.length > 4) arrFinal[3] = arrJuntoNotificaciones[4];
            if (arrJuntoNotificaciones.length > 3) arrFinal[2] = arrJuntoNotificaciones[3];
            if (arrJuntoNotificaciones.length > 2) arrFinal[1] = arrJuntoNotificaciones[2];
            if (arrJuntoNotificaciones.length > 1) arrFinal[0] = arrJuntoNotificaciones[1];


            String[] arr = WebSocketUtils.unirArrayString(arrSubLength, arrFinal);

            ArrayList<String> dataArray = new ArrayList<>(Arrays.asList(arr));

            if (isMessageRecibidoAnteriormente(payload)) {
                WebSocketUtils.LOG_E("MESSAGE DUPLICADO MUY SEGUIDO -STOP");
                return;
            }

            // Recorded before DataWs parsing, so a payload that later fails to parse still starts
            // the duplicate window.
            TIMEUMR.setToNow();

            MESSAGEWEBSOCKET = payload;

            WebSocketUtils.LOG(dataArray.size() + " is size..");

            DataWs data = new DataWs(dataArray);

            if (data.isError()) {
                WebSocketUtils.LOG_E("ERROR AL PARSEAR LA DATA : " + payload + " a un objeto DataWs.");
                return;
            }

            WebSocketDataDEO.toCheckOptionsData(data);

            onSocketHandler.onMessage(data);
        }
    }


    /**
     * Returns true only when the payload equals the last accepted one and at most 10 whole seconds
     * have passed. Seconds are truncated, so a repeat after 10.9 s is dropped and one after 11 s
     * passes. Any exception yields false.
     */
    public boolean isMessageRecibidoAnteriormente(String messageNuevo) {
        boolean result = false;
        try {
            long seconds = WebSocketUtils.getDiferenciaInSeconds(TIMEUMR);

            if (seconds <= TIEMPOLIMITEUMR) {
                if (MESSAGEWEBSOCKET.equals(messageNuevo)) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Callbacks for parsed messages and for socket closure.
     */
    public interface OnSocketHandler{
        void onMessage(DataWs dataWs);
        void onClose();
    }

}
