/*
 * Receives a DataWs payload together with an Android Context through one update callback.
 */
package com.seltabex.teguio.interfaces;

import android.content.Context;

import com.pelrino.librarysockethelper.websocket.entities.DataWs;

public interface IObserver {
    void update(DataWs dataWs, Context context);
}
