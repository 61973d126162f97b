/*
 * Has no fields; HistoricalUsedData only tests whether an instance is present.
 */
package com.garsalio.enjoy.service.reservation.model;

import java.io.Serializable;

public class InvoiceUsedData implements Serializable {
	
}
