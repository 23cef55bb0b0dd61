/*
 * Keeps observers in a static list shared by every instance and passes each incoming socket
 * message to all of them in registration order. The list is created lazily on first access.
 * Removing the defaults replaces it with a new empty list, which drops every observer, not only
 * the defaults. Adding the defaults twice registers each one twice, so each message would then be
 * handled twice.
 */
package com.seltabex.teguio.observer;

import android.content.Context;

import com.seltabex.teguio.interfaces.IObservable;
import com.seltabex.teguio.interfaces.IObserver;
import com.pelrino.librarysockethelper.websocket.entities.DataWs;

import java.util.ArrayList;

public class ComunicacionServidor implements IObservable {

    private static ArrayList<IObserver> observers;
    private static ArrayList<IObserver> getInstance()
    {
        if (observers == null) {
            observers = new ArrayList<>();
        }
        return observers;
    }

    @Override
    public void agregarObservadoresPredeterminados() {
        agregarObservador(new NotificacionObserver());
        agregarObservador(new LocalizacionUnidadObserver());
        agregarObservador(new ConfiguracionObserver());
        agregarObservador(new SimulacionCoordenadaObserver());
        agregarObservador(new ClienteWebObserver());
    }

    @Override
    public void removerObservadoresPredeterminados() {
        try{
            observers = new ArrayList<>();
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    @Override
    public void agregarObservador(IObserver iObserver) {
        getInstance().add(iObserver);
    }

    @Override
    public void removerObservador(IObserver iObserver) {
        getInstance().remove(iObserver);
    }

    @Override
    public void notificar(DataWs dataWs, Context context) {
        // The size is read again on each pass, so an observer added while notifying is also called
        // for the current message.
        for (int i = 0; i < getInstance().size(); i++) {
            getInstance().get(i).update(dataWs,context);
        }
    }
}
