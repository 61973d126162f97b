/*
 * Binds an inflated FrameLayout to its single text view: bind looks up the required text child,
 * builds the holder if it is found and throws naming the id if not; getRoot returns the frame.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;

import com.google.android.material.textview.MaterialTextView;

public final class FrameTextBinding implements ViewBinding {
    public final FrameLayout rootFrame;
    public final MaterialTextView textView;

    public FrameTextBinding(
        FrameLayout rootFrame,
        MaterialTextView textView
    ) {
        this.rootFrame = rootFrame;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootFrame;
    }

    /**
     * Looks the children up by id in the inflated row; a missing one is named in the exception.
     */
    public static FrameTextBinding bind(View rootView) {
        int id;
        // With one child the labelled block has a single exit to the error path; each added child
        // needs its own lookup and break before the return.
        missingId: {
            MaterialTextView child0 = rootView.findViewById(R.id.textView);
            if (child0 == null) {
                id = R.id.textView;
                break missingId;
            }
            // The cast requires the root itself to be a FrameLayout.
            return new FrameTextBinding((FrameLayout) rootView, child0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
