/*
 * Binds ResponseBodyWrapper to RetrieveInformationMessagesResponseBody, the body type the
 * privacy-popup reply also uses.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.system.model.RetrieveInformationMessagesResponseBody;

public class RetrieveInformationMessagesResponse extends ResponseBodyWrapper<RetrieveInformationMessagesResponseBody> {
}
