/*
 * Shows a full-screen dialog that cannot be cancelled, whose texts, button and image are set
 * through chained setters before it is shown. onCreateView sizes and styles the window, inflates
 * and binds the layout, and then calls updateViews, which hides every view whose value was never
 * set. The setters only store values, so they must be called before the view is created; later
 * calls change nothing on screen. A tap on either the close icon or the button dismisses the
 * dialog and reports to the optional callback.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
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

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class ToolbarDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.dialog_toolbar_title_text)
    TextView mTitleText;

    @BindView(R.id.dialog_toolbar_subcontent_text)
    TextView mSubContentText;

    @BindView(R.id.dialog_toolbar_content_text)
    TextView mContentText;

    @BindView(R.id.dialog_toolbar_not_show_check)
    AppCompatCheckBox mCheckBox;

    @BindView(R.id.dialog_toolbar_close_cta)
    ImageView mCloseButton;

    @BindView(R.id.dialog_toolbar_cta_button)
    Button mButton;

    @BindView(R.id.dialog_toolbar_main_img)
    ImageView mMainImage;

    private ToolbarDialogCallback callback;

    private String title;
    private String content;
    private String subContent;
    private String buttonText;
    /**
     * -1 is the "no image" marker that updateViews checks; any other value is passed to
     * setImageResource.
     */
    private int imageResource = -1;

    /**
     * Returns a bare instance; configure it with the setters and setCallback before showing it.
     */
    public static ToolbarDialog create() {
        return new ToolbarDialog();
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // 0 is DialogFragment's normal style, so only the app theme is applied to the dialog.
        setStyle(0, R.style.AppTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Width and height are forced to MATCH_PARENT through the attributes, and again through
        // setLayout below, so the window fills the screen.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);

        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The transparent background lets the layout's own shapes show, while FLAG_DIM_BEHIND
        // darkens the screen behind the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // requestFeature has to run before the window receives content, which DialogFragment sets
        // from the view returned here, so this call must stay ahead of that.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View view = inflater.inflate(R.layout.dialog_toolbar, null);
        // Fills the @BindView fields, which ButterKnife does through ToolbarDialog_ViewBinding.
        // This must happen before updateViews, which uses those fields.
        ButterKnife.bind(this, view);

        // Back presses and outside touches do not close the dialog; only the two views handled in
        // onClick do.
        setCancelable(false);

        updateViews();

        return view;
    }

    /**
     * For example, if only setTitle("Hi") was called, the title shows and the content,
     * sub-content, button and image are GONE, leaving the close icon as the only control.
     */
    private void updateViews() {
        mButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        if (this.title != null) {
            mTitleText.setText(this.title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        if (this.content != null) {
            // Content and sub-content are parsed as HTML and stored as spannable text so that the
            // markup's spans are kept.
            mContentText.setText(Html.fromHtml(this.content, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            mContentText.setVisibility(View.VISIBLE);
        } else {
            mContentText.setVisibility(View.GONE);
        }

        if (this.subContent != null) {
            mSubContentText.setText(Html.fromHtml(this.subContent, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
            mSubContentText.setVisibility(View.VISIBLE);
        } else {
            mSubContentText.setVisibility(View.GONE);
        }

        if (this.buttonText != null) {
            mButton.setText(this.buttonText);
            mButton.setVisibility(View.VISIBLE);
        } else {
            mButton.setVisibility(View.GONE);
        }

        // -1 means no image
        if (this.imageResource != -1) {
            mMainImage.setImageResource(this.imageResource);
            mMainImage.setVisibility(View.VISIBLE);
        } else {
            mMainImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Each setter returns this so that calls can be chained after create().
     */
    public ToolbarDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ToolbarDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public ToolbarDialog setSubContent(String subContent) {
        this.subContent = subContent;
        return this;
    }

    public ToolbarDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public ToolbarDialog setImageResource(int imageResource) {
        this.imageResource = imageResource;
        return this;
    }

    /**
     * The checkbox value passed on is always true, because it is read only inside the ticked
     * branch. Example: the button tapped with the box unticked dismisses the dialog and calls only
     * onDialogDismissed. onDialogDismissed runs after the other callback on every tap.
     */
    @Override
    public void onClick(View view) {
        // the "do not show again" callbacks only fire while the checkbox is ticked
        if (view.getId() == R.id.dialog_toolbar_close_cta) {

            if (mCheckBox.isChecked() && callback != null) {
                callback.onNotShowAgainCloseClicked(mCheckBox.isChecked());
            }

        } else if (view.getId() == R.id.dialog_toolbar_cta_button) {

            if (mCheckBox.isChecked()) {
                if (callback != null) {
                    callback.onButtonClicked(mCheckBox.isChecked());
                }
            }

        }


        dismiss();
        if (callback != null) {
            callback.onDialogDismissed();
        }


    }

    /**
     * May be null; every use in onClick checks for null first.
     */
    public void setCallback(ToolbarDialogCallback callback) {
        this.callback = callback;
    }

    /**
     * On a tap, at most one of the two click callbacks is called, and onDialogDismissed is always
     * called after it.
     */
    public interface ToolbarDialogCallback {
        void onDialogDismissed();
        void onNotShowAgainCloseClicked(boolean notShowAgain);
        void onButtonClicked(boolean notShowAgain);
    }
}
