/*
 * Binds six views of a DynamicPopupDialog from the given root: two texts, a checkbox, a container
 * and two images. Each lookup fails with IllegalStateException if its id is missing or the widget
 * is not of the named class. unbind nulls all six fields and the target, so a second unbind
 * throws.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class DynamicPopupDialog_ViewBinding implements Unbinder {
    private DynamicPopupDialog target;

    @UiThread
    public DynamicPopupDialog_ViewBinding(DynamicPopupDialog target, View source) {
        this.target = target;

        target.mTitleText = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_popup_title_text, "field 'mTitleText'", TextView.class);
        target.mContentText = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_popup_content_text, "field 'mContentText'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_popup_not_show_check, "field 'mCheckBox'", AppCompatCheckBox.class);
        // Typed only as ViewGroup, so any layout subclass at this id passes the type check.
        target.mButtonsContainer = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_popup_buttons_container, "field 'mButtonsContainer'", ViewGroup.class);
        target.mMainImage = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_popup_main_img, "field 'mMainImage'", ImageView.class);
        target.mCloseImage = Utils.findRequiredViewAsType(source, R.id.dialog_dynamic_popup_close_cta, "field 'mCloseImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        DynamicPopupDialog target = this.target;
        // A null target means the bindings were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mContentText = null;
        target.mCheckBox = null;
        target.mButtonsContainer = null;
        target.mMainImage = null;
        target.mCloseImage = null;
    }
}
