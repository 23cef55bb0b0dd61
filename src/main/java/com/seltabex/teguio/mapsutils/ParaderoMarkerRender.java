/*
 * Draws clustered stop markers on a Google Map using bitmaps from CanvasUtils. A single item gets
 * a bitmap built from its own ParaderoMarker. A cluster gets one built from a fresh
 * ParaderoMarker. Any group of two or more items is drawn as a cluster.
 */
package com.seltabex.teguio.mapsutils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.seltabex.teguio.entities.ParaderoMarker;
import com.seltabex.teguio.utils.CanvasUtils;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class ParaderoMarkerRender extends DefaultClusterRenderer<ParaderoMarker> {


    ParaderoMarker paraderoMarker;
    public ParaderoMarkerRender(Context context, GoogleMap map, ClusterManager<ParaderoMarker> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterItemRendered(ParaderoMarker item, MarkerOptions markerOptions) {
        super.onBeforeClusterItemRendered(item, markerOptions);

        // The icon depends on the item's own data, so each stop can look different.
        Bitmap bitmap = CanvasUtils.getBitmapMarcadorParadero(item);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    protected void onBeforeClusterRendered(@NonNull Cluster<ParaderoMarker> cluster,@NonNull MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
        // A new, empty marker is drawn, so every cluster gets the same icon whatever it contains.
        Bitmap bitmap = CanvasUtils.getBitmapMarcadorParadero( new ParaderoMarker());
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<ParaderoMarker> cluster) {
        // Example: a group of 2 stops is drawn with the cluster icon, while a group of 1 is drawn
        // as its single item.
        return cluster.getSize() > 1;
    }
}
