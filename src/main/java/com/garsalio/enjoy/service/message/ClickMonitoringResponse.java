/*
 * Response envelope whose inherited wrapper is parsed with a ClickMonitoringResponseBody inside.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.ClickMonitoringResponseBody;

public class ClickMonitoringResponse extends ResponseBodyWrapper<ClickMonitoringResponseBody> {
}
