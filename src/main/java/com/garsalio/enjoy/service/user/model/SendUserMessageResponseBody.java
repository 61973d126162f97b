/*
 * Response body adding no fields to GenericResponseBody, so only the inherited fields carry data.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class SendUserMessageResponseBody extends GenericResponseBody implements Serializable {
}
