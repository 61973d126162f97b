/*
 * Talks to the document-recognition backend over HTTP with OkHttp. It fetches the configuration,
 * lists the supported document kinds, uploads document images and data bundles as zip bodies, and
 * sends end-of-session, timing and unsupported-document reports. setConfiguration copies
 * endpoints, session id, tenant, secret and user from a FaroConfiguration into fields that the URL
 * builders and request headers read, so it has to run before every request method except
 * getConfiguration. The request methods enqueue one asynchronous call and, from OkHttp's callback
 * thread, post a ServerResponse to the caller's listener on the main thread through mainHandler.
 * Failed statuses become RESULT_FAILED with the HTTP message, except 403, which becomes
 * RESULT_FORBIDDEN with "Invalid uuid"; validateDocument treats 403 like any other failure.
 */
package it.jaldenor.faro.server;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import it.jaldenor.faro.enums.FaroDocumentKind;
import it.dg.faro2.Enums.FaroEnvironment;
import it.jaldenor.faro.helpers.DocumentHelper;
import it.jaldenor.faro.models.FaroAvailableDocument;
import it.jaldenor.faro.models.FaroBundleResult;
import it.jaldenor.faro.models.FaroConfiguration;
import it.jaldenor.faro.models.FaroTimeReport;
import it.jaldenor.faro.server.data.ServerAvailableDocument;
import it.jaldenor.faro.server.data.ServerConfiguration;
import it.dg.faro2.Server.Data.ServerResponse;
import it.jaldenor.faro.server.data.ValidationRequest;
import it.jaldenor.faro.server.data.ValidationResult;
import it.jaldenor.faro.server.data.ValidationResultData;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Session values live in fields that setConfiguration overwrites all together, and the single
 * OkHttpClient built in the constructor is reused for every call.
 */
@Instrumented
public class ProductionServer implements IServerComm {
    private static final String AUTH_TOKEN = "YOUR_AUTH_TOKEN";
    /**
     * Query keys: the configuration call uses ApplicationToken and Localizzazione, the bundle
     * upload uses tokenApplicazione, uuid is shared by the configuration, bundle and end calls,
     * and sendEnd reuses the ApplicationToken key.
     */
    private static final String CONFIGURATION_APPTOKEN_PARAM = "ApplicationToken";
    private static final String CONFIGURATION_LOCALE_PARAM = "Localizzazione";
    private static final String BUNDLE_APPTOKEN_PARAM = "tokenApplicazione";
    private static final String BUNDLE_UUID_PARAM = "uuid";
    /**
     * Base URLs set by setConfiguration; ocrEndpoint is joined to paths such as analyze and kinds
     * by plain concatenation, with no separator added.
     */
    private String boEndpoint;
    private String ocrEndpoint;
    private String boEndpointEnd;
    /**
     * tenantId and secret identify and authenticate the bundle and end calls; userId is added to
     * the OCR URLs only when it is non-empty.
     */
    private String tenantId;
    private String secret;
    private String userId;
    /**
     * Session id, sent as sessionId or uuid in query strings; authUuid holds the same value and
     * fills the X-DI-uuid header of every call except getConfiguration, which takes its header
     * from its own argument.
     */
    private String uuid;
    private String authUuid;

    private OkHttpClient httpClient;
    private Context context;
    private Boolean debugAPI = false;

    /**
     * Bound to the main looper, so listener callbacks posted from OkHttp's worker threads run on
     * the main thread.
     */
    Handler mainHandler;

