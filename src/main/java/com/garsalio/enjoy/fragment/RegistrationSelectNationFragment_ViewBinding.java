/*
 * Binds the list, search field and back-arrow image of the nation-selection layout into its
 * fragment and nulls them on unbind. Unbinding twice throws, because the stored fragment reference
 * is cleared by the first call.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

/**
 * One instance per inflated view of the fragment.
 */
public class RegistrationSelectNationFragment_ViewBinding implements Unbinder {
  private RegistrationSelectNationFragment target;

  @UiThread
  public RegistrationSelectNationFragment_ViewBinding(RegistrationSelectNationFragment target,
      View source) {
    this.target = target;

    // The views are looked up by id in the inflated root, and the lookup also names the target
    // field and the expected class.
    target.mList = ViewFinder.findRequiredViewAsType(source, R.id.nation_list, "field 'mList'", RecyclerView.class);
    target.mSearchbar = ViewFinder.findRequiredViewAsType(source, R.id.nation_searchbar, "field 'mSearchbar'", EditText.class);
    target.mArrowBack = ViewFinder.findRequiredViewAsType(source, R.id.layout_toolbar_logo_img, "field 'mArrowBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    RegistrationSelectNationFragment target = this.target;
    // A null reference means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the same three views that the constructor assigned.
    target.mList = null;
    target.mSearchbar = null;
    target.mArrowBack = null;
  }
}
