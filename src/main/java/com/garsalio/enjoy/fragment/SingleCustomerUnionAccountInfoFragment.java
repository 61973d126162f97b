/*
 * A full-screen dialog that cannot be cancelled and tells the user an account already exists for
 * their fiscal code or email. In the skip-migration variant it instead offers to continue
 * registration. newInstance packs the email, the fiscal code and three flags into arguments, and
 * onCreate restores them. setupViews chooses texts, image and visibility from those values.
 * onClick routes the primary button to a listener callback or to the base activity by flag
 * priority, and the host must implement OnButtonClick, which onAttach checks.
 */
package com.garsalio.enjoy.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class SingleCustomerUnionAccountInfoFragment extends BaseDialogFragment implements
        View.OnClickListener{

    /**
     * These five fields are restored from the arguments in onCreate; missing strings stay null and
     * missing flags default to false.
     */
    private String email;
    private String fiscalCode;
    private boolean isPlenitudeSameMailInification;
    private boolean canSkipMigrationForSocial;
    private boolean sapSocialFlow;

    /**
     * Taken from the host context in onAttach.
     */
    private OnButtonClick listener;

    @BindView(R.id.fragment_single_customer_union_account_image)
    AppCompatImageView mImage;
    @BindView(R.id.fragment_single_customer_union_account_title)
    AppCompatTextView mTitle;
    @BindView(R.id.fragment_single_customer_union_account_decription)
    AppCompatTextView mDescription;
    @BindView(R.id.fragment_single_customer_union_account_info_email_title)
    AppCompatTextView mDataTitleText;
    @BindView(R.id.fragment_single_customer_union_account_info_email_text)
    AppCompatTextView mDataText;
    @BindView(R.id.fragment_single_customer_union_account_info_start_unification_button)
    Button mPrimaryButton;
    @BindView(R.id.fragment_single_customer_union_account_info_back_to_login_button)
    Button mSecondaryButton;
    @BindView(R.id.fragment_single_customer_union_account_info_email_container)
    View mInfoContainer;

    public static SingleCustomerUnionAccountInfoFragment newInstance(String email, String fiscalCode, boolean isPlenitudeSameMailInification, boolean isSkipMigrationForSocial, boolean isSapSocialFlow) {

        Bundle args = new Bundle();

        SingleCustomerUnionAccountInfoFragment fragment = new SingleCustomerUnionAccountInfoFragment();
        // Every key written here must match the key read back in onCreate.
        args.putString("com.garsalio.enjoy.EMAIL", email);
        args.putString("com.garsalio.enjoy.FISCAL_CODE", fiscalCode);
        args.putBoolean("com.garsalio.enjoy.IS_PLENITUDE_SAME_MAIL_INIFICATION", isPlenitudeSameMailInification);
        args.putBoolean("com.garsalio.enjoy.CAN_SKIP_MIGRATION_FOR_SOCIAL", isSkipMigrationForSocial);
        args.putBoolean("com.garsalio.enjoy.SAP_SOCIAL_FLOW", isSapSocialFlow);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            email = getArguments().getString("com.garsalio.enjoy.EMAIL");
            fiscalCode = getArguments().getString("com.garsalio.enjoy.FISCAL_CODE");
            isPlenitudeSameMailInification = getArguments().getBoolean("com.garsalio.enjoy.IS_PLENITUDE_SAME_MAIL_INIFICATION", false);
            canSkipMigrationForSocial = getArguments().getBoolean("com.garsalio.enjoy.CAN_SKIP_MIGRATION_FOR_SOCIAL", false);
            sapSocialFlow = getArguments().getBoolean("com.garsalio.enjoy.SAP_SOCIAL_FLOW", false);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog whose placeholder RelativeLayout fills the screen; DialogFragment
        // later replaces this content with the view returned by onCreateView.
        ViewGroup contentView = new RelativeLayout(getActivity());
        contentView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        ));
        Dialog dialog = new Dialog(getActivity());
        // The title feature is removed before setContentView, which the platform requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fills the screen again on the fragment's side; no dimAmount is set here, so the window's
        // default dim applies with FLAG_DIM_BEHIND.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = LayoutParams.MATCH_PARENT;
        params.height = LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final View view = inflater.inflate(R.layout.fragment_single_customer_union_account_info, null);
        ButterKnife.bind(this, view);

        // Outside taps and back presses are ignored; only the two buttons dismiss the dialog,
        // through onClick.
        setCancelable(false);
        setupViews();

        return view;
    }

    private void setupViews() {
        mPrimaryButton.setOnClickListener(this);
        mSecondaryButton.setOnClickListener(this);

        // The fiscal code takes precedence: when both values are present, only the fiscal code is
        // shown. When neither is present, the texts defined in the layout stay as they are.
        if (fiscalCode != null && !fiscalCode.isEmpty()) {
            mTitle.setText(R.string.already_registered_cf_another_eni_service);
            mDataTitleText.setText(R.string.your_fiscal_code);
            mDataText.setText(fiscalCode);
        } else if (email != null && !email.isEmpty()) {
            mTitle.setText(R.string.already_registered_another_eni_service);
            mDataTitleText.setText(R.string.your_mail);
            mDataText.setText(email);
        }

        // Skip-migration mode overwrites the title chosen above and hides the data container and
        // the secondary button, so only the primary button can be pressed. The else branch
        // restores visibility and start alignment but keeps the title chosen above.
        if (canSkipMigrationForSocial) {
            mImage.setImageResource(R.drawable.img_skip_migration);
            mTitle.setText(R.string.can_skip_migration_for_social_text);
            mTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mDescription.setText(R.string.can_skip_migration_for_social_description);
            mDescription.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            mInfoContainer.setVisibility(View.GONE);
            mSecondaryButton.setVisibility(View.GONE);
            mPrimaryButton.setText(R.string.go_on_registration);
        } else {
            mImage.setImageResource(R.drawable.img_onboarding_1);
            mTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            mDescription.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            mInfoContainer.setVisibility(View.VISIBLE);
            mSecondaryButton.setVisibility(View.VISIBLE);
            mPrimaryButton.setText(R.string.start_unification);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * On every start the window width is set to the display width in pixels, for example 1080 on a
     * 1080-pixel-wide display, with full height and centred. This replaces the layout set in
     * onCreateDialog.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Point size = new Point();
            Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
            display.getSize(size);
            int width = size.x;

            getDialog().getWindow().setLayout(width, LayoutParams.MATCH_PARENT);
            getDialog().getWindow().setGravity(Gravity.CENTER);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // A host that does not implement OnButtonClick fails at attach time with the context
            // in the message.
            listener = (OnButtonClick) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnButtonClick");
        }
    }

    @Override
    public void onClick(View v) {
        // The flags are checked in order sapSocialFlow, then canSkipMigrationForSocial, then
        // isPlenitudeSameMailInification. For example, sap=true and canSkip=true call only
        // onSapSocialContinue. With no flag set, the button only dismisses, and every path
        // dismisses.
        if (v.getId() == R.id.fragment_single_customer_union_account_info_start_unification_button) {
            if (sapSocialFlow) {
                if (listener != null) listener.onSapSocialContinue();
            } else if (canSkipMigrationForSocial){
                if (listener != null) listener.onSkipMigrationContinue();
            } else if (isPlenitudeSameMailInification) {
                getBaseActivity().startEmailUnification(email, true);
            }
            dismiss();
        } else if (v.getId() == R.id.fragment_single_customer_union_account_info_back_to_login_button) {
            // The secondary button returns to login only when the same-mail flag is false;
            // otherwise it just dismisses. The button is hidden in skip-migration mode, so this
            // path runs only in the other layout.
            if (!isPlenitudeSameMailInification) {
                getBaseActivity().backToLogin(null);
            }
            dismiss();
        }
    }

    public interface OnButtonClick {
        void onSkipMigrationContinue();
        void onSapSocialContinue();
    }
}
