package com.seltabex.teguio.entities;

import java.io.Serializable;

/**
 * Evento de la lista de eventos; Gson lo llena desde "eventos" (las claves son los nombres de
 * los campos). Es un Evento: el mapa de los puntos de un evento (MyMapViewEventoVerPuntos) lo
 * entrega a las vistas que leen un Evento, por eso los getters de Evento devuelven estos campos.
 */
public class EventoJoinnus extends Evento implements Serializable {
    private String title = "";
    private String address = "";
    private double price = 0;
    private String currency = "";
    /** dd/MM/yyyy HH:mm:ss */
    private String dateStart = "";
    private String dateEnd = "";
    private String imageUrl = "";
    /** Cantidad de eventos hijos; con 1 o mas la fila no abre el detalle. */
    private int childrenQuanty = 0;
    private String description = "";
    private String information = "";
    private String addressRef = "";
    private String addressLat = "";
    private String addressLng = "";
    private String avatarUrl = "";
    private String firstName = "";
    private String lastName = "";
    private String fuente = "";
    /** Rango de fechas ya formateado para la lista; no viene del servidor. */
    private String fechaFormateadaAuxiliar = "";

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public double getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getChildrenQuanty() {
        return childrenQuanty;
    }

    public String getDescription() {
        return description;
    }

    public String getInformation() {
        return information;
    }

    public String getAddressRef() {
        return addressRef;
    }

    public String getAddressLat() {
        return addressLat;
    }

    public String getAddressLng() {
        return addressLng;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFuente() {
        return fuente;
    }

    public String getFechaFormateadaAuxiliar() {
        return fechaFormateadaAuxiliar;
    }

    public void setFechaFormateadaAuxiliar(String fechaFormateadaAuxiliar) {
        this.fechaFormateadaAuxiliar = fechaFormateadaAuxiliar;
    }

    @Override
    public String getTituloEvento() {
        return title;
    }

    @Override
    public String getLugarEvento() {
        return address;
    }

    @Override
    public String getDireccionEvento() {
        return address;
    }

    @Override
    public String getDetalleEvento() {
        return description;
    }

    @Override
    public String getUrlImageEvento() {
        return imageUrl;
    }

    @Override
    public String getFechaHoraInicioEvento() {
        return dateStart;
    }

    @Override
    public String getFechaHoraFinEvento() {
        return dateEnd;
    }

    @Override
    public String getLat() {
        return addressLat;
    }

    @Override
    public String getLng() {
        return addressLng;
    }
}
