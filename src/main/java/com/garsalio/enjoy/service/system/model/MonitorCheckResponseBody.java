/*
 * Response for the feature monitoring check. It holds a result, a code, a message and a data
 * object whose list of features each carry a code, a status string and from/to values. Its fields
 * have no @Expose, so they are mapped only by a Gson instance that does not filter on that
 * annotation. Callers query the data through two helpers: one tests feature statuses and the other
 * finds a feature by code.
 */
package com.garsalio.enjoy.service.system.model;

import com.garsalio.enjoy.service.GenericResponseBody;

import app.support.ErrorLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MonitorCheckResponseBody extends GenericResponseBody implements Serializable {

	private MonitorCheckData data;
	private String result;
	private String code;
	private String message;
	
	public String getCode() {
		return code;
	}

	public MonitorCheckData getData() {
		return data;
	}

	public String getMessage() {
		return message;
	}

	public String getResult() {
		return result;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(MonitorCheckData data) {
		this.data = data;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public class MonitorCheckData implements Serializable {

		public List<MonitorCheckFeature> features;

		public List<MonitorCheckFeature> getFeatures() {
			return features;
		}

		/**
		 * Maps status "0" to false and "1" to true and ignores any other status. It returns true
		 * unless some feature has "0": statuses "1","5" give true, "1","0" give false, and an
		 * empty list gives true. A null feature list or a null status throws NullPointerException.
		 */
		public boolean getMonitorCheckAllBlocked() {
			List<Boolean> statusList = new ArrayList<Boolean>();
			for (MonitorCheckFeature myFeaturesList : features) {
				if (myFeaturesList.getStatus().equals("0")) {
					statusList.add(false);
				} else if (myFeaturesList.getStatus().equals("1")) {
					statusList.add(true);
				}
			}
			if (!statusList.contains(false)) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * Returns the first feature whose code equals featureCode, or null when none matches. Any
		 * exception during the scan, such as a null list or a null code, is logged through
		 * ErrorLogger and also leads to null.
		 */
		public MonitorCheckFeature getMonitorCheckFeatureFromCode(String featureCode) {
			MonitorCheckFeature mFeature;
			try {
				for (MonitorCheckFeature myFeaturesList : features) {
					if (myFeaturesList.getCode().equals(featureCode)) {
						mFeature = myFeaturesList;
						if(mFeature != null) {
							return mFeature; 
						}
					}
				}
			} catch (Exception e) {
				ErrorLogger.logException(e);
			}
			return null;
		}

		public void setFeatures(List<MonitorCheckFeature> features) {
			this.features = features;
		}
	}

	public class MonitorCheckFeature implements Serializable {
		private String code;
		private String status;
		private long from;
		private long to;

		public String getCode() {
			return code;
		}

		public long getFrom() {
			return from;
		}

		public String getStatus() {
			return status;
		}

		public long getTo() {
			return to;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public void setFrom(long from) {
			this.from = from;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setTo(long to) {
			this.to = to;
		}
	}

	public MonitorCheckResponseBody() {
	}
}
