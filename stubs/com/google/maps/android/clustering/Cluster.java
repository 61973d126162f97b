/* Stand-in for android-maps-utils' Cluster (m4b-typed fork, see MarkerManager). */
package com.google.maps.android.clustering;

import com.google.android.m4b.maps.model.LatLng;

import java.util.Collection;

public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
