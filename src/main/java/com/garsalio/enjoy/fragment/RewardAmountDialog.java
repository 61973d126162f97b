/*
 * Dialog shown at the bottom of the screen that presents a refuel reward. Callers configure it
 * with chained setters that store values in fields. onCreateView dims and styles the window,
 * inflates the view binding, applies the cancelable option and calls populateViews. populateViews
 * first lays out the lines and voucher containers for the reward type, "benzina" or "gasolio". It
 * then lets the optional styled, secondary, footer and extra texts override or fill in parts of
 * that layout. The close button either dismisses the dialog directly or leaves the choice to a
 * callback.
 */
package com.garsalio.enjoy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import app.databinding.RewardAmountDialogBinding;
import app.support.FormatUtils;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.utility.ClickSpan;

/**
 * This dialog shows the reward amount of a refuel.
 */

public class RewardAmountDialog extends BaseDialogFragment implements View.OnClickListener
{
    // PUBLIC -----------------------------------------------------------------------------------------------------------------------------

    public interface ButtonCallback
    {
    }

    /**
     * Return true to dismiss the dialog after the close button is clicked, or false to keep it
     * open.
     */
    public interface SingleButtonCallback
    {
        boolean onButtonClicked(RewardAmountDialog dialog);
    }

    // === DATA MEMBERS ===============================================================================================================

    private String subtitle;

    private String buttonText;

    private Spannable styledText;

    private String secondaryText;

    private String extraText;

    private String footerText;

    private SingleButtonCallback callback;

    private boolean cancelable;

    /**
     * Only "benzina" and "gasolio" change the layout; any other value leaves the lines and
     * containers as the layout file sets them.
     */
    private String rewardType = "benzina";

    /**
     * Assigned in onCreateView before populateViews reads it.
     */
    private RewardAmountDialogBinding binding;
    // what the ButterKnife binder (RewardAmountDialog_ViewBinding) sets, from the same layout
    TextView mLine1Text, mLine2Text, mTitleText, mRewardText;
    Button mCloseButton;

    private void populateViews()
    {
        // The close click goes to onClick, which checks the view id.
        binding.closeButton.setOnClickListener(this);

        if (subtitle != null) {
            binding.title.setVisibility(View.VISIBLE);
            binding.title.setText(subtitle);
        } else {
            binding.title.setVisibility(View.GONE);
        }

        if (rewardType.equals("benzina")) {
            Spannable formattedLine = FormatUtils.applyBoldColor(getString(R.string.refuel_initial_check_reward_line_1),
                                                                 ContextCompat.getColor(requireContext(), R.color.black),
                                                                 getString(R.string.refuel_full_highlight));
            binding.line1Text.setVisibility(View.VISIBLE);
            binding.line1Text.setText(formattedLine);

            binding.line2Text.setVisibility(View.VISIBLE);
            binding.line2Text.setText(getString(R.string.refuel_initial_check_reward_line_2));

            // The petrol layout uses two lines and one voucher container.
            binding.line3Text.setVisibility(View.GONE);

            binding.singleVoucherContainer.setVisibility(View.VISIBLE);
            binding.doubleVoucherContainer.setVisibility(View.GONE);

        } else if (rewardType.equals("gasolio")) {
            // The diesel text is parsed as legacy HTML before it is shown.
            String line1 = getString(R.string.refuel_popup_text_diesel_line_1);
            binding.line1Text.setVisibility(View.VISIBLE);
            binding.line1Text.setText(Html.fromHtml(line1, Html.FROM_HTML_MODE_LEGACY));

            binding.line2Text.setVisibility(View.VISIBLE);
            binding.line2Text.setText(getString(R.string.refuel_popup_text_diesel_line_3));

            binding.line3Text.setVisibility(View.VISIBLE);
            ClickSpan.linkTextView(binding.line3Text,
                                   getString(R.string.refuel_popup_text_diesel_line_2_cta),
                                   requireContext().getColor(R.color.red),
                                   () -> {
                                       startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.fuel-offers.example/offerta/vettori-energetici/HVO")));
                                   });

            // The diesel layout shows the two-voucher container in place of the single one.
            binding.doubleVoucherContainer.setVisibility(View.VISIBLE);
            binding.singleVoucherContainer.setVisibility(View.GONE);
        }

        if (styledText != null) {
            binding.line1Text.setVisibility(View.VISIBLE);
            binding.line1Text.setText(styledText);
        }

        if (secondaryText != null) {
            binding.line2Text.setVisibility(View.VISIBLE);
            binding.line2Text.setText(secondaryText);
        }

        // Without button text the close button is hidden, leaving back or outside cancel (when
        // cancelable) or a dismiss called by the owner.
        if (buttonText != null) {
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setText(buttonText);
        } else {
            binding.closeButton.setVisibility(View.GONE);
        }

        // The footer goes into both reward text views; which one the user sees depends on which
        // voucher container is visible.
        if (footerText != null) {
            binding.rewardText.setVisibility(View.VISIBLE);
            binding.rewardText.setText(footerText);

            binding.dieselRewardText.setVisibility(View.VISIBLE);
            binding.dieselRewardText.setText(footerText);
        }

        // The extra text fills the view inside the two-voucher container.
        if (extraText != null) {
            binding.hvoRewardText.setVisibility(View.VISIBLE);
            binding.hvoRewardText.setText(extraText);
        }
    }

