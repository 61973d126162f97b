/*
 * Service requests expose their payload as a RequestBodyWrapper through getBody.
 */
package com.garsalio.enjoy.service;

public interface GenericServiceRequest {

    RequestBodyWrapper<?> getBody();
}
