/*
 * Fills the promo sharing activity's view fields from a source view by resource id, and sets them
 * back to null on unbind. The constructor looks up all nine fields on the UI thread and keeps the
 * target. unbind drops that target before clearing the fields, so each binding unbinds once and a
 * second call throws.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PromoESeaSharingActivity_ViewBinding implements Unbinder {
  private PromoESeaSharingActivity target;

  @UiThread
  public PromoESeaSharingActivity_ViewBinding(PromoESeaSharingActivity target, View source) {
    this.target = target;

    // Typed lookups return the view as the given class; the quoted string names the field being
    // looked up.
    target.mCode = ViewFinder.findRequiredViewAsType(source, R.id.esea_sharing_code, "field 'mCode'", AppCompatTextView.class);
    target.mViewCode = ViewFinder.findRequiredView(source, R.id.esea_sharing_view_code, "field 'mViewCode'");
    target.mViewCopied = ViewFinder.findRequiredView(source, R.id.esea_sharing_copied_code, "field 'mViewCopied'");
    target.mCopyAction = ViewFinder.findRequiredView(source, R.id.esea_sharing_copy_action, "field 'mCopyAction'");
    target.mTandC = ViewFinder.findRequiredViewAsType(source, R.id.esea_sharing_terms_conditions, "field 'mTandC'", AppCompatTextView.class);
    target.mNoActivePromo = ViewFinder.findRequiredView(source, R.id.no_active_promo, "field 'mNoActivePromo'");
    target.mBannerImage = ViewFinder.findRequiredViewAsType(source, R.id.activity_esea_sharing_image, "field 'mBannerImage'", AppCompatImageView.class);
    target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.activity_esea_sharing_title, "field 'mTitle'", AppCompatTextView.class);
    target.mText = ViewFinder.findRequiredViewAsType(source, R.id.activity_esea_sharing_text, "field 'mText'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    PromoESeaSharingActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's fields read null, so it must not touch these views once unbound.
    target.mCode = null;
    target.mViewCode = null;
    target.mViewCopied = null;
    target.mCopyAction = null;
    target.mTandC = null;
    target.mNoActivePromo = null;
    target.mBannerImage = null;
    target.mTitle = null;
    target.mText = null;
  }
}
