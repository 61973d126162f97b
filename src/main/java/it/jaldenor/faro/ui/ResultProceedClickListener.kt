/*
 * Follows one fixed navigation action on each click, passing the bundle given at construction.
 */
package it.jaldenor.faro.ui

import android.os.Bundle
import android.view.View
import androidx.navigation.Navigation
import it.jaldenor.faro.R

internal class ResultProceedClickListener(val bundle: Bundle) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view must lie inside a navigation host for the controller lookup to succeed.
        Navigation.findNavController(view).navigate(
            R.id.ubisivefaro_action_documentResult_to_finalResult, bundle
        )
    }
}
