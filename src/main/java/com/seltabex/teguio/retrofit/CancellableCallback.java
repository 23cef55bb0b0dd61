package com.seltabex.teguio.retrofit;

import retrofit2.Callback;

/**
 * A Retrofit callback that its owner can mark as cancelled.
 */
public abstract class CancellableCallback<T> implements Callback<T> {

    private boolean cancelado = false;

    public void cancel() {
        cancelado = true;
    }
}
