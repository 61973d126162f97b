/*
 * Response envelope for convention codes, typed with ConventionCodeResponseBody.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;

public class ConventionCodeResponse extends ResponseBodyWrapper<ConventionCodeResponseBody> {


}
