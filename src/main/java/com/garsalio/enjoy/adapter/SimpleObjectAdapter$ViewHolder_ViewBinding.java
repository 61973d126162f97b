/*
 * Fills the simpleText and divider fields of a SimpleObjectAdapter.ViewHolder from a row view and
 * nulls them again on unbind. A second unbind throws IllegalStateException because the holder
 * reference is already gone.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class SimpleObjectAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; null afterwards.
   */
  private SimpleObjectAdapter.ViewHolder target;

  @UiThread
  public SimpleObjectAdapter$ViewHolder_ViewBinding(SimpleObjectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.simpleText = ViewFinder.findRequiredViewAsType(source, R.id.list_item_simple_text, "field 'simpleText'", TextView.class);
    target.divider = ViewFinder.findRequiredView(source, R.id.list_item_simple_divider, "field 'divider'");
  }

  @Override
  public void  unbind() {
    SimpleObjectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleText = null;
    target.divider = null;
  }
}
