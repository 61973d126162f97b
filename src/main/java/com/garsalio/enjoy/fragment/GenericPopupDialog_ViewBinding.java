/*
 * Connects a GenericPopupDialog to the views of its inflated layout. The constructor looks up six
 * views by id under the given root and stores them in the dialog's fields. unbind later nulls
 * those fields, so the dialog no longer holds references to the views. Construction must come
 * first, and each binding can be released only once.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class GenericPopupDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding is already released.
   */
  private GenericPopupDialog target;

  @UiThread
  public GenericPopupDialog_ViewBinding(GenericPopupDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type; the quoted field name appears in that error message.
    target.mTitleText = Utils.findRequiredViewAsType(source, R.ViewIds.dialog_generic_popup_title_text, "field 'mTitleText'", TextView.class);
    target.mContentText = Utils.findRequiredViewAsType(source, R.ViewIds.dialog_generic_popup_content_text, "field 'mContentText'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.ViewIds.dialog_generic_popup_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
    target.mCtaButton = Utils.findRequiredViewAsType(source, R.ViewIds.dialog_generic_popup_cta_button, "field 'mCtaButton'", Button.class);
    target.mCloseButton = Utils.findRequiredViewAsType(source, R.ViewIds.dialog_generic_popup_close_button, "field 'mCloseButton'", Button.class);
    target.mMainImage = Utils.findRequiredViewAsType(source, R.ViewIds.dialog_generic_popup_main_img, "field 'mMainImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    GenericPopupDialog target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleText = null;
    target.mContentText = null;
    target.mCheckBox = null;
    target.mCtaButton = null;
    target.mCloseButton = null;
    target.mMainImage = null;
  }
}
