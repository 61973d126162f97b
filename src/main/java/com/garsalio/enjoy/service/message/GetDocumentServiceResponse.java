/*
 * Response wrapper whose body is typed as GetDocumentResponseBody.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetDocumentResponseBody;

public class GetDocumentServiceResponse extends ResponseBodyWrapper<GetDocumentResponseBody>{
    
}
