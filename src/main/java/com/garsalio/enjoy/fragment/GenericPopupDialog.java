/*
 * Shows a bottom-aligned, non-cancelable popup whose title, HTML content, image, checkbox and two
 * buttons are set through chained setters before display. onCreateView styles the dialog window,
 * binds the views with ButterKnife and calls updateViews, which shows only the parts that were
 * set. The setters only store values, so anything set after the view is created is not shown.
 * Either button reports the checkbox state to the DialogCallback, then dismisses the dialog and
 * reports the dismissal.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class GenericPopupDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * May be null; each use checks it first.
     */
    private DialogCallback callback;

    /**
     * Needs the bound views, so it runs only after ButterKnife.bind. Each text part is shown when
     * it is not null and hidden otherwise.
     */
    private void updateViews() {
        mCtaButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        if (title != null) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        if (content != null) {
            // Parsed as legacy HTML and stored as spannable text.
            mContentText.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            mContentText.setVisibility(View.VISIBLE);
        } else {
            mContentText.setVisibility(View.GONE);
        }

        if (showCheckBox) {
            mCheckBox.setVisibility(View.VISIBLE);
        } else {
            mCheckBox.setVisibility(View.GONE);
        }

        if (ctaText != null) {
            mCtaButton.setText(ctaText);
            mCtaButton.setVisibility(View.VISIBLE);
        } else {
            mCtaButton.setVisibility(View.GONE);
        }

        if (closeText != null) {
            mCloseButton.setText(closeText);
            mCloseButton.setVisibility(View.VISIBLE);
        } else {
            mCloseButton.setVisibility(View.GONE);
        }

        // -1 or 0 hides the image. imageRes is 0 when setImageRes is never called.
        if (imageRes != -1 && imageRes != 0) {
            mMainImage.setImageResource(imageRes);
            mMainImage.setVisibility(View.VISIBLE);
        } else {
            mMainImage.setVisibility(View.GONE);
        }
    }

    /**
     * Bound by ButterKnife in onCreateView and null before that.
     */
    @BindView(R.id.dialog_generic_popup_not_show_check)
    AppCompatCheckBox mCheckBox;
    @BindView(R.id.dialog_generic_popup_close_button)
    Button mCloseButton;
    @BindView(R.id.dialog_generic_popup_content_text)
    TextView mContentText;
    @BindView(R.id.dialog_generic_popup_cta_button)
    Button mCtaButton;
    @BindView(R.id.dialog_generic_popup_main_img)
    ImageView mMainImage;
    @BindView(R.id.dialog_generic_popup_title_text)
    TextView mTitleText;

    private String title;
    private String content;
    private boolean showCheckBox;
    /**
     * Defaults to 0, which hides the image.
     */
    private int imageRes;
    private String ctaText;
    private String closeText;

    /**
     * Sets no arguments; values given through the setters are kept only in fields.
     */
    public static GenericPopupDialog newInstance() {
        return new GenericPopupDialog();
    }

    public void setCallback(DialogCallback callback) {
        this.callback = callback;
    }

    /**
     * Each setter returns this for chaining, for example newInstance().setTitle(t).setCtaText(c).
     */
    public GenericPopupDialog setCloseText(String closeText) {
        this.closeText = closeText;
        return this;
    }

    public GenericPopupDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public GenericPopupDialog setCtaText(String ctaText) {
        this.ctaText = ctaText;
        return this;
    }

    public GenericPopupDialog setImageRes(int imageRes) {
        this.imageRes = imageRes;
        return this;
    }

    public GenericPopupDialog setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
        return this;
    }

    public GenericPopupDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Both buttons pass the checkbox state to the callback: close goes to onCloseClick and the
     * action button to onCtaClick. Every click then dismisses the dialog, and onDialogDismissed
     * follows the button callback.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_generic_popup_close_button) {
            if (callback != null) { callback.onCloseClick(mCheckBox.isChecked()); }
        } else if (v.getId() == R.id.dialog_generic_popup_cta_button) {
            if (callback != null) { callback.onCtaClick(mCheckBox.isChecked()); }
        }
        dismiss();
        if (callback != null) { callback.onDialogDismissed(); }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Dims the screen behind the dialog to 0.6 and makes the window background transparent, so
        // only the inflated layout is drawn.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Anchors the dialog to the bottom of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // Inflated without a parent, and the fields are bound before updateViews reads them.
        View v = inflater.inflate(R.layout.dialog_electric_mobility, null);
        ButterKnife.bind(this, v);

        // Back and outside taps do not close the dialog; only the buttons do, through dismiss in
        // onClick.
        setCancelable(false);
        setStyle(STYLE_NORMAL, R.style.AppTheme);
        updateViews();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * For each button click, onCloseClick or onCtaClick comes first, then onDialogDismissed, both
     * with the checkbox state where given.
     */
    public interface DialogCallback {
        void onDialogDismissed();

        void onCloseClick(boolean displayAgain);
        void onCtaClick(boolean displayAgain);
    }
}
