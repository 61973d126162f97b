/*
 * Finds Covid19Dialog's text view and close button under the inflated root, throwing if either id
 * is absent or not of the expected class. unbind nulls both fields and throws if called again.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garsalio.enjoy.R;

public class Covid19Dialog_ViewBinding implements Unbinder {
    private Covid19Dialog target;

    @UiThread
    public Covid19Dialog_ViewBinding(Covid19Dialog target, View source) {
        this.target = target;

        target.mText = Utils.findRequiredViewAsType(source, R.id.dialog_covid19_text, "field 'mText'", TextView.class);
        target.mCloseButton = Utils.findRequiredViewAsType(source, R.id.dialog_covid19_close_button, "field 'mCloseButton'", Button.class);
    }

    @Override
    public void unbind() {
        Covid19Dialog target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mText = null;
        target.mCloseButton = null;
    }
}
