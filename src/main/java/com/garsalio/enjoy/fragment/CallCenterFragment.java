/*
 * Shows the call-assistance panel inside a sliding-up panel and turns taps on its two containers
 * into view intents for call-center URLs read from the current session's system settings. The
 * binding is inflated in onCreateView and its views are wired in onViewCreated, so getScrollView
 * needs the view to exist first.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.garsalio.enjoy.UserSessionManager;

import app.databinding.FragmentAssistanceCallBinding;
import app.support.AppUtils;

public class CallCenterFragment extends SlidingUpPanelFragment {
    FragmentAssistanceCallBinding binding;

    public static CallCenterFragment newInstance() {
        return new CallCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because onViewCreated and getScrollView both read it
        // after this method returns.
        binding = FragmentAssistanceCallBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.assistanceCallItaContainer.setOnClickListener(v->{
           // The URL is read when the user taps, not during setup, so it reflects the session
           // settings current at that moment.
           startActivity(AppUtils.buildViewIntent(UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL));
        });
        binding.assistanceCallEnContainer.setOnClickListener(v->{
            startActivity(AppUtils.buildViewIntent(UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_FOREIGN_URL));
        });
    }

    /**
     * Valid only after onCreateView has set the binding; before that the field is null and this
     * call throws.
     */
    public ScrollView getScrollView() {
        return binding.refuelingScroll;
    }
}
