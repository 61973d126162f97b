/*
 * Wraps a GetFaqRequestBody. setPayload fills the wrapper created at construction, and getBody
 * returns that same wrapper, which Gson emits under the key getFaq.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.GenericServiceRequest;
import com.garsalio.enjoy.service.RequestBodyWrapper;
import com.garsalio.enjoy.service.system.model.GetFaqRequestBody;
import com.google.gson.annotations.SerializedName;

public class GetFaqServiceRequest implements GenericServiceRequest{
    
    @SerializedName("getFaq")
    private RequestBodyWrapper<GetFaqRequestBody> requestWrapper = new RequestBodyWrapper<GetFaqRequestBody>();
    
    @Override
    public RequestBodyWrapper<?> getBody() {
        return requestWrapper;
    }
    
    public void setPayload(final GetFaqRequestBody getFaqRequest) {
        requestWrapper.setPayload(getFaqRequest);
    }

}
