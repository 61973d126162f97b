package com.android.sdk.agiprima.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
}
