/*
 * Confirmation screen after an assistance request, with buttons back to home and back to
 * assistance.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;

import app.databinding.ActivityFormAssistanceSuccessBinding;

public class ActivityFormAssistanceSuccess extends BaseActivity {
    private boolean isRentalActive;
    private ActivityFormAssistanceSuccessBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFormAssistanceSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindButtons();
    }

    private void bindButtons() {
        binding.activityBackToHome.setOnClickListener(v -> goToHome(true));
        binding.activityBackToAssistance.setOnClickListener(v -> {
            // Read from the launching intent at click time, default false, and passed on so the
            // assistance screen matches the rental state.
            isRentalActive = getIntent().getBooleanExtra("isRentalActive", false);
            goToAssistance(isRentalActive);
        });
    }

}
