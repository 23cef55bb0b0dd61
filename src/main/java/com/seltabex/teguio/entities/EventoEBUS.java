/*
 * Groups a list of routes with an origin marker and a destination marker, each with a getter and a
 * setter. Unlike most of the other entities, its fields have no defaults, so each getter returns
 * null until its setter runs.
 */
package com.seltabex.teguio.entities;

import java.util.ArrayList;

public class EventoEBUS {
    /**
     * The setter stores the list as given, so later changes made through the caller's reference
     * show up here.
     */
    private ArrayList<Ruta> alRuta;
    private OrigenMarker origenMarker;
    private DestinoMarker destinoMarker;

    public ArrayList<Ruta> getAlRuta() {
        return alRuta;
    }

    public void setAlRuta(ArrayList<Ruta> alRuta) {
        this.alRuta = alRuta;
    }

    public OrigenMarker getOrigenMarker() {
        return origenMarker;
    }

    public void setOrigenMarker(OrigenMarker origenMarker) {
        this.origenMarker = origenMarker;
    }

    public DestinoMarker getDestinoMarker() {
        return destinoMarker;
    }

    public void setDestinoMarker(DestinoMarker destinoMarker) {
        this.destinoMarker = destinoMarker;
    }
}
