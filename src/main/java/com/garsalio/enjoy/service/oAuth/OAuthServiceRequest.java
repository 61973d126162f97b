/*
 * Empty class with no fields or methods; it carries no request data.
 */
package com.garsalio.enjoy.service.oAuth;

public class OAuthServiceRequest {
}
