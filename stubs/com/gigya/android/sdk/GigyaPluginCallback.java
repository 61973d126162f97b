// Stand-in for the Gigya sign-in SDK's screen-set callback (not served): every event defaults to nothing.
package com.gigya.android.sdk;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.ui.plugin.GigyaPluginEvent;

public abstract class GigyaPluginCallback<A extends GigyaAccount> {
    public void onBeforeScreenLoad(GigyaPluginEvent event) {
    }

    public void onAfterScreenLoad(GigyaPluginEvent event) {
    }

    public void onFieldChanged(GigyaPluginEvent event) {
    }

    public void onBeforeValidation(GigyaPluginEvent event) {
    }

    public void onAfterValidation(GigyaPluginEvent event) {
    }

    public void onBeforeSubmit(GigyaPluginEvent event) {
    }

    public void onSubmit(GigyaPluginEvent event) {
    }

    public void onAfterSubmit(GigyaPluginEvent event) {
    }

    public void onError(GigyaPluginEvent event) {
    }

    public void onHide(GigyaPluginEvent event, String reason) {
    }

    public void onCanceled() {
    }

    public void onLogin(A account) {
    }

    public void onLogout() {
    }

    public void onConnectionAdded() {
    }

    public void onConnectionRemoved() {
    }
}
