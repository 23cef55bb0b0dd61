package com.pelrino.librarysockethelper.websocket;

public class OptionsSocketConnection {
    public String queryParams = "";
    public String host = "";
    public String port = "";
    public String pathWS = "";
    public boolean isReconnection = false;
    public int frecuenciaHeartbeat = 0;
    public int delayAnswerHeartbeat = 0;

    public String getURL(){
        return String.format("ws://%s:%s/%s?%s",host,port,pathWS,queryParams);
    }
}
