/*
 * Shows a bottom-anchored, non-cancelable voucher dialog with a highlighted title, a continue
 * button, a close button and an opt-out checkbox. onCreateView first sets up the dialog window,
 * then inflates the layout and binds its views with ButterKnife, and only then calls setupViews,
 * which needs the bound fields to attach click listeners and set the title. Either button
 * dismisses the dialog, and each first records the checkbox opt-out in the user session data. Only
 * the continue button also calls the optional callback, set through setCallback before the dialog
 * is shown.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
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
import androidx.fragment.app.DialogFragment;

import app.support.FormatUtils;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class EnistationVoucherDialog extends BaseDialogFragment implements View.OnClickListener {

  public interface ButtonCallback {
  }

  public interface SingleButtonCallback {
    /**
     * onClick calls this before dismissing the dialog; the returned boolean does not change
     * whether the dialog closes.
     */
    boolean onContinue(EnistationVoucherDialog dialog);
  }

  @BindView(R.id.dialog_voucher_title)
  TextView mVoucherTitle;

  @BindView(R.id.dialog_enistation_voucher_continue_button)
  Button mContinueButton;

  @BindView(R.id.dialog_enistation_voucher_close_button)
  Button mCloseButton;

  @BindView(R.id.dialog_enistation_voucher_not_show_check)
  AppCompatCheckBox mCheckBox;

  /**
   * Stays null unless setCallback was called; onClick checks for null before using it.
   */
  private SingleButtonCallback callback;

  /**
   * Attaches an empty arguments bundle, so getArguments() returns a bundle rather than null.
   */
  public static EnistationVoucherDialog newInstance() {
    EnistationVoucherDialog fragment = new EnistationVoucherDialog();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getArguments();
  }

  /**
   * Must run after ButterKnife.bind, because the buttons and the title view are null before
   * binding.
   */
  private void setupViews() {
    mCloseButton.setOnClickListener(this);
    mContinueButton.setOnClickListener(this);

    // The styled title is built from the full title string, the red color resolved for the current
    // context, and a second string resource.
    Spannable primary = FormatUtils.applyBoldColor(getString(R.string.enistation_voucher_title),
        ContextCompat.getColor(getContext(), R.color.red), getString(R.string.enistation_voucher_title_red));
    mVoucherTitle.setText(primary);
  }

  /**
   * Returns this so the caller can chain the call onto newInstance() before showing the dialog.
   */
  public EnistationVoucherDialog setCallback(SingleButtonCallback callback) {
    this.callback = callback;
    return this;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    // A dim amount of 0.6 darkens what lies behind the dialog to 60%, and FLAG_DIM_BEHIND turns
    // that dimming on.
    WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
    lp.dimAmount = 0.6f;
    getDialog().getWindow().setAttributes(lp);
    getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    // Window features must be requested before the dialog's content is set, so this runs before
    // the view is returned.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

    getDialog().getWindow().setGravity(Gravity.BOTTOM);

    View view = inflater.inflate(R.layout.dialog_enistation_voucher, null);
    ButterKnife.bind(this, view);

    // Back presses and outside touches do not close the dialog; only the two buttons call
    // dismiss().
    setCancelable(false);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);

    setupViews();

    return view;
  }

  @Override
  public void onViewCreated(final View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.dialog_enistation_voucher_continue_button:
        // The opt-out is only ever set to true here; an unchecked box leaves any earlier choice
        // unchanged.
        if (mCheckBox.isChecked()) {
          UserSessionManager.getSessionData().setNotShowEnistationVoucherDialog(true);
        }

        if (callback != null) {
          callback.onContinue(this);
        }
        dismiss();
        break;

      // Closing skips the callback, so only continuing notifies the caller.
      case R.id.dialog_enistation_voucher_close_button:
        if (mCheckBox.isChecked()) {
          UserSessionManager.getSessionData().setNotShowEnistationVoucherDialog(true);
        }
        dismiss();
        break;
    }
  }
}
