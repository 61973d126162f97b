/*
 * Binds an inflated ConstraintLayout to its one image button, found under R.id.btn_add; bind
 * returns the holder when the button exists and otherwise throws an exception carrying that id's
 * resource name.
 */
package com.android.sdk.agiprima.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;

public final class ImageButtonLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton imageButton;

    public ImageButtonLayoutBinding(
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
    public static ImageButtonLayoutBinding bind(View rootView) {
        int id;
        // The break skips the return, so the resource-name lookup below runs only with id set to
        // the missing child's id.
        missingId: {
            ImageButton child0 = rootView.findViewById(R.id.btn_add);
            if (child0 == null) {
                id = R.id.btn_add;
                break missingId;
            }
            // The root must be a ConstraintLayout; any other root type fails on this cast.
            return new ImageButtonLayoutBinding((ConstraintLayout) rootView, child0);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
