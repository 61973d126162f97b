// Stand-in for the Gigya sign-in SDK's external provider interface (not served).
package com.gigya.android.sdk.providers.external;

import android.content.Context;

import java.util.Map;

public interface IProviderWrapper {
    void login(Context context, Map<String, Object> params, IProviderWrapperCallback callback);

    void logout();
}
