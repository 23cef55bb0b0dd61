/*
 * Supplies custom info-window contents for map markers whose tag is an InfoWindowDestino, showing
 * that tag's title and address. Returning null from getInfoWindow keeps the map's default window
 * frame. Returning null from getInfoContents leaves markers with any other tag with the default
 * contents.
 */
package com.pelrino.librarygeolocation.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pelrino.librarygeolocation.entities.InfoWindowDestino;
import com.seltabex.teguio.R;

/**
 * Info window contents of markers tagged with an InfoWindowDestino; other markers keep the default.
 */
public class InfoWindowDestinoAdapter implements GoogleMap.InfoWindowAdapter {
    private final Activity activity;

    public InfoWindowDestinoAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        if (!(marker.getTag() instanceof InfoWindowDestino)) return null;
        InfoWindowDestino infoWindowDestino = (InfoWindowDestino) marker.getTag();

        // Inflated with a null parent because the map draws the returned view itself rather than
        // placing it in a view hierarchy.
        View view = activity.getLayoutInflater().inflate(R.layout.info_window_destino, null);
        ((TextView) view.findViewById(R.id.tvTituloDestino)).setText(infoWindowDestino.getTitulo());
        ((TextView) view.findViewById(R.id.tvDireccionDestino)).setText(infoWindowDestino.getDireccion());
        return view;
    }
}
