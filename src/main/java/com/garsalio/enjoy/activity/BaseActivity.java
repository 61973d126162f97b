package com.garsalio.enjoy.activity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;

/**
 * Base of the registration, PIN, assistance-form and station-based screens: the registration's
 * login state, fragment switching and their error, alert and confirm dialogs.
 */
public abstract class BaseActivity extends BaseEnjoyActivity {
    /**
     * Set once registration has reached its result screen; until then a user who came from login
     * and leaves registration is logged out.
     */
    private boolean loginCompleted = false;

    public boolean isLoginCompleted() {
        return loginCompleted;
    }

    public void onRegistrationCompleted() {
        loginCompleted = true;
        onLoginCompleted();
    }

    /**
     * Shows the fragment in the container in place of what is there, without a back-stack entry.
     */
    public void showFragment(androidx.fragment.app.Fragment fragment, String tag, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).commit();
    }

    /**
     * Puts the fragment over the container's content, with a back-stack entry named after the tag
     * that Back or popBackStack(tag, 0) returns to.
     */
    public void addFragment(androidx.fragment.app.Fragment fragment, String tag, int containerId) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment, tag).addToBackStack(tag).commit();
    }

    /**
     * An error code shows its message (errorMessage), any other text itself.
     */
    public void showErrorDialog(String message, MessageDialog.SingleButtonCallback callback) {
        showMessageDialog(R.drawable.ic_alert_2, null, errorMessage(message), getString(R.string.close), callback, null, null, false);
    }

    public void showAlertDialog(String title, String message, String buttonText) {
        showMessageDialog(R.drawable.ic_alert_2, title, message, buttonText, null, null, null, false);
    }

    /**
     * Asks for confirmation; confirming hands the dialog's code to onDialogResult.
     */
    public void showConfirmDialog(int code) {
        showMessageDialog(R.drawable.ic_alert_2, null, null, getString(R.string.confirm), dialog -> {
                    onDialogResult(code);
                    return true;
                }, getString(R.string.cancel), null, false);
    }

    public void onDialogResult(int selectedItem) {
    }
}