    /**
     * The arguments stay empty; all configuration comes through the chained setters below.
     */
    public static RewardAmountDialog newInstance()
    {
        RewardAmountDialog fragment = new RewardAmountDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    // === PUBLIC SETTERS AND GETTERS ==================================================================================================

    public RewardAmountDialog setCancelableOption(boolean cancelable)
    {
        // Applied in onCreateView, so it must be set before the dialog is shown.
        this.cancelable = cancelable;
        return this;
    }

    public RewardAmountDialog setButtonText(String buttonText)
    {
        this.buttonText = buttonText;
        return this;
    }

    public RewardAmountDialog setRewardType(String pRewardType)
    {
        this.rewardType = pRewardType;
        return this;
    }

    public RewardAmountDialog setExtraText(String extraText)
    {
        this.extraText = extraText;
        return this;
    }

    public RewardAmountDialog setStyledText(String text)
    {
        // The HTML is parsed at set time, so later changes to the source string have no effect.
        this.styledText = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
        return this;
    }

    public RewardAmountDialog setSecondaryText(String text)
    {
        this.secondaryText = text;
        return this;
    }

    public RewardAmountDialog setCallback(SingleButtonCallback callback)
    {
        this.callback = callback;
        return this;
    }

    public RewardAmountDialog setFooterText(String footerText)
    {
        this.footerText = footerText;
        return this;
    }

    public RewardAmountDialog setSubtitle(String subtitle)
    {
        this.subtitle = subtitle;
        return this;
    }

    @Override
    public void onClick(View view)
    {
        // Without a callback, clicking close always dismisses; with one, the dialog closes only
        // when the callback returns true.
        int id = view.getId();

        if (id == R.ViewIds.close_button) {
            if (callback == null) {
                dismiss();
            } else {
                boolean closeWindow = callback.onButtonClicked(this);
                if (closeWindow) {
                    dismiss();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The dialog uses the full app theme rather than a dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The window is configured before any content is set, which
        // requestFeature(FEATURE_NO_TITLE) requires; it dims the screen behind to 0.6, uses a
        // transparent background and sits at the bottom.
        WindowManager.LayoutParams wlmp = getDialog().getWindow().getAttributes();
        wlmp.dimAmount = (float) .6;

        getDialog().getWindow().setAttributes(wlmp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        binding = RewardAmountDialogBinding.inflate(inflater);

        // Uses the value from setCancelableOption, false by default.
        setCancelable(cancelable);

        // The views are filled right after inflation, so every setter must be called before the
        // dialog is shown.
        populateViews();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
}
