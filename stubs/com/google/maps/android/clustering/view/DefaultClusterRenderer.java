/*
 * Stand-in for android-maps-utils' DefaultClusterRenderer (m4b-typed fork, see MarkerManager): one marker a cluster of
 * at least four items, else one marker an item, drawn at once (no animation), the subclass' hooks asked for each.
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};
    private static final int MIN_CLUSTER_SIZE = 4;

    private final ClusterManager<T> clusterManager;
    private final Map<Marker, Object> shown = new HashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.clusterManager = clusterManager;
    }

    /** The fork's form: the info window adapter is the one the map itself is given. */
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager, GoogleMap.InfoWindowAdapter infoWindowAdapter) {
        this(context, map, clusterManager);
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        // Clusters of exactly four items get a cluster marker here, while the library asks for
        // more than four, so it shows four items one by one.
        return cluster.getSize() >= MIN_CLUSTER_SIZE;
    }

    /** The size, or the largest bucket (10, 20, 50 ...) it reaches. */
    protected int getBucket(Cluster<T> cluster) {
        int size = cluster.getSize();
        if (size <= BUCKETS[0]) {
            return size;
        }
        for (int i = 0; i < BUCKETS.length - 1; i++) {
            if (size < BUCKETS[i + 1]) {
                return BUCKETS[i];
            }
        }
        return BUCKETS[BUCKETS.length - 1];
    }

    /**
     * Empty here, so cluster markers keep the default pin; the library's version sets an icon
     * showing the cluster's bucket count.
     */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        onRemove();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                shown.put(clusterManager.getClusterMarkerCollection().addMarker(options), cluster);
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions options = new MarkerOptions().position(item.getPosition());
                    onBeforeClusterItemRendered(item, options);
                    shown.put(clusterManager.getMarkerCollection().addMarker(options), item);
                }
            }
        }
    }

    @Override
    public Object getObjectFor(Marker marker) {
        return shown.get(marker);
    }

    @Override
    public void onRemove() {
        clusterManager.getMarkerCollection().clear();
        clusterManager.getClusterMarkerCollection().clear();
        shown.clear();
    }
}
