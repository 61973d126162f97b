/*
 * Declares a callback for reporting a fragment interaction as a Uri.
 */
package it.jaldenor.faro.listeners

import android.net.Uri

interface OnFragmentInteractionListener {
    fun onFragmentInteraction(uri: Uri)
}
