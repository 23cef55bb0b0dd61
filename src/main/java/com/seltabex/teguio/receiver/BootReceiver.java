/*
 * Broadcast receiver that accepts any intent it is registered for and takes no action on it.
 */
package com.seltabex.teguio.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
