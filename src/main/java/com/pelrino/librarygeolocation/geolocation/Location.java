/*
 * Measures the straight-line distance in meters between two fixed coordinates. It does this either
 * with its own Haversine formula on a sphere of radius 6371 km, or through the platform's
 * android.location.Location.
 */
package com.pelrino.librarygeolocation.geolocation;

import com.google.android.gms.maps.model.LatLng;

public class Location {

    LatLng latLngA = new LatLng(0,0);
    LatLng latLngB = new LatLng(0,0);
    int radioTierra = 6371;// Radio de la Tierra en Kilometros
    /**
     * These two objects are reused by distanceToV2, which overwrites their coordinates on every
     * call.
     */
    android.location.Location locationA = new android.location.Location("punto A");
    android.location.Location locationB = new android.location.Location("punto B");

    public Location(LatLng latLngA, LatLng latLngB) {

        this.latLngA = latLngA;
        this.latLngB = latLngB;
    }

    public LatLng getLatLngA() {
        return latLngA;
    }

    public LatLng getLatLngB() {
        return latLngB;
    }

    /**
     * Returns the platform's distance in meters as a float, which may differ slightly from
     * distanceTo because that method uses a fixed spherical radius.
     */
    public float distanceToV2(){

        locationA.setLatitude(this.latLngA.latitude);
        locationA.setLongitude(this.latLngA.longitude);

        locationB.setLatitude(this.latLngB.latitude);
        locationB.setLongitude(this.latLngB.longitude);

        return locationA.distanceTo(locationB);
    }

    /**
     * Example: A=(0,0) and B=(0,1) give dLat=0 and dLng≈0.017453 rad, so haversine≈7.615e-5 and
     * c≈0.017453, which is about 111,195 m.
     */
    public double distanceTo() {

        // Formula de Haversine para calcular la distancia entre coordenadas GPS, en metros

        Double dLat = doubletoRad(getLatLngB().latitude - getLatLngA().latitude);
        Double dLng = doubletoRad(getLatLngB().longitude - getLatLngA().longitude);

        Double haversine = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(doubletoRad(getLatLngA().latitude)) * Math.cos(doubletoRad(getLatLngB().latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);

        Double ac = Math.atan2(Math.sqrt(haversine), Math.sqrt(1 - haversine));
        Double c = 2 * ac;
        // radioTierra is in kilometers, so the factor 1000 converts the arc length to meters.
        return radioTierra * c * 1000;
    }

    private double doubletoRad(Double grados) {
        return (grados * Math.PI) / 180;
    }

}
