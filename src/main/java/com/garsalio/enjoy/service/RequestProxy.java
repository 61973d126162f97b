/*
 * Sends the app's JSON service calls through Volley, writing the right ticket into each payload
 * and keeping the OAuth bearer token and the user and system tickets current. Each public execute
 * method fixes a URL, a response class and two ticket flags, then hands off to executeRequest.
 * That method sets the payload ticket, makes sure an OAuth token is valid (fetching one first if
 * needed) and enqueues a NetworkRequest with a TokenExpiredListener. On expiry the listener renews
 * the bearer token or re-authenticates the system or the user, then resends once through
 * executeRetryRequest with no expiry hook. All token and ticket state lives in
 * UserSessionManager's session data, which these methods read and overwrite.
 */
package com.garsalio.enjoy.service;

import android.annotation.SuppressLint;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.model.MyGigyaAccount;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationRequestResponse;
import com.garsalio.enjoy.service.licence.model.OcrStepRequest;
import com.garsalio.enjoy.service.licence.model.RetrieveDigitalIdentityStatusServiceRequest;
import com.garsalio.enjoy.service.licence.model.RetriveDigitalIdentityServiceResponse;
import com.garsalio.enjoy.service.licence.model.SdkConfigurationRequest;
import com.garsalio.enjoy.service.message.ActivateStationBasedReservationServiceRequest;
import com.garsalio.enjoy.service.message.ActivateStationBasedReservationServiceResponse;
import com.garsalio.enjoy.service.message.AuthenticationAppServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationAppServiceResponse;
import com.garsalio.enjoy.service.message.AuthenticationServiceRequest;
import com.garsalio.enjoy.service.message.AuthenticationServiceResponse;
import com.garsalio.enjoy.service.message.AvailableInitiativesServiceRequest;
import com.garsalio.enjoy.service.message.AvailableInitiativesServiceResponse;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.BookingTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.CancelReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.CancelReservationProposalServiceResponse;
import com.garsalio.enjoy.service.message.CancelStationBasedReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceRequest;
import com.garsalio.enjoy.service.message.CarValetReservationsServiceResponse;
import com.garsalio.enjoy.service.message.CheckCarAvailabilityServiceRequest;
import com.garsalio.enjoy.service.message.CheckCarAvailabilityServiceResponse;
import com.garsalio.enjoy.service.message.CheckClienteOnCrmRequest;
import com.garsalio.enjoy.service.message.CheckClienteOnCrmResponse;
import com.garsalio.enjoy.service.message.CheckPsd2TokenServiceRequest;
import com.garsalio.enjoy.service.message.CheckPsd2TokenServiceResponse;
import com.garsalio.enjoy.service.message.CheckValetPickUpPointServiceRequest;
import com.garsalio.enjoy.service.message.CheckValetPickUpPointServiceResponse;
import com.garsalio.enjoy.service.message.ClickMonitoringRequest;
import com.garsalio.enjoy.service.message.ClickMonitoringResponse;
import com.garsalio.enjoy.service.message.ConventionCodeRequest;
import com.garsalio.enjoy.service.message.ConventionCodeResponse;
import com.garsalio.enjoy.service.message.CreateUserServiceRequest;
import com.garsalio.enjoy.service.message.CreateUserServiceResponse;
import com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceRequest;
import com.garsalio.enjoy.service.message.CurrentRefuellingStatusServiceResponse;
import com.garsalio.enjoy.service.message.EndReservationServiceRequest;
import com.garsalio.enjoy.service.message.EndReservationServiceResponse;
import com.garsalio.enjoy.service.message.ExecuteCommandServiceRequest;
import com.garsalio.enjoy.service.message.ExecuteCommandServiceResponse;
import com.garsalio.enjoy.service.message.FaultAndDamageReportingServiceRequest;
import com.garsalio.enjoy.service.message.FaultAndDamageReportingServiceResponse;
import com.garsalio.enjoy.service.message.FlexibleTariffRequest;
import com.garsalio.enjoy.service.message.FrontEndRentalNotificationServiceRequest;
import com.garsalio.enjoy.service.message.FrontEndRentalNotificationServiceResponse;
import com.garsalio.enjoy.service.message.GetAvailableNationsServiceRequest;
import com.garsalio.enjoy.service.message.GetAvailableNationsServiceResponse;
import com.garsalio.enjoy.service.message.GetDocumentServiceRequest;
import com.garsalio.enjoy.service.message.GetDocumentServiceResponse;
import com.garsalio.enjoy.service.message.GetFaqServiceRequest;
import com.garsalio.enjoy.service.message.GetFaqServiceResponse;
import com.garsalio.enjoy.service.message.GetTemplate4NationServiceRequest;
import com.garsalio.enjoy.service.message.GetTemplate4NationServiceResponse;
import com.garsalio.enjoy.service.message.GetUploadedDocumentsServiceRequest;
import com.garsalio.enjoy.service.message.GetUploadedDocumentsServiceResponse;
import com.garsalio.enjoy.service.message.LogoutServiceRequest;
import com.garsalio.enjoy.service.message.LogoutServiceResponse;
import com.garsalio.enjoy.service.message.ManageForeignLicenceServiceRequest;
import com.garsalio.enjoy.service.message.ManageForeignLicenceServiceResponse;
import com.garsalio.enjoy.service.message.ManageUserDrivingLicenceServiceRequest;
import com.garsalio.enjoy.service.message.ManageUserDrivingLicenceServiceResponse;
import com.garsalio.enjoy.service.message.ManageUserPaymentServiceRequest;
import com.garsalio.enjoy.service.message.ManageUserPaymentServiceResponse;
import com.garsalio.enjoy.service.message.PinInsertionServiceRequest;
import com.garsalio.enjoy.service.message.PinInsertionServiceResponse;
import com.garsalio.enjoy.service.message.PositionInfoResponse;
import com.garsalio.enjoy.service.message.PositionInfoServiceRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingConfirmTransactionResponse;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingTransactionResponse;
import com.garsalio.enjoy.service.message.PostPayRefuellingUserClaimRequest;
import com.garsalio.enjoy.service.message.PostPayRefuellingUserClaimResponse;
import com.garsalio.enjoy.service.message.RefuellingEnableServiceRequest;
import com.garsalio.enjoy.service.message.RefuellingEnableServiceResponse;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimServiceRequest;
import com.garsalio.enjoy.service.message.RefuellingEnterClaimServiceResponse;
import com.garsalio.enjoy.service.message.RentalPromoRequest;
import com.garsalio.enjoy.service.message.RentalPromoResponse;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveCarsAvailabilityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveCarsAvailabilityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveContractualDocumentServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveContractualDocumentServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveHeatmapsRequest;
import com.garsalio.enjoy.service.message.RetrieveHeatmapsResponse;
import com.garsalio.enjoy.service.message.RetrieveHistoricalUsedServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveHistoricalUsedServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveInfoDriveLicenseServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveInfoDriveLicenseServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveInformationMessagesRequest;
import com.garsalio.enjoy.service.message.RetrieveInformationMessagesResponse;
import com.garsalio.enjoy.service.message.RetrieveMarketPlaceResponse;
import com.garsalio.enjoy.service.message.RetrieveMarketPlaceServicesRequest;
import com.garsalio.enjoy.service.message.RetrieveParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveParkingServiceResponse;
import com.garsalio.enjoy.service.message.RetrievePopupPrivacyRequest;
import com.garsalio.enjoy.service.message.RetrievePopupPrivacyResponse;
import com.garsalio.enjoy.service.message.RetrievePromoCodeRequest;
import com.garsalio.enjoy.service.message.RetrievePromoCodeResponse;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveProposalPoisServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveReservationHistoryServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedActiveCityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedCarsAvailabilityServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedCarsAvailabilityServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedParkingServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedProposalPoisServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedProposalPoisServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveStationBasedReservationHistoryServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveStationBasedServiceLayerCarsRequest;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveSystemSettingsServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveTicketByReservationIdServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveTicketByReservationIdServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveTicketsReservationServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveUserInvoicesServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveUserInvoicesServiceResponse;
import com.garsalio.enjoy.service.message.RetrieveUserVoucherServiceRequest;
import com.garsalio.enjoy.service.message.RetrieveUserVoucherServiceResponse;
import com.garsalio.enjoy.service.message.RetryToPayServiceRequest;
import com.garsalio.enjoy.service.message.RetryToPayServiceResponse;
import com.garsalio.enjoy.service.message.SaveReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.SaveReservationProposalServiceResponse;
import com.garsalio.enjoy.service.message.SaveStationBasedReservationProposalServiceRequest;
import com.garsalio.enjoy.service.message.SendUserMessageServiceRequest;
import com.garsalio.enjoy.service.message.SendUserMessageServiceResponse;
import com.garsalio.enjoy.service.message.ShoppingCartRequest;
import com.garsalio.enjoy.service.message.ShoppingCartResponse;
import com.garsalio.enjoy.service.message.StationBasedBookingTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.StationBasedTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.StoreVoucherServiceRequest;
import com.garsalio.enjoy.service.message.StoreVoucherServiceResponse;
import com.garsalio.enjoy.service.message.SubscriptionServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionServiceResponse;
import com.garsalio.enjoy.service.message.SubscriptionTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.SubscriptionTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.TariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.TariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.UpdateDeafultPaymentMethodServiceResponse;
import com.garsalio.enjoy.service.message.UpdateDefaultPaymentMethodRequest;
import com.garsalio.enjoy.service.message.UpdateUserServiceRequest;
import com.garsalio.enjoy.service.message.UpdateUserServiceResponse;
import com.garsalio.enjoy.service.message.UserRefuellingForeseenRewardServiceRequest;
import com.garsalio.enjoy.service.message.UserRefuellingForeseenRewardServiceResponse;
import com.garsalio.enjoy.service.message.UserRentalsServiceRequest;
import com.garsalio.enjoy.service.message.UserRentalsServiceResponse;
import com.garsalio.enjoy.service.message.UserScoreServiceRequest;
import com.garsalio.enjoy.service.message.UserScoreServiceResponse;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceRequest;
import com.garsalio.enjoy.service.message.ValetTariffPlanServiceResponse;
import com.garsalio.enjoy.service.message.VerifyRefuellingServiceRequest;
import com.garsalio.enjoy.service.message.VerifyRefuellingServiceResponse;
import com.garsalio.enjoy.service.oAuth.OAuthServiceResponse;
import com.garsalio.enjoy.service.user.model.AuthenticationRequestBody;
import com.garsalio.enjoy.service.user.model.PrivacyConsentRequest;
import com.garsalio.enjoy.service.user.model.UpdateUserPrivacyConsentResponse;
import com.garsalio.enjoy.utility.Macros;
import com.gigya.android.sdk.GigyaCallback;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.network.GigyaError;
import com.google.gson.Gson;

