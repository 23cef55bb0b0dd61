/*
 * Stores the Directions key that arrives in a broadcast and hands it back later. onReceive writes
 * the key's extra to a private preferences file, and getApiKey reads it from that same file under
 * the same key.
 */
package com.seltabex.librarypoliline.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltabex.librarypoliline.PolylineConstant;

/**
 * Keeps the Directions key broadcast with PolylineConstant.ACTION_NAME_RECEIVER.
 */
public class ApiKeyReceiver extends BroadcastReceiver {
    /**
     * Both methods must use this file name, or getApiKey would read from a different file than
     * onReceive writes to.
     */
    private static final String SPF_NAME = "librarypoliline";

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null extra is written as null, which SharedPreferences treats as removing the stored
        // key.
        context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE).edit()
                .putString(PolylineConstant.KEY_APIKEY_RECEIVER, intent.getStringExtra(PolylineConstant.KEY_APIKEY_RECEIVER))
                .apply();
    }

    /**
     * Returns an empty string when no key has been stored yet.
     */
    public static String getApiKey(Context context) {
        return context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE)
                .getString(PolylineConstant.KEY_APIKEY_RECEIVER, "");
    }
}
