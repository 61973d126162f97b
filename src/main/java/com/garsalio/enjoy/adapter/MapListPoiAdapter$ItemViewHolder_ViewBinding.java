/*
 * Assigns the text view and the directions image view of MapListPoiAdapter.ItemViewHolder from an
 * item layout, and sets both back to null on unbind.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class MapListPoiAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private MapListPoiAdapter.ItemViewHolder target;

    @UiThread
    public MapListPoiAdapter$ItemViewHolder_ViewBinding(MapListPoiAdapter.ItemViewHolder target, View source) {
        this.target = target;
        // The text field is looked up here under fragment_poi_detail_text. A missing id or a view
        // of another type makes findRequiredViewAsType throw, naming the field.
        target.mText = Utils.findRequiredViewAsType(source, R.id.fragment_poi_detail_text, "field 'mText'", AppCompatTextView.class);
        target.mDirectionsButton = Utils.findRequiredViewAsType(source, R.id.fragment_poi_detail_directions_button, "field 'mDirectionsButton'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        MapListPoiAdapter.ItemViewHolder target = this.target;
        // A second unbind sees the already cleared target and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mText = null;
            target.mDirectionsButton = null;
        }
    }
}
