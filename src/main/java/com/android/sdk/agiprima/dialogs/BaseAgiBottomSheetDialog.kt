package com.android.sdk.agiprima.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.utils.ApiErrorMessages
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Base class for creating Agi bottom sheet dialogs with a common structure and behavior.
 */
abstract class BaseAgiBottomSheetDialog : BottomSheetDialogFragment() {

    // Abstract method to initialize views
    abstract fun initViews()

    /**
     * Sets up the bottom sheet theme.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set here, before the dialog is created, or the bottom sheet theme is
        // not applied. The method is final so subclasses cannot skip this step.
        super.onCreate(savedInstanceState)
        val theme = R.style.Theme_BottomSheet

        setStyle(STYLE_NORMAL, theme)
    }

    /**
     * Create the Dialog for the given Bundle of arguments. Show listener is set to expand the bottom sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The listener runs each time the dialog is shown, after the sheet view is attached, so
        // its container can be looked up.
        dialog.setOnShowListener { dialogInterface: DialogInterface -> expandBottomSheet(dialog, dialogInterface) }
        return dialog
    }

    /**
     * Creates the content view of the bottom sheet.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Final so that every subclass builds its content only through createContentView.
        return createContentView(inflater, container)
    }

    /**
     * Called immediately after onCreateView() has returned. Initializes the views after the root view has been created.
     */
    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after createContentView has returned, so initViews can rely on the root view
        // being in place.
        initViews()
    }

    companion object {

        /**
         * Function to expand the bottom sheet dialog when it appears
         */
        private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
            // The cast throws if the dialog is not a BottomSheetDialog. Dialogs from
            // BottomSheetDialogFragment's onCreateDialog are BottomSheetDialog.
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout
            val behaviour = bottomSheetDialog.behavior
            behaviour.setState(BottomSheetBehavior.STATE_EXPANDED)
            behaviour.setSkipCollapsed(true)
            bottomSheetInternal.setBackgroundResource(android.R.color.transparent)
            // Asks the view two levels up to lay out again after the behaviour and background
            // changes.
            bottomSheetInternal.parent.parent.requestLayout()
        }
    }

    /**
     * Shows an error dialog with a message for the given error code.
     * @param error The error code.
     */
    fun showError(error: String) {
        // requireContext throws IllegalStateException if the fragment is detached. The message
        // text comes from ApiErrorMessages for the given code.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.label_attention)
            .setMessage(ApiErrorMessages.getErrorMessage(error))
            .setPositiveButton(R.string.button_close, null)
            .setCancelable(false)
            .show()
    }

    /**
     * Abstract method to create the content view for the bottom sheet dialog.
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout
}
