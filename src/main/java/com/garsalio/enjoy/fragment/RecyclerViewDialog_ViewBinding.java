/*
 * Binds the dialog's list and title views from the inflated source into its fields. unbind nulls
 * both fields once and throws if it is called again after they are cleared.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RecyclerViewDialog_ViewBinding implements Unbinder {
    private RecyclerViewDialog target;

    @UiThread
    public RecyclerViewDialog_ViewBinding(RecyclerViewDialog target, View source) {
        this.target = target;

        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.dialog_recycler, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_title, "field 'mTitleText'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerViewDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the reference before clearing the fields makes any second unbind fail at the
        // check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mTitleText = null;
    }
}
