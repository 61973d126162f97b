/*
 * Shows an error screen with a primary and a secondary button and forwards each tap to a host
 * Callback. The view comes from a view-binding class inflated in onCreateView and kept in a field,
 * so onViewCreated can reach both buttons.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.FaroErrorBinding;

public class RegistrationFaroErrorFragment extends BaseFragment {

    /**
     * Assigned in onCreateView and used in onViewCreated, so it is only valid while the view
     * exists.
     */
    private FaroErrorBinding binding;
    /**
     * Must be set before either button is tapped, because the listeners call it without checking
     * for null.
     */
    private Callback callback;

    /**
     * Factory method that creates a new instance of this fragment.
     *
     * @return A new instance of fragment RegistrationFaroErrorFragment.
     */
    public static RegistrationFaroErrorFragment newInstance() {
        RegistrationFaroErrorFragment fragment = new RegistrationFaroErrorFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing the container with attachToRoot set to false applies the parent's layout
        // parameters but leaves attaching the view to the fragment system.
        binding = FaroErrorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The lambdas read the callback field at click time, so setCallback may be called after
        // this point as long as it happens before a tap.
        binding.secondaryButton.setOnClickListener(v -> callback.onSecondaryAction());
        binding.primaryButton.setOnClickListener(v -> callback.onPrimaryAction());

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host decide what the two error actions do.
     */
    public interface Callback {
      void onPrimaryAction();
      void onSecondaryAction();
    }

}
