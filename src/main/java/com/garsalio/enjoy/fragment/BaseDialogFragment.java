package com.garsalio.enjoy.fragment;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import com.garsalio.enjoy.activity.BaseCommonActivity;
import com.garsalio.enjoy.activity.BaseEnjoyActivity;

/**
 * Base of the app's dialogs: the host activity under the names the dialogs use, and the window
 * options they read when the dialog is built.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Subclasses set these before the dialog is created.
     */
    protected boolean transparentBackground = false;
    protected boolean fullscreen = false;

    public BaseEnjoyActivity getBaseActivity() {
        return (BaseEnjoyActivity) getActivity();
    }

    public BaseCommonActivity getCommonActivity() {
        return (BaseCommonActivity) getActivity();
    }

    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }

    /**
     * Tints the given views' backgrounds with the colour.
     */
    public void applyTint(int colorResId, android.view.View... views) {
        android.content.res.ColorStateList tint = android.content.res.ColorStateList.valueOf(
                androidx.core.content.ContextCompat.getColor(requireContext(), colorResId));
        for (android.view.View view : views) {
            androidx.core.view.ViewCompat.setBackgroundTintList(view, tint);
        }
    }
}
