/*
 * Binds the generic response wrapper to GetTemplate4NationResponseBody as its body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetTemplate4NationResponseBody;

public class GetTemplate4NationServiceResponse extends ResponseBodyWrapper<GetTemplate4NationResponseBody>{

}
