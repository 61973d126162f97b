// Stand-in for the Gigya sign-in SDK's external provider base (not served): the provider's client id from a
// string resource.
package com.gigya.android.sdk.providers.external;

import android.content.Context;
import android.content.res.Resources;

public abstract class ProviderWrapper {
    protected String pId;

    public ProviderWrapper(Context context, int providerIdResource) {
        try {
            pId = context.getString(providerIdResource);
        } catch (Resources.NotFoundException e) {
            pId = null;
        }
    }
}
