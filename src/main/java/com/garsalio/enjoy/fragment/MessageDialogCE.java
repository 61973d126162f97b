/*
 * Shows a full-window message dialog with an optional sized image, HTML message and sub-message,
 * custom view, list and two buttons, all configured by chained with* setters before display.
 * onCreateView inflates dialog_message_ce, binds the views, and calls updateViews to apply the
 * stored options; button, close and list clicks then route through callbacks whose boolean result
 * decides dismissal. The dismissed flag is cleared by show and set by onDismiss.
 */
package com.garsalio.enjoy.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.linearlistview.LinearListView;

/**
 * Options are held in instance fields and applied once in onCreateView, so every with* call must
 * come before show.
 */
public class MessageDialogCE extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.dialog_message_close) View mClose;
    @BindView(R.id.dialog_message_fullscreen) AppCompatImageView mFullscreenImageView;
    @BindView(R.id.dialog_message_image) ImageView mImageView;
    @BindView(R.id.dialog_message_title) TextView mTitleText;
    @BindView(R.id.dialog_message_overlay_title) TextView mOverlayTitleText;
    @BindView(R.id.dialog_message_message) TextView mMessageText;
    @BindView(R.id.dialog_message_submessage) TextView mSubMessageText;
    @BindView(R.id.dialog_message_custom_view_container) ViewGroup mCustomViewContainer;
    @BindView(R.id.dialog_message_custom_view_container_ce) ViewGroup mCustomViewContainerNew;
    @BindView(R.id.dialog_message_list) LinearListView mListView;
    @BindView(R.id.dialog_message_positive_button) Button mPositiveButton;
    @BindView(R.id.dialog_message_negative_button) Button mNegativeButton;
    @BindView(R.id.dialog_message_buttons_new) View mButtonNewStyle;

    /**
     * Cleared in show after the fragment transaction is issued and set in onDismiss; false before
     * the first show.
     */
    private boolean dismissed;

    private ButtonCallback buttonCallback;
    private SingleButtonCallback positiveCallback;
    private SingleButtonCallback negativeCallback;
    private ListCallback listCallback;

    private String title;
    private String overlayTitle;
    private String message;
    private String subMessage;
    private String positiveText;
    private String negativeText;
    private View customView;
    private BaseAdapter adapter;
    /**
     * Values of zero or below mean no image, so both image views are hidden by default.
     */
    private int imageResId = -1;
    private boolean cancelable = false;
    private boolean linkify = false;
    private boolean fullscreen = false;
    private boolean useNewContainer = false;
    /**
     * Image size in dp, 90 by 90 unless withImageSize supplies positive values; converted to
     * pixels in updateViews.
     */
    private int imageWidth = 90;
    private int imageHeight = 90;

    /**
     * Depends on views bound by ButterKnife in onCreateView; calling it earlier would touch null
     * fields.
     */
    private void updateViews() {

        // The image is sized here even when the fullscreen block below later hides mImageView in
        // favour of the fullscreen view.
        if (imageResId > 0) {
            mImageView.setImageResource(imageResId);
            mImageView.setVisibility(View.VISIBLE);
            mFullscreenImageView.setVisibility(View.GONE);

            // image size is given in dp, convert to px
            float scale = getResources().getDisplayMetrics().density;
            // The added 0.5 rounds to the nearest pixel: 90 dp at density 2.625 gives 236.25 + 0.5
            // = 236.75, truncated to 236 px; at density 1.5 it gives 135.
            int convertedWidth = (int) (imageWidth * scale + 0.5f);
            int convertedHeight = (int) (imageHeight * scale + 0.5f);

            // Mutates the layout params the view already has and sets them back so the new size is
            // laid out.
            ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
            layoutParams.width = convertedWidth;
            layoutParams.height = convertedHeight;
            mImageView.setLayoutParams(layoutParams);

        } else {
            mImageView.setVisibility(View.GONE);
        }

        // Runs after the sizing block, so fullscreen mode wins: mImageView is hidden and only the
        // fullscreen view shows the image.
        if (fullscreen && imageResId > 0) {
            mFullscreenImageView.setImageResource(imageResId);
            mFullscreenImageView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
        } else {
            mFullscreenImageView.setVisibility(View.GONE);
        }

        // This layout has a single button row, always visible; each button within it shows only
        // when its text is non-null.
        mButtonNewStyle.setVisibility(View.VISIBLE);

        if (positiveText != null) {
            mPositiveButton.setText(positiveText);
            mPositiveButton.setOnClickListener(this);
            mPositiveButton.setVisibility(View.VISIBLE);
        } else {
            mPositiveButton.setVisibility(View.GONE);
        }
        if (negativeText != null) {
            mNegativeButton.setText(negativeText);
            mNegativeButton.setOnClickListener(this);
            mNegativeButton.setVisibility(View.VISIBLE);
        } else {
            mNegativeButton.setVisibility(View.GONE);
        }

        if (cancelable) {
            mClose.setVisibility(View.VISIBLE);
            mClose.setOnClickListener(this);
        } else {
            mClose.setVisibility(View.GONE);
        }

        if (message != null && !message.equals("")) {
            mMessageText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            mMessageText.setVisibility(View.VISIBLE);
            if(linkify){
                Linkify.addLinks(mMessageText, Linkify.PHONE_NUMBERS);
                mMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                mMessageText.setLinkTextColor(getAppContext().getColor(R.color.dark_blue));
            }
        } else {
            mMessageText.setVisibility(View.GONE);
        }

        // The sub-message is parsed as HTML like the message but never linkified; null or "" hides
        // it.
        if (subMessage != null && !subMessage.equals("")) {
            mSubMessageText.setText(Html.fromHtml(subMessage));
            mSubMessageText.setVisibility(View.VISIBLE);
        } else {
            mSubMessageText.setVisibility(View.GONE);
        }

        if (title != null && !title.equals("")) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        // customView is detached from any previous parent first, or addView throws
        // IllegalStateException. Exactly one container ends up visible.
        if (customView != null) {
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            if (!useNewContainer) {
                mCustomViewContainer.addView(customView);
                mCustomViewContainer.setVisibility(View.VISIBLE);
                mCustomViewContainerNew.setVisibility(View.GONE);
            } else {
                mCustomViewContainerNew.addView(customView);
                mCustomViewContainerNew.setVisibility(View.VISIBLE);
                mCustomViewContainer.setVisibility(View.GONE);
            }
        } else {
            mCustomViewContainer.setVisibility(View.GONE);
            mCustomViewContainerNew.setVisibility(View.GONE);
        }

        if (overlayTitle != null) {
            mOverlayTitleText.setText(overlayTitle);
            mOverlayTitleText.setVisibility(View.VISIBLE);
        } else {
            mOverlayTitleText.setVisibility(View.GONE);
        }

        // A list item click dismisses only when listCallback exists and returns true.
        if (adapter != null) {
            mListView.setAdapter(adapter);
            mListView.setVisibility(View.VISIBLE);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                if (listCallback != null) {
                    if (listCallback.onItemClick(MessageDialogCE.this, view, position)) {
                        MessageDialogCE.this.dismiss();
                    }
                }
            });
        } else {
            mListView.setVisibility(View.GONE);
        }
    }

    /**
     * Arguments are an empty Bundle; configuration lives only in the fields set by the with*
     * methods.
     */
    public static MessageDialogCE newInstance() {
        MessageDialogCE dialog = new MessageDialogCE();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    public MessageDialogCE withCancelable(boolean val) {
        this.cancelable = val;
        return this;
    }

    public MessageDialogCE withMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogCE withCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public MessageDialogCE withFullscreen(boolean val) {
        this.fullscreen = val;
        return this;
    }

    public MessageDialogCE withImageResId(int resId){
        this.imageResId = resId;
        return this;
    }

    /**
     * Non-positive arguments keep the current value: withImageSize(0, 120) leaves width at 90 dp
     * and sets height to 120 dp.
     */
    public MessageDialogCE withImageSize(int width, int height) {
        if(width > 0) {
            imageWidth = width;
        }
        if(height > 0) {
            imageHeight = height;
        }
        return this;
    }

    public MessageDialogCE withNegativeText(String val){
        this.negativeText = val;
        return this;
    }

    public MessageDialogCE withNegativeCallback(SingleButtonCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public MessageDialogCE withNewContainer(boolean val) {
        this.useNewContainer = val;
        return this;
    }

    /**
     * When true, phone numbers in the message become tappable links coloured dark_blue.
     */
    public MessageDialogCE withLinkify(boolean val) {
        this.linkify = val;
        return this;
    }

    public MessageDialogCE withPositiveText(String val){
        this.positiveText = val;
        return this;
    }

    public MessageDialogCE withPositiveCallback(SingleButtonCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    public MessageDialogCE withSubMessage(String val) {
        this.subMessage = val;
        return this;
    }

    public MessageDialogCE withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Ids are compared directly, so each button role has one branch regardless of which layout
     * variant supplied it.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_message_close:
                dismiss();
                break;
            case R.id.dialog_message_negative_button:
            // negativeCallback is tried first, then buttonCallback.onNegative, else the dialog
            // just dismisses; a false return keeps it open.
            case R.id.dialog_message_negative_button_old:
                if (negativeCallback != null) {
                    if (negativeCallback.onButtonClick(this)) {
                        dismiss();
                    }
                } else if (buttonCallback != null) {
                    if (buttonCallback.onNegative(this)) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
            case R.id.dialog_message_positive_button:
            case R.id.dialog_message_positive_button_old:
                if (positiveCallback != null) {
                    if (positiveCallback.onButtonClick(this)) {
                        dismiss();
                    }
                } else if (buttonCallback != null) {
                    if (buttonCallback.onPositive(this)) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
        }
    }

    /**
     * The style must be set before onCreateDialog runs, which is why it happens in onCreate.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EnjoyDialog);
    }

    /**
     * With the inherited transparentBackground flag, a title-less plain Dialog filling the screen
     * is built; otherwise the default dialog using the style from onCreate.
     */
    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(transparentBackground) {
            View vInvisibleActivity = new RelativeLayout(getActivity());
            vInvisibleActivity.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(vInvisibleActivity);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return dialog;
        } else {
            return super.onCreateDialog(savedInstanceState);
        }

    }

    /**
     * getDialog() already exists here because onCreateDialog runs first; its window is stretched
     * to the full screen and set to dim the content behind it.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.verticalMargin = 0;
        params.horizontalMargin = 0;
        getDialog().getWindow().setAttributes(params);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        if (transparentBackground) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent_black)));
        } else {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Uses the dialog_message_ce layout, which must contain every id bound above, including
        // the sub-message view.
        View view = inflater.inflate(R.layout.dialog_message_ce, null);
        ButterKnife.bind(this, view);
        // Applies the cancelable option to back press and outside touches as well as the close
        // view.
        setCancelable(cancelable);
        updateViews();
        return view;
    }

    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        super.show(manager, tag);
        dismissed = false;
    }

    /**
     * Return true from either method to have the dialog dismiss itself.
     */
    public interface ButtonCallback {
        boolean onPositive(MessageDialogCE dialog);
        boolean onNegative(MessageDialogCE dialog);
    }

    public interface SingleButtonCallback {
        boolean onButtonClick(MessageDialogCE dialog);
    }

    /**
     * Receives the clicked position; true dismisses the dialog.
     */
    public interface ListCallback {
        boolean onItemClick(MessageDialogCE dialog, View view, int i);
    }

}
