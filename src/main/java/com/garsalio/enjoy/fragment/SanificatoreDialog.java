/*
 * A bottom-anchored dialog that cannot be cancelled and shows formatted text, a call-to-action
 * button, a close button and a "don't show again" checkbox. Both buttons save the checkbox choice
 * in the session data, dismiss the dialog and notify the optional callback set through
 * setCallback. The action button also reports onConfirmClicked before the shared onDismissed call.
 * onCreateView styles the window before it inflates and binds the layout, and setupViews then
 * wires the buttons and the text.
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

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.R;

public class SanificatoreDialog extends BaseDialogFragment implements
        View.OnClickListener {

    public static SanificatoreDialog newInstance() {
        return new SanificatoreDialog();
    }

    /**
     * Optional listener that stays null until setCallback is called; every notification checks for
     * null, so the dialog also works without one.
     */
    private SanificatoreCallback callback;

    @BindView(R.id.dialog_sanificatore_cta_button)
    Button mFindOutMore;

    @BindView(R.id.dialog_sanificatore_close_button)
    Button mCloseButton;

    @BindView(R.id.dialog_multitariff_not_show_check)
    AppCompatCheckBox mCheckBox;

    @BindView(R.id.dialog_sanificatore_text)
    TextView mText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full app theme with STYLE_NORMAL; the window changes in onCreateView then
        // turn it into a dimmed panel at the bottom of the screen.
        setStyle(STYLE_NORMAL, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window is configured before the view is inflated because requestFeature below must
        // run before any content is set on the dialog's window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        // Dims the activity behind at 0.6 on the 0-to-1 scale; this only takes effect with
        // FLAG_DIM_BEHIND, added two lines below.
        params.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // A transparent window background lets the layout's own background and shape show, without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        final View view = inflater.inflate(R.layout.dialog_sanificatore, null);
        // Fills the @BindView fields from the inflated view; setupViews uses those fields, so
        // binding must come first.
        ButterKnife.bind(this, view);

        // Back presses and outside taps do not close the dialog, so it closes only through the two
        // buttons, which always run the preference and callback steps.
        setCancelable(false);
        setupViews();

        return view;
    }

    private void setupViews() {
        mFindOutMore.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);
        // The string resource holds HTML markup that is turned into styled spans; SPANNABLE keeps
        // the stored text as a Spannable.
        mText.setText(Html.fromHtml(getString(R.string.sanitizer_dialog_text), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    public void setCallback(SanificatoreCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        // Each branch saves the opt-out only when the box is checked; leaving it unchecked never
        // clears a value saved earlier.
        if (view.getId() == R.id.dialog_sanificatore_close_button) {

            if (mCheckBox.isChecked()) {
                UserSessionManager.getSessionData().setNotShowSanificatoreDialog(true);
            }

            dismiss();
        } else if (view.getId() == R.id.dialog_sanificatore_cta_button) {

            if (mCheckBox.isChecked()) {
                UserSessionManager.getSessionData().setNotShowSanificatoreDialog(true);
            }

            if (callback != null) {
                callback.onConfirmClicked();
            }

            dismiss();
        }

        // Runs after either branch, so the action button produces onConfirmClicked and then
        // onDismissed, while the close button produces only onDismissed.
        if (callback != null) {
            callback.onDismissed();
        }
    }

    public interface SanificatoreCallback {
        void onConfirmClicked();
        void onDismissed();
    }
}
