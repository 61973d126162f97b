/*
 * Fills PopupListView's two annotated fields with the matching views found by id in the source
 * view, and clears them again on unbind.
 */
package com.garsalio.enjoy.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PopupListView_ViewBinding implements Unbinder {
    private PopupListView target;

    @UiThread
    public PopupListView_ViewBinding(PopupListView target, View source) {
        this.target = target;

        target.mPopupLayout = ViewFinder.findRequiredViewAsType(source, R.id.popup_layout, "field 'mPopupLayout'", ConstraintLayout.class);
        target.mList = ViewFinder.findRequiredViewAsType(source, R.id.dropdown_layout_list, "field 'mList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PopupListView target = this.target;
        // A second unbind throws, because the target reference is dropped on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the popup from holding its views after unbinding.
        target.mPopupLayout = null;
        target.mList = null;
    }
}
