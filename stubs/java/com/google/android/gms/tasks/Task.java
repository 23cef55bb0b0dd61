// Stand-in for the Play services Task (not served here): an already completed result or failure; listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Task<TResult> {
    private final TResult resultado;
    private final Exception error;

    /** A success with resultado when error is null, else a failure. */
    public Task(TResult resultado, Exception error) {
        this.resultado = resultado;
        this.error = error;
    }

    public boolean isComplete() {
        return true;
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public TResult getResult() {
        if (error != null) throw new IllegalStateException(error);
        return resultado;
    }

    public <X extends Throwable> TResult getResult(Class<X> tipo) throws X {
        if (tipo.isInstance(error)) throw tipo.cast(error);
        return getResult();
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    /** Not called once the activity is destroyed. */
    public Task<TResult> addOnCompleteListener(Activity activity, OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isDestroyed()) listener.onComplete(this);
        });
        return this;
    }
}
