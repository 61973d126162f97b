/* Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): makes camera moves. */
package com.google.android.m4b.maps;

import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((map, current) -> position);
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return new CameraUpdate((map, current) -> new CameraPosition(target, current.zoom, current.tilt, current.bearing));
    }

    /** Fails, as the SDK does, while the map has no size yet. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((map, current) -> {
            int width = map.getWidth() - 2 * padding;
            int height = map.getHeight() - 2 * padding;
            if (map.getWidth() <= 0 || map.getHeight() <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0.");
            }
            double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
            double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
            // Bounds crossing the 180th meridian give a negative spanX, so zoomX becomes the
            // maximum zoom here, whereas the SDK fits such bounds across the meridian.
            double zoomX = spanX > 0 ? Math.log(Math.max(width, 1) / (spanX * Projection.TILE)) / Math.log(2) : map.getMaxZoomLevel();
            double zoomY = spanY > 0 ? Math.log(Math.max(height, 1) / (spanY * Projection.TILE)) / Math.log(2) : map.getMaxZoomLevel();
            float zoom = (float) Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), Math.min(zoomX, zoomY)));
            return new CameraPosition(bounds.getCenter(), zoom, 0, 0);
        });
    }
}
