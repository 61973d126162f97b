/*
 * Shows a bottom-anchored dialog whose HTML text comes from a string resource, with a
 * call-to-action button, a close button and a don't-show-again checkbox. ButterKnife binds the
 * views in onCreateView, and setupViews wires them. onClick then records the checkbox choice in
 * the session data, notifies the optional MultiTariffCallback and dismisses. Because the dialog is
 * not cancelable, back press and outside touch do nothing and the two buttons are the only ways
 * out.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class MultitariffDialog extends BaseDialogFragment implements View.OnClickListener {

    public interface MultiTariffCallback {
        void onDismissed();
        void onFindOutMoreClick();
    }

    /**
     * May be null; each use is null-checked.
     */
    private MultiTariffCallback callback;

    @BindView(R.id.dialog_multitariff_text)
    TextView mText;
    @BindView(R.id.dialog_multitariff_cta_button)
    Button mFindOutMore;
    @BindView(R.id.dialog_multitariff_close_button)
    Button mCloseButton;
    @BindView(R.id.dialog_multitariff_not_show_check)
    AppCompatCheckBox mCheckBox;

    /**
     * Needs the ButterKnife binding first, since it reads the bound fields.
     */
    private void setupViews() {
        mFindOutMore.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        mText.setText(Html.fromHtml(getString(R.string.multitariff_dialog_text), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
    }

    /**
     * Either button stores the opt-out only when the box is ticked and never clears it. For the
     * call-to-action the order is onFindOutMoreClick, dismiss, then onDismissed. The close button
     * leads to onDismissed alone.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_multitariff_close_button) {
            if(mCheckBox.isChecked()){
                UserSessionManager.getSessionData().setNotShowMultitariffDialog(true);
            }
            dismiss();
        } else if (v.getId() == R.id.dialog_multitariff_cta_button) {
            if(mCheckBox.isChecked()){
                UserSessionManager.getSessionData().setNotShowMultitariffDialog(true);
            }
            if(callback != null){
                callback.onFindOutMoreClick();
            }
            dismiss();
        }

        // Runs after either branch, so onDismissed follows onFindOutMoreClick rather than
        // replacing it.
        if(callback != null){
            callback.onDismissed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // Dim level on the 0–1 scale applied together with FLAG_DIM_BEHIND below.
        lp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Pins the dialog window to the bottom edge of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        View view = inflater.inflate(R.layout.dialog_multitariff, null);
        ButterKnife.bind(this, view);

        setCancelable(false);

        setupViews();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
