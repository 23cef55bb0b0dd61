/*
 * Two device probes: the Wi-Fi interface's hardware address, found by scanning the network
 * interface list, and whether the GPS location provider is switched on.
 */
package com.seltabex.teguio.utils;

import android.content.Context;
import android.location.LocationManager;

import java.net.NetworkInterface;
import java.util.Collections;

public class InternetUtils {

    /**
     * MAC address of the Wi-Fi interface (wlan0) as "AA:BB:..."; "" when there is none.
     */
    public static String getMACAddress() {
        try {
            // Only the interface named wlan0 counts, and the first one found decides the result.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!networkInterface.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] mac = networkInterface.getHardwareAddress();
                // An interface without a hardware address yields "".
                if (mac == null) return "";
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two upper-case hex digits with colons between them, e.g.
                    // bytes 0x0A and 0x1B give "0A:1B".
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no wlan0 interface exists or the lookup threw.
        return "";
    }

    public static boolean isGPSProvider(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off.
        return locationManager != null && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
