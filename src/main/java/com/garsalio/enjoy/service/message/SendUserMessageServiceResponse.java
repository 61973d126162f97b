/*
 * Response wrapper subclass whose type argument is the send-user-message body.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.user.model.SendUserMessageResponseBody;

public class SendUserMessageServiceResponse extends ResponseBodyWrapper<SendUserMessageResponseBody> {

}
