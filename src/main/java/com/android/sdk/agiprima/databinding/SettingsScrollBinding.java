/*
 * Binds an inflated ScrollView to a text view and a switch. bind looks up both children and builds
 * the holder only when both exist; otherwise it throws, naming the first missing id. getRoot
 * returns the scroll view.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;

import com.google.android.material.textview.MaterialTextView;

public final class SettingsScrollBinding implements ViewBinding {
    public final ScrollView rootScroll;
    public final MaterialTextView textView;
    public final SwitchCompat switchView;

    public SettingsScrollBinding(
        ScrollView rootScroll,
        MaterialTextView textView,
        SwitchCompat switchView
    ) {
        this.rootScroll = rootScroll;
        this.textView = textView;
        this.switchView = switchView;
    }

    @Override
    public View getRoot() {
        return rootScroll;
    }

    /**
     * Looks the children up by id in the inflated row; a missing one is named in the exception.
     */
    public static SettingsScrollBinding bind(View rootView) {
        int id;
        missingId: {
            // The text view is checked first, so if both children are absent the error names
            // R.id.btn_clear_data.
            MaterialTextView child0 = rootView.findViewById(R.id.btn_clear_data);
            if (child0 == null) {
                id = R.id.btn_clear_data;
                break missingId;
            }
            // Reached only after the text view was found; a null switch sets id to its own id
            // before leaving the block.
            SwitchCompat child1 = rootView.findViewById(R.id.notification_switch);
            if (child1 == null) {
                id = R.id.notification_switch;
                break missingId;
            }
            // The root must be a ScrollView, or this cast throws ClassCastException.
            return new SettingsScrollBinding((ScrollView) rootView, child0, child1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
