/*
 * Shows a non-cancelable dialog anchored to the bottom, with HTML-formatted text from a string
 * resource and a single close button. onCreateView configures the window, inflates and binds the
 * layout, and then setupViews attaches the click listener and text. The close button reports to
 * the callback, if set, and then dismisses.
 */
package com.garsalio.enjoy.fragment;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;

public class Covid19Dialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * A plain field, so on a recreated instance it is null until setCallback runs again. While it
     * is null, closing only dismisses.
     */
    private SingleButtonCallback callback;

    @BindView(R.id.dialog_covid19_text)
    TextView mText;
    @BindView(R.id.dialog_covid19_close_button)
    Button mCloseButton;

    public static Covid19Dialog newInstance() {
        return new Covid19Dialog();
    }

    private void setupViews() {

        mCloseButton.setOnClickListener(this);

        // Parses the resource's HTML markup into styled spans. The SPANNABLE buffer type keeps
        // those spans changeable on the stored text.
        mText.setText(Html.fromHtml(getString(R.string.covid_dialog_text), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);

    }

    public void setCallback(SingleButtonCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dialog_covid19_close_button) {
            // The callback runs before dismiss, while the dialog is still showing.
            if (callback != null)
                callback.onDismissed(this);
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A dimAmount of 0.6 with FLAG_DIM_BEHIND darkens what lies behind by 60%. The transparent
        // background lets the layout draw its own edges, and BOTTOM gravity pins the dialog to the
        // lower edge of the screen.
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        View rootView = inflater.inflate(R.layout.dialog_covid_19, null);
        ButterKnife.bind(this, rootView);

        // Back press and outside taps cannot close the dialog, so the close button is the only
        // exit.
        setCancelable(false);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.AppTheme);

        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface SingleButtonCallback {
        void onDismissed(Covid19Dialog dialog);
    }
}
