/*
 * Declares an observer registry that adds or removes single observers or a default set, and passes
 * a DataWs payload with a Context to its observers.
 */
package com.seltabex.teguio.interfaces;

import android.content.Context;

import com.pelrino.librarysockethelper.websocket.entities.DataWs;

public interface IObservable {
    void agregarObservador(IObserver observer);
    void removerObservador(IObserver observer);
    void notificar(DataWs dataWs, Context context);
    void agregarObservadoresPredeterminados();
    void removerObservadoresPredeterminados();
}
