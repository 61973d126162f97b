/*
 * Builds a configurable full-window message dialog: chained with* setters fill plain instance
 * fields, and onCreateView binds the inflated layout and calls updateViews, which turns those
 * fields into visibility, text and listeners. Button, close and list clicks go back through
 * onClick or the list listener, and a callback's boolean result decides whether the dialog
 * dismisses itself. The dismissed flag is cleared in show and set in onDismiss, so callers can
 * poll isDismissed. All options must be set before the view is created, since updateViews runs
 * only once, from onCreateView.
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
import android.widget.LinearLayout;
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
import com.garsalio.enjoy.UserSessionManager;
import app.support.AppUtils;
import com.linearlistview.LinearListView;

import app.support.DrawableUtils;

/**
 * Every setter returns this so calls can be chained after newInstance, e.g.
 * newInstance().withTitle(t).withPositiveText(ok).show(fm, tag).
 */
public class MessageDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.dialog_message_close) View mClose;
    @BindView(R.id.dialog_message_fullscreen) AppCompatImageView mFullscreenImageView;
    @BindView(R.id.dialog_message_image) ImageView mImageView;
    @BindView(R.id.dialog_message_title) TextView mTitleText;
    @BindView(R.id.dialog_message_overlay_title) TextView mOverlayTitleText;
    @BindView(R.id.dialog_message_message) TextView mMessageText;
    @BindView(R.id.dialog_message_container) LinearLayout mContainer;
    @BindView(R.id.dialog_message_custom_view_container) ViewGroup mCustomViewContainer;
    @BindView(R.id.dialog_message_custom_view_container_ce) ViewGroup mCustomViewContainerNew;
    @BindView(R.id.dialog_message_list) LinearListView mListView;
    @BindView(R.id.dialog_message_positive_button) Button mPositiveButton;
    @BindView(R.id.dialog_message_negative_button) Button mNegativeButton;
    @BindView(R.id.dialog_message_buttons_old) View mButtonOldStyle;
    @BindView(R.id.dialog_message_buttons_new) View mButtonNewStyle;
    @BindView(R.id.dialog_message_positive_button_old) Button mPositiveButtonOldStyle;
    @BindView(R.id.dialog_message_negative_button_old) Button mNegativeButtonOldStyle;
    @BindView(R.id.dialog_message_need_help) LinearLayout mNeedHelp;

    /**
     * False until the first dismissal; show resets it to false and onDismiss sets it to true.
     */
    private boolean dismissed;

    /**
     * Consulted in onClick only when the matching single-button callback is null.
     */
    private ButtonCallback buttonCallback;
    private SingleButtonCallback positiveCallback;
    private SingleButtonCallback negativeCallback;
    private ListCallback listCallback;

    private String title;
    private String overlayTitle;
    private String message;
    private String positiveText;
    private String negativeText;
    private View customView;
    private BaseAdapter adapter;
    /**
     * Only values above zero count as an image, so the default -1 (and 0) hide both image views.
     */
    private int imageResId = -1;
    /**
     * Drives both the close view's visibility and DialogFragment.setCancelable in onCreateView.
     */
    private boolean cancelable = false;
    private boolean linkify = false;
    private boolean fullscreen = false;
    private boolean oldStyle = false;
    private boolean customBackground = false;
    private boolean useNewContainer = false;
    private boolean needHelp = false;

    /**
     * Needs the ButterKnife-bound views, so it may only run after ButterKnife.bind; onCreateView
     * calls it once per created view.
     */
    private void updateViews() {

        // This branch makes mImageView visible, but the fullscreen block below runs afterwards and
        // hides it again when fullscreen is set, so the two blocks must stay in this order.
        if (imageResId > 0) {
            mImageView.setImageResource(imageResId);
            mImageView.setVisibility(View.VISIBLE);
            mFullscreenImageView.setVisibility(View.GONE);
        } else {
            mImageView.setVisibility(View.GONE);
        }

        if (fullscreen && imageResId > 0) {
            mFullscreenImageView.setImageResource(imageResId);
            mFullscreenImageView.setVisibility(View.VISIBLE);
            mImageView.setVisibility(View.GONE);
        } else {
            mFullscreenImageView.setVisibility(View.GONE);
        }

        // Only one button row is shown: the old-style pair or the new-style pair, each button
        // appearing only when its text is non-null.
        if (oldStyle) {
            mButtonNewStyle.setVisibility(View.GONE);
            mButtonOldStyle.setVisibility(View.VISIBLE);

            if (positiveText != null) {
                mPositiveButtonOldStyle.setText(positiveText);
                mPositiveButtonOldStyle.setOnClickListener(this);
                mPositiveButtonOldStyle.setVisibility(View.VISIBLE);
            } else {
                mPositiveButtonOldStyle.setVisibility(View.GONE);
            }
            if (negativeText != null) {
                mNegativeButtonOldStyle.setText(negativeText);
                mNegativeButtonOldStyle.setOnClickListener(this);
                mNegativeButtonOldStyle.setVisibility(View.VISIBLE);
            } else {
                mNegativeButtonOldStyle.setVisibility(View.GONE);
            }

        } else {
            mButtonNewStyle.setVisibility(View.VISIBLE);
            mButtonOldStyle.setVisibility(View.GONE);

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
        }

        // Without the listener the close view would be visible but do nothing; onClick dismisses
        // on its id.
        if (cancelable) {
            mClose.setVisibility(View.VISIBLE);
            mClose.setOnClickListener(this);
        } else {
            mClose.setVisibility(View.GONE);
        }

        // The message is parsed as HTML, so tags such as <b> render and a literal '<' must be
        // escaped; null and "" both hide the view.
        if (message != null && !message.equals("")) {
            mMessageText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            mMessageText.setVisibility(View.VISIBLE);
            // The movement method is what makes the added phone-number links respond to taps; link
            // colour is taken from the app context.
            if (linkify) {
                Linkify.addLinks(mMessageText, Linkify.PHONE_NUMBERS);
                mMessageText.setMovementMethod(LinkMovementMethod.getInstance());
                mMessageText.setLinkTextColor(getAppContext().getColor(R.color.dark_blue));
            }
        } else {
            mMessageText.setVisibility(View.GONE);
        }

        // Title is shown as plain text, unlike the message.
        if (title != null && !title.equals("")) {
            mTitleText.setText(title);
            mTitleText.setVisibility(View.VISIBLE);
        } else {
            mTitleText.setVisibility(View.GONE);
        }

        // The custom view is first detached from any old parent, since ViewGroup.addView throws
        // IllegalStateException otherwise. Exactly one of the two containers ends up visible.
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

        // Only null hides the overlay title; an empty string still leaves the view visible with no
        // text.
        if (overlayTitle != null) {
            mOverlayTitleText.setText(overlayTitle);
            mOverlayTitleText.setVisibility(View.VISIBLE);
        } else {
            mOverlayTitleText.setVisibility(View.GONE);
        }

        if (adapter != null) {
            mListView.setAdapter(adapter);
            mListView.setVisibility(View.VISIBLE);
            // A list click dismisses only if listCallback returns true; with no callback the click
            // is ignored and the dialog stays open.
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                if (listCallback != null) {
                    if (listCallback.onItemClick(MessageDialog.this, view, position)) {
                        MessageDialog.this.dismiss();
                    }
                }
            });
        } else {
            mListView.setVisibility(View.GONE);
        }

        // When false the container keeps whatever background the layout gives it.
        if (customBackground) {
            mContainer.setBackground(DrawableUtils.getDrawable(requireContext(), R.drawable.dialog_background_ce));
        }

        // Visibility follows needHelp, while the click listener is attached in both cases.
        mNeedHelp.setVisibility(needHelp ? View.VISIBLE : View.GONE);
        // Reads the call-center URL from the current session's system settings at click time and
        // starts an activity with the intent AppUtils.buildViewIntent builds from it.
        mNeedHelp.setOnClickListener(view -> {
            String url = UserSessionManager.getSessionData().getSystemSettings().CALL_CENTER_URL;
            startActivity(AppUtils.buildViewIntent(url));
        });
    }

    /**
     * The arguments Bundle is left empty; every option lives in instance fields set by the with*
     * methods.
     */
    public static MessageDialog newInstance() {
        MessageDialog dialog = new MessageDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    /**
     * Also controls whether back press and outside touches can close the dialog, through
     * setCancelable in onCreateView.
     */
    public MessageDialog withCancelable(boolean val) {
        this.cancelable = val;
        return this;
    }

    /**
     * Reports false both before the first show and while showing.
     */
    public boolean isDismissed() {
        return dismissed;
    }

    public MessageDialog withAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    public MessageDialog withMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The view may already have a parent; updateViews detaches it before adding it to a container.
     */
    public MessageDialog withCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public MessageDialog withFullscreen(boolean val) {
        this.fullscreen = val;
        return this;
    }

    /**
     * Pass a drawable resource id; with withFullscreen(true) the same image goes to the fullscreen
     * view instead.
     */
    public MessageDialog withImageResId(int resId){
        this.imageResId = resId;
        return this;
    }

    public MessageDialog withListCallback(ListCallback callback) {
        this.listCallback = callback;
        return this;
    }

    public MessageDialog withNeedHelp(boolean val) {
        this.needHelp = val;
        return this;
    }

    public MessageDialog withNegativeText(String val){
        this.negativeText = val;
        return this;
    }

    public MessageDialog withNegativeCallback(SingleButtonCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public MessageDialog withCustomBackground(boolean val) {
        this.customBackground = val;
        return this;
    }
    public MessageDialog withNewContainer(boolean val) {
        this.useNewContainer = val;
        return this;
    }

    public MessageDialog withOldStyle(boolean val) {
        this.oldStyle = val;
        return this;
    }

    public MessageDialog withPositiveText(String val){
        this.positiveText = val;
        return this;
    }

    public MessageDialog withPositiveCallback(SingleButtonCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    public MessageDialog withTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Dispatches by view id, so old-style and new-style buttons share one branch per role.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            // The close view always dismisses, without consulting any callback.
            case R.id.dialog_message_close:
                dismiss();
                break;
            case R.id.dialog_message_negative_button:
            case R.id.dialog_message_negative_button_old:
                // Priority order: negativeCallback, then buttonCallback.onNegative, then plain
                // dismissal; a callback returning false keeps the dialog open.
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
                // Same priority as the negative case; being the last case, it needs no break.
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
     * setStyle has to be called here, before onCreateDialog builds the dialog, or the style is not
     * applied.
     */
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EnjoyDialog);
    }

    @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
        // transparentBackground comes from BaseDialogFragment; when set, a plain title-less Dialog
        // filling the screen with an empty RelativeLayout is used in place of the styled default.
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
     * Runs after onCreateDialog, so getDialog() is non-null here and its window can be resized to
     * fill the screen.
     */
    @Nullable @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.verticalMargin = 0;
        params.horizontalMargin = 0;
        getDialog().getWindow().setAttributes(params);
        // Dims whatever is behind the dialog window.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        // A transparent_black window background when transparentBackground is set, otherwise a
        // fully transparent one so only the layout's own drawing shows.
        if (transparentBackground) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent_black)));
        } else {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Inflated with a null root, so the layout's root layout_* attributes are not applied from
        // a parent.
        View view = inflater.inflate(R.layout.dialog_message, null);
        ButterKnife.bind(this, view);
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
     * Each method returns true to have the dialog dismiss itself after the click.
     */
    public interface ButtonCallback {
        boolean onNegative(MessageDialog dialog);
        boolean onPositive(MessageDialog dialog);
    }

    /**
     * Returning true dismisses the dialog; false leaves it showing.
     */
    public interface SingleButtonCallback {
        boolean onButtonClick(MessageDialog dialog);
    }

    /**
     * i is the clicked position in the adapter; returning true dismisses the dialog.
     */
    public interface ListCallback {
        boolean onItemClick(MessageDialog dialog, View view, int i);
    }
}
