// Stand-in for the Gigya sign-in SDK's external provider callback (not served).
package com.gigya.android.sdk.providers.external;

import java.util.Map;

public interface IProviderWrapperCallback {
    void onLogin(Map<String, Object> loginParams);

    void onFailed(String error);

    void onCanceled();
}
