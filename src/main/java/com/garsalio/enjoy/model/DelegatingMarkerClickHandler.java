/*
 * Extends MarkerManager so a marker click is first offered to the managed marker collections and,
 * only if none of them consumes it, passed on to one extra listener.
 */
package com.garsalio.enjoy.model;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.Marker;
import com.google.maps.android.MarkerManager;

public class DelegatingMarkerClickHandler extends MarkerManager {

    GoogleMap.OnMarkerClickListener clickListener;

    public DelegatingMarkerClickHandler(GoogleMap map) {
        super(map);

    }

    public void setClickListener(GoogleMap.OnMarkerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        boolean result = super.onMarkerClick(marker);

        // setClickListener must be called before an unhandled click arrives, or clickListener is
        // null here.
        if (!result)
            return clickListener.onMarkerClick(marker);

        return true;
    }
}
