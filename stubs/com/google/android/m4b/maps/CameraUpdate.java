/* Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): a camera move, worked out against the map it is applied to. */
package com.google.android.m4b.maps;

import com.google.android.m4b.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(GoogleMap map, CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
