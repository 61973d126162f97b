/*
 * Draws clusters of MapPoiItem markers on the map. Groups of two or more become one icon made from
 * an inflated cluster layout, and single items keep the icon their own MapPoiItem builds.
 * clusterKind chooses station (5) or enjoy point (0) artwork and adds the item count as text. Any
 * other kind gets the generic free-floating image with no count. itemCount holds the size of the
 * set last passed to onClustersChanged, and onBeforeClusterRendered reads it to decide whether a
 * lone zoomed-out cluster shows the current city's icon.
 */
package com.garsalio.enjoy.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.BaseCommonActivity;
import com.garsalio.enjoy.service.reservation.model.SystemParkingPoiLayerData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.BitmapDescriptorFactory;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.Collection;
import java.util.Set;

public class EnjoyClusterRenderer extends DefaultClusterRenderer {

        private final GoogleMap map;
        private IconGenerator iconGenerator;
/**
 * Number of clusters in the set last given to onClustersChanged; 1 means only one cluster is on
 * the map.
 */
private int itemCount;
        private Context context;

    // 5: station clusters, 0: enjoy point clusters
    private int clusterKind;

/**
 * Inflates a cluster view with the kind's artwork and makes it the generator's content with no
 * background; onBeforeClusterRendered inflates and sets a fresh view on every render.
 */
public EnjoyClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager, int clusterKind) {
            super(context, map, clusterManager);
        this.context = context;
            this.map = map;
        iconGenerator = new IconGenerator(context);
            View viewClaster = LayoutInflater.from(context).inflate(R.layout.layout_map_cluster, null);

        this.clusterKind = clusterKind;

        if (clusterKind == 5)
            ((ImageView)viewClaster.findViewById(R.id.image)).setImageResource(R.drawable.marker_icon_cluster_station);
        else if (clusterKind == 0)
            ((ImageView)viewClaster.findViewById(R.id.image)).setImageResource(R.drawable.marker_icon_cluster_enjoy_point);

            iconGenerator.setContentView(viewClaster);
            iconGenerator.setBackground(null);
        }

/**
 * Same setup as the other constructor, with infoAdapter also handed to the parent renderer.
 */
public EnjoyClusterRenderer(Context context, GoogleMap map, ClusterManager clusterManager, int clusterKind, GoogleMap.InfoWindowAdapter infoAdapter) {
        super(context, map, clusterManager, infoAdapter);
    this.context = context;
    iconGenerator = new IconGenerator(context);
    this.map = map;
    View viewClaster = LayoutInflater.from(context).inflate(R.layout.layout_map_cluster, null);

    this.clusterKind = clusterKind;

    if (clusterKind == 5)
        ((ImageView)viewClaster.findViewById(R.id.image)).setImageResource(R.drawable.marker_icon_cluster_station);
    else if (clusterKind == 0)
        ((ImageView)viewClaster.findViewById(R.id.image)).setImageResource(R.drawable.marker_icon_cluster_enjoy_point);

    iconGenerator.setContentView(viewClaster);
    iconGenerator.setBackground(null);
}

        /**
         * A lone item is drawn with its own marker; a size of 2 or more is drawn as a cluster
         * icon.
         */
        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
                return cluster.getSize() > 1;
        }

@Override
public void onClustersChanged(Set set) {
        super.onClustersChanged(set);
        itemCount = set.size();
        }

@Override
    protected void onBeforeClusterRendered(Cluster cluster, MarkerOptions markerOptions) {
            getBucket(cluster);

        // Read on every render, so the chosen image follows the camera zoom at the moment the
        // cluster is drawn.
        float mapZoom = map.getCameraPosition().zoom;

            View viewClaster = LayoutInflater.from(context).inflate(R.layout.layout_map_cluster, null);

            ImageView imageClaster = ((ImageView)viewClaster.findViewById(R.id.image));

        // When zoomed out below 7.6 with only one cluster on the map and a BaseCommonActivity
        // context, the image grows to 48dp and shows the current city's icon; for example, zoom 6
        // with itemCount 1 takes this branch, while zoom 8 or itemCount 3 gets the free-floating
        // image.
        if (mapZoom < 7.6 && itemCount == 1 && context instanceof BaseCommonActivity) {
            imageClaster.setLayoutParams(CommonUtility.setImageSizeDp(context, 48, 48, imageClaster));
            BaseCommonActivity baseCommonActivity = (BaseCommonActivity) context;

            // If getCurrentCity() is null, the image stays the one from the layout.
            if (baseCommonActivity.getCurrentCity() != null)
            imageClaster.setImageResource(CommonUtility.getClusterIcon(CommonUtility.parseCityType(baseCommonActivity.getCurrentCity().getContext())));


        }
        else
            imageClaster.setImageResource(R.drawable.cluster_free_floating_new);

        // Kind artwork overrides the image chosen above. For kind 0, items without a parking layer
        // are skipped, a non-plus item sets the plain enjoy point image, and the first plus POI
        // sets the plus image and ends the loop. One plus item therefore marks the whole cluster,
        // and if no item has a layer, the image from above stays.
        if (clusterKind == 5)
            ((ImageView)viewClaster.findViewById(R.id.image))
                .setImageResource(R.drawable.marker_icon_cluster_station);
        else if (clusterKind == 0) {
            // Every cluster item must be a MapPoiItem, or this cast fails.
            for (MapPoiItem mapPoiItem : (Collection<MapPoiItem>) cluster.getItems()) {
                SystemParkingPoiLayerData parkingLayer = mapPoiItem.getParkingLayer();

                if (mapPoiItem.getParkingLayer() != null && parkingLayer != null){

                    if (CommonUtility.isPlusPoi(parkingLayer)) {
                        ((ImageView) viewClaster.findViewById(R.id.image))
                                .setImageResource(R.drawable.marker_cluster_ep_plus);
                        break;
                    }else
                        ((ImageView) viewClaster.findViewById(R.id.image))
                                .setImageResource(R.drawable.marker_icon_cluster_enjoy_point);
                }

            }
        }

        // makeIcon draws whatever content view the shared generator holds, so the new view has to
        // be set here before the icon is made.
        iconGenerator.setContentView(viewClaster);
        iconGenerator.setBackground(null);

            String text = "";

        // Only the two known kinds get the size as text and a 36dp image, which replaces the 48dp
        // size set above; for example, a cluster of 12 stations shows "12". Other kinds pass an
        // empty label.
        if ((clusterKind == 5)
                || (clusterKind == 0)) {
            text = String.valueOf(cluster.getSize());
            imageClaster.setLayoutParams(CommonUtility.setImageSizeDp(context, 36, 36, imageClaster));
        }

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(text)));
        }

        /**
         * Single items take the icon built by their own createMarkerOptions, so each item type's
         * artwork is decided in MapPoiItem, not here.
         */
        @Override
        protected void onBeforeClusterItemRendered(ClusterItem item, MarkerOptions markerOptions) {
                applyItemIcon((com.garsalio.enjoy.model.MapPoiItem) item, markerOptions);
        }

        protected void applyItemIcon(com.garsalio.enjoy.model.MapPoiItem mapPoiItem,
                                                  com.google.android.m4b.maps.model.MarkerOptions markerOptions) {
                markerOptions.icon(mapPoiItem.createMarkerOptions(context).getIcon());
        }

        }
