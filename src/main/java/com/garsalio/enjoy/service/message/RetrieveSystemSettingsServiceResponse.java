/*
 * Concrete response type whose wrapper type argument is the system-settings body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveSystemSettingsResponseBody;

public class RetrieveSystemSettingsServiceResponse extends ResponseBodyWrapper<RetrieveSystemSettingsResponseBody> {

}
