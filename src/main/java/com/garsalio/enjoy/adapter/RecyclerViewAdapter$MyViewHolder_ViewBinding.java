/*
 * Connects a RecyclerViewAdapter$MyViewHolder to its row by finding the simple text view by id in
 * the source view and storing it in simpleText. unbind nulls the field and throws
 * IllegalStateException if called again once the bindings are cleared.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewAdapter$MyViewHolder target;

    @UiThread
    public RecyclerViewAdapter$MyViewHolder_ViewBinding(RecyclerViewAdapter$MyViewHolder target, View source) {
        this.target = target;

        target.simpleText = ViewFinder.findViewAsType(source, R.ViewIds.list_item_simple_text, "field 'simpleText'", TextView.class);
    }

    @Override
    public void unbind() {
        RecyclerViewAdapter$MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.simpleText = null;
    }
}
