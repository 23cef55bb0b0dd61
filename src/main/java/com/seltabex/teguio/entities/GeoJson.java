/*
 * Holds a GeoJSON feature collection as Gson builds it: a name and a list of features. Each
 * feature has a geometry whose coordinates are kept as strings.
 */
package com.seltabex.teguio.entities;

import java.util.ArrayList;

/**
 * FeatureCollection GeoJSON leida con Gson; cada coordenada es [longitud, latitud].
 */
public class GeoJson {
    private String name = "";
    private ArrayList<Features> features = new ArrayList<>();

    public String getName() {
        return name;
    }

    public ArrayList<Features> getFeatures() {
        return features;
    }

    public static class Features {
        /**
         * Has no initializer, so it stays null when a feature has no geometry key.
         */
        private Geometry geometry;

        public Geometry getGeometry() {
            return geometry;
        }
    }

    public static class Geometry {
        /**
         * Values stay strings; callers parse each one, and index 0 comes before index 1 in each
         * pair.
         */
        private ArrayList<ArrayList<String>> coordinates = new ArrayList<>();

        public ArrayList<ArrayList<String>> getCoordinates() {
            return coordinates;
        }
    }
}
