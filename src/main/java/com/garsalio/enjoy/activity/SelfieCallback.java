/*
 * Connects the selfie screen to RegistrationActivity. A ready selfie attachment is merged into the
 * licence payload on a worker thread; only after that does the UI thread hide the loading
 * indicator and submit, so the submitted data includes the selfie. setSaveEnabled sets the flag
 * that Back checks.
 */
package com.garsalio.enjoy.activity;

import androidx.annotation.NonNull;

import com.garsalio.enjoy.fragment.RegistrationSelfieInsertionFragment;
import com.garsalio.enjoy.service.licence.model.LicenceAttachmentData;

import java.util.concurrent.Executors;

class SelfieCallback implements RegistrationSelfieInsertionFragment.Callback {

    final RegistrationActivity activity;

    SelfieCallback(@NonNull final RegistrationActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDataReady(final LicenceAttachmentData data)
    {
        activity.showLoading();
        Executors.newSingleThreadExecutor().execute(() -> {
            activity.addLinkedAttachment(data);
            activity.runOnUiThread(() -> {
                activity.hideLoading();
                activity.submitForeignLicence();
            });
        });
    }

    @Override
    public void setSaveEnabled(boolean b)
    {
        activity.saveEnabled = b;
    }
}
