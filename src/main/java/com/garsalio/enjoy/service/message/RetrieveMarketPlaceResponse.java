/*
 * Binds ResponseBodyWrapper to RetrieveMarketPlaceResponseBody, so this class alone names the
 * marketplace reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveMarketPlaceResponseBody;

public class RetrieveMarketPlaceResponse extends ResponseBodyWrapper<RetrieveMarketPlaceResponseBody> {
}
