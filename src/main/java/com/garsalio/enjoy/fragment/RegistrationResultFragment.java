/*
 * Shows the mail address of the signed-in user after registration. The address is read from the
 * session when the view is created, and if the user has no security data the label is left
 * untouched and a log line is written.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;

import app.support.BaseLogger;

public class RegistrationResultFragment extends BaseFragment {

    /**
     * Bound by ButterKnife in onCreateView.
     */
    @BindView(R.id.result_mail)
    TextView mResultMail;

    public static RegistrationResultFragment newInstance() {
        RegistrationResultFragment fragment = new RegistrationResultFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's own root parameters are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.fragment_registration_result, null /* root */);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the security-data object is checked for null, so the session and its user data must
        // already exist when this view is created.
        if (UserSessionManager.getSessionData().getUserData().getUserSecurityData() != null) {
            mResultMail.setText(UserSessionManager.getSessionData().getUserData().getUserSecurityData().getMail());
        } else {
            // The label keeps whatever text the layout gives it.
            BaseLogger.log("Email is null");
        }
    }
}
