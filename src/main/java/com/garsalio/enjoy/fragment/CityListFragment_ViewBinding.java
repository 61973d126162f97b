/*
 * Binds CityListFragment's scroll view and city list from the inflated root, throwing if either id
 * is missing or holds another widget class. unbind nulls both fields and throws
 * IllegalStateException if it is called a second time.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

public class CityListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind. The guard in unbind relies on this.
     */
    private CityListFragment target;

    @UiThread
    public CityListFragment_ViewBinding(CityListFragment target, View source) {
        this.target = target;

        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.fragment_city_list_scroll, "field 'mScrollView'", ScrollView.class);
        target.mList = Utils.findRequiredViewAsType(source, R.id.fragment_city_list_list, "field 'mList'", LinearListView.class);
    }

    @Override
    public void unbind() {
        CityListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScrollView = null;
        target.mList = null;
    }
}
