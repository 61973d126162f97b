/*
 * Empty request payload; its serialized content comes only from GenericRequestBody.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericRequestBody;

import java.io.Serializable;

public class RetrieveZtlParkingTariffRequestBody extends GenericRequestBody implements Serializable {}
