/*
 * Wires the privacy dialog's widgets into its fields and clears them again. The constructor looks
 * up four views in the inflated source by id, each with a description naming its target field, and
 * stores them on the dialog. unbind then nulls those fields and drops the dialog reference, so
 * each binding can be cleared only once.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class PrivacyPopupDialog_ViewBinding implements Unbinder {
    private PrivacyPopupDialog target;

    @UiThread
    public PrivacyPopupDialog_ViewBinding(PrivacyPopupDialog target, View source) {
        this.target = target;

        target.mTitleText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_popup_privacy_title_text, "field 'mTitleText'", AppCompatTextView.class);
        target.mContentText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_popup_privacy_content_text, "field 'mContentText'", WebView.class);
        target.mButton = ViewFinder.findRequiredViewAsType(source, R.id.dialog_popup_privacy_button, "field 'mButton'", AppCompatButton.class);
        target.mFooterText = ViewFinder.findRequiredViewAsType(source, R.id.dialog_popup_privacy_footer_text, "field 'mFooterText'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        PrivacyPopupDialog target = this.target;
        // Reading target and then nulling it makes a second unbind call throw here instead of
        // clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleText = null;
        target.mContentText = null;
        target.mButton = null;
        target.mFooterText = null;
    }
}
