/*
 * Finds the list view and the title view inside the dialog's root view and assigns them to a
 * ListDialog's fields, passing ViewFinder a field description and the expected class. unbind nulls
 * both fields and clears the target, so a second unbind throws IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

import app.support.ViewFinder;

public class ListDialog_ViewBinding implements Unbinder {
  private ListDialog target;

  @UiThread
  public ListDialog_ViewBinding(ListDialog target, View source) {
    this.target = target;

    target.mListView = ViewFinder.findRequiredViewAsType(source, R.ViewIds.dialog_list_listview, "field 'mListView'", LinearListView.class);
    target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.ViewIds.dialog_list_title, "field 'mTitleText'", TextView.class);
  }

  @Override
  public void unbind() {
    ListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mTitleText = null;
  }
}
