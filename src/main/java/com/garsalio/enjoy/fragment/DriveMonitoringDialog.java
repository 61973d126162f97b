/*
 * Shows a non-cancelable dialog anchored to the bottom, with a title, a message and two buttons,
 * all texts taken from string resources. onCreateView configures the window, inflates and binds
 * the layout, then calls setupViews. The close button only dismisses, while the call-to-action
 * button notifies the callback when it is non-null and then dismisses.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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

public class DriveMonitoringDialog extends BaseDialogFragment implements View.OnClickListener {

    private DriveMonitoringCallback callback;

    @BindView(R.id.dialog_drive_monitoring_title)
    TextView mTitle;
    @BindView(R.id.dialog_drive_monitoring_text)
    TextView mText;
    @BindView(R.id.dialog_drive_monitoring_cta_button)
    Button mFindOutMore;
    @BindView(R.id.dialog_drive_monitoring_close_button)
    Button mCloseButton;

    private void setupViews() {

        mCloseButton.setOnClickListener(this);
        // Both buttons share this fragment as their listener, so onClick tells them apart by view
        // id.
        mFindOutMore.setOnClickListener(this);

        mTitle.setText(getString(R.string.drive_popup_title));

        mText.setText(getString(R.string.drive_popup_text));

    }


    @Override
    public void onClick(View view) {
        // Clicks from views with any other id do nothing.
        if (view.getId() == R.id.dialog_drive_monitoring_close_button) {
            dismiss();
        } else if (view.getId() == R.id.dialog_drive_monitoring_cta_button) {
            // The callback runs before dismiss, so its work starts while the dialog is still
            // showing.
            if (callback != null)
                callback.onFindOutMore();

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
        // A dimAmount of 0.6 with FLAG_DIM_BEHIND darkens the screen behind by 60%. The
        // transparent background lets the layout draw its own edges, and BOTTOM gravity pins the
        // dialog to the lower edge.
        final WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.6f;
        getDialog().getWindow().setAttributes(lp);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);

        View rootView = inflater.inflate(R.layout.dialog_drive_monitoring, null);
        ButterKnife.bind(this, rootView);

        // With back press and outside taps disabled, the two buttons are the only ways to close
        // the dialog.
        setCancelable(false);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.AppTheme);

        setupViews();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    public interface DriveMonitoringCallback {
        void onFindOutMore();
    }
}
