// Stand-in for the Gigya sign-in SDK (not served): no account is signed in, so account calls and API calls answer with an error.
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;

import java.util.Map;

public class Gigya<A extends GigyaAccount> {
    private static Application application;
    private static Gigya<?> instance;

    public static void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null) {
            instance = new Gigya<V>();
        }
        return (Gigya<V>) instance;
    }

    public void logout() {
    }

    public void getAccount(boolean invalidateCache, GigyaCallback<A> callback) {
        callback.onError(GigyaError.notLoggedIn());
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        callback.onError(GigyaError.notLoggedIn());
    }
}
