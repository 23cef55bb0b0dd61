// Stand-in for the Play services maps LatLngBounds (not served here): the box between two corners, used by maps-utils' renderer.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean contains(LatLng punto) {
        boolean lat = southwest.latitude <= punto.latitude && punto.latitude <= northeast.latitude;
        boolean lng = southwest.longitude <= northeast.longitude
                ? southwest.longitude <= punto.longitude && punto.longitude <= northeast.longitude
                : southwest.longitude <= punto.longitude || punto.longitude <= northeast.longitude;
        return lat && lng;
    }

    public static final class Builder {
        private double sur = Double.POSITIVE_INFINITY, norte = Double.NEGATIVE_INFINITY;
        private double oeste = Double.POSITIVE_INFINITY, este = Double.NEGATIVE_INFINITY;

        /**
         * Takes plain minima and maxima of longitude, whereas the Play services builder can pick
         * the shorter span across the 180° meridian.
         */
        public Builder include(LatLng punto) {
            sur = Math.min(sur, punto.latitude);
            norte = Math.max(norte, punto.latitude);
            oeste = Math.min(oeste, punto.longitude);
            este = Math.max(este, punto.longitude);
            return this;
        }

        public LatLngBounds build() {
            if (sur > norte) throw new IllegalStateException("no included points");
            return new LatLngBounds(new LatLng(sur, oeste), new LatLng(norte, este));
        }
    }
}