import app.support.BaseLogger;
import app.support.CryptoUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Keep one instance per Context. Its only instance state is that context; the portal queue is
 * static and shared by every instance, and all session state is read from UserSessionManager on
 * each call.
 */
public class RequestProxy {

    /**
     * Ticket-type codes used in executeRequest and its retry path: 1001 means the payload carried
     * the user ticket, 1002 the system ticket, and 0 no ticket.
     */
    private static final int USER_TICKET = 1001;
    private static final int SYSTEM_TICKET = 1002;

    /**
     * Log tag passed to BaseLogger for the OAuth renewal failures and the token status line
     * written before each request.
     */
    private String TAG = "enjoy-network";

    /**
     * Passed to VolleySingleton.getInstance and getPortalQueue each time a request is enqueued. It
     * is held for as long as the proxy lives.
     */
    private Context mContext;

    /**
     * Queue built on first use and shared across all RequestProxy instances for URLs containing
     * the portal host. It stays null until the first such request.
     */
    private static RequestQueue sPortalQueue;

    public RequestProxy(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Synchronized so two threads sending their first portal request cannot each create a queue
     * and overwrite the other. The application context is taken so the static field does not keep
     * the caller's own context, for example an Activity, alive.
     */
    private static synchronized RequestQueue getPortalQueue(Context context) {
        if (sPortalQueue == null) {
            sPortalQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sPortalQueue;
    }

    /**
     * Short form for the common case. It forwards every argument and passes removeTimezone as
     * false, so the NetworkRequest built on the direct path also gets setRequestProxy(this).
     */
    @SuppressLint({"StaticFieldLeak"})
    private <I extends GenericServiceRequest, O extends ResponseBodyWrapper<?>> void executeRequest(I request, NetworkRequestListener<O> listener, Class<O> mResponseType, String requestUrl, boolean userTicketRequired, boolean systemTicketRequired, int cacheTime) {
        this.executeRequest(request, listener, mResponseType, requestUrl, userTicketRequired, systemTicketRequired, cacheTime, false);
    }

    /**
     * Ticket choice, traced. With both flags true, a session with user data sends the user ticket
     * as type 1001, while a session without it drops to the service ticket as 1002. With only
     * userTicketRequired and no user data, neither branch matches, the ticket is cleared and the
     * type is 0. The type is frozen into finalTicketType so the expiry callbacks, which may run
     * much later, know which ticket to renew.
     */
    @SuppressLint({"StaticFieldLeak"})
    private <I extends GenericServiceRequest, O extends ResponseBodyWrapper<?>> void executeRequest(I request, NetworkRequestListener<O> listener, Class<O> mResponseType, String requestUrl, boolean userTicketRequired, boolean systemTicketRequired, int cacheTime, boolean removeTimezone) {
        int ticketType;
        // User data is checked before the flag. An anonymous session therefore never reaches this
        // branch, even when the caller asks for the user ticket.
        if (UserSessionManager.getSessionData().getUserData() != null && userTicketRequired) {
            if (UserSessionManager.getSessionData().getUserTicket() == null) {
                // A missing ticket is written back into the session as a non-null string before it
                // is copied. Later reads in this method and in executeRetryRequest then see the
                // same value.
                UserSessionManager.getSessionData().setUserTicket("");
            }

            // This branch dereferences getBody() without a check, so callers asking for the user
            // ticket must supply a request whose body and payload exist.
            request.getBody().getPayload().setTicketID(UserSessionManager.getSessionData().getUserTicket());
            ticketType = USER_TICKET;
        } else if (systemTicketRequired) {
            if (UserSessionManager.getSessionData().getServiceTicket() == null) {
                UserSessionManager.getSessionData().setServiceTicket("");
            }

            // This branch accepts a request without a body. The ticket type is still recorded as
            // system, so a later expiry renews the service ticket.
            if (request.getBody() != null) {
                request.getBody().getPayload().setTicketID(UserSessionManager.getSessionData().getServiceTicket());
            }

            ticketType = SYSTEM_TICKET;
        } else {
            // The ticket is set to null rather than left alone. Whatever ticket the payload
            // already held is not sent.
            request.getBody().getPayload().setTicketID((String) null);
            ticketType = 0;
        }

        // Started is signalled before the OAuth check, so the listener sees it even when a token
        // fetch runs first. Each OAuth error path below pairs it with onNetworkRequestFinished
        // before reporting OAUTH_ERROR.
        listener.onNetworkRequestStarted();
        // Copied into an effectively final local because the anonymous classes below capture it
        // and may run after this method returns.
        int finalTicketType = ticketType;
        // Built once and used by both enqueue paths. It is handed to the NetworkRequest, which is
        // where either callback gets invoked.
        NetworkRequest.TokenExpiredListener finalTokenExpiredListener = new NetworkRequest.TokenExpiredListener() {
            public void onOAuthExpired() {
                // Fetches a fresh client-credentials token. On success the request is resent
                // through executeRetryRequest with the same ticket type. On failure the caller
                // gets OAUTH_ERROR with a null response, and no retry is made.
                RequestProxy.this.oAuthAuthentication(new SimpleNetworkRequestListener<OAuthServiceResponse>() {
                    public void onResponseError(OAuthServiceResponse oAuthServiceResponse) {
                        BaseLogger.logToBugfender(RequestProxy.this.TAG, "######### OAUTH RENEW ERROR ###########");
                        listener.onNetworkRequestFinished();
                        listener.onResponseError("OAUTH_ERROR", null);
                    }

                    public void onResponseSuccess(OAuthServiceResponse response) {
                        // The token is stored already carrying the "Bearer " prefix used by the
                        // bearer scheme, together with the expiresIn value from the same response.
                        UserSessionManager.getSessionData().setOauthTicketWithExpiry("Bearer " + response.getAccessToken(), response.getExpiresIn());
                        RequestProxy.this.executeRetryRequest(request, listener, mResponseType, requestUrl, finalTicketType, cacheTime);
                    }

                    // Start and finish are left empty because the outer listener already received
                    // onNetworkRequestStarted for this call, and the retried request reports its
                    // own outcome.
                    public void onNetworkRequestStarted() {
                    }

                    public void onNetworkRequestFinished() {
                    }
                }, OAuthServiceResponse.class);
            }

            // A ticket expiry re-authenticates whichever identity supplied the ticket and then
            // runs retryRunnable. Type 0 matches neither branch, so a request sent without a
            // ticket is not retried, and the listener hears nothing from this hook.
            public void onTokenExpired() {
                // Wrapped in a Runnable because the refresh methods start it on a new Thread only
                // after they have stored the new ticket.
                Runnable retryRunnable = new Runnable() {
                    public void run() {
                        RequestProxy.this.executeRetryRequest(request, listener, mResponseType, requestUrl, finalTicketType, cacheTime);
                    }
                };
                if (finalTicketType == SYSTEM_TICKET) {
                    // Logs the fixed service account in again, stores the new service ticket and
                    // service data, then resends.
                    RequestProxy.this.refreshSystemAuthentication(retryRunnable, listener);
                } else if (finalTicketType == USER_TICKET) {
                    // Re-authenticates the user with the IDP token, the SAP token, or mail and
                    // password. On a USR-AUTH-409 status it refreshes the token first.
                    RequestProxy.this.refreshUserAuthentication(retryRunnable, listener);
                }

            }
        };

        // Logs whether the stored OAuth token is still valid, just before that same check picks
        // one of the two paths below.
        BaseLogger.logToBugfender(TAG,"TOKEN STATUS: " + UserSessionManager.getSessionData().isOauthTicketValid());
        // With a valid token the request goes straight out. Otherwise a token is fetched first,
        // and the request is built and enqueued only from that fetch's success callback.
        if (UserSessionManager.getSessionData().isOauthTicketValid()) {
            // removeTimezone is handed to NetworkRequest, which is where that flag takes effect on
            // the request itself.
            Request networkRequest = new NetworkRequest(request, mResponseType, requestUrl, listener, finalTokenExpiredListener, removeTimezone);
            // Volley caching is switched off for every request built here, whatever cacheTime the
            // caller passed.
            networkRequest.setShouldCache(false);
            // The proxy reference is attached only when removeTimezone is false. The foreign
            // licence and OCR step calls, and user authentication made with true, therefore go out
            // without it.
            if (!removeTimezone) {
                ((NetworkRequest) networkRequest).setRequestProxy(this);
            }

            // The queue is chosen by substring match on the URL. URLs containing the portal host
            // go through a shared queue of their own (getPortalQueue), and everything else goes
            // through VolleySingleton.
            if (!requestUrl.contains("https://portal.example")) {
                VolleySingleton.getInstance(this.mContext).addToRequestQueue(networkRequest);
            } else {
                getPortalQueue(this.mContext).add(networkRequest);
            }

        } else {
            // Token fetch with empty start and finish callbacks. The caller's listener hears of it
            // only through OAUTH_ERROR on failure, or through the eventual response on success.
            this.oAuthAuthentication(new SimpleNetworkRequestListener<OAuthServiceResponse>() {
                public void onNetworkRequestStarted() {
                }

                public void onNetworkRequestFinished() {
                }

                public void onResponseSuccess(OAuthServiceResponse response) {
                    // The token is saved to the session before the request is built and enqueued,
                    // the same way the expiry path saves it before its retry.
                    UserSessionManager.getSessionData().setOauthTicketWithExpiry("Bearer " + response.getAccessToken(), response.getExpiresIn());
                    // The same expiry listener is attached, so this request can still trigger an
                    // OAuth or ticket refresh and one retry.
                    Request volleyRequest = new NetworkRequest(request, mResponseType, requestUrl, listener, finalTokenExpiredListener, removeTimezone);
                    volleyRequest.setShouldCache(false);

                    // Queue selection follows the direct path: only the portal-host substring in
                    // the URL decides.
                    if (!requestUrl.contains("https://portal.example")) {
                        VolleySingleton.getInstance(mContext).addToRequestQueue(volleyRequest);
                    } else {
                        getPortalQueue(mContext).add(volleyRequest);
                    }
                }

                // On failure the caller's listener is finished and told OAUTH_ERROR with a null
                // response. The request itself is never sent.
                public void onResponseError(OAuthServiceResponse response) {
                    BaseLogger.logToBugfender(TAG, "######### OAUTH RENEW ERROR ###########");
                    listener.onNetworkRequestFinished();
                    listener.onResponseError("OAUTH_ERROR", null);
                }
            }, OAuthServiceResponse.class);
        }
    }

    /**
     * Resends a request once after a refresh. The ticket is read fresh from the session, so it
     * carries whatever the refresh just stored. The NetworkRequest gets no TokenExpiredListener,
     * so an expiry on this second attempt starts no further refresh. removeTimezone is always
     * false here, whatever the first attempt used.
     */
    @SuppressLint({"StaticFieldLeak"})
    private <I extends GenericServiceRequest, O extends ResponseBodyWrapper<?>> void executeRetryRequest(I request, NetworkRequestListener<O> listener, Class<O> mResponseType, String requestUrl, int ticketType, int cacheTime) {
        // Unlike executeRequest, a missing ticket is not replaced with a non-null value first. The
        // value is copied exactly as the session holds it.
        if (UserSessionManager.getSessionData().getUserData() != null && ticketType == USER_TICKET) {
            request.getBody().getPayload().setTicketID(UserSessionManager.getSessionData().getUserTicket());
        } else if (ticketType == SYSTEM_TICKET) {
            request.getBody().getPayload().setTicketID(UserSessionManager.getSessionData().getServiceTicket());
        } else {
            request.getBody().getPayload().setTicketID((String) null);
        }
        // onNetworkRequestStarted is not called again, because the listener already received it on
        // the first attempt. Only the response or error callbacks follow.
        Request networkRequest = new NetworkRequest(request, mResponseType, requestUrl, listener, null, false);
        networkRequest.setShouldCache(false);
        if (!requestUrl.contains("https://portal.example")) {
            VolleySingleton.getInstance(mContext).addToRequestQueue(networkRequest);

        } else {
            getPortalQueue(mContext).add(networkRequest);
        }
    }

    /**
     * Requests a client-credentials token. Form parameters and a form content-type header are set
     * on a SimpleNetworkRequest aimed at the OAuth token URL, which is queued on VolleySingleton.
     * The listener may be null: only the started callback is guarded here, and the listener is
     * passed to SimpleNetworkRequest as it is.
     */
    private <O> void oAuthAuthentication(SimpleNetworkRequestListener<O> listener, Class<O> mResponseType) {
        Map<String, String> params = new HashMap<>();
        // Client id and secret are decoded at run time by CryptoUtils.decodeXorBase64 from values
        // held in Macros.Trs. Both use the same second argument.
        params.put("client_id", CryptoUtils.decodeXorBase64(Macros.Trs.trsSecond, "p9ms4D7cYLv0ecYnMX70DXlrnYcTACid"));
        params.put("client_secret", CryptoUtils.decodeXorBase64(Macros.Trs.trsThird, "p9ms4D7cYLv0ecYnMX70DXlrnYcTACid"));
        params.put("grant_type", "client_credentials");

        Map<String, String> headers = new HashMap<>();
        // The form content type matches the params map set below, which is how the client
        // credentials and grant type travel.
        headers.put("Content-Type", "application/x-www-form-urlencoded");

        if (listener != null) {
            listener.onNetworkRequestStarted();
        }

        SimpleNetworkRequest request = new SimpleNetworkRequest<>(mResponseType, "https://services.example/evm/app2/oauth2/oauth/token", listener);
        request.setShouldCache(false);
        request.setParams(params);
        request.setHeaders(headers);

        // This token call always uses the shared VolleySingleton queue, even when the request that
        // needed the token was bound for the portal queue.
        VolleySingleton.getInstance(mContext).addToRequestQueue(request);
    }

    /**
     * The session IDP token is held as a query-style string, for example
     * "access_token=a&refresh_token=r". It is split into a map, and its refresh_token goes into
     * the refresh URL. On success every key the JSON reply shares with the map is overwritten, the
     * map is joined back into the same form and stored, and refreshUserAuthentication runs again.
     * On a Volley error the session is logged out and the error passed on.
     */
    private <O extends ResponseBodyWrapper<?>> void refreshIdpToken(Runnable runnable, NetworkRequestListener<O> originalRequestListener) {

        String refreshParams = UserSessionManager.getSessionData().getIdpToken();

        HashMap<String, String> idpParametersMap = new HashMap<>();
        // Each &-separated segment must contain '='. The split limit of 2 keeps any later '=' in
        // the value, so "refresh_token=ab==" yields "ab==". A repeated key keeps its last value.
        String[] params = refreshParams.split("&");
        for (String param : params) {
            String[] keyValuePair = param.split("=", 2);
            idpParametersMap.put(keyValuePair[0], keyValuePair[1]);
        }

        // requireNonNull throws before any network call when the stored string has no
        // refresh_token entry, so neither listener callback runs in that case.
        String idpRefreshUrl = "https://idp.example/services/oauth2/token?client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=refresh_token&refresh_token=@@s".replace("@@s", Objects.requireNonNull(idpParametersMap.get("refresh_token")));

        // Posted with a null JSON body; everything the endpoint receives travels in the URL's
        // query string.
        JsonObjectRequest jsonRequest = new JsonObjectRequest(Request.Method.POST, idpRefreshUrl, null,
                response -> {
                    HashMap<String, String> map = new Gson().fromJson(response == null ? response.toString() : response.toString(), HashMap.class);

                    // Only keys already present are updated. Extra fields in the reply are
                    // dropped, and the stored string keeps the same set of keys it had before.
                    for (String key : map.keySet()) {
                        if (idpParametersMap.containsKey(key)) {
                            idpParametersMap.put(key, map.get(key));
                        }
                    }

                    // Rebuilt as key=value& pairs with the trailing '&' removed. Entries follow
                    // HashMap iteration order, which need not match the order the string had
                    // before.
                    StringBuilder builder = new StringBuilder();
                    for (Map.Entry<String, String> entry : idpParametersMap.entrySet()) {
                        builder.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
                    }
                    builder.deleteCharAt(builder.length() - 1);
                    String idpParameters = builder.toString();

                    UserSessionManager.getSessionData().setIdpToken(idpParameters);

                    // Re-enters user authentication, which now sends the refreshed token. If that
                    // succeeds it stores the new ticket and starts the retry runnable.
                    refreshUserAuthentication(runnable, originalRequestListener);
                }
                , error -> {
            error.printStackTrace();
            // A failed IDP refresh ends the session with reason REFRESH_IDP_TOKEN before the
            // Volley error reaches the listener's onErrorResponse.
            UserSessionManager.getAppSession().logout("REFRESH_IDP_TOKEN");
            originalRequestListener.onErrorResponse(error);
        });
        VolleySingleton.getInstance(mContext).addToRequestQueue(jsonRequest);
    }

    /**
     * Obtains a new SAP token through three chained Gigya SDK calls: getAccount with true,
     * accounts.notifyLogin with the account's UID signature data, then accounts.getJWT. The
     * id_token from the last call is stored with setSapToken, and refreshUserAuthentication runs
     * again. Each failing step logs its own message, logs the session out with reason
     * REFRESH_SAP_TOKEN and reports the error code as a string with a null response.
     */
    private <O extends ResponseBodyWrapper<?>> void refreshSapToken(Runnable runnable, NetworkRequestListener<O> listener) {

        UserSessionManager.getAppSession().getGigya().getAccount(true, new GigyaCallback<MyGigyaAccount>() {
            @Override
            public void onError(GigyaError gigyaError) {
                BaseLogger.logMessage("REFRESH TOKEN SAP ERROR: getAccount");
                UserSessionManager.getAppSession().logout("REFRESH_SAP_TOKEN");
                listener.onResponseError(String.valueOf(gigyaError.getErrorCode()), null);

            }

            @Override
            public void onSuccess(MyGigyaAccount account) {
                if (account != null) {
                    // sessionExpiration is 60*60*24*365 = 31,536,000, which is one year when read
                    // as seconds. The other three entries come straight from the fetched account's
                    // signature data.
                    Map<String, Object> map = new HashMap<String, Object>() {{
                        put("siteUID", account.getUID());
                        put("UIDSig", account.getUIDSignature());
                        put("UIDTimestamp", account.getSignatureTimestamp());
                        put("sessionExpiration", 60 * 60 * 24 * 365);
                    }};

                    UserSessionManager.getAppSession().getGigya().send("accounts.notifyLogin", map, new GigyaCallback<GigyaApiResponse>() {
                        @Override
                        public void onError(GigyaError gigyaError) {
                            BaseLogger.logMessage("REFRESH TOKEN SAP ERROR: notifyLogin");
                            UserSessionManager.getAppSession().logout("REFRESH_SAP_TOKEN");
                            listener.onResponseError(String.valueOf(gigyaError.getErrorCode()), null);

                        }

                        @Override
                        public void onSuccess(GigyaApiResponse gigyaApiResponse) {

                            // Sent with an empty parameter map. Only the id_token entry of the
                            // reply's map is read.
                            UserSessionManager.getAppSession().getGigya().send("accounts.getJWT", new HashMap<>(), new GigyaCallback<GigyaApiResponse>() {
                                @Override
                                public void onError(GigyaError gigyaError) {
                                    BaseLogger.logMessage("REFRESH TOKEN SAP ERROR: getJWT");
                                    UserSessionManager.getAppSession().logout("REFRESH_SAP_TOKEN");
                                    listener.onResponseError(String.valueOf(gigyaError.getErrorCode()), null);

                                }

                                @Override
                                public void onSuccess(GigyaApiResponse gigyaApiResponse) {

                                    String sapToken = (String) gigyaApiResponse.asMap().get("id_token");

                                    // An absent or empty id_token counts as failure and takes the
                                    // same logout path as a Gigya error, reporting this response's
                                    // own error code.
                                    if (sapToken != null && !sapToken.isEmpty()) {
                                        BaseLogger.logMessage("REFRESH TOKEN SAP SUCCESSFUL");

                                        UserSessionManager.getSessionData().setSapToken(sapToken);

                                        // refreshUserAuthentication now sends the new SAP token as
                                        // the end-user token and runs the retry runnable if that
                                        // login succeeds.
                                        refreshUserAuthentication(runnable, listener);

                                    } else {
                                        BaseLogger.logMessage("REFRESH TOKEN SAP ERROR: null token");
                                        UserSessionManager.getAppSession().logout("REFRESH_SAP_TOKEN");
                                        listener.onResponseError(String.valueOf(gigyaApiResponse.getErrorCode()), null);
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Logs the service account in with operator ID 1 and credentials decoded by CryptoUtils,
     * through executeServiceAuthenticationRequest. On success the service ticket and service data
     * are stored and the retry runnable starts on a new thread. On failure the caller's listener
     * is finished and told the error code with a null response.
     */
    private <O extends ResponseBodyWrapper<?>> void refreshSystemAuthentication(Runnable runnable, NetworkRequestListener<O> originalRequestListener) {
        AuthenticationRequestBody requestBody = new AuthenticationRequestBody();
        requestBody.setOperatorID(1);
        requestBody.setUsername(CryptoUtils.decodeXorBase64("NXc4KEQ9RQsxLRg=", "p9ms4D7cYLv0ecYnMX70DXlrnYcTACid"));
        requestBody.setPassword(CryptoUtils.decodeXorBase64(Macros.Trs.trsFirst, "p9ms4D7cYLv0ecYnMX70DXlrnYcTACid"));
        AuthenticationServiceRequest authenticationRequest = new AuthenticationServiceRequest();
        authenticationRequest.setPayload(requestBody);
        // This authentication call carries ticket type 0. An expired ticket on this call therefore
        // triggers no further refresh, and this method cannot recurse into itself.
        this.executeServiceAuthenticationRequest(authenticationRequest, new NetworkRequestListener<AuthenticationServiceResponse>() {
            public void onResponseSuccess(AuthenticationServiceResponse response) {
                UserSessionManager.getSessionData().setServiceTicket(response.getPayload().getTicketID());
                // The new thread starts only after both session values are written, so the retry
                // reads the new service ticket.
                UserSessionManager.getSessionData().setServiceData(response.getPayload().getUserData());
                (new Thread(runnable)).start();
            }

            public void onNetworkRequestStarted() {
            }

            public void onNetworkRequestFinished() {
            }

            public void onResponseError(String errorCode, AuthenticationServiceResponse response) {
                originalRequestListener.onNetworkRequestFinished();
                originalRequestListener.onResponseError(errorCode, (O) null);
            }
        });
    }

    /**
     * Re-authenticates the logged-in user, then starts runnable on a new thread. The credential is
     * the IDP token if isIdpUser; otherwise the SAP token with the origin flag if isSapUser;
     * otherwise the stored mail and password. With no user data it fails at once with SER-ERR-500.
     * A USR-AUTH-409 status leads to refreshSapToken or refreshIdpToken, each calling back here
     * with the same runnable and listener.
     */
    public final <O extends ResponseBodyWrapper<?>> void refreshUserAuthentication(Runnable runnable, NetworkRequestListener<O> originalRequestListener) {
        if (UserSessionManager.getSessionData().getUserData() == null) {
            originalRequestListener.onNetworkRequestFinished();
            originalRequestListener.onResponseError("SER-ERR-500", (O) null);
        } else {
            AuthenticationRequestBody requestBody = new AuthenticationRequestBody();
            requestBody.setOperatorID(1);
            // IDP is checked before SAP, so a session flagged as both authenticates with the IDP
            // token.
            if (UserSessionManager.getSessionData().isIdpUser()) {
                requestBody.setEndUserToken(UserSessionManager.getSessionData().getIdpToken());
            } else if (UserSessionManager.getSessionData().isSapUser()) {
                requestBody.setEndUserToken(UserSessionManager.getSessionData().getSapToken());
                requestBody.setOrigin(Macros.Configuration.enabledFlag);
            } else {
                // The username comes from the user data's security mail, lowercased, not from
                // getUsername as in refreshOAuthToken.
                requestBody.setUsername(UserSessionManager.getSessionData().getUserData().getUserSecurityData().getMail().toLowerCase());
                requestBody.setPassword(UserSessionManager.getSessionData().getPassword());
            }

            AuthenticationServiceRequest authenticationRequest = new AuthenticationServiceRequest();
            authenticationRequest.setPayload(requestBody);
            // The true argument routes through the eight-argument executeRequest with
            // removeTimezone true, so this NetworkRequest gets no setRequestProxy. It also carries
            // no ticket.
            this.executeUserAuthenticationRequest(authenticationRequest, new NetworkRequestListener<AuthenticationServiceResponse>() {
                public void onResponseSuccess(AuthenticationServiceResponse response) {
                    // A success without a payload is treated as a failure with SER-ERR-500, and
                    // the runnable does not run.
                    if (response != null && response.getPayload() != null) {
                        UserSessionManager.getSessionData().setUserTicket(response.getPayload().getTicketID());
                        // Ticket and user data are both stored before the thread starts, so the
                        // retry reads the new user ticket.
                        UserSessionManager.getSessionData().setUserData(response.getPayload().getUserData());
                        (new Thread(runnable)).start();
                    } else {
                        originalRequestListener.onNetworkRequestFinished();
                        originalRequestListener.onResponseError("SER-ERR-500", (O) null);
                    }

                }

                public void onNetworkRequestStarted() {
                }

                public void onNetworkRequestFinished() {
                }

                public void onResponseError(String errorCode, AuthenticationServiceResponse response) {
                    // Each step of the chain is null-checked. An error with no response, payload
                    // or status code falls through to the plain error report.
                    if (response != null && response.getPayload() != null && response.getPayload().getStatusCode() != null && response.getPayload().getStatusCode().equals("USR-AUTH-409")) {
                        // Any session not flagged as SAP goes to the IDP refresh, which parses the
                        // stored IDP token string.
                        if (UserSessionManager.getSessionData().isSapUser()) {
                            RequestProxy.this.refreshSapToken(runnable, originalRequestListener);
                        } else {
                            RequestProxy.this.refreshIdpToken(runnable, originalRequestListener);
                        }
                    } else {
                        originalRequestListener.onNetworkRequestFinished();
                        originalRequestListener.onResponseError(errorCode, (O) null);
                    }

                }
            }, true);
        }
    }

    /**
     * Needs the user ticket. With no user in session the payload goes out with a null ticket and
     * type 0, so a ticket expiry is not retried.
     */
    public void executeActivateStationBasedRequest(ActivateStationBasedReservationServiceRequest request, NetworkRequestListener<ActivateStationBasedReservationServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, ActivateStationBasedReservationServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Both flags are set: the user ticket when a user is in session, otherwise the service ticket,
     * so booking tariffs can be fetched before login.
     */
    public void executeBookingTariffPlanRequest(BookingTariffPlanServiceRequest request, NetworkRequestListener<BookingTariffPlanServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, BookingTariffPlanServiceResponse.class, requestUrl, true, true, -1);
    }

    /**
     * Same ReservationJsonPort URL as most reservation calls; only the request object and the
     * response class differ.
     */
    public void executeCancelReservationRequest(CancelReservationProposalServiceRequest request, NetworkRequestListener<CancelReservationProposalServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CancelReservationProposalServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Parses the reply as CarValetReservationsServiceResponse and sends the user ticket only.
     */
    public void executeCarValetReservationHistoryRequest(CarValetReservationsServiceRequest request, NetworkRequestListener<CarValetReservationsServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CarValetReservationsServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeCarValetTariffPlanRequest(ValetTariffPlanServiceRequest request, NetworkRequestListener<ValetTariffPlanServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, ValetTariffPlanServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Sends the user ticket when logged in and the service ticket otherwise, so availability can
     * be checked before login.
     */
    public void executeCheckCarAvailabilty(CheckCarAvailabilityServiceRequest request, NetworkRequestListener<CheckCarAvailabilityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CheckCarAvailabilityServiceResponse.class, requestUrl, true, true, -1);
    }

    /**
     * Always sends the service ticket, even when a user is logged in, because userTicketRequired
     * is false.
     */
    public void executeCheckClienteOnCrmRequest(CheckClienteOnCrmRequest request, NetworkRequestListener<CheckClienteOnCrmResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, CheckClienteOnCrmResponse.class, requestUrl, false, true, -1);
    }

    /**
     * Takes the same request and response classes as executeCheckClienteOnCrmRequest, on the same
     * URL, but sends the user ticket instead of the service ticket.
     */
    public void executeCheckClienteUnicoRequest(CheckClienteOnCrmRequest request, NetworkRequestListener<CheckClienteOnCrmResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, CheckClienteOnCrmResponse.class, requestUrl, true, false, -1);
    }

    public void executeCheckPsd2TokenRequest(CheckPsd2TokenServiceRequest request, NetworkRequestListener<CheckPsd2TokenServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CheckPsd2TokenServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeCheckValetPickupRequest(CheckValetPickUpPointServiceRequest request, NetworkRequestListener<CheckValetPickUpPointServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CheckValetPickUpPointServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Goes to SystemJsonPort with the user ticket only. Without user data the call is still sent,
     * carrying a null ticket.
     */
    public void executeClickMonitoringRequest(ClickMonitoringRequest request, NetworkRequestListener<ClickMonitoringResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, ClickMonitoringResponse.class, requestUrl, true, false, -1);
    }

    public void executeConventionCodeRequest(ConventionCodeRequest request, NetworkRequestListener<ConventionCodeResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, ConventionCodeResponse.class, requestUrl, true, false, -1);
    }

    /**
     * User creation is sent with the service ticket whatever the session holds, since the flags
     * are false and true.
     */
    public void executeCreateUserRequest(CreateUserServiceRequest request, NetworkRequestListener<CreateUserServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, CreateUserServiceResponse.class, requestUrl, false, true, -1);
    }

    public void executeCurrentRefuellingStatusRequest(CurrentRefuellingStatusServiceRequest request, NetworkRequestListener<CurrentRefuellingStatusServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CurrentRefuellingStatusServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeEndReservationRequest(EndReservationServiceRequest request, NetworkRequestListener<EndReservationServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, EndReservationServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeEnterToClaimRequest(RefuellingEnterClaimServiceRequest request, NetworkRequestListener<RefuellingEnterClaimServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RefuellingEnterClaimServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * The only call in this class routed to CommandJsonPort.
     */
    public void executeExecuteCommandRequest(ExecuteCommandServiceRequest request, NetworkRequestListener<ExecuteCommandServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/CommandJsonPort";
        this.executeRequest(request, listener, ExecuteCommandServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeFaultAndDamageReportingRequest(FaultAndDamageReportingServiceRequest request, NetworkRequestListener<FaultAndDamageReportingServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, FaultAndDamageReportingServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * The reply is parsed as RetrieveInformationMessagesResponse, the same class used by
     * executeRetrieveInformationMessagesRequest.
     */
    public void executeFlexibleTariffRequest(FlexibleTariffRequest request, NetworkRequestListener<RetrieveInformationMessagesResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveInformationMessagesResponse.class, requestUrl, true, false, -1);
    }

    public void executeFrontEndRentalNotificationServiceRequest(FrontEndRentalNotificationServiceRequest request, NetworkRequestListener<FrontEndRentalNotificationServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, FrontEndRentalNotificationServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * The nation list uses the service ticket only, so it works before any user has logged in.
     */
    public void executeGetAvailableNationsRequest(GetAvailableNationsServiceRequest request, NetworkRequestListener<GetAvailableNationsServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, GetAvailableNationsServiceResponse.class, requestUrl, false, true, -1);
    }

    public void executeGetDocumentRequest(GetDocumentServiceRequest request, NetworkRequestListener<GetDocumentServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, GetDocumentServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * The URL comes from the caller. If it contains the portal host, the request goes through a
     * queue of its own instead of VolleySingleton.
     */
    public void executeGetReservationFaqRequest(GetFaqServiceRequest request, String requestUrl, NetworkRequestListener<GetFaqServiceResponse> listener) {
        this.executeRequest(request, listener, GetFaqServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Shares its response class with executeOcrStepRequest but goes through the short overload, so
     * removeTimezone is false.
     */
    public void executeGetSdkConfigurationRequest(SdkConfigurationRequest request, NetworkRequestListener<GetSdkConfigurationRequestResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, GetSdkConfigurationRequestResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Uses the service ticket only, like executeGetAvailableNationsRequest on the same
     * LicenceJsonPort URL.
     */
    public void executeGetTemplateForNationRequest(GetTemplate4NationServiceRequest request, NetworkRequestListener<GetTemplate4NationServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, GetTemplate4NationServiceResponse.class, requestUrl, false, true, -1);
    }

    public void executeGetUploadedDocumentsRequest(GetUploadedDocumentsServiceRequest request, NetworkRequestListener<GetUploadedDocumentsServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, GetUploadedDocumentsServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Takes the same request and response classes and ticket flags as
     * executeTrsSystemSettingRequest; only the URL differs, and with it the queue.
     */
    public void executeLocalSystemSettingRequest(RetrieveSystemSettingsServiceRequest request, NetworkRequestListener<RetrieveSystemSettingsServiceResponse> listener) {
        // This URL contains the portal host, so the request is queued in a queue of its own.
        String requestUrl = "https://portal.example/appmobile/systemParametersService";
        this.executeRequest(request, listener, RetrieveSystemSettingsServiceResponse.class, requestUrl, true, true, -1);
    }

    /**
     * When the session holds no user ticket, nothing is sent and no listener method is called, not
     * even onNetworkRequestStarted.
     */
    public void executeLogoutRequest(LogoutServiceRequest request, NetworkRequestListener<LogoutServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        if (UserSessionManager.getSessionData().getUserTicket() != null) {
            this.executeRequest(request, listener, LogoutServiceResponse.class, requestUrl, true, false, -1);
        }
    }

    /**
     * Passes removeTimezone true. NetworkRequest receives the flag, and setRequestProxy is not
     * called on the first attempt. A retry after a refresh still goes out with false.
     */
    public void executeManageForeignManageRequest(ManageForeignLicenceServiceRequest request, NetworkRequestListener<ManageForeignLicenceServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, ManageForeignLicenceServiceResponse.class, requestUrl, true, false, -1, true);
    }

    public void executeManageUserDrivingLicenceRequest(ManageUserDrivingLicenceServiceRequest request, NetworkRequestListener<ManageUserDrivingLicenceServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, ManageUserDrivingLicenceServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeManageUserPaymentRequest(ManageUserPaymentServiceRequest request, NetworkRequestListener<ManageUserPaymentServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, ManageUserPaymentServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * A marketing endpoint outside foservices, still sent with the user ticket.
     */
    public void executeMarketingInitiativesRequest(AvailableInitiativesServiceRequest request, NetworkRequestListener<AvailableInitiativesServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/marketing/initiatives/availableinitiatives";
        this.executeRequest(request, listener, AvailableInitiativesServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Public entry to oAuthAuthentication. The token is delivered to the listener only; unlike the
     * token fetches inside executeRequest, it is not stored in the session here.
     */
    public void executeOauth(SimpleNetworkRequestListener<OAuthServiceResponse> listener) {
        oAuthAuthentication(listener, OAuthServiceResponse.class);
    }

    /**
     * Parses the reply as GetSdkConfigurationRequestResponse and passes removeTimezone true, like
     * executeManageForeignManageRequest.
     */
    public void executeOcrStepRequest(OcrStepRequest request, NetworkRequestListener<GetSdkConfigurationRequestResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, GetSdkConfigurationRequestResponse.class, requestUrl, true, false, -1, true);
    }

    public void executePinInsertionRequest(PinInsertionServiceRequest request, NetworkRequestListener<PinInsertionServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, PinInsertionServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executePopupPrivacyRequest(RetrievePopupPrivacyRequest request, NetworkRequestListener<RetrievePopupPrivacyResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrievePopupPrivacyResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Accepts either ticket, so position info can be sent before login with the service ticket.
     */
    public void executePositionInfoRequest(PositionInfoServiceRequest request, NetworkRequestListener<PositionInfoResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, PositionInfoResponse.class, requestUrl, true, true, -1);
    }

    public void executePostPayRefuellingConfirmTransactionService(PostPayRefuellingConfirmTransactionRequest request, NetworkRequestListener<PostPayRefuellingConfirmTransactionResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, PostPayRefuellingConfirmTransactionResponse.class, requestUrl, true, false, -1);
    }

    public void executePostPayRefuellingTransactionService(PostPayRefuellingTransactionRequest request, NetworkRequestListener<PostPayRefuellingTransactionResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, PostPayRefuellingTransactionResponse.class, requestUrl, true, false, -1);
    }

    public void executePostPayRefuellingUserClaimService(PostPayRefuellingUserClaimRequest request, NetworkRequestListener<PostPayRefuellingUserClaimResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, PostPayRefuellingUserClaimResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Exposes refreshIdpToken. The runnable is started only after the refreshed token has
     * authenticated the user again.
     */
    public void executeRefreshIdpToken(Runnable runnable, NetworkRequestListener<AuthenticationServiceResponse> listener) {
        this.refreshIdpToken(runnable, listener);
    }

    /**
     * Exposes refreshSapToken. On any Gigya failure the session is logged out before the listener
     * hears of it.
     */
    public void executeRefreshSapToken(Runnable runnable, NetworkRequestListener<AuthenticationServiceResponse> listener) {
        this.refreshSapToken(runnable, listener);
    }

    public void executeRefuellingEnableRequest(RefuellingEnableServiceRequest request, NetworkRequestListener<RefuellingEnableServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RefuellingEnableServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRentalPromoRequest(RentalPromoRequest request, NetworkRequestListener<RentalPromoResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RentalPromoResponse.class, requestUrl, true, false, -1);
    }

    public void executeReservationHistoryRequest(RetrieveReservationHistoryServiceRequest request, NetworkRequestListener<RetrieveReservationHistoryServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveReservationHistoryServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * The active city list accepts either ticket, falling back to the service ticket when no user
     * data is present.
     */
    public void executeRetrieveActiveCityRequest(RetrieveActiveCityServiceRequest request, NetworkRequestListener<RetrieveActiveCityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrieveActiveCityServiceResponse.class, requestUrl, true, true, -1);
    }

    public void executeRetrieveCarsAvailabilty(RetrieveCarsAvailabilityServiceRequest request, NetworkRequestListener<RetrieveCarsAvailabilityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveCarsAvailabilityServiceResponse.class, requestUrl, true, true, -1);
    }

    /**
     * The contractual document call always uses the service ticket, even for a logged-in user.
     */
    public void executeRetrieveContractualDocumentRequest(RetrieveContractualDocumentServiceRequest request, NetworkRequestListener<RetrieveContractualDocumentServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RetrieveContractualDocumentServiceResponse.class, requestUrl, false, true, -1);
    }

    public void executeRetrieveDigitalIdentityStatusService(RetrieveDigitalIdentityStatusServiceRequest request, NetworkRequestListener<RetriveDigitalIdentityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/LicenceJsonPort";
        this.executeRequest(request, listener, RetriveDigitalIdentityServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * A dynamic pricing endpoint outside foservices, sent with the user ticket.
     */
    public void executeRetrieveHeatmapsRequest(RetrieveHeatmapsRequest request, NetworkRequestListener<RetrieveHeatmapsResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/dynamicpricing/retrieveheatmaps";
        this.executeRequest(request, listener, RetrieveHeatmapsResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveHistoricalUsedRequest(RetrieveHistoricalUsedServiceRequest request, NetworkRequestListener<RetrieveHistoricalUsedServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveHistoricalUsedServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveInformationMessagesRequest(RetrieveInformationMessagesRequest request, NetworkRequestListener<RetrieveInformationMessagesResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrieveInformationMessagesResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveMarketPlaceRequest(RetrieveMarketPlaceServicesRequest request, NetworkRequestListener<RetrieveMarketPlaceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RetrieveMarketPlaceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Both tickets are allowed, so parking data loads with or without a logged-in user.
     */
    public void executeRetrieveParkingDataRequest(RetrieveParkingServiceRequest request, NetworkRequestListener<RetrieveParkingServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrieveParkingServiceResponse.class, requestUrl, true, true, 60000);
    }

    public void executeRetrievePromoCodeRequest(RetrievePromoCodeRequest request, NetworkRequestListener<RetrievePromoCodeResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrievePromoCodeResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveStationBasedActiveCityRequest(RetrieveStationBasedActiveCityServiceRequest request, NetworkRequestListener<RetrieveStationBasedActiveCityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrieveStationBasedActiveCityServiceResponse.class, requestUrl, true, true, -1);
    }

    public void executeRetrieveStationBasedCarsAvailabilty(RetrieveStationBasedCarsAvailabilityServiceRequest request, NetworkRequestListener<RetrieveStationBasedCarsAvailabilityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveStationBasedCarsAvailabilityServiceResponse.class, requestUrl, true, true, -1);
    }

    public void executeRetrieveStationBasedParkingDataRequest(RetrieveStationBasedParkingServiceRequest request, NetworkRequestListener<RetrieveStationBasedParkingServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrieveStationBasedParkingServiceResponse.class, requestUrl, true, true, 60000);
    }

    /**
     * Parses the reply as RetrieveCarsAvailabilityServiceResponse, the class used by
     * executeRetrieveCarsAvailabilty, and sends the user ticket only.
     */
    public void executeRetrieveStationBasedServiceLayerCarsRequest(RetrieveStationBasedServiceLayerCarsRequest request, NetworkRequestListener<RetrieveCarsAvailabilityServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveCarsAvailabilityServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveTicketRequest(RetrieveTicketByReservationIdServiceRequest request, NetworkRequestListener<RetrieveTicketByReservationIdServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveTicketByReservationIdServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveTicketsReservationRequest(RetrieveTicketsReservationServiceRequest request, NetworkRequestListener<RetrieveTicketsReservationServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveTicketsReservationServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveUserInvoiceRequest(RetrieveUserInvoicesServiceRequest request, NetworkRequestListener<RetrieveUserInvoicesServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RetrieveUserInvoicesServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetrieveUserVoucherRequest(RetrieveUserVoucherServiceRequest request, NetworkRequestListener<RetrieveUserVoucherServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RetrieveUserVoucherServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeRetryToPayRequest(RetryToPayServiceRequest request, NetworkRequestListener<RetryToPayServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RetryToPayServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeSaveReservationProposalRequest(SaveReservationProposalServiceRequest request, NetworkRequestListener<SaveReservationProposalServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, SaveReservationProposalServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Shares its response class and URL with executeSaveReservationProposalRequest; only the
     * request type differs.
     */
    public void executeSaveStationBasedReservationProposalRequest(SaveStationBasedReservationProposalServiceRequest request, NetworkRequestListener<SaveReservationProposalServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, SaveReservationProposalServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Sends an AuthenticationAppServiceRequest to UserJsonPort with the user ticket.
     */
    public void executeSendDeviceIdRequest(AuthenticationAppServiceRequest request, NetworkRequestListener<AuthenticationAppServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, AuthenticationAppServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * useUserTicket picks exactly one ticket. True sends the user ticket, or none when no user is
     * in session; false always sends the service ticket.
     */
    public void executeSendMessageRequest(SendUserMessageServiceRequest request, NetworkRequestListener<SendUserMessageServiceResponse> listener, boolean useUserTicket) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        if (useUserTicket) {
            this.executeRequest(request, listener, SendUserMessageServiceResponse.class, requestUrl, true, false, -1);
        } else {
            this.executeRequest(request, listener, SendUserMessageServiceResponse.class, requestUrl, false, true, -1);
        }

    }

    /**
     * Both flags are false, so the payload's ticket is nulled before sending.
     * refreshSystemAuthentication relies on this method to obtain the service ticket.
     */
    public void executeServiceAuthenticationRequest(AuthenticationServiceRequest request, NetworkRequestListener<AuthenticationServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, AuthenticationServiceResponse.class, requestUrl, false, false, -1);
    }

    public void executeShoppingCartRequest(ShoppingCartRequest request, NetworkRequestListener<ShoppingCartResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, ShoppingCartResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Station-based counterpart of executeBookingTariffPlanRequest, with the same response class
     * and both tickets allowed.
     */
    public void executeStationBasedBookingTariffPlanRequest(StationBasedBookingTariffPlanServiceRequest request, NetworkRequestListener<BookingTariffPlanServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, BookingTariffPlanServiceResponse.class, requestUrl, true, true, -1);
    }

    public void executeStationBasedCancelReservationRequest(CancelStationBasedReservationProposalServiceRequest request, NetworkRequestListener<CancelReservationProposalServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, CancelReservationProposalServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeStationBasedReservationHistoryRequest(RetrieveStationBasedReservationHistoryServiceRequest request, NetworkRequestListener<RetrieveStationBasedReservationHistoryServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveStationBasedReservationHistoryServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Both tickets are allowed, so station-based tariffs load before login.
     */
    public void executeStationBasedTariffPlanRequest(StationBasedTariffPlanServiceRequest request, NetworkRequestListener<StationBasedTariffPlanServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, StationBasedTariffPlanServiceResponse.class, requestUrl, true, true, -1);
    }

    public void executeStoreVoucherRequest(StoreVoucherServiceRequest request, NetworkRequestListener<StoreVoucherServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, StoreVoucherServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeSubscriptionRequest(SubscriptionServiceRequest request, NetworkRequestListener<SubscriptionServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, SubscriptionServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeSubscriptionTariffPlanRequest(SubscriptionTariffPlanServiceRequest request, NetworkRequestListener<SubscriptionTariffPlanServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, SubscriptionTariffPlanServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeTariffPlanRequest(TariffPlanServiceRequest request, NetworkRequestListener<TariffPlanServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, TariffPlanServiceResponse.class, requestUrl, true, true, -1);
    }

    /**
     * SystemJsonPort variant of the system settings call. The portal-host variant is
     * executeLocalSystemSettingRequest.
     */
    public void executeTrsSystemSettingRequest(RetrieveSystemSettingsServiceRequest request, NetworkRequestListener<RetrieveSystemSettingsServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/SystemJsonPort";
        this.executeRequest(request, listener, RetrieveSystemSettingsServiceResponse.class, requestUrl, true, true, -1);
    }

    public void executeUpdateDefaultPaymentMethodRequest(UpdateDefaultPaymentMethodRequest request, NetworkRequestListener<UpdateDeafultPaymentMethodServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, UpdateDeafultPaymentMethodServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Privacy consent accepts either ticket, so it can be sent with the service ticket before a
     * user has logged in.
     */
    public void executeUpdatePrivacyConsentRequest(PrivacyConsentRequest request, NetworkRequestListener<UpdateUserPrivacyConsentResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, UpdateUserPrivacyConsentResponse.class, requestUrl, true, true, -1);
    }

    public void executeUpdateUserRequest(UpdateUserServiceRequest request, NetworkRequestListener<UpdateUserServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, UpdateUserServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Both branches reach the eight-argument executeRequest with removeTimezone equal to the
     * argument, because the short overload passes false. Neither sends a ticket.
     * refreshUserAuthentication calls this with true.
     */
    public void executeUserAuthenticationRequest(AuthenticationServiceRequest request, NetworkRequestListener<AuthenticationServiceResponse> listener, boolean removeTimezone) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        if (!removeTimezone) {
            this.executeRequest(request, listener, AuthenticationServiceResponse.class, requestUrl, false, false, -1);
        } else {
            this.executeRequest(request, listener, AuthenticationServiceResponse.class, requestUrl, false, false, -1, removeTimezone);
        }

    }

    public void executeUserRefuellingForeseenRewardRequest(UserRefuellingForeseenRewardServiceRequest request, NetworkRequestListener<UserRefuellingForeseenRewardServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, UserRefuellingForeseenRewardServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeUserRentalRequest(UserRentalsServiceRequest request, NetworkRequestListener<UserRentalsServiceResponse> listener) {
        // A rental scoring endpoint outside foservices, sent with the user ticket.
        String requestUrl = "https://services.example/evm/app2/rentalscoring/userrentals";
        this.executeRequest(request, listener, UserRentalsServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeUserScoreRequest(UserScoreServiceRequest request, NetworkRequestListener<UserScoreServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/rentalscoring/userscore";
        this.executeRequest(request, listener, UserScoreServiceResponse.class, requestUrl, true, false, -1);
    }

    public void executeVerifyRefuellingRequest(VerifyRefuellingServiceRequest request, NetworkRequestListener<VerifyRefuellingServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, VerifyRefuellingServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Re-authenticates the user, then on a new thread builds an AuthenticationServiceRequest from
     * the session credential. That request is sent to requestUrl through executeRetryRequest with
     * the given listener, response class and ticket type. The credential order is IDP, then SAP,
     * then the stored username and password. If none applies, the runnable sends nothing.
     */
    public void refreshOAuthToken(
            final GenericServiceRequest request,
            final NetworkRequestListener<ResponseBodyWrapper<?>> listener,
            final Class<ResponseBodyWrapper<?>> mResponseType,
            final String requestUrl,
            final int ticketType,
            final int cacheTime) {

        this.refreshUserAuthentication(new Runnable() {

            public void run() {
                if (UserSessionManager.getSessionData().isIdpUser()) {
                    // IDP user
                    AuthenticationServiceRequest authenticationRequest = new AuthenticationServiceRequest();
                    AuthenticationRequestBody requestBody = new AuthenticationRequestBody();
                    requestBody.setEndUserToken(UserSessionManager.getSessionData().getIdpToken());

                    authenticationRequest.setPayload(requestBody);

                    // executeRetryRequest overwrites this payload's ticket according to ticketType
                    // before sending, and attaches no expiry hook.
                    RequestProxy.this.executeRetryRequest(authenticationRequest, listener, mResponseType, requestUrl, ticketType, cacheTime);
                } else if (UserSessionManager.getSessionData().isSapUser()) {
                    AuthenticationServiceRequest authenticationRequest = new AuthenticationServiceRequest();
                    AuthenticationRequestBody requestBody = new AuthenticationRequestBody();
                    requestBody.setEndUserToken(UserSessionManager.getSessionData().getSapToken());
                    requestBody.setOrigin(Macros.Configuration.enabledFlag);
                    // The social field is copied only when the session's user data reports
                    // isSocial.
                    if (UserSessionManager.getSessionData().getUserData().isSocial()) {
                        requestBody.setSocial(UserSessionManager.getSessionData().getUserData().getSocial());
                    }

                    authenticationRequest.setPayload(requestBody);

                    RequestProxy.this.executeRetryRequest(authenticationRequest, listener, mResponseType, requestUrl, ticketType, cacheTime);
                } else if (UserSessionManager.getSessionData().getUsername() != null && UserSessionManager.getSessionData().getPassword() != null) {
                    AuthenticationServiceRequest authenticationRequest = new AuthenticationServiceRequest();
                    AuthenticationRequestBody requestBody = new AuthenticationRequestBody();

                    requestBody.setUsername(UserSessionManager.getSessionData().getUsername().toLowerCase());
                    requestBody.setPassword(UserSessionManager.getSessionData().getPassword());

                    authenticationRequest.setPayload(requestBody);

                    RequestProxy.this.executeRetryRequest(authenticationRequest, listener, mResponseType, requestUrl, ticketType, cacheTime);
                }
            }
        }, listener);
    }

    public void retrieveInfoDriveLicenseRequest(RetrieveInfoDriveLicenseServiceRequest request, NetworkRequestListener<RetrieveInfoDriveLicenseServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/UserJsonPort";
        this.executeRequest(request, listener, RetrieveInfoDriveLicenseServiceResponse.class, requestUrl, true, false, -1);
    }

    /**
     * Both tickets are allowed, so proposal POIs can load before login with the service ticket.
     */
    public void retrieveProposalPoiRequest(RetrieveProposalPoisServiceRequest request, NetworkRequestListener<RetrieveProposalPoisServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveProposalPoisServiceResponse.class, requestUrl, true, true, 60000);
    }

    /**
     * Station-based counterpart of retrieveProposalPoiRequest, with the same ticket flags and
     * cacheTime.
     */
    public void retrieveStationBasedProposalPoiRequest(RetrieveStationBasedProposalPoisServiceRequest request, NetworkRequestListener<RetrieveStationBasedProposalPoisServiceResponse> listener) {
        String requestUrl = "https://services.example/evm/app2/foservices/ReservationJsonPort";
        this.executeRequest(request, listener, RetrieveStationBasedProposalPoisServiceResponse.class, requestUrl, true, true, 60000);
    }
}
