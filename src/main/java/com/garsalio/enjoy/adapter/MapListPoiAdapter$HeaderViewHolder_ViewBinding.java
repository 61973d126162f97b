/*
 * Assigns the title and text views of MapListPoiAdapter.HeaderViewHolder from the header layout,
 * and sets both back to null on unbind.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class MapListPoiAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private MapListPoiAdapter.HeaderViewHolder target;

    @UiThread
    public MapListPoiAdapter$HeaderViewHolder_ViewBinding(MapListPoiAdapter.HeaderViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not an AppCompatTextView, so the
        // header layout must contain both ids.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.refuel_list_title, "field 'mTitle'", AppCompatTextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.refuel_list_text, "field 'mText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MapListPoiAdapter.HeaderViewHolder target = this.target;
        // Clearing target first makes any repeated unbind throw instead of running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTitle = null;
            target.mText = null;
        }
    }
}
