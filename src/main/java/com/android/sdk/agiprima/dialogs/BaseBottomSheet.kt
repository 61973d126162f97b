/*
 * Base for bottom-sheet dialogs that applies a shared theme and opens the sheet expanded on a
 * transparent background. Android calls onCreateView, which forwards to getLayoutView, and then
 * onViewCreated, which calls the no-argument hook, so subclasses inflate in one and bind views in
 * the other. Helpers size a ListView to fit its rows and show a non-cancelable error alert.
 */
package com.android.sdk.agiprima.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.android.sdk.agiprima.R
import com.android.sdk.agiprima.utils.ErrorStrings
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_BottomSheet)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet view is looked up only when the dialog shows; if it is not found, the dialog
        // keeps its default state and background.
        dialog.setOnShowListener {
            val dialog = it as BottomSheetDialog
            val bottomSheet =
                dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                val behavior = dialog.behavior
                // expanded state
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                // draggable
                behavior.setDraggable(true)
                bottomSheet.setBackgroundResource(android.R.color.transparent)
                // Asks the sheet's grandparent to lay out again so the expanded state and new
                // background take effect.
                bottomSheet.parent.parent.requestLayout()
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = getLayoutView(inflater, container)

    abstract fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated()
    }

    /**
     * Sets the list's height to the sum of all row heights plus dividers, so every row shows
     * without scrolling; for example, three 50px rows with 2px dividers give 150 + 2 × 2 = 154.
     * With no adapter nothing changes, and with no rows the height becomes 0.
     */
    fun setListViewHeightBasedOnChildren(listView: ListView) {
        val listAdapter = listView.adapter ?: return
        var totalHeight = 0
        for (i in 0 until listAdapter.count) {
            val listItem = listAdapter.getView(i, null, listView)
            listItem.measure(0, 0)
            totalHeight += listItem.measuredHeight
        }
        val params = listView.layoutParams
        params.height = totalHeight + listView.dividerHeight * maxOf(listAdapter.count - 1, 0)
        listView.layoutParams = params
        listView.requestLayout()
    }

    abstract fun onViewCreated()

    fun showErrorDialog(error: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.label_attention)
            .setMessage(ErrorStrings.getError(error))
            .setPositiveButton(R.string.button_close, null)
            .setCancelable(false)
            .show()
    }
}
