/*
 * Binds ResponseBodyWrapper to RetrieveInfoDriveLicenseResponseBody, so this class names the
 * drive-license reply's body type.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.RetrieveInfoDriveLicenseResponseBody;

public class RetrieveInfoDriveLicenseServiceResponse extends ResponseBodyWrapper<RetrieveInfoDriveLicenseResponseBody> {

}
