/*
 * Supplies a fixed layout for a fragment that holds no state and adds no behaviour of its own.
 */
package it.jaldenor.faro.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import it.jaldenor.faro.R

/**
 * A simple [Fragment] subclass.
 */
class BlankFragment : Fragment() {

    /**
     * Inflates with attach set to false, because the fragment manager adds the returned view to
     * the container itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ubisivefaro_fragment_blank, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
