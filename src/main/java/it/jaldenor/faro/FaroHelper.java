/*
 * Entry point for host apps: a Builder collects the tenant, secret, person id, uuid, environment
 * and analytics callback. requestConfiguration validates these, checks the INTERNET permission,
 * then fetches the configuration and, only after that succeeds, the available documents, storing
 * both. startActivity launches FaroActivity only once both are stored, extractData and
 * extractFailedAttempts read its result Intent, and end sends an end call using the stored
 * configuration. The analytics callback is a static field shared by every instance.
 */
package it.jaldenor.faro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import androidx.core.content.ContextCompat;

import it.dg.faro2.Enums.FaroEnvironment;
import it.dg.faro2.Enums.FaroErrorCode;
import it.jaldenor.faro.listeners.FaroConfigurationListener;
import it.jaldenor.faro.listeners.FaroEndListener;
import it.jaldenor.faro.models.FaroAvailableDocument;
import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.models.FaroOperation;
import it.jaldenor.faro.server.IServerComm;
import it.jaldenor.faro.server.ProductionServer;
import it.dg.faro2.Server.Data.ServerResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FaroHelper {

    public static final String VERSION = "2.4.7";

    private String tenantId;
    private String secret;
    private String uuid;
    private String userId;
    private FaroEnvironment environment;
    private FaroConfiguration configuration;
    private ArrayList<FaroAvailableDocument> availableDocuments;
    /**
     * Static and reassigned in each constructor, so building a second helper replaces the first
     * helper's callback, even with null when the new builder set none.
     */
    static AnalyticsCallback analyticsCallback;

    /**
     * configuration and availableDocuments start null and are filled only by a successful
     * requestConfiguration.
     */
    private FaroHelper(Builder builder) {
        tenantId = builder.tenantId;
        secret = builder.secret;
        userId = builder.userId;
        uuid = builder.uuid;
        environment = builder.environment;
        analyticsCallback = builder.analyticsCallback;
    }

    /**
     * Checks only the configuration; startActivity also needs availableDocuments, so true here
     * does not by itself mean an activity can start.
     */
    public boolean isConfigured() {
        if (configuration == null || configuration.isError()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Parameters are checked in the order uuid, tenantId, secret, environment, and only the first
     * missing one is reported before returning; with a null listener every outcome is dropped
     * without notice.
     */
    public void requestConfiguration(Context context, FaroConfigurationListener listener) {
        if (uuid == null) {
            if (listener != null) {
                listener.onError(FaroErrorCode.MISSING_PARAMETER, "'uuid' parameter should not be null");
            }
            return;
        }
        if (tenantId == null) {
            if (listener != null) {
                listener.onError(FaroErrorCode.MISSING_PARAMETER, "'tenantId' parameter should not be null");
            }
            return;
        }
        if (secret == null) {
            if (listener != null) {
                listener.onError(FaroErrorCode.MISSING_PARAMETER, "'secret' parameter should not be null");
            }
            return;
        }
        if (environment == null) {
            if (listener != null) {
                listener.onError(FaroErrorCode.MISSING_PARAMETER, "'environment' parameter should not be null");
            }
            return;
        }

        // INTERNET is a normal permission granted at install time, so this mainly confirms that
        // the host manifest declares it.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
            IServerComm comm = new ProductionServer(context);

            // Get user language (remove variant if present)
            String language = getCurrentLocale(context).getLanguage();
            // getLanguage gives a bare code such as "it", which the split leaves as "it"; any text
            // after an underscore would be dropped. An empty code is sent as is.
            if (!language.isEmpty())
                language = language.split("_")[0];

            comm.getConfiguration(tenantId, secret, uuid, environment, language, new IServerComm.ConfigurationCallback() {
                @Override
                public void onFinish(ServerResponse<FaroConfiguration> response) {
                    if(response.isSuccess()) {
                        // Stored before the documents request, so the configuration stays set even
                        // if that request later fails.
                        configuration = response.value;
                        // Credentials and ids from the builder are written onto the returned
                        // configuration, so they travel with it to the documents request, to end
                        // and to FaroActivity.
                        configuration.setTenatnId(tenantId);
                        configuration.setSecret(secret);
                        configuration.setUserId(userId);
                        configuration.setUDID(uuid);
                        // The same comm instance receives the completed configuration before it is
                        // asked for documents.
                        comm.setConfiguration(configuration);
                        comm.getAvailableDocuments(new IServerComm.AvailableDocumentsCallback() {
                            @Override
                            public void onFinish(ServerResponse<ArrayList<FaroAvailableDocument>> response) {
                                if(response.isSuccess()) {
                                    // onSuccess fires only here, after both requests have
                                    // succeeded.
                                    availableDocuments = response.value;
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                } else {
                                    // The configuration object is kept with its UDID cleared, so
                                    // isConfigured still returns true unless the configuration
                                    // reports an error.
                                    configuration.setUDID(null);
                                    // A 601 invalid-response result is reported with the literal
                                    // code 1, and any other failing code, such as 403 or 600, as
                                    // NETWORK_ERROR; the configuration request and end use the
                                    // same mapping.
                                    if(response.resultCode != ServerResponse.RESULT_INVALID_RESPONSE) {
                                        if (listener != null) {
                                            listener.onError(FaroErrorCode.NETWORK_ERROR, response.message);
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onError(1, response.message);
                                        }
                                    }
                                }
                            }
                        });
                    } else {
                        if(response.resultCode != ServerResponse.RESULT_INVALID_RESPONSE) {
                            if (listener != null) {
                                listener.onError(FaroErrorCode.NETWORK_ERROR, response.message);
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(1, response.message);
                            }
                        }
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onError(FaroErrorCode.PERMISSION_NEEDED, "INTERNET permission must be provided");
            }
        }
    }

    private Locale getCurrentLocale(Context context){
        Configuration config = context.getResources().getConfiguration();
        // The first entry of the LocaleList is the user's most preferred locale.
        return config.getLocales().get(0); // api level 24 or more
    }

    /**
     * Clears only the configuration: isConfigured turns false, startActivity does nothing and end
     * reports "SDK not initialized" until requestConfiguration succeeds again; availableDocuments
     * are kept.
     */
    public void reset() {
        this.configuration = null;
    }

    public void startActivity(Activity activity, FaroOperation op, int requestCode) {
        // If any of these is missing, including before requestConfiguration has finished, the call
        // returns without starting anything or reporting why.
        if (activity != null && op != null && configuration != null && availableDocuments != null) {
            Intent i = new Intent(activity, FaroActivity.class);
            // Configuration, document list and requested operation go to FaroActivity under the
            // keys "config", "availableDocuments" and "requestedOperation"; the result returns to
            // the host's onActivityResult with requestCode.
            i.putExtra("config", configuration);
            i.putParcelableArrayListExtra("availableDocuments", availableDocuments);
            i.putExtra("requestedOperation", op);
            activity.startActivityForResult(i, requestCode);
        }
    }

    public Map<String, String> extractData(Intent result) {
        if (result != null) {
            try {
                // Returns null when the extra is absent; the cast does not check key and value
                // types, and a value of another class throws ClassCastException, which the catch
                // turns into null.
                return (HashMap<String, String>)result.getSerializableExtra("resultHashmap");
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public int extractFailedAttempts(Intent result) {
        if (result != null) {
            try {
                // An absent extra yields the default 0, so 0 does not distinguish "no failures"
                // from "no value".
                return result.getIntExtra("failedAttempts", 0);
            } catch (Exception e) {
                return 0;
            }
        } else {
            return 0;
        }
    }

    /**
     * Only uuid is checked here; tenantId, secret and environment are not rechecked, since the
     * stored configuration is set only after requestConfiguration has passed those checks.
     */
    public void end(Context context, FaroEndListener listener) {
        if (uuid == null) {
            if (listener != null) {
                listener.onError(FaroErrorCode.MISSING_PARAMETER, "'uuid' parameter should not be null");
            }
            return;
        }

        if (configuration != null) {
            IServerComm comm = new ProductionServer(context);
            // A new ProductionServer is created for this call and given the stored configuration
            // before sendEnd.
            comm.setConfiguration(configuration);
            comm.sendEnd(new IServerComm.DataEndCallback() {
                @Override
                public void onFinish(ServerResponse<Boolean> response) {
                    if (response.isSuccess()) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        if(response.resultCode != ServerResponse.RESULT_INVALID_RESPONSE) {
                            if (listener != null) {
                                listener.onError(FaroErrorCode.NETWORK_ERROR, response.message);
                            }
                        } else {
                            if (listener != null) {
                                listener.onError(1, response.message);
                            }
                        }
                    }
                }
            });

        } else {
            if (listener != null) {
                // Reported with the literal code 0 when no configuration is stored, either because
                // none was fetched or because reset cleared it.
                listener.onError(0, "SDK not initialized");
            }
        }
    }

    /**
     * Setters do no validation and return the builder for chaining; missing values surface only
     * when requestConfiguration or end runs. The person id is stored as userId.
     */
    public static class Builder {

        private String tenantId;
        private String secret;
        private String userId;
        private String uuid;
        private FaroEnvironment environment;
        private AnalyticsCallback analyticsCallback;

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setPersonId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setEnvironment(FaroEnvironment environment) {
            this.environment = environment;
            return this;
        }

        public Builder setAnalyticsCallback(AnalyticsCallback analyticsCallback) {
            this.analyticsCallback = analyticsCallback;
            return this;
        }

        public FaroHelper build() {
            // Each call creates a new helper from the builder's current values; later setter calls
            // do not affect helpers already built.
            return new FaroHelper(this);
        }
    }

}
