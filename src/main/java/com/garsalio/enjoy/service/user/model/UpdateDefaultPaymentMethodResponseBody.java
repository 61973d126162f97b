/*
 * Response body for the default-payment-method update; it adds no fields beyond
 * GenericResponseBody.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;

public class UpdateDefaultPaymentMethodResponseBody extends GenericResponseBody implements Serializable {
    public UpdateDefaultPaymentMethodResponseBody() {
    }
}
