/*
 * Carries a GetDocumentRequestBody. setPayload puts it into the wrapper built with this object,
 * and getBody returns that wrapper. Gson writes the wrapper under the JSON key getDocument.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetDocumentRequestBody;
import com.google.gson.annotations.SerializedName;

public class GetDocumentServiceRequest implements GenericServiceRequest{
    
    @SerializedName("getDocument")
    private RequestBodyWrapper<GetDocumentRequestBody> requestWrapper = new RequestBodyWrapper<GetDocumentRequestBody>();
    
    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }
    
    public void setPayload(final GetDocumentRequestBody getDocument){
        requestWrapper.setPayload(getDocument);
    }
    
}
