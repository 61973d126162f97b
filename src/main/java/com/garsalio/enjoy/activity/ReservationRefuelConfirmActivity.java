/*
 * Asks the user to confirm a refuel and shows the reward voucher for a RefuelInfo passed as an
 * intent extra. Views come from a generated view binding inflated in onCreate. ButterKnife is also
 * bound to the same content. updateViews hides every reward view for corporate users. Otherwise it
 * shows either two diesel and HVO amounts with a link, or a single reward amount. Confirm calls
 * startRefuel and finishes; back navigates to the main screen and leaves this activity open.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.model.RefuelInfo;
import com.garsalio.enjoy.utility.ClickSpan;

import app.databinding.ActivityReservationRefuelConfirmBinding;
import app.support.FormatUtils;

public class ReservationRefuelConfirmActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Inflated in onCreate before updateViews; every view this class touches is reached through
     * it.
     */
    ActivityReservationRefuelConfirmBinding binding;
    // set by the ButterKnife binder (ReservationRefuelConfirmActivity_ViewBinding) from the same layout
    TextView mRewardAmount, mRewardText;
    Button mConfirmButton, mCancelButton;
    /**
     * Read from the intent extra in onCreate; updateViews depends on it.
     */
    private RefuelInfo refuelInfo;

    private void updateViews() {
        binding.backButton.setOnClickListener(this);
        binding.confirmButton.setOnClickListener(this);
        boolean isCorporate = false;
        // A missing extra leaves the default of false, so the reward views are shown.
        if (getIntent().hasExtra("com.garsalio.enjoy.IS_CORPORATE")) {
            isCorporate = getIntent().getBooleanExtra("com.garsalio.enjoy.IS_CORPORATE", false);
        }
        // Returns before any reward amount is read, so dieselContainer and line3Text keep their
        // layout visibility.
        if (isCorporate) {
            binding.rewardAmount.setVisibility(View.GONE);
            binding.rewardText.setVisibility(View.GONE);
            binding.singleVoucherContainer.setVisibility(View.GONE);
            binding.voucherDescription.setVisibility(View.GONE);
            return;
        } else {
            binding.rewardAmount.setVisibility(View.VISIBLE);
            binding.rewardText.setVisibility(View.VISIBLE);
            binding.singleVoucherContainer.setVisibility(View.VISIBLE);
            binding.voucherDescription.setVisibility(View.VISIBLE);
        }
        String text;
        String gg_cents;
        String hvo_cents;
        // The two-amount layout needs a non-null, non-zero GG amount and a non-null HV amount. A
        // GG amount of 0 selects the single-voucher layout even when an HV amount is present.
        if (refuelInfo.getRewardAmountGG() != null && refuelInfo.getRewardAmountGG().intValue() != 0 && refuelInfo.getRewardAmountHV() != null) {
            binding.singleVoucherContainer.setVisibility(View.GONE);
            binding.dieselContainer.setVisibility(View.VISIBLE);
            binding.line3Text.setVisibility(View.VISIBLE);

            binding.rewardAmount.setText(Html.fromHtml(getString(R.string.refuel_popup_text_diesel_line_1),Html
                    .FROM_HTML_MODE_LEGACY));
            // Both amounts are formatted by FormatUtils.formatFraction with the euro string and a
            // factor of 100.
            gg_cents = FormatUtils.formatFraction(refuelInfo.getRewardAmountGG(), getString(R.string.euro), 100);
            hvo_cents = FormatUtils.formatFraction(refuelInfo.getRewardAmountHV(), getString(R.string.euro), 100);
            binding.dieselRewardText.setText(gg_cents);
            binding.hvoRewardText.setText(hvo_cents);
            binding.voucherDescription.setText(getString(R.string.refuel_popup_text_diesel_line_4));
            // The call-to-action text in line3Text is styled in red; tapping it opens the external
            // page with an ACTION_VIEW intent.
            ClickSpan.linkTextView(binding.line3Text, getString(R.string.refuel_popup_text_diesel_line_2_cta),
                    getColor(R.color.red), ()->{
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.fuel-provider.example/offerta/vettori-energetici/HVO")));
                    });
        } else {

            text = getString(R.string.reservation_confirm_text_line_1);

            // The highlight string inside the first line is styled by applyBoldColor using the
            // grey font color.
            Spannable sb = FormatUtils.applyBoldColor(text,
                    ContextCompat.getColor(this, R.color.font_grey),
                    getString(R.string.refuel_full_highlight));
            binding.rewardAmount.setText(sb);
            binding.singleVoucherContainer.setVisibility(View.VISIBLE);
            binding.dieselContainer.setVisibility(View.GONE);
            // The single-voucher layout shows getRewardAmount, formatted the same way as the
            // diesel amounts.
            text = FormatUtils.formatFraction(refuelInfo.getRewardAmount(), getString(R.string.euro), 100);
            binding.rewardText.setText(text);
            binding.voucherDescription.setText(getString(R.string.reservation_confirm_text_line_2));
            binding.line3Text.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onHomeClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // The back button navigates without calling finish, unlike confirm.
                navigateToMain(true, false, false, -1);
                break;
            case R.id.confirm_button:
                startRefuel(refuelInfo);
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding's root becomes the content view before ButterKnife.bind, so both bind to the
        // same view hierarchy.
        binding = ActivityReservationRefuelConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ButterKnife.bind(this);
        setupToolbar();
        setToolbarActionIcon(R.drawable.ic_menu_help);
        // Without the extra the activity finishes, and updateViews and its click listeners are
        // never set.
        if (getIntent().hasExtra("com.garsalio.enjoy.REFUEL_INFO")) {
            refuelInfo = (RefuelInfo) getIntent().getSerializableExtra("com.garsalio.enjoy.REFUEL_INFO");
            updateViews();
        } else {
            finish();
        }

    }
}
