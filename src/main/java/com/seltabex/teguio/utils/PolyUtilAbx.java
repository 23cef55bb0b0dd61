/*
 * Turns a route string into LatLng points, accepting either a Google encoded polyline or a plain
 * list of "lng,lat" pairs joined by '*'. A regex check picks the format: text containing a numeric
 * pair is routed to the catch block, which splits it; any other text goes to PolyUtil.decode.
 */
package com.seltabex.teguio.utils;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PolyUtilAbx {
    /**
     * find() is used, so a single "number, number" pair anywhere in the text, such as
     * "-77.07,-12.14", marks it as plain.
     */
    private static final String PATTERN_COORDINATES = "((-?\\d+(\\.\\d+)?),\\s*(-?\\d+(\\.\\d+)?)\\*?)+";

    public static List<LatLng> decode(final String encodedPath) {
        List<LatLng> path;

        try {
            // IsPolilyneCodified?
            Pattern pattern = Pattern.compile(PATTERN_COORDINATES);
            Matcher matcher = pattern.matcher(encodedPath);

            if (matcher.find()) {
                throw new Exception("polyline not codified..");
            }

            path = PolyUtil.decode(encodedPath);
        }catch (Exception ex) {
            // Texto plano: pares "lng,lat" separados por '*'
            String[] alCoordinates = encodedPath.split("\\*");

            path = new ArrayList<>();

            for (String coordinate : alCoordinates) {
                String[] latLng = coordinate.split(",");

                // Index 1 becomes the latitude: "-77.07,-12.14" yields LatLng(-12.14, -77.07). A
                // piece without a comma throws out of decode.
                path.add(new LatLng(
                        Double.parseDouble(latLng[1]),
                        Double.parseDouble(latLng[0])));
            }

            ex.printStackTrace();
        }

        return path;
    }
}
