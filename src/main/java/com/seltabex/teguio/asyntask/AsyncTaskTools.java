package com.seltabex.teguio.asyntask;

import android.os.AsyncTask;

/**
 * Runs a task on the shared thread pool, so it does not wait behind other tasks started with
 * execute().
 */
public class AsyncTaskTools {

    @SafeVarargs
    public static <P> void execute(AsyncTask<P, ?, ?> task, P... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
