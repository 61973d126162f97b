/*
 * Wraps an inflated sdk_activity_main tree. inflate builds the tree without a parent, looks up the
 * bottom_nav child, and keeps the root and that bar, so callers must add getRoot to a container
 * themselves.
 */
package com.android.sdk.agiprima.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.sdk.agiprima.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * getRoot returns the ConstraintLayout. Callers reach the BottomNavigationView through the
 * bottomNavigation field, not through the root.
 */
public final class BottomNavBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final BottomNavigationView bottomNavigation;

    public BottomNavBinding(
        ConstraintLayout rootLayout,
        BottomNavigationView bottomNavigation
    ) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates sdk_activity_main, whose bottom_nav is the navigation bar.
     */
    public static BottomNavBinding inflate(LayoutInflater inflater) {
        // A null parent means nothing is attached, and layout params from the root tag are not
        // applied. The cast below throws ClassCastException if the layout's root is not a
        // ConstraintLayout.
        View rootView = inflater.inflate(R.layout.sdk_activity_main, null, false);
        BottomNavigationView bottomNavigation = rootView.findViewById(R.id.bottom_nav);
        // A layout without bottom_nav fails here with its resource name, so no binding with a null
        // field is ever returned.
        if (bottomNavigation == null) {
            String missingId = rootView.getResources().getResourceName(R.id.bottom_nav);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new BottomNavBinding((ConstraintLayout) rootView, bottomNavigation);
    }
}
