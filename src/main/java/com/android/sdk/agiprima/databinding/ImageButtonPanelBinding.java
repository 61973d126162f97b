/*
 * Binds an inflated ConstraintLayout to the image button stored under R.id.btn_remove; bind
 * returns the holder when that button is present, otherwise it throws with the button's resource
 * name in the message.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;

public final class ImageButtonPanelBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton imageButton;

    public ImageButtonPanelBinding(
        ConstraintLayout rootLayout,
        ImageButton imageButton
    ) {
        this.rootLayout = rootLayout;
        this.imageButton = imageButton;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Looks the children up by id in the inflated row; a missing one is named in the exception.
     */
    public static ImageButtonPanelBinding bind(View rootView) {
        int id;
        // Leaving the block by break is the only path to the exception, and id is always assigned
        // just before it.
        missingId: {
            ImageButton child0 = rootView.findViewById(R.id.btn_remove);
            if (child0 == null) {
                id = R.id.btn_remove;
                break missingId;
            }
            // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
            return new ImageButtonPanelBinding((ConstraintLayout) rootView, child0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
