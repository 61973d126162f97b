/*
 * Serializable response body holding the list of LicenceNationData returned for the available
 * nations.
 */
package com.garsalio.enjoy.service.licence.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import java.io.Serializable;
import java.util.List;

	public class GetAvailableNationsResponseBody extends GenericResponseBody
			implements Serializable {

		/**
		 * Without SerializedName, Gson maps this field through its naming policy, which by default
		 * is the field name itself.
		 */
		private List<LicenceNationData> availableNations;

		public List<LicenceNationData> getAvailableNations() {
			return availableNations;
		}

		public void setAvailableNations(List<LicenceNationData> availableNations) {
			this.availableNations = availableNations;
		}
	}
