/* Stand-in for android-maps-utils' ClusterItem (m4b-typed fork, see MarkerManager). */
package com.google.maps.android.clustering;

import com.google.android.m4b.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
