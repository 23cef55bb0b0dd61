/*
 * Thread that loops forever, calling the subclass's runThread and then sleeping a fixed number of
 * milliseconds. A volatile flag decides whether a pass does work, so other threads can pause and
 * resume it without ending the thread.
 */
package com.seltabex.teguio.threads;

import com.seltabex.teguio.utils.Utils;

public abstract class BaseThread extends Thread implements ITrackerThread {
    private volatile boolean isWorking = false;
    //Estas en MILISEGUNDOS
    private int DELAY = 6000;

    public BaseThread(int time) {
        DELAY = time;
    }

    public void run() {
        while (true) {
            try {
                if (isWorking) {
                    try{
                        // Caught here so a failing pass still reaches the sleep instead of leaving
                        // the loop.
                        runThread();
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
                //Volemos a iterar este hilo despues de N milisegundos
                Thread.sleep(DELAY);
            } catch (Exception ex) {
                Utils.LOG_D(ex.getMessage());
            }
        }
    }

    public abstract void runThread();

    /*TODO Metodos de manejo de ejecucion del hilo*/
    public void iniciarThread(){
        // start runs before the flag is set, so the first pass may see it false and only sleep.
        if (!isAlive()) {
            this.start();
            isWorking = true;
        }
    }


    /**
     * Only pauses work; the loop keeps sleeping and waking.
     */
    public void removerThread(){
        isWorking = false;
    }

    public void initThread(){
        isWorking = true;
    }

    public boolean isRunning(){
        return isWorking;
    }

}
