/*
 * Broadcast receiver that returns at once for a null intent or when Comun reports the app is not
 * in the foreground, and otherwise does no further work.
 */
package com.seltabex.teguio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltabex.teguio.application.Comun;
import com.seltabex.teguio.utils.Utils;

public class GPSReceiver extends BroadcastReceiver {
    public GPSReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {

            if (intent == null) {
                return;
            }
            if (!Comun.getIsAplicativoPrimerPlano()) {
                return;
            }
        } catch (Exception e) {
            Utils utils = new Utils();
            utils.toast(e.getMessage(), context);
            Utils.LOG_E(e.getMessage());
            e.printStackTrace();
        }
    }
}
