/*
 * Binds the response wrapper to the proposal-POI body type and keeps that type argument visible to
 * reflection.
 */
package com.garsalio.enjoy.service.message;

import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.reservation.model.RetrieveStationBasedProposalPoisResponseBody;

public class RetrieveStationBasedProposalPoisServiceResponse extends ResponseBodyWrapper<RetrieveStationBasedProposalPoisResponseBody> {

}
