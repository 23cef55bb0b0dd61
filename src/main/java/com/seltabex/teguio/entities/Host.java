package com.seltabex.teguio.entities;

/**
 * A back-end host. For a host reached without a port of its own, puerto is "" and host may carry
 * "name:port".
 */
public class Host {
    private String host = "";
    private String puerto = "";

    public Host(String host, String puerto) {
        this.host = host;
        this.puerto = puerto;
    }

    public String getHost() {
        return host;
    }

    public String getPuerto() {
        return puerto;
    }
}
