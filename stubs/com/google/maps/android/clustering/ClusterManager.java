/*
 * Stand-in for android-maps-utils' ClusterManager (m4b-typed fork, see MarkerManager): keeps the items, groups the
 * ones within 100dp of each other at the camera's zoom (as the library's default algorithm does), hands the groups to
 * its renderer, and sends a click on a drawn marker to the cluster or item listener.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.maps.android.MarkerManager;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnMarkerClickListener,
        GoogleMap.OnInfoWindowClickListener {
    private static final int MAX_DISTANCE_DP = 100;

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private final GoogleMap map;
    private final float density;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private CameraPosition previousCameraPosition;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener;

    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager) {
        this.map = map;
        this.density = context.getResources().getDisplayMetrics().density;
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        markers.setOnMarkerClickListener(this);
        clusterMarkers.setOnMarkerClickListener(this);
        markers.setOnInfoWindowClickListener(this);
        clusterMarkers.setOnInfoWindowClickListener(this);
        renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    /** The fork's form: the info window adapter is the one the map itself is given. */
    public ClusterManager(Context context, GoogleMap map, MarkerManager markerManager, GoogleMap.InfoWindowAdapter infoWindowAdapter) {
        this(context, map, markerManager);
    }

    public MarkerManager.Collection getMarkerCollection() {
        return markers;
    }

    public MarkerManager.Collection getClusterMarkerCollection() {
        return clusterMarkers;
    }

    /**
     * Only tells the old renderer to stop and swaps it in; the library also clears both marker
     * collections, calls onAdd on the new renderer and clusters again, so here nothing is drawn
     * until cluster() is called.
     */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items at the current zoom and has the renderer draw the groups. */
    public void cluster() {
        // Groups and renders at once on the calling thread; the library runs the grouping as a
        // background task and renders the result afterwards.
        renderer.onClustersChanged(group(map.getCameraPosition().zoom));
    }

    /**
     * One greedy pass in item order: each remaining item joins the first item's group when its x
     * and y offsets both fit within maxDistance, and is never moved to a nearer group as the
     * library's default algorithm does. At zoom 10 with density 2, maxDistance is 200 / 262144,
     * about 0.00076 of the world width.
     */
    private Set<Cluster<T>> group(float zoom) {
        double worldPixels = 256 * Math.pow(2, zoom);
        double maxDistance = MAX_DISTANCE_DP * density / worldPixels;
        Set<Cluster<T>> clusters = new LinkedHashSet<>();
        List<T> left = new ArrayList<>(items);
        while (!left.isEmpty()) {
            T first = left.remove(0);
            StaticCluster<T> cluster = new StaticCluster<>(first.getPosition());
            cluster.items.add(first);
            for (int i = 0; i < left.size(); i++) {
                LatLng position = left.get(i).getPosition();
                if (Math.abs(x(position) - x(first.getPosition())) <= maxDistance
                        && Math.abs(y(position) - y(first.getPosition())) <= maxDistance) {
                    cluster.items.add(left.remove(i--));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static double x(LatLng position) {
        return (position.longitude + 180.0) / 360.0;
    }

    private static double y(LatLng position) {
        double sin = Math.sin(Math.toRadians(position.latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** Groups again when the zoom changed. */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (previousCameraPosition != null && previousCameraPosition.zoom == cameraPosition.zoom) {
            return;
        }
        previousCameraPosition = cameraPosition;
        cluster();
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onMarkerClick(Marker marker) {
        Object shown = renderer.getObjectFor(marker);
        if (shown instanceof Cluster) {
            return onClusterClickListener != null && onClusterClickListener.onClusterClick((Cluster<T>) shown);
        }
        if (shown != null) {
            return onClusterItemClickListener != null && onClusterItemClickListener.onClusterItemClick((T) shown);
        }
        return false;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    /** The fork's listener for a tap on the info window of one of this manager's markers. */
    public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    private static final class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
