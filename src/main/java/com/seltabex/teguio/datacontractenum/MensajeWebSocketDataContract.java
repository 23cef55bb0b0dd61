package com.seltabex.teguio.datacontractenum;

/** Mensajes del WebSocket por enviar: nombre de la tabla y de sus columnas. */
public enum MensajeWebSocketDataContract {
    TABLA("MensajeWebSocket"),
    ID("_id"),
    FECHAHORA("FechaHora"),
    DATA("Data"),
    NUMENVIOS("NumEnvios");

    private final String value;

    MensajeWebSocketDataContract(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
