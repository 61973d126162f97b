/*
 * Lets the Gigya SDK log a user in with Google by getting a Google server auth code and passing it
 * to the SDK callback as the "code" login parameter. login builds a GoogleSignInClient when Play
 * Services is available, then authenticate presents a HostActivity whose onCreate starts either
 * the Play Services sign-in intent or the app's GoogleSignInActivity. onActivityResult sends the
 * result, by request code, to one of two handlers; each handler reports onLogin or onFailed, the
 * Play Services one can also report onCanceled, and both finish the host activity. login and
 * logout share the client field, and logout builds it itself when login has not run.
 */
package com.garsalio.enjoy.gigya.providers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.activity.GoogleSignInActivity;
import com.gigya.android.sdk.GigyaLogger;
import com.gigya.android.sdk.providers.external.IProviderWrapper;
import com.gigya.android.sdk.providers.external.IProviderWrapperCallback;
import com.gigya.android.sdk.providers.external.ProviderWrapper;
import com.gigya.android.sdk.ui.HostActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

import app.support.NavigationUtils;

import java.util.HashMap;
import java.util.Map;

public class GoogleProviderWrapper extends ProviderWrapper implements IProviderWrapper {

    /**
     * The request code tells onActivityResult which activity produced the result; results with any
     * other request code are ignored and the callback is never called.
     */
    private static final int RC_SIGN_IN = 0;
    private static final int GOOGLE_WEBVIEW_SIGN_IN = 1;

    final Context context;

    /**
     * Only built when Play Services is available, by login or lazily by logout; the RC_SIGN_IN
     * branch of authenticate reads it.
     */
    private GoogleSignInClient _googleClient;


    public GoogleProviderWrapper(Context context) {
        // login and logout use the inherited pId as the server client id and stop when it is null.
        super(context, R.string.google_client_id);
        this.context = context;
    }

    /**
     * params are only passed on to the handlers, which do not read them.
     */
    private void authenticate(final Map<String, Object> params, final IProviderWrapperCallback callback) {
        HostActivity.present(context, new HostActivity.HostActivityLifecycleCallbacks() {

            @Override
            public void onCreate(AppCompatActivity activity, @Nullable Bundle savedInstanceState) {
                // Without Play Services the sign-in falls back to a web view activity
                if (NavigationUtils.isPlayServicesAvailable(context)){
                    activity.startActivityForResult(_googleClient.getSignInIntent(), RC_SIGN_IN);
                } else {
                    Intent signInIntent = new Intent(activity, GoogleSignInActivity.class);
                    activity.startActivityForResult(signInIntent, GOOGLE_WEBVIEW_SIGN_IN);
                }
            }

            @Override
            public void onActivityResult(AppCompatActivity activity, int requestCode, int resultCode, @Nullable Intent data) {
                if (requestCode == RC_SIGN_IN) {
                    Task task = GoogleSignIn.getSignedInAccountFromIntent(data);
                    handleSignInResult(params, activity, task, callback);
                } else if (requestCode == GOOGLE_WEBVIEW_SIGN_IN) {
                    // With no result Intent a null code is passed on, so the handler reports
                    // onFailed rather than skipping the callback.
                    if (data != null) {
                        String serverAuthCode = data.getStringExtra("GOOGLE_AUTH_CODE");
                        handleWebviewSignInResult(params, activity, serverAuthCode, callback);

                    } else {
                        handleWebviewSignInResult(params, activity, null, callback);
                    }
                }
            }
        });
    }

    /**
     * getResult(ApiException.class) rethrows a failed sign-in as ApiException. A non-null account
     * with a server auth code gives onLogin with a map holding only "code"; a null account or a
     * null code gives onFailed.
     */
    private void handleSignInResult(Map<String, Object> params, AppCompatActivity activity, Task<GoogleSignInAccount> completedTask, IProviderWrapperCallback callback) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account == null) {
                callback.onFailed("Account unavailable");
            } else {
                String serverAuthCode = account.getServerAuthCode();
                if (serverAuthCode == null) {
                    callback.onFailed("Id token no available");
                } else {
                    Map<String, Object> loginParams = new HashMap<>();
                    loginParams.put("code", serverAuthCode);
                    callback.onLogin(loginParams);
                }
            }
            activity.finish();
        } catch (ApiException e) {
            // The cancel status leads to onCanceled; any other status, such as a network error,
            // becomes onFailed with the readable name from CommonStatusCodes.
            int statusCode = e.getStatusCode();
            // 12501: sign-in cancelled by the user
            if (statusCode != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                // Any status other than 12501 is turned into its status code text.
                callback.onFailed(CommonStatusCodes.getStatusCodeString(statusCode));
            } else {
                callback.onCanceled();
            }
            activity.finish();
        }
    }

    /**
     * Uses the same result rule as the Play Services path: the "GOOGLE_AUTH_CODE" extra becomes
     * the "code" login parameter, and a null value fails. The host activity is finished either
     * way.
     */
    private void handleWebviewSignInResult(Map<String, Object> params, AppCompatActivity activity, String serverAuthCode, IProviderWrapperCallback callback) {
        if (serverAuthCode == null) {
            callback.onFailed("Id token no available");
        } else {
            Map<String, Object> loginParams = new HashMap<>();
            loginParams.put("code", serverAuthCode);
            callback.onLogin(loginParams);
        }
        activity.finish();
    }

    @Override
    public void login(Context context, Map<String, Object> loginParams, IProviderWrapperCallback callback) {
        // If no client id - bail out.
        if (pId == null) {
            callback.onFailed("Missing server client id. Check manifest implementation");
            return;
        }

        // Without Play Services no client is built; the onCreate in authenticate checks
        // availability again and takes the web view branch, which does not use the client.
        if (NavigationUtils.isPlayServicesAvailable(context)){

            // requestServerAuthCode(pId) makes the returned account carry the server auth code
            // that handleSignInResult reads; requestEmail asks for the email scope as well.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestServerAuthCode(pId)
                    .requestEmail()
                    .build();

            _googleClient = GoogleSignIn.getClient(context, gso);
        }


        authenticate(loginParams, callback);
    }

    @Override
    public void logout() {
        // Without Play Services logout does nothing, so a web view sign-in is not signed out here.
        if (NavigationUtils.isPlayServicesAvailable(context)){
            // Builds the client with the same options as login when this instance has not logged
            // in; with no pId it logs an error and returns without signing out.
            if (_googleClient == null) {
                if (pId == null) {
                    GigyaLogger.error("GoogleLoginProvider", "provider client id unavailable for logout");
                    return;
                }
                // @formatter:off
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestServerAuthCode(pId)
                        .requestEmail()
                        .build();
                // @formatter:on

                _googleClient = GoogleSignIn.getClient(context, gso);
            }
            // signOut returns a Task that is not awaited, so logout returns before the sign-out
            // completes.
            _googleClient.signOut();
        }
    }

}
