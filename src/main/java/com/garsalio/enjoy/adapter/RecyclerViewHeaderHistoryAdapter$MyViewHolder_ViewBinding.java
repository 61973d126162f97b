/*
 * Connects a RecyclerViewHeaderHistoryAdapter.MyViewHolder to the score header. The constructor
 * finds the circular progress bar and the score text view by id in the source view and stores them
 * in the holder, and unbind nulls both. Only the first unbind succeeds; later calls throw
 * IllegalStateException because target has already been cleared.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.budiyev.android.circularprogressbar.CircularProgressBar;
import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class RecyclerViewHeaderHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private RecyclerViewHeaderHistoryAdapter.MyViewHolder target;

    @UiThread
    public RecyclerViewHeaderHistoryAdapter$MyViewHolder_ViewBinding(RecyclerViewHeaderHistoryAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.mProgress = ViewFinder.findViewAsType(source, R.ViewIds.history_score_progress, "field 'mProgress'", CircularProgressBar.class);
        target.mText = ViewFinder.findViewAsType(source, R.ViewIds.history_score_value, "field 'mText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        RecyclerViewHeaderHistoryAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mText = null;
    }
}
