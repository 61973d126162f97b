/*
 * Response wrapper typed with GetAvailableNationsResponseBody, the same body type
 * GetAvailableNationsServiceResponse uses.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.licence.model.GetAvailableNationsResponseBody;

public class ManageForeignLicenceServiceResponse extends ResponseBodyWrapper<GetAvailableNationsResponseBody>{

}
