/*
 * Binds the drawer's ListView into LeftSideDrawerFragment.mMenuList from its root view and nulls
 * it on unbind; unbinding twice throws IllegalStateException.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class LeftSideDrawerFragment_ViewBinding implements Unbinder {
  private LeftSideDrawerFragment target;

  @UiThread
  public LeftSideDrawerFragment_ViewBinding(LeftSideDrawerFragment target, View source) {
    this.target = target;

    // Throws if the id is missing under source or the view is not a ListView.
    target.mMenuList = Utils.findRequiredViewAsType(source, R.ViewIds.fragment_left_side_drawer_list, "field 'mMenuList'", ListView.class);
  }

  @Override
  public void unbind() {
    LeftSideDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the guard above.
    this.target = null;

    target.mMenuList = null;
  }
}
