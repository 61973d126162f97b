/*
 * Shows a message dialog with optional title text, an HTML message and up to two buttons, all set
 * through chained setters before it is shown. The setters only store values in fields.
 * populateViews copies them into the inflated DialogMessageBinding once, inside onCreateView, so
 * every setter must run before the view is created or its value will not appear. A click on either
 * button goes through onClick, which asks the matching per-button callback, and otherwise the
 * two-button callback, whether to dismiss; when neither is set it dismisses directly. The
 * fullscreen flag decides, in onCreateDialog and onCreateView, between a framed dialog and a
 * full-screen window with a translucent black background.
 */
package com.garsalio.enjoy.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garsalio.enjoy.R;

import app.databinding.DialogMessageBinding;

public class MessageDialogCEFase2 extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Assigned in onCreateView and null until then, so populateViews can only run after the
     * inflate there.
     */
    private DialogMessageBinding binding;

    /**
     * The returned boolean decides the dismissal: true lets the dialog dismiss itself, false keeps
     * it open.
     */
    public interface SingleButtonCallback {
        boolean onButtonClick(MessageDialogCEFase2 dialog);
    }

    public interface ButtonCallback {
        boolean onPositiveClick(MessageDialogCEFase2 dialog);
        boolean onNegativeClick(MessageDialogCEFase2 dialog);
    }

    /**
     * Parsed as legacy-mode HTML; null or an empty string hides the message view with GONE.
     */
    private String message;
    /**
     * A non-null text, even an empty one, makes its button visible; null hides it.
     */
    private String negativeButtonText;
    private String positiveButtonText;
    /**
     * Displayed in the title view, not in a separate view; null or empty hides that view.
     */
    private String subMessage;
    /**
     * For the matching button this is checked before buttonCallback.
     */
    private SingleButtonCallback negativeCallback;
    private SingleButtonCallback positiveCallback;
    private ButtonCallback buttonCallback;


    /**
     * Attaches an empty argument Bundle; all content lives only in the fields filled by the
     * setters.
     */
    public static MessageDialogCEFase2 newInstance() {
        MessageDialogCEFase2 dialog = new MessageDialogCEFase2();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Each button is shown and wired to onClick only when its text is non-null, so a hidden button
     * never reaches onClick. For example, setPositiveButtonText("OK") alone shows one button and
     * sets the other to GONE, which frees its space.
     */
    private void populateViews() {

        if (positiveButtonText != null) {
            binding.positiveButton.setText(positiveButtonText);
            binding.positiveButton.setOnClickListener(this);
            binding.positiveButton.setVisibility(View.VISIBLE);
        } else {
            binding.positiveButton.setVisibility(View.GONE);
        }

        if (negativeButtonText != null) {
            binding.negativeButton.setText(negativeButtonText);
            binding.negativeButton.setOnClickListener(this);
            binding.negativeButton.setVisibility(View.VISIBLE);
        } else {
            binding.negativeButton.setVisibility(View.GONE);
        }

        if (message != null && !message.equals("")) {
            binding.messageText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY));
            binding.messageText.setVisibility(View.VISIBLE);
        } else {
            binding.messageText.setVisibility(View.GONE);
        }

        if (subMessage != null && !subMessage.equals("")) {
            binding.title.setText(subMessage);
            binding.title.setVisibility(View.VISIBLE);
        } else {
            binding.title.setVisibility(View.GONE);
        }

    }

    /**
     * Returns this so calls chain, e.g. newInstance().setMessage(...).setPositiveButtonText(...).
     */
    public MessageDialogCEFase2 setMessage(String message) {
        this.message = message;
        return this;
    }

    public MessageDialogCEFase2 setNegativeButtonText(String negativeButtonText) {
        this.negativeButtonText = negativeButtonText;
        return this;
    }

    public MessageDialogCEFase2 setNegativeButtonCallback(SingleButtonCallback callback) {
        this.negativeCallback = callback;
        return this;
    }

    public MessageDialogCEFase2 setPositiveButtonText(String positiveButtonText) {
        this.positiveButtonText = positiveButtonText;
        return this;
    }

    public MessageDialogCEFase2 setPositiveButtonCallback(SingleButtonCallback callback) {
        this.positiveCallback = callback;
        return this;
    }

    public MessageDialogCEFase2 setSubMessage(String subMessage) {
        this.subMessage = subMessage;
        return this;
    }

    /**
     * Picks the handler in a fixed order: the matching SingleButtonCallback, then ButtonCallback,
     * then a plain dismiss. The dialog closes only when the chosen callback returns true.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_message_close:
                dismiss();
                break;
            case R.id.dialog_message_negative_button:
            // Old-style ids get the same handling as the current button ids.
            case R.id.dialog_message_negative_button_old:
                if (negativeCallback != null) {
                    if (negativeCallback.onButtonClick(this)) {
                        dismiss();
                    }
                } else if (buttonCallback != null) {
                    if (buttonCallback.onNegativeClick(this)) {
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
                    if (buttonCallback.onPositiveClick(this)) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
                break;
        }
    }


    /**
     * STYLE_NO_FRAME drops the platform frame, so the layout and the EnjoyDialog style set the
     * look.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.EnjoyDialog);
    }

    /**
     * In fullscreen mode a bare title-less Dialog is built around an empty match-parent
     * RelativeLayout. DialogFragment then installs the view returned by onCreateView as its
     * content.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (fullscreen) {
            RelativeLayout layout = new RelativeLayout(getActivity());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return dialog;
        } else {
            return super.onCreateDialog(savedInstanceState);
        }
    }

    /**
     * Runs after onCreateDialog, so getDialog() is available here. The window is stretched to fill
     * the screen with zero margins and dims what lies behind it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.verticalMargin = 0;
        lp.horizontalMargin = 0;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Fullscreen gets a translucent black background from the color resource. Otherwise the
        // background is transparent, so only the layout is drawn.
        if (fullscreen) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent_black)));
        } else {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        binding = DialogMessageBinding.inflate(inflater);

        // Back press and outside touch close the dialog without any button callback firing.
        setCancelable(true);

        // Must follow the inflate above, because populateViews reads binding.
        populateViews();

        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
