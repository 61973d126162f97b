/*
 * Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): a plain renderer. It keeps the markers,
 * lines, areas, camera and listeners as state; camera moves apply at once and are reported to the camera listener;
 * a tap on its view goes to the marker under it, to the open info window, or to the map click listener.
 */
package com.google.android.m4b.maps;

import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.google.android.m4b.maps.model.CameraPosition;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polygon;
import com.google.android.m4b.maps.model.PolygonOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap implements Marker.Owner {
    /** Half the touch size of a marker, in pixels. */
    private static final int MARKER_HALF_SIZE = 24;

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2.0f, 0, 0);
    private final Rect padding = new Rect();
    private boolean myLocationEnabled;
    private int nextMarkerId;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker infoWindowMarker;
    private View infoWindowView;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding.set(left, top, right, bottom);
    }

    /**
     * Only stored: nothing is drawn and no permission is checked, whereas the SDK shows the
     * location layer and throws SecurityException without location permission.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public float getMaxZoomLevel() {
        return 21.0f;
    }

    public float getMinZoomLevel() {
        return 2.0f;
    }

    /**
     * Built on the whole view, so padding never moves the camera target off the view centre; the
     * SDK centres the target in the padded area.
     */
    public Projection getProjection() {
        return new Projection(camera, view.getWidth(), view.getHeight());
    }

    public void animateCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /**
     * Moves at once, ignoring durationMs: the camera listener and then onFinish run before this
     * returns and onCancel never does, while the SDK animates and reports the end later.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        CameraPosition next = update.move.apply(this, camera);
        float zoom = Math.max(getMinZoomLevel(), Math.min(getMaxZoomLevel(), next.zoom));
        camera = new CameraPosition(next.target, zoom, next.tilt, next.bearing);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(camera);
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Width of the area inside the padding. */
    int getWidth() {
        return view.getWidth() - padding.left - padding.right;
    }

    int getHeight() {
        return view.getHeight() - padding.top - padding.bottom;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, "m" + nextMarkerId++, options);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(polylines, options);
        polylines.add(polyline);
        return polyline;
    }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon(polygons, options);
        polygons.add(polygon);
        return polygon;
    }

    /** The markers on the map, oldest first (what the renderer draws). */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(polygons);
    }

    public Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    @Override
    public void removeMarker(Marker marker) {
        markers.remove(marker);
        if (marker == infoWindowMarker) {
            hideInfoWindow(marker);
        }
    }

    @Override
    public void showInfoWindow(Marker marker) {
        // With no adapter, or both its methods giving null, no window appears yet the marker
        // counts as open; the SDK then shows its default window, and it draws an adapter's view as
        // a still image rather than adding it live.
        View window = null;
        if (infoWindowAdapter != null) {
            window = infoWindowAdapter.getInfoWindow(marker);
            if (window == null) {
                window = infoWindowAdapter.getInfoContents(marker);
            }
        }
        if (infoWindowView != null) {
            view.removeView(infoWindowView);
        }
        infoWindowMarker = marker;
        infoWindowView = window;
        if (window != null) {
            view.addView(window);
            Point at = getProjection().toScreenLocation(marker.getPosition());
            window.setX(at.x);
            window.setY(at.y - 2 * MARKER_HALF_SIZE);
        }
    }

    @Override
    public void hideInfoWindow(Marker marker) {
        if (marker == infoWindowMarker) {
            if (infoWindowView != null) {
                view.removeView(infoWindowView);
            }
            infoWindowMarker = null;
            infoWindowView = null;
        }
    }

    /** A tap on the map view at x, y (pixels): the newest marker under it, else the info window, else the map. */
    void onTap(float x, float y) {
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point at = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(at.x - x) <= MARKER_HALF_SIZE && y <= at.y && at.y - y <= 2 * MARKER_HALF_SIZE) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    // The default: centre on the marker and open its info window.
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (infoWindowView != null && x >= infoWindowView.getX() && x <= infoWindowView.getX() + infoWindowView.getWidth()
                && y >= infoWindowView.getY() && y <= infoWindowView.getY() + infoWindowView.getHeight()) {
            if (onInfoWindowClickListener != null) {
                onInfoWindowClickListener.onInfoWindowClick(infoWindowMarker);
            }
            return;
        }
        if (infoWindowMarker != null) {
            hideInfoWindow(infoWindowMarker);
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point((int) x, (int) y)));
        }
    }
}
