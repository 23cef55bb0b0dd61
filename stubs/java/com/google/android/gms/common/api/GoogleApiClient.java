// Stand-in for the Play services legacy GoogleApiClient (not served here): connect() succeeds on the main thread,
// calling onConnected; nothing here fails, so onConnectionFailed is never called.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Ignores whatever is passed to addApi and addOnConnectionFailedListener. connect() posts a single
 * onConnected(null) call to each callback, and a disconnect() made before that post runs cancels
 * it, so isConnecting() reads false afterwards.
 */
public class GoogleApiClient {
    private final Context context;
    private final List<ConnectionCallbacks> callbacks;
    private boolean conectando, conectado;

    private GoogleApiClient(Context context, List<ConnectionCallbacks> callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (conectando || conectado) return;
        conectando = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!conectando) return;
            conectando = false;
            conectado = true;
            for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
        });
    }

    public void disconnect() {
        conectando = false;
        conectado = false;
    }

    public boolean isConnected() {
        return conectado;
    }

    public boolean isConnecting() {
        return conectando;
    }

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> callbacks = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(context, new ArrayList<>(callbacks));
        }
    }
}
