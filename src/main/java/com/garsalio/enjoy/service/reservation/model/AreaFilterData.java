package com.garsalio.enjoy.service.reservation.model;

import java.io.Serializable;

/**
 * Area filter of a cars or POI search.
 */
public class AreaFilterData implements Serializable {
}
