package com.seltabex.teguio.utils;

import com.google.android.gms.maps.model.LatLng;

/**
 * Helpers for animating a bus marker between two positions.
 */
public class BusAnimationUtils {

    public interface LatLngInterpolator {
        LatLng interpolate(float fraction, LatLng a, LatLng b);

        /**
         * Straight line in degrees, taking the short way across the 180th meridian.
         */
        class LinearFixed implements LatLngInterpolator {
            @Override
            public LatLng interpolate(float fraction, LatLng a, LatLng b) {
                double lat = (b.latitude - a.latitude) * fraction + a.latitude;
                double lngDelta = b.longitude - a.longitude;
                if (Math.abs(lngDelta) > 180) {
                    lngDelta -= Math.signum(lngDelta) * 360;
                }
                return new LatLng(lat, lngDelta * fraction + a.longitude);
            }
        }
    }

    /**
     * Initial bearing from one point to the other, in degrees from north (0 to 360).
     */
    public static double bearingBetweenLocations(LatLng desde, LatLng hasta) {
        double lat1 = Math.toRadians(desde.latitude);
        double lat2 = Math.toRadians(hasta.latitude);
        double dLng = Math.toRadians(hasta.longitude - desde.longitude);
        double y = Math.sin(dLng) * Math.cos(lat2);
        double x = Math.cos(lat1) * Math.sin(lat2) - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        return (Math.toDegrees(Math.atan2(y, x)) + 360) % 360;
    }

    /**
     * Rotation a fraction of the way from inicio to fin, turning the shorter way; 0 to 360.
     */
    public static float computeRotation(float fraction, float inicio, float fin) {
        float giro = ((fin - inicio) % 360 + 360) % 360;
        if (giro > 180) giro -= 360;
        return ((inicio + fraction * giro) % 360 + 360) % 360;
    }
}
