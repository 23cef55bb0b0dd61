/*
 * Draws direction results as dotted map lines, one per route. Each callback first removes the
 * lines from the previous callback, so only the latest result stays on the map. Lines are
 * geodesic, 20 wide, in a fixed orange color, with round joints.
 */
package com.seltabex.librarypoliline;

import android.graphics.Color;

import com.seltabex.librarypoliline.asyntask.DirectionFinderTask;
import com.seltabex.librarypoliline.entitites.Route;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.JointType;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Polilinea implements DirectionFinderTask.OnDirectionFinderCallback {

    private GoogleMap googleMap;
    private List<Polyline> polylinePaths;

    public Polilinea(GoogleMap mapa) {

        this.googleMap = mapa;
    }

    @Override
    public void onDirectionFinderSuccess(List<Route> routes) {
        // polylinePaths is null until the first callback, so there is nothing to remove yet.
        if (polylinePaths != null) {
            for (Polyline polyline : polylinePaths) {
                polyline.remove();
            }
        }

        polylinePaths = new ArrayList<>();
        for (Route route : routes) {
            PolylineOptions polylineOptions = new PolylineOptions().
                    geodesic(true).
                    color(Color.parseColor("#D68910")).
                    width(20);

            for (int i = 0; i < route.points.size(); i++) {
                polylineOptions.add(route.points.get(i));
            }
            Polyline polyline = googleMap.addPolyline(polylineOptions);
            polylinePaths.add(polyline);

            // The dot and gap pattern and the round joints are applied after the line has been
            // added to the map.
            polyline.setPattern(Arrays.<PatternItem>asList(new Dot(), new Gap(10), new Dot(), new Gap(10)));
            polyline.setJointType(JointType.ROUND);
        }
    }
}
