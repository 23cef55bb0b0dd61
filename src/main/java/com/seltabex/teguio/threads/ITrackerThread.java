/*
 * Start and stop hooks for a tracker thread, implemented by BaseThread.
 */
package com.seltabex.teguio.threads;

public interface ITrackerThread {
    public void iniciarThread();
    public void removerThread();
}
