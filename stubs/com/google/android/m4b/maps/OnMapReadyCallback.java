/* Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served). */
package com.google.android.m4b.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap map);
}
