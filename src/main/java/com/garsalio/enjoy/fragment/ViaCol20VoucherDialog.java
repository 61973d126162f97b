/*
 * Shows a bottom-anchored dialog with a title, a text and a buy button taken from three strings
 * passed as arguments. newInstance stores them in the argument Bundle, onCreate reads them back,
 * and onCreateView styles the window, binds the views and fills them through populateViews. Either
 * button dismisses the dialog, and if the checkbox is ticked it first sets the session flag that
 * suppresses the voucher dialog. Only the buy button calls the SingleButtonCallback.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

import app.support.FormatUtils;

public class ViaCol20VoucherDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.dialog_voucher_not_show_check)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.dialog_voucher_buy_button)
    Button mBuyButton;
    @BindView(R.id.dialog_voucher_close_button)
    Button mCloseButton;
    @BindView(R.id.dialog_voucher_text)
    TextView mVoucherText;
    @BindView(R.id.dialog_voucher_title)
    TextView mVoucherTitle;

    /**
     * Null when arguments are missing; a null title or text hides its view.
     */
    private String title;
    private String text;
    private String action;

    /**
     * Optional; set through setPositiveCallback. It is not stored in the arguments, so a dialog
     * recreated by the framework has none.
     */
    private SingleButtonCallback buttonCallback;

    /**
     * The strings travel in the argument Bundle, which the framework restores when it recreates
     * the fragment.
     */
    public static ViaCol20VoucherDialog newInstance(String titleHtml, String descriptionHtml, String action) {

        ViaCol20VoucherDialog fragment = new ViaCol20VoucherDialog();
        Bundle args = new Bundle();
        args.putString("title", titleHtml);
        args.putString("text", descriptionHtml);
        args.putString("action", action);
        fragment.setArguments(args);

        return fragment;
    }

    private void populateViews() {
        mCloseButton.setOnClickListener(this);
        mBuyButton.setOnClickListener(this);
        if (title != null) {
            String string= title;
            // Within the title, the substring given by the resource is styled bold and red.
            Spannable coloredTermsString=  FormatUtils.applyBoldColor(string, ContextCompat.getColor(getContext(), R.color.red), getString(R.string.piu_minuti_string));
            mVoucherTitle.setVisibility(View.VISIBLE);
            mVoucherTitle.setText(coloredTermsString);
        } else {
            mVoucherTitle.setVisibility(View.GONE);
        }
        if (text != null) {
            mVoucherText.setVisibility(View.VISIBLE);
            // The text is set as the plain string, without any HTML parsing here.
            mVoucherText.setText(text);
        } else {
            mVoucherText.setVisibility(View.GONE);
        }
        // The button label is set even when action is null.
        mBuyButton.setText(action);
    }

    /**
     * Returns this so it can be chained after newInstance.
     */
    public ViaCol20VoucherDialog setPositiveCallback(SingleButtonCallback callback) {
        this.buttonCallback = callback;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.dialog_voucher_buy_button:
                if (buttonCallback != null) {
                    // The callback runs before the flag is saved and before dismissal; its boolean
                    // result is not used.
                    buttonCallback.onButtonClicked(this);
                }
                if (this.mCheckBox.isChecked()) {
                    UserSessionManager.getSessionData().setNotShowVoucherDialog(true);
                }
                this.dismiss();
                return;
            case R.id.dialog_voucher_close_button:
                if (this.mCheckBox.isChecked()) {
                    UserSessionManager.getSessionData().setNotShowVoucherDialog(true);
                }
                this.dismiss();
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            text = getArguments().getString("text");
            action = getArguments().getString("action");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All window changes come before the content view is returned, because requestFeature must
        // be called before content is added to the window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        View view = inflater.inflate(R.layout.dialog_via_col_20, null);
        ButterKnife.bind(this, view);

        setCancelable(true);
        // Called after bind, because it uses the bound views.
        populateViews();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface ButtonCallback {
    }

    public interface SingleButtonCallback {
        /**
         * Receives the dialog itself; onClick ignores the return value.
         */
        boolean onButtonClicked(ViaCol20VoucherDialog dialog);
    }
}