    public ProductionServer(Context context) {
        this.context = context;
        mainHandler = new Handler(context.getMainLooper());

        // Connect, read and write are each limited to 120 seconds, and callTimeout caps the whole
        // exchange at the same 120 seconds, including a large zip upload.
        httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .callTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Returns "" for null or empty input and returns strings that already start in uppercase
     * unchanged; for example "vendor" becomes "Vendor".
     */
    private String capitalize(String s) {
        if(s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Compares case-insensitively so the maker is not repeated: manufacturer "vendor" with
        // model "vendor P5" gives "Vendor P5", and with model "P5" it also gives "Vendor P5".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * URI-encodes the device name so that spaces are safe in a query value; "Vendor P5" becomes
     * "Vendor%20P5".
     */
    private String getDeviceInfoString(){
        return Uri.encode(getDeviceName());
    }

    /**
     * Sends the API level as text; for example SDK_INT 33 gives "33", which encoding leaves
     * unchanged.
     */
    private String getDeviceOSVersion(){
        return Uri.encode(Build.VERSION.SDK_INT + "");
    }

    /**
     * Builds the analyze URL: it maps the document kind to a short code, adds the fixed session,
     * device and SDK parameters, then adds the optional user, match and template parameters in
     * that order.
     */
    private String getAnalyzeUrl(ValidationRequest req) {
        String url;
        String kind;
        // A null req.kind makes this enum switch throw NullPointerException; a kind not listed
        // here gives an empty code, so the URL carries kind= with no value.
        switch (req.kind) {
            case IDENTITY_CARD:
                kind = "ic";
                break;
            case DRIVING_LICENSE:
                kind = "dl";
                break;
            case OTHER:
                kind = "ot";
                break;
            case PASSPORT:
                kind = "pp";
                break;
            case CERTIFIED_TRANSLATION:
                kind = "ct";
                break;
            case INTERNATIONAL_DRIVING_LICENSE:
                kind = "idl";
                break;
            default:
                kind = "";
                break;
        }
        // Only the device info and OS version are URI-encoded; country, userId, transactionId and
        // template are appended exactly as they are.
        url = ocrEndpoint + "analyze?kind=" + kind +
                "&country=" + req.country +
                "&sessionId=" + uuid +
                "&deviceOS=" + "Android" +
                "&deviceOSVersion=" + getDeviceOSVersion() +
                "&deviceInfo=" + getDeviceInfoString() +
                "&sdkVersion=" + "2.4.7";
        if(userId != null && !userId.isEmpty()){
            url = url +
                    "&userId=" + userId;
        }
        // transactionId is sent under the name matchId and is added whenever it is non-null, while
        // template also has to be non-empty.
        if(req.transactionId != null){
            url = url +
                    "&matchId=" + req.transactionId;
        }
        if(req.template != null && !req.template.isEmpty()){
            url = url +
                    "&template=" + req.template;
        }
        return url;
    }

    /**
     * Uses the same session, device and SDK parameters as the analyze URL but against the kinds
     * path, and adds userId only when it is non-empty.
     */
    private String getAvailableDocumentsUrl(){
        String url = ocrEndpoint + "kinds?sessionId=" + uuid +
                "&deviceOS=" + "Android" +
                "&deviceOSVersion=" + getDeviceOSVersion() +
                "&deviceInfo=" + getDeviceInfoString() +
                "&sdkVersion=" + "2.4.7";
        if(userId != null && !userId.isEmpty()){
            url = url +
                    "&userId=" + userId;
        }
        return url;
    }

    /**
     * Builds the report_unsupported URL; unlike getTimeReportUrl it has no failedAttempts, and the
     * kind parameter is left out when the kind is null or not one of the listed values.
     */
    private String getUnsupportedReportUrl(FaroTimeReport report){
        String kind = null;
        if (report.kind != null) switch (report.kind) {
            case IDENTITY_CARD:
                kind = "ic";
                break;
            case DRIVING_LICENSE:
                kind = "dl";
                break;
            case OTHER:
                kind = "ot";
                break;
            case PASSPORT:
                kind = "pp";
                break;
            case CERTIFIED_TRANSLATION:
                kind = "ct";
                break;
            case INTERNATIONAL_DRIVING_LICENSE:
                kind = "idl";
                break;
            default:
                kind = null;
                break;
        }
        // action is appended without encoding; of the report fields only info is URL-encoded, and
        // the timestamps are sent through their toString().
        String url = ocrEndpoint + "report_unsupported?action=" + report.action +
                "&sessionId=" + uuid +
                "&deviceOS=" + "Android" +
                "&deviceOSVersion=" + getDeviceOSVersion() +
                "&deviceInfo=" + getDeviceInfoString() +
                "&sdkVersion=" + "2.4.7";
        if(userId != null && !userId.isEmpty()){
            url = url +
                    "&userId=" + userId;
        }
        if(report.transactionId != null){
            url = url +
                    "&matchId=" + report.transactionId;
        }
        // The Boolean isSuccess becomes t or f; a null leaves the parameter out.
        if(report.isSuccess != null){
            url = url +
                    "&isSuccess=" + (report.isSuccess?"t":"f");
        }
        if(report.info != null){
            // URLEncoder uses form encoding, so a space in info becomes + rather than %20.
            try {
                url = url +
                        "&info=" + URLEncoder.encode(report.info, "UTF-8");
            }catch (UnsupportedEncodingException e){}
        }
        if(report.activeStartTime != null){
            url = url +
                    "&activeStartTime=" + report.activeStartTime.toString();
        }

        if(report.passiveStartTime != null){
            url = url +
                    "&passiveStartTime=" + report.passiveStartTime.toString();
        }
        if(report.passiveEndTime != null){
            url = url +
                    "&passiveEndTime=" + report.passiveEndTime.toString();
        }
        if(report.country != null){
            url = url +
                    "&country=" + report.country;
        }
        if(kind != null){
            url = url +
                    "&kind=" + kind;
        }
        return url;
    }

    /**
     * Builds the report_time URL with the same optional fields as the unsupported report, plus
     * failedAttempts, which is always present; kind is mapped inside the null check, so a null
     * kind adds nothing.
     */
    private String getTimeReportUrl(FaroTimeReport report){
        String url = ocrEndpoint + "report_time?action=" + report.action +
                "&sessionId=" + uuid +
                "&deviceOS=" + "Android" +
                "&deviceOSVersion=" + getDeviceOSVersion() +
                "&deviceInfo=" + getDeviceInfoString() +
                "&sdkVersion=" + "2.4.7" +
                "&failedAttempts=" + report.failedAttempts;
        if(userId != null && !userId.isEmpty()){
            url = url +
                    "&userId=" + userId;
        }
        if(report.transactionId != null){
            url = url +
                    "&matchId=" + report.transactionId;
        }
        if(report.isSuccess != null){
            url = url +
                    "&isSuccess=" + (report.isSuccess?"t":"f");
        }
        if(report.info != null){
            try {
                url = url +
                        "&info=" + URLEncoder.encode(report.info, "UTF-8");
            }catch (UnsupportedEncodingException e){}
        }
        if(report.activeStartTime != null){
            url = url +
                    "&activeStartTime=" + report.activeStartTime.toString();
        }

        if(report.passiveStartTime != null){
            url = url +
                    "&passiveStartTime=" + report.passiveStartTime.toString();
        }
        if(report.passiveEndTime != null){
            url = url +
                    "&passiveEndTime=" + report.passiveEndTime.toString();
        }
        if(report.country != null){
            url = url +
                    "&country=" + report.country;
        }
        if(report.kind != null){
            String kind;
            switch (report.kind) {
                case IDENTITY_CARD:
                    kind = "ic";
                    break;
                case DRIVING_LICENSE:
                    kind = "dl";
                    break;
                case OTHER:
                    kind = "ot";
                    break;
                case PASSPORT:
                    kind = "pp";
                    break;
                case CERTIFIED_TRANSLATION:
                    kind = "ct";
                    break;
                case INTERNATIONAL_DRIVING_LICENSE:
                    kind = "idl";
                    break;
                default:
                    kind = null;
                    break;
            }
            url = url +
                    "&kind=" + kind;
        }
        return url;
    }

    @Override
    public void getAvailableDocuments(final AvailableDocumentsCallback onFinishListener) {
        final Request request = new Request.Builder()
                .url(getAvailableDocumentsUrl())
                .get()
                .addHeader("Authorization", String.format("Token %s", AUTH_TOKEN))
                .addHeader("X-DI-uuid", authUuid)
                .addHeader("Accept-Encoding", "application/json")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish(new ServerResponse<ArrayList<FaroAvailableDocument>>(null, ServerResponse.RESULT_NETWORK_ERROR, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads and closes the body; Gson returns null for an empty body,
                    // which the next check turns into an empty list.
                    ServerAvailableDocument[] result = new Gson().fromJson(response.body().string(), ServerAvailableDocument[].class);
                    if (result == null) {
                        result = new ServerAvailableDocument[0];
                    }
                    final ArrayList<FaroAvailableDocument> resultList = new ArrayList<>();
                    for(ServerAvailableDocument availableDocument : result){
                        FaroDocumentKind kind = DocumentHelper.parseDocumentKind(availableDocument.kind);
                        for(ServerAvailableDocument.CountryData country : availableDocument.countries){
                            // A side is available if any template of the country provides it
                            Boolean hasFront = false;
                            Boolean hasRear = false;
                            // Each flag is updated only while it is still false, so a later
                            // template without that side cannot reset it: templates [front only,
                            // rear only] end with both flags true.
                            for(ServerAvailableDocument.TemplateData template : country.templates){
                                if(!hasFront){
                                    hasFront = template.front != null;
                                }

                                if(!hasRear){
                                    hasRear = template.rear != null;
                                }
                            }
                            resultList.add(new FaroAvailableDocument(kind, country.code, hasFront, hasRear));
                        }
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<>(resultList, ServerResponse.RESULT_OK, ""));
                        }
                    });
                } else {
                    // The body is closed before posting; the runnable reads only code() and
                    // message(), which stay available after close.
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A 403 gives RESULT_FORBIDDEN with "Invalid uuid"; any other failed
                            // status, such as 500, gives RESULT_FAILED with the HTTP reason
                            // phrase.
                            onFinishListener.onFinish(new ServerResponse<ArrayList<FaroAvailableDocument>>(null, response.code() != 403 ? ServerResponse.RESULT_FAILED : ServerResponse.RESULT_FORBIDDEN, response.code() != 403 ? response.message() : "Invalid uuid"));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void getConfiguration(String applicationToken, String basicToken, final String uuid, FaroEnvironment environment, String cultureCode, final ConfigurationCallback onFinishListener) {
        String baseUrl = ProductionServerEnvironment.GetConfigurationUrl(environment);
        // An environment with no configuration URL ends early with RESULT_UNAVAILABLE, which is
        // still delivered through the main handler rather than returned directly.
        if(baseUrl == null){
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFinishListener.onFinish(new ServerResponse<FaroConfiguration>(null, ServerResponse.RESULT_UNAVAILABLE, "Environment not found"));
                }
            });
            return;
        }
        // Example: base B, token T, culture it-IT and uuid U give
        // B?ApplicationToken=T&Localizzazione=it-IT&uuid=U; the values are inserted without
        // encoding.
        String url = String.format("%s?%s=%s&%s=%s&%s=%s", baseUrl, CONFIGURATION_APPTOKEN_PARAM, applicationToken, CONFIGURATION_LOCALE_PARAM, cultureCode, BUNDLE_UUID_PARAM, uuid);
        RequestBody emptyBody = RequestBody.create(MediaType.parse(""), new byte[0]);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", String.format("Basic %s", basicToken))
                .addHeader("X-DI-uuid", uuid)
                .post(emptyBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish(new ServerResponse<FaroConfiguration>(null, ServerResponse.RESULT_NETWORK_ERROR, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (response.isSuccessful()) {
                    ServerConfiguration res = null;
                    try {
                        res = new Gson().fromJson(response.body().string(), ServerConfiguration.class);
                    } catch (IOException e) {
                    }
                    // A successful status whose body parses to null still reports RESULT_OK, but
                    // with a null configuration, so the listener has to check the payload.
                    final FaroConfiguration finalRes = res != null ? res.toFaroConfiguration() : null;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<>(finalRes, ServerResponse.RESULT_OK, ""));
                        }
                    });
                } else {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<FaroConfiguration>(null, response.code() != 403 ? ServerResponse.RESULT_FAILED : ServerResponse.RESULT_FORBIDDEN, response.code() != 403 ? response.message() : "Invalid uuid"));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void sendDataBundle(File file, final DataBundleCallback onFinishListener) {
        String url = String.format("%s?%s=%s&%s=%s", boEndpoint, BUNDLE_APPTOKEN_PARAM,tenantId , BUNDLE_UUID_PARAM, uuid);
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/zip"), file);
        final Request request = new Request.Builder()
                .url(url)
                .post(fileBody)
                .addHeader("Authorization", String.format("Basic %s", secret))
                .addHeader("X-DI-uuid", authUuid)
                .build();
        Call call = httpClient.newCall(request);


        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Like the report calls, a network failure here carries an empty message
                        // instead of the exception text.
                        onFinishListener.onFinish(new ServerResponse<FaroBundleResult>(null, ServerResponse.RESULT_NETWORK_ERROR, ""));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                LogInstrumentation.d("sendDataBundle", Integer.toString(response.code()));
                if (response.isSuccessful()) {
                    FaroBundleResult res = null;
                    try {
                        res = new Gson().fromJson(response.body().string(), FaroBundleResult.class);
                    } catch (IOException | JsonParseException e) {
                    }
                    final FaroBundleResult finalServerRes = res;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (finalServerRes != null) {
                                onFinishListener.onFinish(new ServerResponse<>(finalServerRes, ServerResponse.RESULT_OK, ""));
                            } else {
                                onFinishListener.onFinish(new ServerResponse<FaroBundleResult>(null, ServerResponse.RESULT_INVALID_RESPONSE, ""));
                            }
                        }
                    });
                } else {
                    response.close();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<FaroBundleResult>(null, response.code() != 403 ? ServerResponse.RESULT_FAILED : ServerResponse.RESULT_FORBIDDEN, response.code() != 403 ? response.message() : "Invalid uuid"));
                        }
                    });
                }
            }
        });
    }

    @Override
    public void sendEnd(final DataEndCallback onFinishListener) {
        // Puts tenantId under the ApplicationToken key, not under the tokenApplicazione key that
        // the bundle upload uses.
        String url = String.format("%s?%s=%s&%s=%s", boEndpointEnd, CONFIGURATION_APPTOKEN_PARAM, tenantId, BUNDLE_UUID_PARAM, uuid);
        RequestBody emptyBody = RequestBody.create(MediaType.parse(""), new byte[0]);
        final Request request = new Request.Builder()
                .url(url)
                .addHeader("Authorization", String.format("Basic %s", secret))
                .addHeader("X-DI-uuid", authUuid)
                .post(emptyBody)
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish(new ServerResponse<Boolean>(false, ServerResponse.RESULT_NETWORK_ERROR, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<>(true, ServerResponse.RESULT_OK, response.message()));
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<>(false, response.code() != 403 ? ServerResponse.RESULT_FAILED : ServerResponse.RESULT_FORBIDDEN, response.code() != 403 ? response.message() : "Invalid uuid"));
                        }
                    });
                }
                // The response is closed after either branch, on the callback thread; the posted
                // runnables only read code() and message().
                response.close();
            }
        });
    }

    @Override
    public void sendTimeReport(FaroTimeReport timeReport, final TimeReportCallback onFinishListener) {
        RequestBody emptyBody = RequestBody.create(null, new byte[0]);
        final Request request = new Request.Builder()
                .url(getTimeReportUrl(timeReport))
                .post(emptyBody)
                .addHeader("Authorization", String.format("Token %s", AUTH_TOKEN))
                .addHeader("X-DI-uuid", authUuid)
                .addHeader("Accept-Encoding", "application/json")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish(new ServerResponse<Boolean>(false, ServerResponse.RESULT_NETWORK_ERROR, ""));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<>(true, ServerResponse.RESULT_OK, ""));
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<Boolean>(false, response.code() != 403 ? ServerResponse.RESULT_FAILED : ServerResponse.RESULT_FORBIDDEN, response.code() != 403 ? response.message() : "Invalid uuid"));
                        }
                    });
                }
                response.close();
            }
        });
    }

    @Override
    public void sendUnsupportedReport(FaroTimeReport report, final TimeReportCallback onFinishListener) {
        RequestBody emptyBody = RequestBody.create(null, new byte[0]);
        final Request request = new Request.Builder()
                .url(getUnsupportedReportUrl(report))
                .post(emptyBody)
                .addHeader("Authorization", String.format("Token %s", AUTH_TOKEN))
                .addHeader("X-DI-uuid", authUuid)
                .addHeader("Accept-Encoding", "application/json")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish(new ServerResponse<Boolean>(false, ServerResponse.RESULT_NETWORK_ERROR, ""));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<>(true, ServerResponse.RESULT_OK, ""));
                        }
                    });
                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<Boolean>(false, response.code() != 403 ? ServerResponse.RESULT_FAILED : ServerResponse.RESULT_FORBIDDEN, response.code() != 403 ? response.message() : "Invalid uuid"));
                        }
                    });
                }
                response.close();
            }
        });
    }

    @Override
    public void setConfiguration(FaroConfiguration config) {
        ocrEndpoint = config.getOcrEndpoint();
        boEndpoint = config.getBoEndpoint();
        boEndpointEnd = config.getEndEndpoint();
        uuid = config.getUDID();
        tenantId = config.getTenatnId();
        secret = config.getSecret();
        userId = config.getUserId();
        authUuid = uuid;
    }

    @Override
    public void validateDocument(ValidationRequest req, final ValidationCallback onFinishListener) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/zip"), req.zip);
        final Request request = new Request.Builder()
                .url(getAnalyzeUrl(req))
                .post(fileBody)
                .addHeader("Authorization", String.format("Token %s", AUTH_TOKEN))
                .addHeader("X-DI-uuid", authUuid)
                .addHeader("Accept-Encoding", "application/json")
                .build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFinishListener.onFinish(new ServerResponse<ValidationResult>(null, ServerResponse.RESULT_NETWORK_ERROR, e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull final Response response) throws IOException {
                // Any exception while reading or parsing the 200 body, such as a
                // JsonParseException, is reported as RESULT_FAILED with the HTTP message instead
                // of escaping the callback.
                try {
                    if (response.code() == 200) {
                        // string() reads and closes the body, so this branch needs no explicit
                        // close.
                        final ValidationResultData vResultData = new Gson().fromJson(response.body().string(), ValidationResultData.class);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFinishListener.onFinish(new ServerResponse<ValidationResult>(
                                        new ValidationResult(true, "", vResultData), ServerResponse.RESULT_OK, ""));
                            }
                        });
                    } else if (response.code() == 204) {
                        // A 204 has no body to parse; the listener tells it apart from a 200 by
                        // the ValidationResult flag, because both arrive as RESULT_OK.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFinishListener.onFinish(new ServerResponse<ValidationResult>(
                                        new ValidationResult(false, "", null), ServerResponse.RESULT_OK, ""));
                            }
                        });
                    } else {
                        response.close();
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                onFinishListener.onFinish(new ServerResponse<ValidationResult>(null, ServerResponse.RESULT_FAILED, response.message()));
                            }
                        });
                    }
                } catch (Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onFinishListener.onFinish(new ServerResponse<ValidationResult>(null, ServerResponse.RESULT_FAILED, response.message()));
                        }
                    });
                }
            }
        });
    }
}
