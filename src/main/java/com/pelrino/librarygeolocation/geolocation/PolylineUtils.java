/*
 * Cuts a route trace down to the stretch between a start point and an end point and measures that
 * stretch; each trace entry is text of the form 'longitude,latitude'. Both public methods scan the
 * whole trace for the entries nearest arrayLatLng[0] and arrayLatLng[1], using
 * Location.distanceTo. They then copy the entries between those two indices and add up the
 * Haversine lengths of consecutive segments. toGetPolyLineFromTrama also returns the points with
 * the two given endpoints attached, while toGetDistanceFromTrama returns only the summed distance
 * in a LatLngTrack.
 */
package com.pelrino.librarygeolocation.geolocation;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PolylineUtils {
    /**
     * Holds the result of toGetPolyLineFromTrama. Its defaults (empty lists, distance 0, midpoint
     * (0,0)) are what callers get when the trace is too short or the stretch is empty.
     */
    public static class PolylineRecorrido {

        ArrayList<LatLng> alLatLng  =new ArrayList<>();
        ArrayList<LatLng> alLatLngList  =new ArrayList<>();
        double distanciaAcumulada = 0;
        LatLng latLngPuntoMedio = new LatLng(0,0);

        public PolylineRecorrido() {   }

        public ArrayList<LatLng> getAlLatLng() {
            return alLatLng;
        }

        public ArrayList<LatLng> getAlLatLngList() {
            return alLatLngList;
        }

        public void setAlLatLng(ArrayList<LatLng> alLatLng) {
            this.alLatLng = alLatLng;
        }

        public void setAlLatLngList(ArrayList<LatLng> alLatLngList) {
            this.alLatLngList = alLatLngList;
        }

        public double getDistanciaAcumulada() {
            return distanciaAcumulada;
        }

        public void setDistanciaAcumulada(double distanciaAcumulada) {
            this.distanciaAcumulada = distanciaAcumulada;
        }

        public LatLng getLatLngPuntoMedio() {
            return latLngPuntoMedio;
        }

        public void setLatLngPuntoMedio(LatLng latLngPuntoMedio) {
            this.latLngPuntoMedio = latLngPuntoMedio;
        }

    }

    /**
     * Holds a trace index with its distance. During the search it keeps the nearest entry found so
     * far, and toGetDistanceFromTrama returns it with only the distance set.
     */
    public static class LatLngTrack {
        private int numIndex = 0;
        private double distancia = 0;

        public int getNumIndex() {
            return numIndex;
        }

        public void setNumIndex(int numIndex) {
            this.numIndex = numIndex;
        }

        public double getDistancia() {
            return distancia;
        }

        public void setDistancia(double distancia) {
            this.distancia = distancia;
        }
    }

    /**
     * Precondition: arrayLatLng has at least two elements, with [0] the start and [1] the end. An
     * entry with no comma or with a non-numeric part throws while it is parsed.
     */
    public static PolylineRecorrido toGetPolyLineFromTrama(String[] arrayTrama, LatLng[] arrayLatLng){

        ArrayList<LatLng> alLatLng = new ArrayList<>();


        int length = arrayTrama.length;


        // Traces with fewer than 10 entries are not searched and yield an empty result.
        if(length < 10) {

            return new PolylineRecorrido();

        }

        LatLngTrack locInicio = new LatLngTrack();
        LatLngTrack locFin = new LatLngTrack();

        String[] arrayloc;
        LatLng latLng;

        int i, numPunto;
        double latitud, longitud;

        Location lugar1 = null,lugar2 = null;


        // Busca los puntos de la trama mas cercanos al inicio y al fin
        for(i=0;i<length;i++){

            arrayloc = arrayTrama[i].split(",");
            // Each entry stores longitude first, so index 1 is read as latitude.
            latitud = Double.valueOf(arrayloc[1]);
            longitud = Double.valueOf(arrayloc[0]);
            latLng = new LatLng(latitud,longitud);

            lugar1 =
                    new Location(latLng, arrayLatLng[0]);

            // The strict comparison keeps the earliest index when two entries are equally near.
            // The i == 0 case seeds the minimum, because the tracker starts at distance 0 and
            // nothing would be smaller.
            if((i == 0 || lugar1.distanceTo() < locInicio.getDistancia())){
                locInicio.setDistancia(lugar1.distanceTo());
                locInicio.setNumIndex(i);
            }
            lugar2 =
                    new Location(latLng, arrayLatLng[1]);

            if((i == 0 || lugar2.distanceTo() < locFin.getDistancia())) {
                locFin.setDistancia(lugar2.distanceTo());
                locFin.setNumIndex(i);
            }

        }

        // The stretch may run in either direction along the trace, so the two indices are ordered
        // before slicing.
        int minNum = (locInicio.getNumIndex() < locFin.getNumIndex())? locInicio.getNumIndex():locFin.getNumIndex();
        int maxNum = (locInicio.getNumIndex() > locFin.getNumIndex())? locInicio.getNumIndex():locFin.getNumIndex();

        // The copy covers minNum up to but not including maxNum. For example, nearest-start index
        // 3 and nearest-end index 7 copy entries 3 to 6, which is four points; equal indices give
        // zero points.
        numPunto = maxNum - minNum;

        String arrayLoc2[] = new String[numPunto];

        System.arraycopy(arrayTrama, minNum, arrayLoc2, 0, numPunto);

        double latLng1Latitud;
        double latLng1Longitud;
        double distanceTo;
        double distanceMetros = 0;

        for(i = 0; i < numPunto; i++){

            arrayloc = arrayLoc2[i].split(",");
            latitud = Double.valueOf(arrayloc[1]);
            longitud = Double.valueOf(arrayloc[0]);
            latLng = new LatLng(latitud, longitud);

            // The first point is measured against itself, so it adds 0. Each later point uses the
            // previous point added to alLatLng, which sits at position i - 1 because exactly one
            // point is added per iteration.
            if(i==0){
                latLng1Latitud = latLng.latitude;
                latLng1Longitud = latLng.longitude;
            } else {
                latLng1Latitud = alLatLng.get(i - 1).latitude;
                latLng1Longitud = alLatLng.get(i - 1).longitude;
            }

            LatLng latLngA = new LatLng(latLng1Latitud, latLng1Longitud);
            LatLng latLngB = latLng;

            alLatLng.add(latLng);

            Location locationAB = new Location(latLngA,latLngB);
            distanceTo = locationAB.distanceTo();
            distanceMetros += distanceTo;

        }

        PolylineRecorrido polylineRecorrido = new PolylineRecorrido();

        // This is reached when both endpoints were nearest the same trace entry.
        if(alLatLng.size() == 0) {
            return polylineRecorrido;
        }

        Location location1 =
                new Location(alLatLng.get(0), arrayLatLng[0]);
        Location location2 =
                new Location(alLatLng.get(0), arrayLatLng[1]);

        // If the first copied point lies nearer the end point, the stretch runs from end to start.
        // In that case arrayLatLng[1] is put first and arrayLatLng[0] last, so the endpoints join
        // the nearer ends of the stretch; otherwise the start goes first.
        if(location1.distanceTo() > location2.distanceTo()){
            alLatLng.add(0, arrayLatLng[1]);
            alLatLng.add(arrayLatLng[0]);
        }else{
            alLatLng.add(0, arrayLatLng[0]);
            alLatLng.add(arrayLatLng[1]);
        }

        // Both fields receive the same list object, so a change made through one getter shows in
        // the other. The accumulated distance does not include the segments to the two attached
        // endpoints.
        polylineRecorrido.setAlLatLng(alLatLng);
        polylineRecorrido.setAlLatLngList(alLatLng);
        polylineRecorrido.setDistanciaAcumulada(distanceMetros);
        // The midpoint is the element at size/2; for example, four copied points plus two
        // endpoints give index 3.
        polylineRecorrido.setLatLngPuntoMedio(alLatLng.get(alLatLng.size()/2));

        return polylineRecorrido;

    }

    /**
     * Repeats the search and summation of toGetPolyLineFromTrama without attaching endpoints. The
     * returned numIndex stays 0, and a trace under 10 entries gives distance 0.
     */
    public static LatLngTrack toGetDistanceFromTrama(String[] arrayTrama, LatLng[] arrayLatLng){

        int length = arrayTrama.length;


        if(length < 10) {

            return new LatLngTrack();

        }

        LatLngTrack locInicio = new LatLngTrack();
        LatLngTrack locFin = new LatLngTrack();
        LatLngTrack locDistancia = new LatLngTrack();

        String[] arrayloc;

        int i, numPunto;
        double latitud, longitud;
        LatLng latLng;

        Location lugar1 = null,lugar2 = null;


        // Busca los puntos de la trama mas cercanos al inicio y al fin
        for(i=0;i<length;i++){

            arrayloc = arrayTrama[i].split(",");
            latitud = Double.valueOf(arrayloc[1]);
            longitud = Double.valueOf(arrayloc[0]);
            latLng = new LatLng(latitud,longitud);

            lugar1 = new Location(latLng, arrayLatLng[0]);


            if((i == 0 || lugar1.distanceTo() < locInicio.getDistancia())) {
                locInicio.setDistancia(lugar1.distanceTo());
                locInicio.setNumIndex(i);
            }

            lugar2 = new Location(latLng, arrayLatLng[1]);

            if((i == 0 || lugar2.distanceTo() < locFin.getDistancia())) {
                locFin.setDistancia(lugar2.distanceTo());
                locFin.setNumIndex(i);
            }

        }

        int minNum = (locInicio.getNumIndex() < locFin.getNumIndex())? locInicio.getNumIndex():locFin.getNumIndex();
        int maxNum = (locInicio.getNumIndex() > locFin.getNumIndex())? locInicio.getNumIndex():locFin.getNumIndex();

        numPunto = maxNum - minNum;

        String arrayLoc2[] = new String[numPunto];

        System.arraycopy(arrayTrama, minNum, arrayLoc2, 0, numPunto);

        double latLng1Latitud;
        double latLng1Longitud;
        double distanceTo;
        double distanceMetros = 0;

        // This list only supplies the previous point for each segment and is not returned.
        ArrayList<LatLng> alLatLng = new ArrayList<>();

        for(i = 0; i < numPunto; i++){

            arrayloc = arrayLoc2[i].split(",");
            latitud = Double.valueOf(arrayloc[1]);
            longitud = Double.valueOf(arrayloc[0]);
            latLng = new LatLng(latitud, longitud);

            if(i==0){
                latLng1Latitud = latLng.latitude;
                latLng1Longitud = latLng.longitude;
            } else {
                latLng1Latitud = alLatLng.get(i - 1).latitude;
                latLng1Longitud = alLatLng.get(i - 1).longitude;
            }

            LatLng latLngA = new LatLng(latLng1Latitud, latLng1Longitud);
            LatLng latLngB = latLng;

            alLatLng.add(latLng);

            Location locationAB = new Location(latLngA,latLngB);
            distanceTo = locationAB.distanceTo();
            distanceMetros += distanceTo;

        }


        // When both nearest indices are equal, the loop never runs, so the distance returned is 0.
        locDistancia.setDistancia(distanceMetros);



        return locDistancia;

    }

}
