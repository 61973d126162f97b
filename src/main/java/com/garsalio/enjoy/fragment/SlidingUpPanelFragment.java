/*
 * An abstract base fragment that tells a SlidingUpCallback its panel is ready, whether the
 * callback is set before or after the view is created. onViewCreated sets a flag and registers a
 * global layout listener that removes itself after its first call. setCallback fires onPanelReady
 * right away once the view has been created. onPanelCollapsed and onPanelExpanded are declared
 * here but never called in this class.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

public abstract class SlidingUpPanelFragment extends BaseFragment {

    public interface SlidingUpCallback {
        void onPanelCollapsed();
        void onPanelReady();
        void onPanelExpanded();
    }

    /**
     * Set to true in onViewCreated; nothing in this class sets it back to false.
     */
    boolean viewCreated = false;

    protected SlidingUpCallback callback;

    @Override
    public void onViewCreated(View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewCreated = true;

        getView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (callback != null) callback.onPanelReady();
                        // The listener removes itself, so each onViewCreated produces at most one
                        // onPanelReady from layout.
                        getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    public void setCallback(SlidingUpCallback callback) {
        this.callback = callback;

        // A callback set after onViewCreated is notified at once; if that happens before the first
        // layout pass, it also receives the layout call, so onPanelReady arrives twice.
        if (viewCreated && callback != null) {
            callback.onPanelReady();
        }
    }
}
