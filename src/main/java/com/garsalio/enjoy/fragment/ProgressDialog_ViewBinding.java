/*
 * Binds the progress dialog's title and message views from the inflated source into its fields.
 * unbind nulls both fields once and throws if it is called again after they are cleared.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ProgressDialog_ViewBinding implements Unbinder {
    private ProgressDialog target;

    @UiThread
    public ProgressDialog_ViewBinding(ProgressDialog target, View source) {
        this.target = target;

        target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_progress_title, "field 'mTitleText'", TextView.class);
        target.mMessageText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_progress_text, "field 'mMessageText'", TextView.class);
    }

    @Override
    public void unbind() {
        ProgressDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields is what marks this binding as spent for any
        // later unbind call.
        this.target = null;

        target.mTitleText = null;
        target.mMessageText = null;
    }
}
