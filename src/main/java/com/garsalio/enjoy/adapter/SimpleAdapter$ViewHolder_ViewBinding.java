/*
 * Fills the simpleText and divider fields of a SimpleAdapter.ViewHolder from a row view and clears
 * them again. unbind must follow the constructor and runs only once; a second call throws.
 */
package com.garsalio.enjoy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class SimpleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what a second unbind checks.
   */
  private SimpleAdapter.ViewHolder target;

  @UiThread
  public SimpleAdapter$ViewHolder_ViewBinding(SimpleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.simpleText = ViewFinder.findRequiredViewAsType(source, R.id.list_item_simple_text, "field 'simpleText'", TextView.class);
    target.divider = ViewFinder.findRequiredView(source, R.id.list_item_simple_divider, "field 'divider'");
  }

  @Override
  public void  unbind() {
    SimpleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleText = null;
    target.divider = null;
  }
}
