package com.garsalio.enjoy.service.reservation.model;

import com.garsalio.enjoy.service.GenericRequestBody;

/**
 * Body of the UserScore request: only the common fields of GenericRequestBody.
 */
public class UserScoreRequestBody extends GenericRequestBody {
}
