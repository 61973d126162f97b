/*
 * Keeps the app's session across restarts: one SessionData object, turned into JSON with Gson,
 * encrypted with a key from CryptoUtils and stored under the "session" entry of a private
 * SharedPreferences file. initialize must run first: it opens the preferences, gets the keys, lets
 * the subclass set up its platform through initializePlatform, then decrypts and loads the stored
 * session or starts an empty one. Most SessionData setters write the whole object back at once
 * through the shared instance from getAppSession. The manager's own flags (authenticated, active,
 * offline and so on) live only in memory. The remaining methods read the stored user data to
 * answer login, licence, voucher and card questions, and logout clears the credentials.
 */
package com.garsalio.enjoy;

import android.content.Context;
import android.content.SharedPreferences;

import com.garsalio.enjoy.model.MapSettings;
import com.garsalio.enjoy.model.SystemSettings;
import com.garsalio.enjoy.security.SecureStorageHelper;
import com.garsalio.enjoy.service.cms.FeeInfoResponse;
import com.garsalio.enjoy.service.cms.StationBasedResponse;
import com.garsalio.enjoy.service.cms.SubscriptionResponse;
import com.garsalio.enjoy.service.cms.ValetResponse;
import com.garsalio.enjoy.service.cms.VanSharingLandingResponse;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.service.user.model.CardData;
import com.garsalio.enjoy.service.user.model.UserData;
import com.garsalio.enjoy.service.user.model.Ztlapp;
import com.garsalio.enjoy.wrapper.LatLng;
import com.gigya.android.sdk.Gigya;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import app.support.BaseLogger;
import app.support.CryptoUtils;
import app.support.ErrorLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

/**
 * Abstract: a subclass supplies initializePlatform, and the static accessors below create and hand
 * out the shared instance that the query methods and the persisting SessionData setters go
 * through.
 */
@SuppressWarnings("ALL")
public abstract class UserSessionManager {
    /**
     * Created on the first call to getAppSession. getSessionData and the persisting SessionData
     * setters reach the session only through this object, so initialize must have run on this same
     * object before their reads and writes touch storage.
     */
    protected static FcmTokenRegistrar appSession = null;
    /**
     * AES key from CryptoUtils.getOrCreateAesKey; storeSession encrypts with it and initialize
     * tries it first when decrypting.
     */
    private String sessionKey;
    private String legacyKey;
    /**
     * This and the version code are filled from the package info in initialize; they stay "" and 0
     * when that lookup throws.
     */
    private String appVersionName;
    private int appVersionCode;
    /**
     * Written only by setParkingLoaded and kept on the manager, so it is not part of the stored
     * session.
     */
    private boolean parkingLoaded;

    /**
     * Private preferences file holding the encrypted session string; null until initialize, and
     * storeSession returns without writing while it is null.
     */
    private SharedPreferences preferences;

    public boolean getAuthenticated() {
        return this.authenticated;
    }

    private Context context;

    /**
     * This flag and the ones below it belong to the manager, not to SessionData, so storeSession
     * never writes them and they start from these values on every launch.
     */
    private boolean authenticated = false;

    private boolean active = false;

    private boolean needsRelogin = false;

    private boolean sessionRestored = false;

    private boolean offlineMode = false;

    /**
     * Set from outside through setSessionExpiry; nothing in this class computes it, and it is null
     * until then.
     */
    private Date sessionExpiry = null;

    /**
     * Set by setGigya, or directly by a subclass since it is protected; logout calls its logout
     * whenever it clears credentials, so it must be set before such a logout.
     */
    protected Gigya gigya;

    protected UserSessionManager() {
    }


