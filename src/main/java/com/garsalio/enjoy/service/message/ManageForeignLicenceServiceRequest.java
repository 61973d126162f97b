/*
 * Carries a ManageForeignLicenceRequestBody. setPayload stores it in the wrapper made at
 * construction, and getBody returns that wrapper, which Gson writes under manageForeignLicence.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.licence.model.ManageForeignLicenceRequestBody;
import com.google.gson.annotations.SerializedName;

public class ManageForeignLicenceServiceRequest implements GenericServiceRequest{
    /**
     * Key has no Service suffix, unlike several sibling requests; it must match exactly.
     */
    @SerializedName("manageForeignLicence")
    private RequestBodyWrapper<ManageForeignLicenceRequestBody> requestWrapper = new RequestBodyWrapper<ManageForeignLicenceRequestBody>();
    
    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }
    
    public void setPayload(final ManageForeignLicenceRequestBody payLoad){
        requestWrapper.setPayload(payLoad);
    }
}
