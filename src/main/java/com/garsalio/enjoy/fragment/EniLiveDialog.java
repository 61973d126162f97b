/*
 * Shows a full-screen, non-cancelable dialog with HTML text, a call-to-action button, a close
 * image and a checkbox. Either control records a ticked checkbox in the session through
 * setNotShowEniLiveDialog(true) and then dismisses, but only the call-to-action also calls
 * onCtaClicked. After any click routed to onClick, onDialogAction follows when a callback is set,
 * so a call-to-action tap yields onCtaClicked and then onDialogAction.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

public class EniLiveDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * A plain field, so on a recreated instance it is null until setCallback is called again.
     */
    private EniLiveDialogCallback callback;
    @BindView(R.id.dialog_eni_live_cta_button)
    Button mFindOutMore;
    @BindView(R.id.dialog_eni_live_check)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.dialog_eni_live_text)
    TextView mText;
    @BindView(R.id.dialog_eni_live_close_cta)
    ImageView mCloseButton;

    public static EniLiveDialog newInstance() {
        return new EniLiveDialog();
    }

    private void setupViews() {
        mFindOutMore.setOnClickListener(this);
        // Both controls share one listener, and onClick tells them apart by view id.
        mCloseButton.setOnClickListener(this);
        mText.setText(Html.fromHtml(getString(R.string.eni_live_dialog_text), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
    }

    public void setCallback(EniLiveDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_eni_live_close_cta) {
            // An unticked box leaves the session flag as it was. This dialog only ever sets the
            // flag to true.
            if (mCheckBox.isChecked()) {
                UserSessionManager.getSessionData().setNotShowEniLiveDialog(true);
            }
            dismiss();
        } else if (view.getId() == R.id.dialog_eni_live_cta_button) {
            if (mCheckBox.isChecked()) {
                UserSessionManager.getSessionData().setNotShowEniLiveDialog(true);
            }
            if (callback != null)
                callback.onCtaClicked();
            dismiss();
        }

        // Runs after dismiss has been requested for either control, so the callback sees the
        // dialog already closing.
        if (callback != null) {
            callback.onDialogAction();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // MATCH_PARENT in both the attributes and setLayout makes the window fill the screen. The
        // transparent background lets the layout draw edge to edge, and FLAG_DIM_BEHIND darkens
        // the activity behind it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        View rootView = inflater.inflate(R.layout.dialog_eni_live, null);
        ButterKnife.bind(this, rootView);

        // Back press and outside taps cannot close the dialog, so the close image and the button
        // are the only exits.
        setCancelable(false);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.AppTheme);

        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface EniLiveDialogCallback {
        void onCtaClicked();

        void onDialogAction();
    }
}
