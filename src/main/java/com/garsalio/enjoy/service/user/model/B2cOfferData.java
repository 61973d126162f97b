package com.garsalio.enjoy.service.user.model;

import java.io.Serializable;

/**
 * An offer of the marketplace.
 */
public class B2cOfferData implements Serializable {
}