    /**
     * Must run before any session read or write: getSessionData returns null, and storeSession
     * does nothing, until this sets preferences and session. Each path through the loading code
     * ends with a non-null SessionData in session, so callers after this always have one to work
     * with.
     */
    public void initialize(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app; the session string in it is still encrypted
        // before storeSession writes it.
        this.preferences = context.getSharedPreferences("com.garsalio.enjoy.shared_preferences_encrypted", Context.MODE_PRIVATE);
        // getOrCreateAesKey returns the existing key, or creates one the first time it is asked.
        this.sessionKey = CryptoUtils.getOrCreateAesKey(this.context);
        this.legacyKey = CryptoUtils.getAndroidId(this.context);

        // Subclass hook, called after context, preferences and keys are set but before this call
        // loads the stored session.
        initializePlatform(this.context);

        // This value, read after the platform hook, is the one that the decryption below and every
        // later storeSession use.
        this.sessionKey = CryptoUtils.getOrCreateAesKey(this.context);

        appVersionName = "";
        appVersionCode = 0;
        // A failing version lookup is logged and leaves the "" and 0 defaults in place; the
        // session load still goes ahead.
        try {
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

        // Try to load existing session
        try {
            // No stored entry (first run, or after the preferences were cleared) gives a new
            // SessionData with the constructor's defaults.
            if (this.preferences.contains("session")) {
                var storedSession = preferences.getString("session", null);

                // Decrypt, falling back to the legacy key
                BaseLogger.logEnjoy("AES KEY DECRYPTION");
                // CryptoUtils.decrypt signals failure here with null, not an exception, and that
                // null sends the string to decryptLegacy. Example: a string encrypted under the
                // device-id key fails with the AES key, is read by decryptLegacy, and the next
                // storeSession writes it back under the AES key, since storeSession only encrypts
                // with sessionKey.
                String clearTextSession = CryptoUtils.decrypt(this.sessionKey, storedSession);
                if (clearTextSession == null) {
                    clearTextSession = decryptLegacy(storedSession);
                } else {
                    BaseLogger.logEnjoy("AES KEY DECRYPTION - SUCCESS");
                }

                // When both keys fail, the stored entry is left in the file but ignored; a fresh
                // SessionData replaces it in memory and the next storeSession overwrites it.
                if (clearTextSession != null) {
                    // Gson fills the object from the JSON; transient fields such as appRunning,
                    // appInBackground and currentReservation are not in the JSON and keep Java's
                    // default values.
                    session = GsonInstrumentation.fromJson(new Gson(), clearTextSession, SessionData.class);
                } else {
                    this.session = new SessionData();
                }
            } else {
                this.session = new SessionData();
            }
        } catch (Exception e) {
            // Any exception while reading, decrypting or parsing clears the whole preferences
            // file, not just the session entry, and starts over with an empty session.
            ErrorLogger.logException(e);

            preferences.edit().clear().apply();

            this.session = new SessionData();
        }

        // Gson's fromJson can return null, for example for empty input, so this guard keeps
        // session non-null after initialize.
        if (this.session == null) {
            this.session = new SessionData();
        }

        // This flag in the system settings is reset on every start, so a stored value is not
        // carried over; getSystemSettings creates the settings object first if the loaded session
        // had none.
        this.session.getSystemSettings().HAS_SHOWN_ENILIVE = false;
    }

    /**
     * Tries the device identifier from CryptoUtils.getAndroidId as the key; it returns null when
     * that fails too, and initialize then starts an empty session.
     */
    private String decryptLegacy(String storedSession) {
        BaseLogger.logEnjoy("LEGACY DECRYPTION");
        String clearTextSession = CryptoUtils.decrypt(CryptoUtils.getAndroidId(this.context), storedSession);
        if (clearTextSession != null) {
            BaseLogger.logEnjoy("LEGACY DECRYPTION - SUCCESS");
        }
        return clearTextSession;
    }

    /**************************************************************************
     *
     * INNER TYPES
     */
    @SuppressWarnings("FieldCanBeLocal")
    public class SessionData {
        /**
         * Gson writes each non-transient field below under its SerializedName, or under the field
         * name where none is given (pendingSync, defaultFuelType, retentionDays, sessionHash,
         * pendingToken, syncRequired, legacyMigrated). Changing one of those names means values
         * stored under the old name are not read back.
         */
        @SerializedName("isFirstTimeShowAuthenticationPopups")
        private boolean isFirstTimeShowAuthenticationPopups;

        @SerializedName("isIdpUser")
        private boolean isIdpUser;

        /**
         * The JSON name differs from the field name; setSapToken keeps this flag equal to whether
         * a SAP token is present.
         */
        @SerializedName("isSapUser")
        private boolean mIsSapUser;

        @SerializedName("lastMapService")
        private String lastMapService;

        @SerializedName("activeCityDataList")
        private List<SystemActiveCityData> mActiveCityList;

        @SerializedName("currentActiveCity")
        private SystemActiveCityData mCurrentActiveCity;

        @SerializedName("dynamicPopupChecks")
        private HashMap<String, Boolean> mDynamicPopupChecks;

        @SerializedName("dontShowAgainCards")
        private HashMap<String, Boolean> mDontShowAgainCards;

        @SerializedName("feeInfo")
        private FeeInfoResponse mFeeInfo;

        @SerializedName("stationBasedCMSData")
        private StationBasedResponse stationBasedCMSData;

        @SerializedName("homeMapSettings")
        private MapSettings mHomeMapSettings;

        @SerializedName("idpToken")
        private String mIdpToken;

        @SerializedName("sapToken")
        private String mSapToken;

        @SerializedName("lastRefuelStatusSeen")
        private int mLastRefuelStatusSeen;

        @SerializedName("lastUserLocation")
        private LatLng mLastUserLocation;

        /**
         * Set together with mLastUserLocation; getLastUserLocation uses it to expire the location
         * after 30 seconds.
         */
        @SerializedName("lastUserLocationTime")
        private Calendar mLastUserTime;

        @SerializedName("mapSettings")
        private MapSettings mMapSettings;

        @SerializedName("oauthTicket")
        private String mOauthTicket;

        /**
         * Absolute expiry computed in setOauthTicketWithExpiry; while it is null
         * isOauthTicketValid returns false.
         */
        @SerializedName("oauthTicketExpirationDate")
        private Calendar mOauthTicketExpirationDate;

        @SerializedName("password")
        private String mPassword;

        @SerializedName("rooted")
        private boolean mRooted;

        @SerializedName("serviceData")
        private UserData mServiceData;

        @SerializedName("serviceTicket")
        private String mServiceTicket;

        @SerializedName("sessionVersion")
        private String mSessionVersion;

        @SerializedName("stationBasedActiveCityDataList")
        private List<SystemActiveCityData> mStationBasedActiveCityList;

        @SerializedName("systemSettings")
        private SystemSettings mSystemSettings;

        @SerializedName("UseBiometricRecognition")
        private boolean mUseBiometricRecognition;

        @SerializedName("userData")
        private UserData mUserData;

        @SerializedName("userTicket")
        private String mUserTicket;

        @SerializedName("username")
        private String mUsername;

        @SerializedName("ztlapp")
        private Ztlapp mZtlapp;

        @SerializedName("notShowOnboardingSso")
        private boolean notShowOnboardingSso;

        @SerializedName("valetCMSData")
        private ValetResponse valetCMSData;

        @SerializedName("valetSystemDateTimeDelta")
        private long valetSystemDateTimeDelta;

        @SerializedName("vanSharingLanding")
        private VanSharingLandingResponse vanSharingLandingResponse;

        @SerializedName("subscriptionCMSData")
        private SubscriptionResponse subscriptionCMSData;

        @SerializedName("autologin")
        private boolean mAutologin;

        @SerializedName("nearestCityRequested")
        private boolean mNearestCityRequested;

        @SerializedName("activeGpsRequested")
        private boolean mActiveGpsRequested;

        @SerializedName("activateLocationRequested")
        private boolean mActivateLocationRequested;

        @SerializedName("mNotShowVoucherDialog")
        private boolean mNotShowVoucherDialog;

        @SerializedName("mNotShowEnistationVoucherDialog")
        private boolean mNotShowEnistationVoucherDialog;

        @SerializedName("refuellingClaimRequested")
        private boolean mRefuellingClaimRequested;

        @SerializedName("mNotShowMultitariffDialog")
        private boolean mNotShowMultitariffDialog;

        @SerializedName("mNotShowSanificatoreDialog")
        private boolean mNotShowSanificatoreDialog;

        @SerializedName("mNotShowEniLiveDialog")
        private boolean mNotShowEniLiveDialog;

        @SerializedName("mNotShowBonusAreaDialog")
        private boolean mNotShowBonusAreaDialog;

        @SerializedName("mNotShowCarDiscountDialog")
        private boolean mNotShowCarDiscountDialog;

        @SerializedName("mNotShowShowElectricMobilityDialog")
        private boolean mNotShowShowElectricMobilityDialog;

        @SerializedName("mNotShowTurinParkDialog")
        private boolean mNotShowTurinParkDialog;

        /**
         * Serialized under its field name; setPendingSync writes the session through apply() right
         * after setting it.
         */
        private boolean pendingSync;

        @SerializedName("isGmsActive")
        private boolean isGmsActive;

        @SerializedName("isHmsActive")
        private boolean isHmsActive;

        @SerializedName("isFirstTimeAgiDisabled")
        private boolean isFirstTimeAgiDisabled;

        @SerializedName("newSectionMenuCheck")
        private boolean mNewSectionMenuCheck;

        @SerializedName("skipValetTutorial")
        private boolean skipValetTutorial;

        @SerializedName("showLayerMappa")
        private boolean showLayerMappa;

        @SerializedName("skipSubscriptionTutorial")
        private boolean skipSubscriptionTutorial;

        @SerializedName("skipstationBasedTutorial")
        private boolean skipStationBasedTutorial;

        /**
         * A count rather than a flag; the constructor starts it at 0.
         */
        @SerializedName("skipOnboardingSsoCount")
        private int skipOnboardingSsoCount;

        @SerializedName("notificationRequested")
        private boolean notificationRequested;

        @SerializedName("isReservationCorporate")
        private boolean isReservationCorporate;

        @SerializedName("onboardingShown")
        private boolean onboardingShown;

        @SerializedName("psd2PageShown")
        private boolean psd2PageShown;

        @SerializedName("psd2UrlLoaded")
        private boolean psd2UrlLoaded;

        @SerializedName("t2PopupShown")
        private boolean t2PopupShown;

        @SerializedName("t2PaypalPopupShown")
        private boolean t2PaypalPopupShown;

        @SerializedName("claimInProgress")
        private boolean claimInProgress;

        @SerializedName("reservationRequested")
        private boolean reservationRequested;

        @SerializedName("guestUser")
        private boolean guestUser;

        @SerializedName("standardLogin")
        private boolean standardLogin;

        @SerializedName("socialLogin")
        private boolean socialLogin;

        @SerializedName("refuelAssistanceOpened")
        private boolean refuelAssistanceOpened;

        @SerializedName("promoSectionCompressed")
        private boolean promoSectionCompressed;

        @SerializedName("agiNewsEnabled")
        private boolean agiNewsEnabled;

        /**
         * Whether the app is running and whether it is in the background: this run only, never
         * stored.
         */
        private transient boolean appRunning;
        private transient boolean appInBackground;

        private String defaultFuelType;

        /**
         * Defaults to 365 in the constructor and in resetSessionDefaults; isLicenceExpiringSoon
         * compares it with the licence warning days of the system settings.
         */
        private long retentionDays;

        /**
         * Cleared by resetSessionDefaults and at the end of every logout; setSessionHash writes
         * the session through apply().
         */
        private String sessionHash;
        private String pendingToken;
        private boolean syncRequired;
        private boolean legacyMigrated;

        /**
         * Sets the defaults for a session with no stored data. Only showLayerMappa (true),
         * defaultFuelType and retentionDays get values other than Java's defaults; tokens, user
         * data, settings and CMS data stay null until set.
         */
        public SessionData() {
            this.mAutologin = false;
            this.mNearestCityRequested = false;
            this.mActiveGpsRequested = false;
            this.mActivateLocationRequested = false;
            this.mNotShowVoucherDialog = false;
            this.mNotShowEnistationVoucherDialog = false;
            this.mRefuellingClaimRequested = false;

            this.mNotShowMultitariffDialog = false;
            this.mNotShowSanificatoreDialog = false;
            this.mNotShowEniLiveDialog = false;
            this.mNotShowBonusAreaDialog = false;
            this.mNotShowCarDiscountDialog = false;
            this.mNotShowShowElectricMobilityDialog = false;
            this.mNotShowTurinParkDialog = false;
            this.pendingSync = false;

            this.isGmsActive = false;
            this.isHmsActive = false;

            this.isFirstTimeAgiDisabled = false;

            this.mNewSectionMenuCheck = false;

            this.skipValetTutorial = false;
            // The only flag here whose default is true; logout puts it back to true.
            this.showLayerMappa = true;
            this.skipSubscriptionTutorial = false;
            this.skipStationBasedTutorial = false;

            this.skipOnboardingSsoCount = 0;
            this.notificationRequested = false;
            this.isReservationCorporate = false;

            this.defaultFuelType = "benzina";
            this.retentionDays = 365;

            this.sessionHash = null;
            this.pendingToken = null;
            this.syncRequired = false;
            this.legacyMigrated = false;
        }

        // Returns the landing data only while it is active
        public VanSharingLandingResponse getVanSharingLanding() {
            // The stored response is kept even while it is hidden; only setVanSharingLanding
            // replaces it, and callers get null both when nothing is stored and when the landing
            // is inactive.
            if (this.vanSharingLandingResponse != null && this.vanSharingLandingResponse.getVanSharingLanding() != null && this.vanSharingLandingResponse.getVanSharingLanding().isActive()) {
                return this.vanSharingLandingResponse;
            } else {
                return null;
            }
        }

        /**
         * Does not persist by itself; the flag reaches storage with the next storeSession made by
         * some other setter.
         */
        public void setActiveGpsRequested(boolean mActiveGpsRequested) {
            this.mActiveGpsRequested = mActiveGpsRequested;
        }

        public boolean isNotShowEnistationVoucherDialog() {
            return mNotShowEnistationVoucherDialog;
        }

        public void setNotShowEnistationVoucherDialog(boolean mNotShowEnistationVoucherDialog) {
            this.mNotShowEnistationVoucherDialog = mNotShowEnistationVoucherDialog;
        }

        public boolean isSapUser() {
            return mIsSapUser;
        }

        public void setSapUser(boolean mIsSapUser) {
            this.mIsSapUser = mIsSapUser;
        }

        public boolean isActiveGpsRequested() {
            return mActiveGpsRequested;
        }

        public UserData getServiceData() {
            return mServiceData;
        }

        /**
         * Persisting setter: storeSession(false) writes the whole session with commit() before
         * returning. On the shared instance before initialize this write does nothing, because
         * preferences is still null.
         */
        public void setServiceData(UserData mServiceData) {
            this.mServiceData = mServiceData;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public String getServiceTicket() {
            return mServiceTicket;
        }

        public void setServiceTicket(String mServiceTicket) {
            this.mServiceTicket = mServiceTicket;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public SystemSettings getSystemSettings() {
            // Created on demand so callers never get null; the new object is written only with the
            // next storeSession.
            if (mSystemSettings == null) {
                mSystemSettings = new SystemSettings();
            }

            return mSystemSettings;
        }

        public boolean isNearestCityRequested() {
            return mNearestCityRequested;
        }

        public void setNearestCityRequested(boolean mNearestCityRequested) {
            this.mNearestCityRequested = mNearestCityRequested;
        }

        public SystemActiveCityData getCurrentActiveCity() {
            return mCurrentActiveCity;
        }

        public void setCurrentActiveCity(SystemActiveCityData mCurrentActiveCity) {
            this.mCurrentActiveCity = mCurrentActiveCity;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setUsername(String username) {
            this.mUsername = username;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public String getUsername() {
            return mUsername;
        }

        /**
         * The password is stored as part of the session JSON, which storeSession encrypts before
         * writing.
         */
        public void setPassword(String password) {
            this.mPassword = password;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public String getPassword() {
            return mPassword;
        }

        public boolean isUseBiometricRecognition() {
            return mUseBiometricRecognition;
        }

        /**
         * Uses storeSession(true), so the write goes through apply(), unlike the commit() used by
         * most setters here.
         */
        public void setUseBiometricRecognition(boolean useBiometricRecognition) {
            this.mUseBiometricRecognition = useBiometricRecognition;
            UserSessionManager.getAppSession().storeSession(true);
        }

        /**
         * expireTimeout is in seconds from now. Example: 3600 at 10:00 gives an expiry of 11:00,
         * after which isOauthTicketValid returns false; 0 or a negative value gives a ticket that
         * is already invalid once the clock moves on.
         */
        public void setOauthTicketWithExpiry(String oauthTicket, int expireTimeout) {
            this.mOauthTicket = oauthTicket;
            this.mOauthTicketExpirationDate = Calendar.getInstance();
            this.mOauthTicketExpirationDate.add(Calendar.SECOND, expireTimeout);
            UserSessionManager.getAppSession().storeSession(false);
        }

        public String getOauthTicket() {
            return this.mOauthTicket;
        }

        /**
         * Valid only while a ticket exists, an expiry was set and the expiry is strictly later
         * than the current time.
         */
        public boolean isOauthTicketValid() {
            return getOauthTicket() != null &&
                    this.mOauthTicketExpirationDate != null &&
                    this.mOauthTicketExpirationDate.after(Calendar.getInstance());
        }

        public UserData getUserData() {
            return mUserData;
        }

        /**
         * A registered driver is one whose user data the session holds.
         */
        public boolean isRegistered() {
            return mUserData != null;
        }

        public void setUserData(UserData mUserData) {
            this.mUserData = mUserData;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public FeeInfoResponse getFeeInfo() {
            return mFeeInfo;
        }

        /**
         * Does not persist, unlike most setters of server data here.
         */
        public void setFeeInfo(FeeInfoResponse mFeeInfo) {
            this.mFeeInfo = mFeeInfo;
        }

        public String getSessionVersion() {
            return mSessionVersion;
        }

        public void setSessionVersion(String mSessionVersion) {
            this.mSessionVersion = mSessionVersion;
            UserSessionManager.getAppSession().storeSession(false);
        }

        /**
         * Creates settings with a reset filter when none exist, so callers get an object; the new
         * one is not stored until the next write.
         */
        public MapSettings getMapSettings() {
            if (mMapSettings == null) {
                mMapSettings = new MapSettings();
                mMapSettings.resetFilter();
            }

            return mMapSettings;
        }

        public void setMapSettings(MapSettings mMapSettings) {
            this.mMapSettings = mMapSettings;
            UserSessionManager.getAppSession().storeSession(false);
        }

        /**
         * Same creation on demand as getMapSettings, but an exception is logged and the field is
         * returned as it stands, which can be null.
         */
        public MapSettings getHomeMapSettings() {
            try {
                if (mHomeMapSettings == null) {
                    mHomeMapSettings = new MapSettings();
                    mHomeMapSettings.resetFilter();
                }
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
            return mHomeMapSettings;
        }

        public void setHomeMapSettings(MapSettings mHomeMapSettings) {
            this.mHomeMapSettings = mHomeMapSettings;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public String getIdpToken() {
            return mIdpToken;
        }

        public void setIdpToken(String mIdpToken) {
            this.mIdpToken = mIdpToken;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public String getSapToken() {
            return mSapToken;
        }

        /**
         * mIsSapUser follows the token: null clears it, any other value sets it.
         */
        public void setSapToken(String mSapToken) {
            this.mSapToken = mSapToken;
            // a session signed in with a sign-in service token renews it through the service (RequestProxy)
            this.mIsSapUser = mSapToken != null;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public Ztlapp getZtlapp() {
            return mZtlapp;
        }

        public void setZtlapp(Ztlapp mZtlapp) {
            this.mZtlapp = mZtlapp;
        }

        public String getUserTicket() {
            return mUserTicket;
        }

        public void setUserTicket(String mUserTicket) {
            this.mUserTicket = mUserTicket;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public int getLastRefuelStatusSeen() {
            return mLastRefuelStatusSeen;
        }

        public void setLastRefuelStatusSeen(int mLastRefuelStatusSeen) {
            this.mLastRefuelStatusSeen = mLastRefuelStatusSeen;
            UserSessionManager.getAppSession().storeSession(false);
        }

        /**
         * Clears the nearest-city and GPS request flags and resets both filters. Those two flag
         * setters and resetFilter do not persist, so storage only changes in the branches that
         * call setMapSettings or setHomeMapSettings.
         */
        public void resetMapSettings() {
            setNearestCityRequested(false);
            setActiveGpsRequested(false);

            if (getMapSettings() == null) {
                setMapSettings(new MapSettings());
            } else {
                getMapSettings().resetFilter();
            }

            if (getHomeMapSettings() == null) {
                setHomeMapSettings(new MapSettings());
            } else {
                getHomeMapSettings().resetFilter();
            }
        }

        /**
         * Stamps the current time with the location so getLastUserLocation can expire it; this
         * setter does not persist.
         */
        public void setLastUserLocation(LatLng location) {
            this.mLastUserLocation = location;
            this.mLastUserTime = Calendar.getInstance();
        }

        /**
         * Returns the location only if it was set less than 30000 ms ago. Example: set at
         * 10:00:00, a read at 10:00:20 gives the location and one at 10:00:31 gives null. A stored
         * time later than now gives a negative delta, which also passes.
         */
        public LatLng getLastUserLocation() {
            if (mLastUserTime != null) {
                long delta = Calendar.getInstance().getTimeInMillis() - mLastUserTime.getTimeInMillis();
                if (delta < 30000) {
                    return this.mLastUserLocation;
                }
            }
            return null;
        }

        /**
         * Makes the home settings object the current one itself, not a copy, so later filter
         * changes through getMapSettings also change the home settings until one field is
         * replaced.
         */
        public void applyHomeMapSettings() {
            try {
                if (mHomeMapSettings == null) {
                    mHomeMapSettings = new MapSettings();
                    mHomeMapSettings.resetFilter();
                }
                mMapSettings = mHomeMapSettings;
                UserSessionManager.getAppSession().storeSession(true);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }

        /**
         * The reverse assignment: both fields again share one object, and a null mMapSettings
         * leaves the home settings null until getHomeMapSettings creates new ones.
         */
        public void useCurrentAsHomeMapSettings() {
            mHomeMapSettings = mMapSettings;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isActivateLocationRequested() {
            return mActivateLocationRequested;
        }

        public void setActivateLocationRequested(boolean mActivateLocationRequested) {
            this.mActivateLocationRequested = mActivateLocationRequested;
        }

        public boolean isRefuellingClaimRequested() {
            return mRefuellingClaimRequested;
        }

        public void setRefuellingClaimRequested(boolean refuellingClaimRequested) {
            this.mRefuellingClaimRequested = refuellingClaimRequested;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isNotShowVoucherDialog() {
            return mNotShowVoucherDialog;
        }

        public void setNotShowVoucherDialog(boolean notShowVoucherDialog) {
            this.mNotShowVoucherDialog = notShowVoucherDialog;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isNotShowMultitariffDialog() {
            return mNotShowMultitariffDialog;
        }

        /**
         * This setter and the six dialog setters after it do not persist by themselves; their
         * values are written with the next storeSession.
         */
        public void setNotShowMultitariffDialog(boolean notShowMultitariffDialog) {
            this.mNotShowMultitariffDialog = notShowMultitariffDialog;
        }

        public boolean isNotShowSanificatoreDialog() {
            return mNotShowSanificatoreDialog;
        }

        public void setNotShowSanificatoreDialog(boolean notShowSanificatoreDialog) {
            this.mNotShowSanificatoreDialog = notShowSanificatoreDialog;
        }

        public boolean isNotShowEniLiveDialog() {
            return mNotShowEniLiveDialog;
        }

        public void setNotShowEniLiveDialog(boolean notShowEniLiveDialog) {
            this.mNotShowEniLiveDialog = notShowEniLiveDialog;
        }

        public boolean isNotShowBonusAreaDialog() {
            return mNotShowBonusAreaDialog;
        }

        public void setNotShowBonusAreaDialog(boolean notShowBonusAreaDialog) {
            this.mNotShowBonusAreaDialog = notShowBonusAreaDialog;
        }

        public boolean isNotShowCarDiscountDialog() {
            return mNotShowCarDiscountDialog;
        }

        public void setNotShowCarDiscountDialog(boolean notShowCarDiscountDialog) {
            this.mNotShowCarDiscountDialog = notShowCarDiscountDialog;
        }

        public boolean isNotShowElectricMobilityDialog() {
            return mNotShowShowElectricMobilityDialog;
        }

        public void setNotShowElectricMobilityDialog(boolean notShowShowElectricMobilityDialog) {
            this.mNotShowShowElectricMobilityDialog = notShowShowElectricMobilityDialog;
        }

        public boolean isNotShowTurinParkDialog() {
            return mNotShowTurinParkDialog;
        }

        public void setNotShowTurinParkDialog(boolean notShowTurinParkDialog) {
            this.mNotShowTurinParkDialog = notShowTurinParkDialog;
        }

        public boolean isIdpUser() {
            return isIdpUser;
        }

        public void setIdpUser(boolean isIdpUser) {
            this.isIdpUser = isIdpUser;
        }

        public boolean isSyncRequired() {
            return syncRequired;
        }

        /**
         * Does not persist by itself.
         */
        public void setSyncRequired(boolean syncRequired) {
            this.syncRequired = syncRequired;
        }

        public boolean isPendingSync() {
            return pendingSync;
        }

        /**
         * Persists at once, through apply().
         */
        public void setPendingSync(boolean pendingSync) {
            this.pendingSync = pendingSync;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isGmsActive() {
            return isGmsActive;
        }

        public void setGmsActive(boolean gmsActive) {
            isGmsActive = gmsActive;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isHmsActive() {
            return isHmsActive;
        }

        public void setHmsActive(boolean hmsActive) {
            isHmsActive = hmsActive;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isFirstTimeAgiDisabled() {
            return isFirstTimeAgiDisabled;
        }

        public void setFirstTimeAgiDisabled(boolean firstTimeAgiDisabled) {
            isFirstTimeAgiDisabled = firstTimeAgiDisabled;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isRooted() {
            return mRooted;
        }

        public void setRooted(boolean rooted) {
            mRooted = rooted;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public boolean isNewSectionMenuCheck() {
            return mNewSectionMenuCheck;
        }

        public String getLastMapService() {
            return lastMapService;
        }

        public void setLastMapService(String lastMapService) {
            this.lastMapService = lastMapService;
        }

        public ValetResponse getValetCMSData() {
            return valetCMSData;
        }

        public void setValetCMSData(ValetResponse valetCMSData) {
            this.valetCMSData = valetCMSData;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isFirstTimeShowAuthenticationPopups() {
            return isFirstTimeShowAuthenticationPopups;
        }

        public boolean isSkipValetTutorial() {
            return skipValetTutorial;
        }

        public void setSkipValetTutorial(boolean skipTutorial) {
            this.skipValetTutorial = skipTutorial;
        }

        public boolean isSkipSubscriptionTutorial() {
            return skipSubscriptionTutorial;
        }

        public void setSkipSubscriptionTutorial(boolean skipSubscriptionTutorial) {
            this.skipSubscriptionTutorial = skipSubscriptionTutorial;
        }

        public long getValetSystemDateTimeDelta() {
            return valetSystemDateTimeDelta;
        }

        public void setValetSystemDateTimeDelta(long valetSystemDateTimeDelta) {
            this.valetSystemDateTimeDelta = valetSystemDateTimeDelta;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isSkipStationBasedTutorial() {
            return skipStationBasedTutorial;
        }

        public void setSkipStationBasedTutorial(boolean skipstationBasedTutorial) {
            this.skipStationBasedTutorial = skipstationBasedTutorial;
        }

        /**
         * When no map is set, returns a new empty map that the session does not keep; entries
         * added to it are lost unless it is passed to setDynamicPopupChecks.
         */
        public HashMap getDynamicPopupChecks() {
            if (mDynamicPopupChecks != null) {
                return mDynamicPopupChecks;
            }
            return new HashMap<String, Boolean>();
        }

        /**
         * Raw HashMap: keys and values of any type are accepted and Gson serializes them as they
         * are.
         */
        public void setDynamicPopupChecks(HashMap mDynamicPopupChecks) {
            this.mDynamicPopupChecks = mDynamicPopupChecks;
            UserSessionManager.getAppSession().storeSession(false);
        }

        /**
         * The cards the user asked not to see again, by card key.
         */
        public HashMap<String, Boolean> getDontShowAgainCards() {
            // Can return null: unlike getDynamicPopupChecks, no empty map is put in its place.
            return mDontShowAgainCards;
        }

        public void setDontShowAgainCards(HashMap<String, Boolean> dontShowAgainCards) {
            this.mDontShowAgainCards = dontShowAgainCards;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public SubscriptionResponse getSubscriptionCMSData() {
            return subscriptionCMSData;
        }

        public void setSubscriptionCMSData(SubscriptionResponse subscriptionCMSData) {
            this.subscriptionCMSData = subscriptionCMSData;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public StationBasedResponse getStationBasedCMSData() {
            return stationBasedCMSData;
        }

        public void setStationBasedCMSData(StationBasedResponse stationBasedCMSData) {
            this.stationBasedCMSData = stationBasedCMSData;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public List<SystemActiveCityData> getActiveCityList() {
            return this.mActiveCityList;
        }

        /**
         * Raw List: element types are not checked against SystemActiveCityData when this is
         * called.
         */
        public void setActiveCityList(List activeCityList) {
            this.mActiveCityList = activeCityList;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public List<SystemActiveCityData> getStationBasedActiveCityList() {
            return this.mStationBasedActiveCityList;
        }

        public void setStationBasedActiveCityList(List stationBasedActiveCityList) {
            this.mStationBasedActiveCityList = stationBasedActiveCityList;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isNotShowOnboardingSso() {
            return notShowOnboardingSso;
        }

        public void setNotShowOnboardingSso(boolean notShowOnboardingSso) {
            this.notShowOnboardingSso = notShowOnboardingSso;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isNotificationRequested() {
            return notificationRequested;
        }

        public void setNotificationRequested(boolean notificationRequested) {
            this.notificationRequested = notificationRequested;
        }

        /**
         * Persists at once; logout calls it with true.
         */
        public void setShowLayerMappa(boolean showLayerMappa) {
            this.showLayerMappa = showLayerMappa;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isLegacyMigrated() {
            return this.legacyMigrated;
        }

        /**
         * Does not persist by itself.
         */
        public void setLegacyMigrated(boolean legacyMigrated) {
            this.legacyMigrated = legacyMigrated;
        }

        public String getSessionHash() {
            return this.sessionHash;
        }

        /**
         * Persists through apply(); logout calls it with null as its last step, which also writes
         * the changes made earlier in that logout.
         */
        public void setSessionHash(String sessionHash) {
            this.sessionHash = sessionHash;
            UserSessionManager.getAppSession().storeSession(true);
        }

        public String getPendingToken() {
            return this.pendingToken;
        }

        public void setPendingToken(String pendingToken) {
            this.pendingToken = pendingToken;
        }

        public long getRetentionDays() {
            return this.retentionDays;
        }

        /**
         * Does not persist; a new value is written with the next store.
         */
        public void setRetentionDays(long retentionDays) {
            this.retentionDays = retentionDays;
        }

        public String getDefaultFuelType() {
            return this.defaultFuelType;
        }

        public void setDefaultFuelType(String defaultFuelType) {
            this.defaultFuelType = defaultFuelType;
            UserSessionManager.getAppSession().storeSession(true);
        }

        /**
         * Puts three fields back to the constructor values without persisting; unlike logout it
         * leaves user data and credentials as they are.
         */
        public void resetSessionDefaults() {
            this.sessionHash = null;
            this.pendingToken = null;
            this.retentionDays = 365;
        }

        public boolean isReservationCorporate() {
            return isReservationCorporate;
        }

        public void setReservationCorporate(boolean reservationCorporate) {
            isReservationCorporate = reservationCorporate;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isOnboardingShown() {
            return onboardingShown;
        }

        public void setOnboardingShown(boolean onboardingShown) {
            this.onboardingShown = onboardingShown;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isPsd2PageShown() {
            return psd2PageShown;
        }

        public void setPsd2PageShown(boolean psd2PageShown) {
            this.psd2PageShown = psd2PageShown;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isPsd2UrlLoaded() {
            return psd2UrlLoaded;
        }

        public void setPsd2UrlLoaded(boolean psd2UrlLoaded) {
            this.psd2UrlLoaded = psd2UrlLoaded;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isT2PopupShown() {
            return t2PopupShown;
        }

        public void setT2PopupShown(boolean t2PopupShown) {
            this.t2PopupShown = t2PopupShown;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isT2PaypalPopupShown() {
            return t2PaypalPopupShown;
        }

        public void setT2PaypalPopupShown(boolean t2PaypalPopupShown) {
            this.t2PaypalPopupShown = t2PaypalPopupShown;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setClaimInProgress(boolean claimInProgress) {
            this.claimInProgress = claimInProgress;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setReservationRequested(boolean reservationRequested) {
            this.reservationRequested = reservationRequested;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setGuestUser(boolean guestUser) {
            this.guestUser = guestUser;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setStandardLogin(boolean standardLogin) {
            this.standardLogin = standardLogin;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setSocialLogin(boolean socialLogin) {
            this.socialLogin = socialLogin;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isRefuelAssistanceOpened() {
            return refuelAssistanceOpened;
        }

        public void setRefuelAssistanceOpened(boolean refuelAssistanceOpened) {
            this.refuelAssistanceOpened = refuelAssistanceOpened;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public boolean isPromoSectionCompressed() {
            return promoSectionCompressed;
        }

        public boolean isAgiNewsEnabled() {
            return agiNewsEnabled;
        }

        public void setAgiNewsEnabled(boolean agiNewsEnabled) {
            this.agiNewsEnabled = agiNewsEnabled;
            UserSessionManager.getAppSession().storeSession(false);
        }

        public void setAppRunning(boolean appRunning) {
            this.appRunning = appRunning;
        }

        public void setAppInBackground(boolean appInBackground) {
            this.appInBackground = appInBackground;
        }

        public void setVanSharingLanding(VanSharingLandingResponse vanSharingLandingResponse) {
            this.vanSharingLandingResponse = vanSharingLandingResponse;
            UserSessionManager.getAppSession().storeSession(false);
        }

        /**
         * Only setValetCMSData persists here, and it runs first, so the three tutorial flags reach
         * storage with the next write after this.
         */
        public void resetValetState() {
            setValetCMSData(null);
            setSkipValetTutorial(false);
            setSkipSubscriptionTutorial(false);
            setSkipStationBasedTutorial(false);
        }

        /**
         * The reservation the routing last opened a screen for; not stored, it is asked again at
         * every start.
         */
        private transient com.garsalio.enjoy.service.reservation.model.ReservationHistoryData currentReservation;

        public com.garsalio.enjoy.service.reservation.model.ReservationHistoryData getCurrentReservation() {
            return currentReservation;
        }

        public void setCurrentReservation(com.garsalio.enjoy.service.reservation.model.ReservationHistoryData currentReservation) {
            this.currentReservation = currentReservation;
        }
    }//END SessionData

    /**
     * Public data
     **/

    public static FcmTokenRegistrar getAppSession() {
        // Creates the shared instance on first use without calling initialize; until something
        // initializes it, getSessionData returns null and storeSession does nothing. The check and
        // the assignment are not synchronized.
        if (appSession == null) {
            appSession = new FcmTokenRegistrar();
        }
        return appSession;
    }

    /**
     * The session manager itself; the same instance as getAppSession().
     */
    public static FcmTokenRegistrar getInstance() {
        return getAppSession();
    }

    public static SessionData getSessionData() {
        // The query methods below read the session through this static accessor, so they see the
        // shared instance's session; storeSession instead writes this object's own session field.
        return getAppSession().session;
    }

    /**
     * Set by initialize; the SessionData setters change this object in place.
     */
    protected SessionData session;
    /**
     * Kept on the manager, not in SessionData, so storeSession does not write it and it is not
     * restored on the next start.
     */
    protected String userIdentifier;

    public boolean isLicenceExpiringSoon() {
        // True when retentionDays is at most the warning day count. Example: a warning value of 30
        // with the default 365 gives false; a retention of 20 gives true.
        if (getSessionData().getSystemSettings().DAY_BEFORE_LICENCE_WARNING >= getSessionData().getRetentionDays()) {
            return true;
        } else return (getSessionData().getRetentionDays() <= getSessionData().getSystemSettings().DAY_BEFORE_LICENCE_WARNING);
    }

    /**
     * Session/Authentication management
     **/

    public boolean isLoggedIn() {

        // This is not a pure check. Missing user data, a null person state, or a state other than
        // 0, 1, 2 or 5 triggers logout and clears credentials. State 0 is logged separately but
        // still counts as logged in.
        if (getSessionData().mUserData == null || (getSessionData().mUserData.getPersonStateId() == null ||
                (
                        getSessionData().mUserData.getPersonStateId() != 1 &&
                        getSessionData().mUserData.getPersonStateId() != 0 &&
                        getSessionData().getUserData().getPersonStateId() != 2 &&
                        getSessionData().getUserData().getPersonStateId() != 5
                ))) {
            // Example: no user data, a null state, or a state such as 3 lands here, while 0, 1, 2
            // and 5 go on. Calling this on a session without user data still runs logout, whose
            // credential-clearing part runs only if a ticket, username or password is set.
            BaseLogger.logEnjoy("doLogout: 1");
            logout("CHECK_IS_LOGGED_IN");
            return false;
        }

        // Only logging: any state reaching this point is 0, 1, 2 or 5, so 1, 2 and 5 log as
        // active, 0 logs on its own, and each path returns true.
        if (
                (getSessionData().mUserData != null && (getSessionData().mUserData.getPersonStateId() != null &&
                        (getSessionData().mUserData.getPersonStateId() == 1
                                || getSessionData().getUserData().getPersonStateId() == 2
                                || getSessionData().getUserData().getPersonStateId() == 5))
                )) {
            BaseLogger.logEnjoy("LOGGED IN: ACTIVE USER");
        } else if (getSessionData().mUserData != null && getSessionData().mUserData.getPersonStateId() != null
                && getSessionData().mUserData.getPersonStateId() == 0) {
            BaseLogger.logEnjoy("LOGGED IN: BLACKLIST USER");
        }

        return true;
    }

    public boolean getActive() {
        return this.active;
    }

    public boolean getNeedsRelogin() {
        return this.needsRelogin;
    }

    public boolean getOfflineMode() {
        return this.offlineMode;
    }

    public boolean getSessionRestored() {
        return this.sessionRestored;
    }

    public boolean isSubscriptionRegistered() {
        // Requires user data to be present; the subscription flag must equal 1.
        return getSessionData().getUserData().getSubRegistred() == 1;
    }

    public boolean isPersonActive() {
        // Narrower than isLoggedIn: only states 1 and 0 count, so a user in state 2 or 5 is logged
        // in but not active here.
        return this.getSessionData().mUserData != null && this.getSessionData().mUserData.getPersonStateId() != null &&
                (this.getSessionData().mUserData.getPersonStateId() == 1 || this.getSessionData().mUserData.getPersonStateId() == 0);
    }

    /**
     * These setters change only in-memory flags; unlike setUserIdentifier they do not call
     * storeSession.
     */
    public void setNeedsRelogin(boolean needsRelogin) {
        this.needsRelogin = needsRelogin;
    }

    public void setOfflineMode(boolean offlineMode) {
        this.offlineMode = offlineMode;
    }

    public void setSessionRestored(boolean sessionRestored) {
        this.sessionRestored = sessionRestored;
    }

    public void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    public void setGigya(Gigya gigya) {
        this.gigya = gigya;
    }

    public void setSessionExpiry(Date sessionExpiry) {
        this.sessionExpiry = sessionExpiry;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
        storeSession(false);
    }

    /**
     * Turns the whole session into JSON, encrypts it with sessionKey and overwrites the "session"
     * entry. true uses apply(), which queues the disk write and returns at once; false uses
     * commit(), which writes before returning. Before initialize (null preferences or session) it
     * returns without writing, and serialization or encryption errors are logged, not thrown,
     * leaving the previous entry in place.
     */
    public void storeSession(boolean sync) {
        BaseLogger.logEnjoy("STORE SESSION");
        if (this.preferences == null || this.session == null) return;

        try {
            // Transient fields are left out of the JSON.
            String json = GsonInstrumentation.toJson(new Gson(), this.session);
            String encrypted = CryptoUtils.encrypt(this.sessionKey, json);
            if (sync) {
                this.preferences.edit().putString("session", encrypted).apply();
            } else {
                this.preferences.edit().putString("session", encrypted).commit();
            }
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }

    public boolean isVoucherNearThreshold() {
        UserData user = this.getSessionData().getUserData();
        // True for a voucher user without an active card whose total is below threshold plus
        // warning margin. Example: total 12, threshold 10, warning 5 gives 12 < 15, true; total 16
        // gives false. A total already below the threshold, including 0, also gives true here.
        return (
                user != null &&
                        !this.getActiveCreditCardFlag() &&
                        user.getPaymentData() != null &&
                        user.getPaymentData().getVoucherData() != null &&
                        user.getPaymentData().getVoucherData().getTotalAmount() != null &&
                        user.getPaymentData().getVoucherData().getThreshold() != null &&
                        user.getPaymentData().getVoucherData().getWarningThreshold() != null &&
                        user.getPaymentData().getVoucherData().getTotalAmount()
                                < user.getPaymentData().getVoucherData().getThreshold() + user.getPaymentData().getVoucherData().getWarningThreshold()
        );
    }

    public boolean isVoucherBelowThreshold() {
        UserData user = this.getSessionData().getUserData();
        // Unlike isVoucherNearThreshold, this needs a positive total and ignores the warning
        // margin. Example: total 8 and threshold 10 gives true; total 0 gives false even though it
        // is below the threshold.
        return (
                user != null &&
                        !this.getActiveCreditCardFlag() &&
                        user.getPaymentData() != null &&
                        user.getPaymentData().getVoucherData() != null &&
                        user.getPaymentData().getVoucherData().getTotalAmount() != null &&
                        user.getPaymentData().getVoucherData().getThreshold() != null &&
                        user.getPaymentData().getVoucherData().getTotalAmount() > 0 &&
                        user.getPaymentData().getVoucherData().getTotalAmount() < user.getPaymentData().getVoucherData().getThreshold()
        );
    }

    /**
     * Payment handling
     **/

    public boolean hasValidDefaultCard() {
        // Requires user data, payment data and the card list to be non-null. When several cards
        // are marked default, the last one in the list is the one checked.
        CardData defaultCard = null;
        for (CardData card : this.getSessionData().getUserData().getPaymentData().getCardData()) {
            if (card.isDefault()) {
                defaultCard = card;
            }
        }

        // The expiry must be strictly later than now; a default card without an expiry date counts
        // as not valid.
        return defaultCard != null &&
                defaultCard.getExpirationDate() != null &&
                defaultCard.getExpirationDate().after(new Date());
    }

    public void logout(String module) {
        // Logs the logout with the calling module's tag before any state changes, including when
        // there is nothing to clear.
        ErrorLogger.logServiceRequestError(BaseLogger.tagForLogout(module), BaseLogger.buildLogoutLogJson());
        BaseLogger.logEnjoy("EXECUTE LOGOUT");
        // Credentials and user-related flags are cleared only if at least one of these four fields
        // is set. The fingerprint key, BlueCarSession, the reservation held and the session hash
        // below are cleared on every call.
        if (
                getSessionData().mUserData != null ||
                        getSessionData().mUserTicket != null ||
                        getSessionData().mUsername != null ||
                        getSessionData().mPassword != null
        ) {
            // These field writes skip the setters, so nothing is written until resetValetState
            // calls setValetCMSData, which stores the session with them cleared; later steps store
            // it again.
            getSessionData().mUserData = null;
            getSessionData().mUserTicket = null;
            getSessionData().mUsername = null;
            getSessionData().mPassword = null;
            getSessionData().mNotShowVoucherDialog = false;
            getSessionData().mNotShowEnistationVoucherDialog = false;
            getSessionData().mUseBiometricRecognition = false;

            getSessionData().setIdpUser(false);
            getSessionData().mIdpToken = null;

            getSessionData().setSapUser(false);
            getSessionData().mSapToken = null;

            getSessionData().resetValetState();

            getSessionData().setLastMapService(null);

            // Only the manager's in-memory flag; it is not part of the stored session.
            this.setActive(false);
            getSessionData().setShowLayerMappa(true);

            getSessionData().setNotificationRequested(false);

            // Writes with commit(). setSyncRequired after it does not persist, and its value
            // reaches storage through setSessionHash at the end of this method.
            this.storeSession(false);

            getSessionData().setSyncRequired(false);

            // Requires gigya to have been set through setGigya or by the subclass.
            this.getGigya().logout();
        }
        // This and the next three steps run on every call; the last one, setSessionHash(null),
        // stores the session through apply().
        SecureStorageHelper.removeValue("fingerprint_keystore");
        BlueCarSession.getInstance().clearSession();
        getSessionData().setCurrentReservation(null);
        getSessionData().setSessionHash(null);
    }

    public CardData getDefaultCard() {
        // Returns the first card that is both default and in status "1", and only when the active
        // credit-card flag is set; otherwise null. Expects each card's status to be non-null.
        if (this.getActiveCreditCardFlag()) {
            List<CardData> cards = this.getSessionData().getUserData().getPaymentData().getCardData();

            for (CardData card : cards) {
                if (card.isDefault() && card.getStatus().equals("1")) {
                    return card;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Subclass hook run by initialize after the keys are set and before the session is loaded.
     */
    public abstract void initializePlatform(Context context);

    public Gigya getGigya() {
        return this.gigya;
    }

    public Date getSessionExpiry() {
        return this.sessionExpiry;
    }

    /**
     * Null when there is no user or payment data; otherwise the card list as payment data returns
     * it.
     */
    public List getCardData() {
        UserData user = this.getSessionData().getUserData();
        if (user == null || user.getPaymentData() == null) return null;
        return user.getPaymentData().getCardData();
    }

    public List getNonPrepaidCards() {
        UserData user = this.getSessionData().getUserData();
        if (user == null || user.getPaymentData() == null) return null;
        // Copies the list first so removeIf does not change the session's card data; expects a
        // non-null card list.
        List cards = new ArrayList<CardData>(user.getPaymentData().getCardData());
        cards.removeIf((Predicate<CardData>) CardData::isPrepaid);
        return cards;
    }

    public String getUserIdentifier() {
        return this.userIdentifier;
    }

    /**
     * Filled by initialize; 0 when the package lookup failed or before initialize.
     */
    public int getVersionCode() {
        return this.appVersionCode;
    }

    public boolean isPaymentCardOnly() {
        // True for a user with at least one card, no active credit-card flag and no positive
        // voucher balance. Example: cards present, card status flag "0" and voucher total 0 gives
        // true.
        return (getSessionData().getUserData() != null &&
                hasCards() &&
                !getActiveCreditCardFlag() && !hasVoucherBalance());
    }

    public boolean isLicenceVerified() {
        // Treats licence state 3 as verified; isLicencePending tests 2.
        return (getSessionData().getUserData() != null &&
                getSessionData().getUserData().getDrivingLicenceData() != null &&
                getSessionData().getUserData().getDrivingLicenceData().getVerified() == 3);
    }

    public boolean hasNoPaymentMethod() {
        // True when user data exists but there are no cards, no active card flag and no positive
        // voucher balance; with no user data it gives false.
        return (getSessionData().getUserData() != null &&
                !hasCards() &&
                !getActiveCreditCardFlag() &&
                !hasVoucherBalance());
    }

    /** Whether the parkings shown match the map settings; a new parking filter clears it. */
    public void setParkingLoaded(boolean parkingLoaded) {
        this.parkingLoaded = parkingLoaded;
    }

    public boolean hasNoCredit() {
        // A voucher user whose credit is used up, with no active credit card to fall back on.
        UserData user = getSessionData().getUserData();
        return (user != null &&
                user.getPaymentData() != null &&
                user.getPaymentData().getVoucherData() != null &&
                !getActiveCreditCardFlag() &&
                !hasVoucherBalance());
    }

    public boolean isLicenceVerifiedAndSubscribed() {
        // Passes on licence state 2, the value isLicencePending also tests, with the subscription
        // flag at 1; the subscription check outside the parentheses is reached only when user data
        // and licence data are present.
        return (getSessionData().getUserData() != null &&
                getSessionData().getUserData().getDrivingLicenceData() != null &&
                getSessionData().getUserData().getDrivingLicenceData().getVerified() == 2) &&
                getSessionData().getUserData().getSubRegistred() == 1;
    }

    public boolean hasOnlyPrepaidCards() {
        // An empty card list gives true. getCardData must not return null here.
        boolean res = true;
        // The loop stops at the first card that is not prepaid.
        List<CardData> cards = this.getCardData();
        for (CardData card : cards) {
            if (!card.isPrepaid()) {
                res = false;
                break;
            }
        }
        return res;
    }

    public boolean hasCards() {
        UserData user = this.getSessionData().getUserData();
        // Checks each level for null; an empty list gives false.
        if (user == null || user.getPaymentData() == null || user.getPaymentData().getCardData() == null) {
            return false;
        }

        return (this.getSessionData().getUserData().getPaymentData().getCardData().size() > 0);
    }

    public boolean getActiveCreditCardFlag() {
        UserData user = this.getSessionData().getUserData();
        // Needs both status "1" and at least one card; status "1" with an empty list gives false.
        if (user == null || user.getPaymentData() == null || user.getPaymentData().getStatusCreditCard() == null) {
            return false;
        }

        return (this.getSessionData().getUserData().getPaymentData().getStatusCreditCard().equals("1")
                && this.getCardData() != null && this.getCardData().size() > 0);
    }

    public boolean isLicencePending() {
        UserData user = this.getSessionData().getUserData();
        // Licence state 2 counts as pending; isLicenceVerified tests 3.
        return user != null && user.getDrivingLicenceData() != null && user.getDrivingLicenceData().getVerified() == 2;
    }

    public boolean isLicenceVerifiedActive() {
        // Needs licence state 3 and person state 2; equals(2) compares the boxed id with an
        // Integer, after the null check has ruled out a missing id.
        return getSessionData().getUserData() != null &&
                getSessionData().getUserData().getDrivingLicenceData() != null &&
                getSessionData().getUserData().getDrivingLicenceData().getVerified() == 3 &&
                getSessionData().getUserData().getPersonStateId() != null &&
                getSessionData().getUserData().getPersonStateId().equals(2);
    }

    public boolean hasVoucherBalance() {
        UserData user = this.getSessionData().getUserData();
        // Only a positive total counts: 0 or a negative amount gives false, as does any missing
        // level.
        return (
                user != null &&
                user.getPaymentData() != null &&
                user.getPaymentData().getVoucherData() != null &&
                user.getPaymentData().getVoucherData().getTotalAmount() != null &&
                user.getPaymentData().getVoucherData().getTotalAmount() > 0
        );
    }
}
