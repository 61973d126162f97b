/*
 * Response wrapper whose typed body is an UpdateUserPrivacyConsentResponseBody; it declares
 * nothing of its own.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.ResponseBodyWrapper;

public class UpdateUserPrivacyConsentResponse extends ResponseBodyWrapper<UpdateUserPrivacyConsentResponseBody> {
    public UpdateUserPrivacyConsentResponse() {
    }
}
