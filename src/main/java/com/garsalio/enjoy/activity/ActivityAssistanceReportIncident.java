/*
 * Shows ways to report an incident: a chat entry and two support call entries. setupButtons runs
 * once from onCreate. It picks the chat action by whether the chat app is installed at that
 * moment. Each call entry reads its URL from the session settings when clicked and opens it with a
 * view intent.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.databinding.ReportIncidentBinding;
import app.support.AppUtils;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class ActivityAssistanceReportIncident extends BaseActivity {
    ReportIncidentBinding binding;

    boolean whatsAppAvailable = false;

    private void setupButtons() {


        whatsAppAvailable = isWhatsappInstalled();
        if (whatsAppAvailable) {
            binding.whatsappChatContainer.setOnClickListener(v -> {
                openUrl("https://api.whatsapp.com/send/?phone=%2B390000000000&text&type=phone_number&app_absent=0");
            });
        } else {
            binding.whatsappChatContainer.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                } catch (android.content.ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.whatsapp")));
                    } catch (android.content.ActivityNotFoundException anfe2) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    }
                }
            });
        }
        // The URL is read at click time, so it follows the session settings current then.
        binding.callSupportItContainer.setOnClickListener(v -> {
            String url = UserSessionManager.getSessionData().getSystemSettings().EMERGENCY_NUMBER_URL;
            startActivity(AppUtils.buildViewIntent(url));
        });
        binding.callSupportEnContainer.setOnClickListener(v -> {
            String url = UserSessionManager.getSessionData().getSystemSettings().EMERGENCY_NUMBER_EN_URL;
            startActivity(AppUtils.buildViewIntent(url));
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ReportIncidentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setHomeIndicator(R.drawable.ic_ab_up_white);

        setupButtons();


    }

}
