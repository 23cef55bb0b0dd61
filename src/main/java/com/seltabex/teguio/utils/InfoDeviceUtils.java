package com.seltabex.teguio.utils;

import android.os.Build;

public class InfoDeviceUtils {

    /**
     * The device's maker and model, e.g. "samsung SM-G960F".
     */
    public static String getInformation() {
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }
}
