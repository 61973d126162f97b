/*
 * Shows a login screen as a fragment and sends the credentials entered there to the authentication
 * service. The fragment calls login, which stores the fragment's LoginCallback and builds the
 * request. LoginRequestListener then reports progress, errors and success back through that stored
 * callback and through the base activity. On success the returned ticket and user data, plus the
 * lowercased username and the password, are written to the session data before the screen either
 * finishes or runs its post-login handling. Password recovery opens a dialog, and submitting it
 * sends the entered email as a user message.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.PasswordRecoveryFragment;
import com.garsalio.enjoy.fragment.UserLoginFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.AuthenticationServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationServiceResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.utility.CommonUtility;

/**
 * Implements both fragment callbacks so the login form and the recovery dialog can hand user
 * actions to this activity.
 */
public class UserLoginActivity extends BaseEnjoyActivity implements UserLoginFragment.Callback, PasswordRecoveryFragment.Callback
{
    private UserLoginFragment loginFragment;
    /**
     * Replaced on every login call; the listener methods dereference it, so it must be set before
     * any response arrives.
     */
    private UserLoginFragment.LoginCallback loginCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set first because showFragment places fragments into a container that
        // this layout provides.
        setContentView(R.layout.activity_single_fragment);

        setUpIndicator(R.drawable.ic_ab_up_white);

        loginFragment = UserLoginFragment.newInstance();

        showFragment(loginFragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Treats the toolbar's up button the same as the back button.
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    public void showFragment(Fragment fragment)
    {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace leaves only one fragment in the container; the commit is applied asynchronously,
        // not immediately.
        fragmentTransaction.replace(R.id.activity_single_fragment_container, fragment);
        fragmentTransaction.commit();

    }



    @Override
    public void onPasswordRecoveryClicked()
    {
        // Shown as a dialog tagged "password_recovery" rather than replacing the login fragment.
        PasswordRecoveryFragment.newInstance().show(getSupportFragmentManager(), "password_recovery");
    }

    @Override
    public void onSubmit(String email)
    {
        // Hands the fixed message key and the submitted email to the inherited sendUserMessage.
        sendUserMessage("SEND_USER_MESSAGE_MAIL_PWD", email);
    }

    @Override
    public void login(String username, String password, UserLoginFragment.LoginCallback loginCallback)
    {
        // Stored before the request starts so the listener's callbacks reach the fragment that
        // started this attempt.
        this.loginCallback = loginCallback;
        performLogin(username, password);
    }


    public void performLogin(String username, String password)
    {
        AuthenticationRequestBody authenticationRequestBody = new AuthenticationRequestBody();
        authenticationRequestBody.setOperatorID(1);
        authenticationRequestBody.setUsername(username.toLowerCase());
        authenticationRequestBody.setPassword(password);

        AuthenticationServiceRequest authenticationServiceRequest = new AuthenticationServiceRequest();
        authenticationServiceRequest.setPayload(authenticationRequestBody);

        LoginRequestListener loginRequestListener = new LoginRequestListener(username.toLowerCase(), password);

        serviceRequester.executeUserAuthenticationRequest(authenticationServiceRequest, loginRequestListener, false);
    }


    /**
     * Keeps the submitted credentials so a successful response can copy them into the session.
     */
    public class LoginRequestListener extends NetworkRequestListener
    {

        private String username, password;

        public LoginRequestListener(String username, String password)
        {
            this.username = username;
            this.password = password;
        }

        @Override
        public void onResponseError(String responseErrorCode, ResponseBodyWrapper serviceResponse)
        {
            // Narrows the response by casting it; a response of any other type would throw
            // ClassCastException.
            onResponseError(responseErrorCode, (AuthenticationServiceResponse) serviceResponse);
        }   // onResponseError


        public void onResponseError(String responseErrorCode, AuthenticationServiceResponse serviceResponse)
        {
            // Runs the base error handling first, then resolves the error code to a string
            // resource to use as the fragment's message.
            super.onResponseError(responseErrorCode, serviceResponse);
            loginCallback.onLoginError(getString(CommonUtility.getStringResourceId(UserLoginActivity.this, responseErrorCode)));
            // Only the code "USR-AUTH-406" goes to handleLoginNotAccepted with the username; every
            // other code goes to showServiceError.
            if (responseErrorCode.equals("USR-AUTH-406"))
            {
                UserLoginActivity.this.handleLoginNotAccepted(username);
            }
            else
            {
                UserLoginActivity.this.showServiceError(responseErrorCode);
            }
        }   // onResponseError


        @Override
        public void onResponseSuccess(ResponseBodyWrapper serviceResponse)
        {
            onResponseSuccess((AuthenticationServiceResponse) serviceResponse);
        }   // onResponseSuccess



        public void onResponseSuccess(AuthenticationServiceResponse serviceResponse)
        {
            // Fills the session from the response payload plus the credentials captured when the
            // listener was created.
            UserSessionManager.getSessionData().setUserTicket(serviceResponse.getPayload().getTicketID());
            UserSessionManager.getSessionData().setUserData(serviceResponse.getPayload().getUserData());
            UserSessionManager.getSessionData().setUsername(username);
            UserSessionManager.getSessionData().setPassword(password);
            // The fragment is notified before the activity decides whether to close.
            loginCallback.onLoginSuccess();
            // check whether this screen has to be closed once the login is finished
            if (UserLoginActivity.this.shouldFinishAfterLogin())
            {
                // finish is called only when handlePendingAction(true) returns false.
                if (UserLoginActivity.this.handlePendingAction(true) == false)
                {
                    UserLoginActivity.this.finish();
                }
            }
            else
            {
                // When the screen stays open, post-login handling runs first, then any suspended
                // responses from the payload are processed with a null second argument.
                UserLoginActivity.this.onLoginCompleted();
                // handle the suspended responses returned by the login
                UserLoginActivity.this.processSuspendedResponses(serviceResponse.getPayload().getSuspendedResponseList(), null);
            }
        }   // onResponseSuccess

        @Override
        public void onNetworkRequestStarted()
        {
            // Progress is shown both by the activity and through the fragment's loading callback,
            // and both are cleared again when the request finishes.
            UserLoginActivity.this.showProgress();
            loginCallback.onLoadingChanged(true);
        }

        @Override
        public void onNetworkRequestFinished()
        {
            UserLoginActivity.this.hideProgress();
            loginCallback.onLoadingChanged(false);
        }
    }   // LoginRequestListener

}
