/*
 * Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): a marker the map holds. The map is told
 * when it is removed or asked for its info window.
 */
package com.google.android.m4b.maps.model;

public final class Marker {
    /** What the map does for its markers. */
    public interface Owner {
        void removeMarker(Marker marker);

        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);
    }

    private final Owner owner;
    private final String id;
    private LatLng position;
    private BitmapDescriptor icon;
    private Object tag;
    private boolean removed;

    public Marker(Owner owner, String id, MarkerOptions options) {
        this.owner = owner;
        this.id = id;
        this.position = options.getPosition();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.removeMarker(this);
        }
    }

    public void showInfoWindow() {
        owner.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        owner.hideInfoWindow(this);
    }
}
