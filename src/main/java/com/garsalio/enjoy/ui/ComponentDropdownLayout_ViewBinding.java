/*
 * Binds the five child views of a ComponentDropdownLayout to its fields and clears them again. The
 * constructor looks each view up by id under the given source view with its expected type and
 * assigns it to the target, and unbind() nulls the same fields and drops the target, so a second
 * unbind() fails.
 */
package com.garsalio.enjoy.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class ComponentDropdownLayout_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(); null marks the binding as cleared.
   */
  private ComponentDropdownLayout target;

  @UiThread
  public ComponentDropdownLayout_ViewBinding(ComponentDropdownLayout target, View source) {
    this.target = target;

    target.mLayout = ViewFinder.findViewAsType(source, R.id.dropdown_layout, "field 'mLayout'", ConstraintLayout.class);
    target.mList = ViewFinder.findViewAsType(source, R.id.dropdown_layout_list, "field 'mList'", RecyclerView.class);
    target.mArrow = ViewFinder.findViewAsType(source, R.id.dropdown_layout_arrow, "field 'mArrow'", ImageView.class);
    target.mHint = ViewFinder.findViewAsType(source, R.id.dropdown_layout_hint, "field 'mHint'", TextView.class);
    target.mText = ViewFinder.findViewAsType(source, R.id.dropdown_layout_text, "field 'mText'", TextView.class);
  }

  @Override
  public void unbind() {
    ComponentDropdownLayout target = this.target;
    // The first unbind() nulls target, so a repeated call throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayout = null;
    target.mList = null;
    target.mArrow = null;
    target.mHint = null;
    target.mText = null;
  }
}
