/* Stand-in for the m4b maps SDK (com.google.android.m4b.maps, not served): the view the map is drawn in; a tap on it goes to the map. */
package com.google.android.m4b.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
    }

    /** The callback gets the map on the main thread, after the current message, as the SDK does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                map.onTap(event.getX(), event.getY());
            }
        }
        return true;
    }
}
