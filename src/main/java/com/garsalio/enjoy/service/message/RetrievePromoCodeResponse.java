/*
 * Binds ResponseBodyWrapper to RetrievePromoCodeResponseBody, so this class names the promo-code
 * reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrievePromoCodeResponseBody;

public class RetrievePromoCodeResponse extends ResponseBodyWrapper<RetrievePromoCodeResponseBody> {
}
