/*
 * Keeps an IOThread worker inside a foreground service and reports through a static flag whether
 * the service exists. onCreate sets the flag, posts a low-priority notification so the service
 * runs in the foreground, and creates the thread. onDestroy removes the thread and then clears the
 * flag.
 */
package com.seltabex.teguio.servicios;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.seltabex.teguio.R;
import com.seltabex.teguio.notification.NotificationBuilder;
import com.seltabex.teguio.threads.IOThread;

/**
 * Foreground service that runs the 2-second worker IOThread for the life of the process.
 */
public class TServicio extends Service {
    private static final int NOTIFICACION_SERVICIO_ID = 1001;
    /**
     * Static so other code can check it through isRunning(). It is true from onCreate until
     * onDestroy.
     */
    private static boolean isRunning = false;
    private IOThread ioThread;

    public static boolean isRunning() {
        return isRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
        // The notification's channel id comes from NotificationBuilder.createNotificationChannel.
        // The notification id is fixed, so a restart reuses the same notification slot.
        startForeground(NOTIFICACION_SERVICIO_ID,
                new NotificationCompat.Builder(this, NotificationBuilder.createNotificationChannel(this))
                        .setSmallIcon(R.drawable.ic_te_guio_notify)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText(getString(R.string.servicio_en_ejecucion))
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .build());
        ioThread = new IOThread(getApplicationContext());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is ignored, since the work begins in onCreate. START_STICKY asks the system
        // to recreate the service, with a null intent, if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // BaseThread never ends its loop: this only stops the work.
        ioThread.removerThread();
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }
}
