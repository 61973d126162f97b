/*
 * Butter Knife binding for PromoCodiceConvenzioneActivity: the constructor finds the five
 * annotated views in the source view and assigns them to the activity's fields, and unbind sets
 * those fields back to null.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class PromoCodiceConvenzioneActivity_ViewBinding implements Unbinder {
  private PromoCodiceConvenzioneActivity target;

  @UiThread
  public PromoCodiceConvenzioneActivity_ViewBinding(PromoCodiceConvenzioneActivity target,
      View source) {
    this.target = target;

    // A required lookup fails with the quoted field description when the id is missing from the
    // layout, so a layout without these views fails when it is bound.
    target.mNoActivePromo = Utils.findRequiredView(source, R.id.no_active_promo, "field 'mNoActivePromo'");
    target.mBannerImage = Utils.findRequiredViewAsType(source, R.id.activity_codice_convenzione_image, "field 'mBannerImage'", AppCompatImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.activity_codice_convenzione_title, "field 'mTitle'", AppCompatTextView.class);
    target.mText = Utils.findRequiredViewAsType(source, R.id.activity_codice_convenzione_text, "field 'mText'", AppCompatTextView.class);
    target.mCodeList = Utils.findRequiredViewAsType(source, R.id.activity_codice_convenzione_code_list, "field 'mCodeList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PromoCodiceConvenzioneActivity target = this.target;
    // The target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoActivePromo = null;
    target.mBannerImage = null;
    target.mTitle = null;
    target.mText = null;
    target.mCodeList = null;
  }
}
