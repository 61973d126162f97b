/*
 * Contract for talking to the backend: every method except setConfiguration returns void and
 * delivers its outcome through a callback whose onFinish receives a ServerResponse wrapping the
 * typed result.
 */
package it.jaldenor.faro.server;

import it.dg.faro2.Enums.FaroEnvironment;
import it.jaldenor.faro.models.FaroAvailableDocument;
import it.jaldenor.faro.models.FaroBundleResult;
import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.models.FaroTimeReport;
import it.dg.faro2.Server.Data.ServerResponse;
import it.jaldenor.faro.server.data.ValidationRequest;
import it.jaldenor.faro.server.data.ValidationResult;

import java.io.File;
import java.util.ArrayList;

public interface IServerComm {

	/*
	 * Callbacks
	 */

	public interface ConfigurationCallback {
		public void onFinish(ServerResponse<FaroConfiguration> response);
	}

	public interface ValidationCallback {
		public void onFinish(ServerResponse<ValidationResult> response);
	}

	public interface DataEndCallback {
		public void onFinish(ServerResponse<Boolean> response);
	}

	public interface DataBundleCallback {
		public void onFinish(ServerResponse<FaroBundleResult> response);
	}

	public interface AvailableDocumentsCallback {
		public void onFinish(ServerResponse<ArrayList<FaroAvailableDocument>> response);
	}

	/**
	 * Shared by sendTimeReport and sendUnsupportedReport; its Boolean payload has the same shape
	 * as DataEndCallback.
	 */
	public interface TimeReportCallback {
		public void onFinish(ServerResponse<Boolean> response);
	}

	/**
	 * Takes the app credentials, environment and locale as arguments, and the resulting
	 * FaroConfiguration arrives through ConfigurationCallback.
	 */
	public void getConfiguration(String bundleId, String appId, String apiToken, FaroEnvironment environment, String locale, ConfigurationCallback callback);

	public void validateDocument(ValidationRequest request, ValidationCallback callback);

	public void sendDataBundle(File zipFile, DataBundleCallback callback);

	public void sendEnd(DataEndCallback callback);

	/**
	 * The only method without a callback; it accepts the same FaroConfiguration type that
	 * getConfiguration yields.
	 */
	public void setConfiguration(FaroConfiguration configuration);

	public void getAvailableDocuments(AvailableDocumentsCallback callback);

	/*
	 * Report methods
	 */

	public void sendTimeReport(FaroTimeReport report, TimeReportCallback callback);

	/**
	 * Takes the same FaroTimeReport type as sendTimeReport and reuses its callback type.
	 */
	public void sendUnsupportedReport(FaroTimeReport report, TimeReportCallback callback);

}
