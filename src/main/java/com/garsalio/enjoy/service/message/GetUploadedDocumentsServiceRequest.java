/*
 * Wraps a GetUploadedDocumentsRequestBody for sending. setPayload writes into the wrapper built at
 * construction, and getBody returns that same wrapper.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetUploadedDocumentsRequestBody;
import com.google.gson.annotations.SerializedName;

public class GetUploadedDocumentsServiceRequest implements GenericServiceRequest{
    
    /**
     * The JSON key is getUploadedDocuments, taken from this annotation rather than from the field
     * name.
     */
    @SerializedName("getUploadedDocuments")
    private RequestBodyWrapper<GetUploadedDocumentsRequestBody> requestWrapper = new RequestBodyWrapper<GetUploadedDocumentsRequestBody>();

    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }

    public void setPayload(final GetUploadedDocumentsRequestBody getUploadedDocuments){
        requestWrapper.setPayload(getUploadedDocuments);
    }
}
