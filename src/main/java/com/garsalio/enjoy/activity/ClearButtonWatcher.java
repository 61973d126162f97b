/*
 * Shows the clear icon while the extra field has text and hides it once the field is empty.
 */
package com.garsalio.enjoy.activity;

import android.text.Editable;
import android.view.View;

class ClearButtonWatcher extends ActivityAssistanceFaqForm.EmptyTextWatcher {
    final ActivityAssistanceFaqForm activity;

    ClearButtonWatcher(ActivityAssistanceFaqForm activity) {
        // activity.super() supplies the enclosing instance that the inner EmptyTextWatcher class
        // needs.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.binding.backIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
