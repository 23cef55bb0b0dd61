// Stand-in for InteractiveInfoWindow (com.appolica.interactiveinfowindow, not served here): a marker's info window,
// a Fragment that InfoWindowManager shows at the marker specification's offsets.
package com.appolica.interactiveinfowindow;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.model.Marker;

public class InfoWindow {
    private final MarkerSpecification markerSpec;
    private final Fragment windowFragment;

    public InfoWindow(Marker marker, MarkerSpecification markerSpec, Fragment windowFragment) {
        this.markerSpec = markerSpec;
        this.windowFragment = windowFragment;
    }

    MarkerSpecification getMarkerSpec() {
        return markerSpec;
    }

    public Fragment getWindowFragment() {
        return windowFragment;
    }

    /** Offsets, in pixels, of the window from the place it is shown. */
    public static class MarkerSpecification {
        final int offsetX;
        final int offsetY;

        public MarkerSpecification(int offsetX, int offsetY) {
            this.offsetX = offsetX;
            this.offsetY = offsetY;
        }
    }
}
