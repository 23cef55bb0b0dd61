// Stand-in for InteractiveInfoWindow (com.appolica.interactiveinfowindow, not served here): shows one InfoWindow's
// fragment at a time over the map container. The map stand-in has no screen projection, so the window is placed
// at the container's centre, moved by the marker specification's offsets, rather than over the marker itself.
package com.appolica.interactiveinfowindow;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.GoogleMap;

public class InfoWindowManager {
    private final FragmentManager fragmentManager;
    private TouchInterceptFrameLayout contenedor;
    private InfoWindow visible;

    public InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void onParentViewCreated(TouchInterceptFrameLayout parent, Bundle savedInstanceState) {
        contenedor = parent;
    }

    /** The window does not follow the camera, so the map is not needed. */
    public void onMapReady(GoogleMap googleMap) {
    }

    /** Nothing to keep: a shown window is not restored. */
    public void onSaveInstanceState(Bundle outState) {
    }

    /** Hides the window when it is the one shown, otherwise shows it in place of the one shown. */
    public void toggle(InfoWindow infoWindow, boolean animated) {
        boolean eraVisible = infoWindow == visible;
        if (visible != null) ocultar();
        if (!eraVisible) mostrar(infoWindow, animated);
    }

    private void mostrar(InfoWindow infoWindow, boolean animated) {
        Fragment fragment = infoWindow.getWindowFragment();
        // added without a container, so its view is created unattached and placed here
        fragmentManager.beginTransaction().add(fragment, null).commitNow();
        visible = infoWindow;
        View vista = fragment.getView();
        if (vista == null) return;
        InfoWindow.MarkerSpecification spec = infoWindow.getMarkerSpec();
        vista.setTranslationX(spec.offsetX);
        vista.setTranslationY(-spec.offsetY);
        contenedor.addView(vista, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (animated) {
            vista.setAlpha(0f);
            vista.animate().alpha(1f).setDuration(200);
        }
    }

    private void ocultar() {
        Fragment fragment = visible.getWindowFragment();
        if (fragment.getView() != null) contenedor.removeView(fragment.getView());
        fragmentManager.beginTransaction().remove(fragment).commitNow();
        visible = null;
    }
}
