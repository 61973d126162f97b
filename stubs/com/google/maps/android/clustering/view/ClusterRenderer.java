/* Stand-in for android-maps-utils' ClusterRenderer (m4b-typed fork, see MarkerManager). */
package com.google.maps.android.clustering.view;

import com.google.android.m4b.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    /** Draws the clusters of the last clustering in place of what was drawn before. */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** The cluster or the item a marker of this renderer stands for, or null. */
    Object getObjectFor(Marker marker);

    void onRemove();
}
