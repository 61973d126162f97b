/*
 * Reads the privacy-popup reply into a RetrieveInformationMessagesResponseBody, the same body type
 * as the information-messages reply.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesResponseBody;

public class RetrievePopupPrivacyResponse extends ResponseBodyWrapper<RetrieveInformationMessagesResponseBody> {
}
