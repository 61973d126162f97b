/*
 * ButterKnife view binding for MapListActivity. The constructor finds each of the five views by id
 * in the source view and assigns it to the matching activity field, failing if a view is missing
 * or has another type. unbind clears those fields and can succeed only once.
 */
package com.garsalio.enjoy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class MapListActivity_ViewBinding implements Unbinder {
    private MapListActivity target;

    @UiThread
    public MapListActivity_ViewBinding(MapListActivity target, View source) {
        this.target = target;

        // The field description passed with each id is used in the error message when the required
        // view cannot be found.
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.activity_map_list_viewflipper, "field 'mViewFlipper'", ViewFlipper.class);
        target.mShowMap = Utils.findRequiredViewAsType(source, R.id.activity_map_list_show_map, "field 'mShowMap'", ImageView.class);
        target.mShowList = Utils.findRequiredViewAsType(source, R.id.activity_map_list_show_list, "field 'mShowList'", ImageView.class);
        target.mListCarousel = Utils.findRequiredViewAsType(source, R.id.activity_map_list_carousel, "field 'mListCarousel'", DiscreteScrollView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_map_list_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MapListActivity target = this.target;
        // The first unbind nulls target, so a second call reaches this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewFlipper = null;
        target.mShowMap = null;
        target.mShowList = null;
        target.mListCarousel = null;
        target.mRecyclerView = null;
    }
}
