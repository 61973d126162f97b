/*
 * Binds the generic response wrapper to FaultAndDamageReportingResponseBody, so the body type is
 * fixed in this class's superclass signature.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.command.model.FaultAndDamageReportingResponseBody;

public class FaultAndDamageReportingServiceResponse extends ResponseBodyWrapper<FaultAndDamageReportingResponseBody>{

}
