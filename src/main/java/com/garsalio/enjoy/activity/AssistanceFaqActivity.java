/*
 * Builds the assistance screen. An SOS entry appears only when the launching intent sets
 * "isRentalActive"; rows call openFaq, open a WhatsApp chat or its store page, and link to the
 * social profiles and a support mail. A bottom sliding panel hosts CallCenterFragment, and the two
 * talk through a SlidingUpCallback: the fragment enables touch and collapses the panel once its
 * scroll view is ready. A panel slide listener fades the fragment container and toggles an overlay
 * as the panel moves, and tapping the client service item expands it.
 */
package com.garsalio.enjoy.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.databinding.AssistanceFaqBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.CallCenterFragment;
import com.garsalio.enjoy.fragment.SlidingUpPanelFragment;
import com.garsalio.enjoy.ui.LayoutFaqItemView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AssistanceFaqActivity extends BaseEnjoyActivity {

    /**
     * Inflated in onCreate before setupViews runs; every view reference in setupViews goes through
     * it, so setupViews must not run first.
     */
    AssistanceFaqBinding binding;
    /**
     * Read from the "isRentalActive" intent extra, false when absent; it decides whether the SOS
     * container is shown, and it is read again when the mail container is tapped.
     */
    boolean rentalActive = false;
    CallCenterFragment faqFragment;
    /**
     * Set only in setupViews, so it picks the WhatsApp row's click action once per onCreate and is
     * not rechecked while the screen stays open.
     */
    boolean whatsappInstalled =  false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AssistanceFaqBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setHomeIndicator(R.drawable.ic_ab_up_white);
        // Html.fromHtml with flag 0 (legacy mode) renders the markup inside the string resource,
        // so the support text can carry formatting.
        binding.sosSupportText.setText(Html.fromHtml(getString(R.string.assistance_support_text), 0));
        setupViews();
    }

    private void setupViews() {
        rentalActive = getIntent().getBooleanExtra("isRentalActive", false);

        // Without an active rental the SOS container keeps the visibility set in the layout and
        // gets no click listener.
        if (rentalActive) {
            binding.sosContainer.setVisibility(View.VISIBLE);
            binding.sosContainer.setOnClickListener(view -> openSos());
        }

        // FAQ
        faqFragment = CallCenterFragment.newInstance();
        // commit() runs asynchronously, so the fragment's views do not exist yet here; its scroll
        // view is fetched only later, in onPanelReady.
        getSupportFragmentManager().beginTransaction()
                .add(binding.fragmentContainer.getId(), faqFragment).commit();
        faqFragment.setCallback(new SlidingUpPanelFragment.SlidingUpCallback() {
            @Override
            public void onPanelCollapsed() {
                // Dragging is turned off once collapsed, so until onPanelReady runs again the
                // panel opens only by code, as the client service item does.
                binding.slidingPanel.setTouchEnabled(false);
            }

            @Override
            public void onPanelReady() {
                binding.slidingPanel.setTouchEnabled(true);
                // Giving the panel the fragment's scroll view lets the panel library tell a
                // content scroll apart from a panel drag.
                binding.slidingPanel.setScrollableView(faqFragment.getScrollView());
                binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            @Override
            public void onPanelExpanded() {
                // Pushing the panel back to COLLAPSED also fires the slide listener below, which
                // fades the container out and hides the overlay.
                binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        });

        // FAQ
        final LayoutFaqItemView faqListItem = findViewById(R.id.item_list_faq);
        faqListItem.setLeftIcon(R.drawable.ic_chat_faq);
        faqListItem.setRightIcon(R.drawable.ic_arrow_right);
        faqListItem.setText(getString(R.string.find_common_question));
        faqListItem.setOnClickListener((view) -> openFaq());

        // Whatsapp
        final LayoutFaqItemView whatsappListItem = findViewById(R.id.item_list_whatsapp);
        whatsappListItem.setLeftIcon(R.drawable.ic_whatsapp);
        whatsappListItem.setRightIcon(R.drawable.ic_external_link);
        whatsappListItem.setText(getString(R.string.assistance_whatsapp));

        // do we have whatsapp installed into this device ?
        whatsappInstalled = isWhatsappInstalled();
        // The chat link is a fixed URL passed to openUrl.
        if (whatsappInstalled)
            whatsappListItem.setOnClickListener((view) -> openUrl("https://api.whatsapp.com/send/?phone=%2B390000000000&text&type=phone_number&app_absent=0"));
        else {
            // The store is tried in order: the market: scheme, then the appmarket: scheme, then
            // the web store page. Each later step runs only when the one before throws
            // ActivityNotFoundException.
            whatsappListItem.setOnClickListener(v -> {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                } catch (ActivityNotFoundException anfe) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=com.whatsapp")));
                    } catch (ActivityNotFoundException anfex) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    }
                }
            });
        }

        // Customer service item
        final LayoutFaqItemView clientServiceItem = findViewById(R.id.item_list_client_service);
        clientServiceItem.setLeftIcon(R.drawable.ic_assistance_faq);
        clientServiceItem.setRightIcon(R.drawable.ic_arrow_right);
        clientServiceItem.setText(getString(R.string.assistance_service_call));

        // Facebook
        binding.facebookContainer.setOnClickListener((view) -> openUrl(
                "https://www.facebook.com/sampleprofile"));

        // X
        binding.xContainer.setOnClickListener((view) -> openUrl(
                "https://x.com/sampleprofile"));

        // open the footer
        binding.clientServiceItem.setOnClickListener((view) ->
                binding.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED));

        // Enabled at once so the panel can be dragged before the fragment reports ready.
        binding.slidingPanel.setTouchEnabled(true);
        binding.slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState currentState) {

                // Only the settled EXPANDED and COLLAPSED states animate; while the panel is
                // dragging, onPanelSlide sets the alpha directly.
                if(currentState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    // Cancelling first stops a fade that is still running the other way, so the
                    // two animations never both drive the alpha.
                    binding.fragmentContainer.animate().cancel();
                    binding.fragmentContainer.animate()
                            .alpha(1f)
                            .setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();
                    // The overlay is shown only while the panel is fully expanded and is hidden
                    // again on COLLAPSED.
                    binding.overlay.setVisibility(View.VISIBLE);
                } else if(currentState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    binding.fragmentContainer.animate().cancel();
                    binding.fragmentContainer.animate()
                            .alpha(0f)
                            .setDuration(300)
                            .setInterpolator(new AccelerateDecelerateInterpolator())
                            .start();
                    binding.overlay.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // slideOffset goes from 0 when collapsed to 1 when expanded, so the opacity
                // follows the drag; a half-open panel gives alpha 0.5.
                binding.fragmentContainer.setAlpha(slideOffset);
            }
        });


        binding.sendMailContainer.setOnClickListener((view) -> {
            // The extra is read again when the container is tapped, so the mail uses the
            // activity's current intent rather than the value from setup.
            rentalActive = getIntent().getBooleanExtra("isRentalActive", false);

            sendSupportMail(rentalActive);
        });
    }
}
