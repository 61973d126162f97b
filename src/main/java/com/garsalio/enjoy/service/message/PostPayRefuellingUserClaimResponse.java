/*
 * Binds the generic response wrapper to PostPayRefuellingUserClaimResponseBody as its body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.PostPayRefuellingUserClaimResponseBody;

public class PostPayRefuellingUserClaimResponse extends ResponseBodyWrapper<PostPayRefuellingUserClaimResponseBody>{

}
