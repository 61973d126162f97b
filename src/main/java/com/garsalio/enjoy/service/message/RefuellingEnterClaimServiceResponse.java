/*
 * Binds ResponseBodyWrapper to RefuellingEnableClaimResponseBody, so this class alone names the
 * reply's full body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RefuellingEnableClaimResponseBody;

public class RefuellingEnterClaimServiceResponse extends ResponseBodyWrapper<RefuellingEnableClaimResponseBody> {
}
