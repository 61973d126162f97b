/*
 * Holds the app's runtime configuration as public fields with built-in defaults, which two loaders
 * overwrite from SystemSettingsData key/value lookups. initWithTrsSystemSettings fills booking,
 * refuel, valet, payment-date and popup settings, and initWithLocalSystemSettings fills web URLs,
 * app-version limits, the call-centre link and menu flags. Both loaders write PAGE_COUNT_DATA, so
 * the later non-null value wins, but no other field is written by both. getCategoryBookingTime and
 * getPageCountData read the loaded values with fallbacks. Each loader runs inside one try block,
 * so an exception part-way keeps the assignments already made and skips the rest.
 */
package com.garsalio.enjoy.model;

import com.garsalio.enjoy.service.system.model.CategoryBookingTime;
import com.garsalio.enjoy.service.system.model.DirtyStorageCompartmentPenalty;
import com.garsalio.enjoy.service.system.model.EnistationPopup;
import com.garsalio.enjoy.service.system.model.HiddenVehicle;
import com.garsalio.enjoy.service.system.model.SystemPageCountData;
import com.garsalio.enjoy.service.system.model.SystemSettingsData;
import com.garsalio.enjoy.service.system.model.VehicleCategoryTypeId;
import app.support.BaseLogger;
import app.support.ErrorLogger;
import com.garsalio.enjoy.utility.GsonFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Screens read and write the upper-case fields directly instead of through accessors;
 * setSHOW_COVID_POPUP is the only setter. Being Serializable, an instance is serialized together
 * with the lists and nested setting objects it holds.
 */
public class SystemSettings implements Serializable{

	/**
	 * These three logging flags are not assigned by either loader, so they stay false unless
	 * written directly.
	 */
	public boolean NEW_RELIC_LOG = false;
	public boolean NEW_RELIC_LOG_PIN = false;
	public boolean NEW_RELIC_LOG_PHOTO_VEHICLE = false;
	/**
	 * Not loaded by either loader, so the 30-day lead stays fixed.
	 */
	public int DAY_BEFORE_LICENCE_WARNING = 30; // days
	public boolean HAS_SHOWN_ENILIVE = false;
	// Read by the screens; the settings services do not send them, so they keep these defaults.
	public String ASSISTANCE_FORM_LOGGED_URL = "/assistenza/form-logged";
	public String ASSISTANCE_FORM_NOT_LOGGED_URL = "/assistenza/form";
	public String EMERGENCY_NUMBER_URL = "tel:800000001";
	public String EMERGENCY_NUMBER_EN_URL = "tel:+390200000001";
	/**
	 * Neither tariff URL nor the city list below is loaded here, so they stay null and empty
	 * unless written directly.
	 */
	public String TARIFF_USER_FF_URL = null;
	public String TARIFF_USER_SB_URL = null;
	public List<String> CAP_TARIFF_INFO_CITIES = new ArrayList<String>();
	/**
	 * -1 is the default for every CAR_OPTIONAL id; only CAR_OPTIONAL_NO_SCREEN and
	 * CAR_OPTIONAL_REFUEL are loaded, from NO_SCREEN_ID and REFUEL_ENABLED_ID.
	 */
	public Integer CAR_OPTIONAL_AUTOMATIC_GEARBOX = -1;
	public long CORPORATE_CAR_SHARING_EXP_TIME_MILLISECONDS = 0;
	public boolean HEATMAPFILTRI = false;
	public int REFUEL_POST_PAY_COMPLETE_TIMEOUT = 0; // minutes
	public boolean SHOW_SUBSCRIPTION_SECTION = false;
	/**
	 * Stay null until initWithTrsSystemSettings parses the four date keys; a key that yields null
	 * clears the earlier date.
	 */
	public Date T1_DATE = null;
	public Date T2_DATE = null;
	public Date T1_DATE_PAYPAL = null;
	public Date T2_DATE_PAYPAL = null;

	/**
	 * Set from CaptchaCheckAppUrl by initWithLocalSystemSettings; stays null while that key is
	 * missing.
	 */
	public String CAPTCHA_CHECK_APP = null;
	/**
	 * Overwritten on every initWithTrsSystemSettings call from the ISTANT_WIN boolean, with no
	 * presence check.
	 */
	public boolean SHOW_ISTANT_WIN = false;
	/**
	 * Kept as a double, but initWithLocalSystemSettings can only load whole values into it, since
	 * it converts the Integer CityCenterDistance.
	 */
	public double CITY_CENTER_DISTANCE=20000.0D;
	/**
	 * The four defaults below are replaced by MaxReservationTime, FreeFloatingMaxDuration,
	 * MaxCarDistance and MAX_TENTATIVI, each only when that key is present.
	 */
	public int PRE_RESERVATION_TIME_MINUTE=30; //minutes
	public int FREE_FLOATING_MAX_DURATION_MINUTE=1440; //minutes (24 ore)
	public Integer USER_CAR_DISTANCE=100;
	public Integer FORCE_OPEN_RETRY_COUNTER=4; //num of attempt
	/**
	 * Both come from the reservation block of the server settings, each applied only when
	 * non-null. The fallback in getCategoryBookingTime uses them only when both are above 0, so
	 * the 0 defaults turn that fallback off.
	 */
	public Integer PAID_RESERVE_TIME = 0; // default paid reserve time
	public Integer FREE_RESERVE_TIME=0; // default free reserve time


	/**
	 * Returns the first list entry whose carCategoryID matches. With no match, it builds a new
	 * object from the default reserve times when both are positive, and otherwise returns null,
	 * which callers must handle. Example: the list holds categories 1 and 2 and category 5 is
	 * asked for. With PAID_RESERVE_TIME 20 and FREE_RESERVE_TIME 15 the result carries 20 and 15;
	 * with either at 0 the result is null.
	 */
	public CategoryBookingTime getCategoryBookingTime(int carCategoryID){
		// A null list (before the key was ever loaded) and an empty list both go straight to the
		// fallback.
		if(CATEGORY_BOOKING_TIME_LIST !=null && !CATEGORY_BOOKING_TIME_LIST.isEmpty()){
			for (CategoryBookingTime cbt: CATEGORY_BOOKING_TIME_LIST
				 ) {
				// If a category appears twice, the earlier entry in server order wins.
				if(cbt.getCarCategoryID()==carCategoryID){
					return cbt;
				}
			}
		}
		if(PAID_RESERVE_TIME>0 && FREE_RESERVE_TIME>0){
			CategoryBookingTime cbt = new CategoryBookingTime();
			cbt.setPaidReservTime(PAID_RESERVE_TIME);
			cbt.setFreeReservTime(FREE_RESERVE_TIME);
			return cbt;
		}
		return null;
	}

	/**
	 * Never returns null. When nothing has been loaded, a new default object comes back on each
	 * call without being stored, so changes made to it are lost.
	 */
	public SystemPageCountData getPageCountData(){
		if(PAGE_COUNT_DATA!=null)
			return PAGE_COUNT_DATA;
		return new SystemPageCountData();
	}

	/**
	 * initWithLocalSystemSettings replaces CALL_CENTER_URL with "tel:" plus the IVRCallCenter
	 * value. The foreign link below is never loaded.
	 */
	public String CALL_CENTER_URL = "tel:800000000";
	public String CALL_CENTER_FOREIGN_URL = "tel:+390200000000";
	/**
	 * initWithLocalSystemSettings treats TimerStateMemory as seconds and stores milliseconds here.
	 */
	public int EXIT_STATUS_TIMEOUT=300000; //milliseconds (60000 = 1min, 180000 = 3min, 300000 = 5min, 600000 = 10min)
	/**
	 * Replaced by SavedAddressMemorySize when present.
	 */
	public int SEARCH_HISTORY_SIZE=3;
	/**
	 * The three version limits stay 0 until initWithLocalSystemSettings finds their keys.
	 */
	public int MIN_APP_VERSION=0;
	public int RECOMMENDED_APP_VERSION=0;
	public int MIN_APP_VERSION_HUAWEI=0;

	/**
	 * These three have no initializer, so they are null until initWithTrsSystemSettings loads
	 * their keys. Readers must handle null.
	 */
	public Integer FOREIGN_SUBSCRIPTION_FEE;
	public Integer FOREIGN_SUBSCRIPTION_VOUCHER;
	public Integer BOOKING_PRE_CHARGE;
    /**
     * Becomes the getAuto value of the CATTEGORY_TYPES_NAME object. VEHICLE_TYPE_CARGO is never
     * loaded and stays 3.
     */
    public int VEHICLE_TYPE_CAR =-1;
	public int VEHICLE_TYPE_CARGO=3;
    /**
     * Replaced by the sorted DIVINGLINCENCECATEGORY array when that key is present.
     */
    public List<String> DRIVING_LICENCE_CATEGORY_LIST = new ArrayList<String>();
    public Integer CAR_OPTIONAL_ID_SEGGIOLINO = -1;
	public Integer CAR_OPTIONAL_NO_SCREEN = -1;
	public Integer CAR_OPTIONAL_REFUEL=-1;
	/**
	 * Not loaded by either loader.
	 */
	public Integer CAR_PROMO_NATALE_ID = -1;
	/**
	 * Null until a loader finds page-count data. Read it through getPageCountData to avoid
	 * handling null.
	 */
	public SystemPageCountData PAGE_COUNT_DATA;
	/**
	 * Not loaded by either loader.
	 */
	public String REQUEST_PREFIX = "AND-";
	/**
	 * Both languages start with the same video id; initWithLocalSystemSettings replaces each one
	 * separately from the scooter tutorial keys.
	 */
	public String VIDEO_TUTORIAL_ITA_ID = "wKiaiTffzDQ";
	public String VIDEO_TUTORIAL_ENG_ID = "wKiaiTffzDQ";

    /**
     * Every URL in this group is null until initWithLocalSystemSettings finds its key, and keeps
     * its earlier value when a later load lacks it.
     */
    public String WEB_REGISTRATION_URL=null;
    public String WEB_ACCESS_URL=null;
    public String WEB_PRICES_URL=null;
    public String WEB_FAQ_URL=null;
    public String WEB_MUOVERSI_CON_ENJOY_URL=null;
    public String WEB_PROFILE_URL=null;
    public String INSTRUCTION_PROFILE_URL=null;
    public String WEB_PROFILE_UPDATE_URL=null;
    public String WEB_HOW_TO_URL = null;
    public String WEB_VOUCHER_URL = null;
	public String WEB_PENDING_VOUCHER_URL = null;
    public String WEB_ENISTATION_URL = null;
    public String WEB_GUIDASICURA_URL = null;
    public String MONITORAGGIO_GUIDA_URL = null;
    public String WEB_PROFILE_PAYMENT_METHODS_URL=null;
    public String WEB_NATURAL_ENERGY_URL=null;
    public String WARNING_URL=null;

	/**
	 * Loaded from the IstruzioniTimestamp long, alongside ISTRUZIONI_FAQ_URL from IstruzioniUrl.
	 */
	public long ISTRUZIONI_FAQ_VERSION = 0;
	public String ISTRUZIONI_FAQ_URL=null;
	public String CID_URL=null;
	public String RECUPERA_PWD_URL=null;
	public String NUOVE_TARIFFE_URL=null;
	public String RENTAL_PAYMENT_CHECK_URL=null;
    public String RENTAL_PAYMENT_CHECK_URL_BACK=null;
	/**
	 * Replaced by MAX_ATTEMPTS_PIN when present.
	 */
	public int MAX_PIN_ATTEMPT=5;
	/**
	 * Loaded from MISSING_ID_CARD_REF.
	 */
	public String WARNING_ERROR_CODE = "";
	/**
	 * These four levels come from REFUEL_MIN_LEVEL, REFUEL_MIN_LEVEL_FLEET, MinSOCLevel and
	 * MinBevAutonomy.
	 */
	public int REFUEL_MIN_LEVEL=0;
	public int REFUEL_MIN_LEVEL_FLEET=0;
	public int ELECTRIC_REFUEL_MIN_LEVEL=0;
	public int MIN_BEV_AUTONOMY=0;
	/**
	 * Stays null until category_bookingTime_app arrives. After that, each load that has the key
	 * builds a new list.
	 */
	public List<CategoryBookingTime> CATEGORY_BOOKING_TIME_LIST=null;
	/**
	 * Stays -1 until the dirtyStorageCompartmentPenalty object supplies its amount.
	 */
	public int DIRTY_STORAGE_COMPARTMENT_PENALITY=-1;
	public Integer REFUEL_FIDELITY_THRESHOLD=null;
	public PrepaidCardThreshold PREPAID_CARD_THRESHOLD=null;
    /**
     * SHOW_ENISTATION_DIALOG and SHOW_COVID_POPUP are set by initWithTrsSystemSettings. The other
     * boolean popup flags in this group are overwritten on every initWithLocalSystemSettings call.
     */
    public boolean SHOW_ENISTATION_DIALOG = false;
    public boolean SHOW_COVID_POPUP = false;
    public boolean SHOW_DRIVE_POPUP = false;
    public boolean SHOW_VIACOL20_POPUP = false;
    /**
     * Set from PopupSanificatoreUrl, and DYNAMIC_PRICING_DIALOG_URL from PopupDynamicPricingUrl;
     * each keeps its old value when the key is missing.
     */
    public String SANITIZER_DIALOG_URL = null;
    public boolean SHOW_PIU_MINUTI_POPUP = false;
    public boolean SHOW_ENI_LIVE_POPUP = false;
    public String DYNAMIC_PRICING_DIALOG_URL = null;
    public boolean SHOW_TARIFFA_PROMO_POPUP = false;
    /**
     * Holds the raw PopupXev string rather than a flag, and keeps its old value when that key is
     * missing.
     */
    public String SHOW_ELECTRIC_MOBILITY_PROMO_POPUP = null;
    /**
     * A boolean taken from PopupEnjoyParkingTorino, despite the URL in its name.
     */
    public boolean TURIN_PARK_POPUP_URL = false;
    /**
     * Holds the server object only when its hidden-vehicle list is non-empty; otherwise null.
     */
    public HiddenVehicle HIDE_CAR_CATEGORY_ID = null;
    public Integer DYNAMIC_PRICING_AREAS_ENABLED = 0;
    public boolean SHOW_PROMOTIONS_SECTION = false;
    public boolean IS_NEW_MENU_SECTION = false;
    public boolean IS_EXCLUDE_IDP_FLOW = false;
    /**
     * These relative paths are defaults that the three Unificazione keys replace when present.
     */
    public String IDP_UNIFICAZIONE_STANDARD_URL = "/appmobile/unificazione_user_standard";
    public String IDP_UNIFICAZIONE_SOCIAL_URL = "/appmobile/unificazione_user_social";
    public String IDP_UNIFICAZIONE_PROFILE_URL = "/appmobile/unificazione_user_profile";
    public String XEV_TUTORIAL_VIDEO_ID_ITA = null;
    public String XEV_TUTORIAL_VIDEO_ID_ENG = null;
    public String RECAPTCHA_URL = null;
    public String RECAPTCHA_V3_URL = null;
	public boolean IS_EXCLUDE_SOCIAL_IDP_FLOW = false;
	public String TERMS_PRIVACY_URL = null;
	public boolean IS_SHOW_VOUCHER_CAMPAIGN = false;
	public String VOUCHER_SIGNUP_WEB = null;
	public String VOUCHER_SIGNUP_WEB_INFOPAGE = null;
	public String ADD_PAYMENT_VALET_URL = null;

	/**
	 * The five valet values stay 0 until initWithTrsSystemSettings finds their carValet keys.
	 */
	public int CAR_VALET_RESERVATION_FROM_ORE = 0;
	public int CAR_VALET_RESERVATION_TO_GIORNI = 0;
	public int CAR_VALET_FREE_CANCELLATION_ORE = 0;
	public int CAR_VALET_NO_SHOW_MINUTI = 0;
	public int CAR_VALET_THRESHOLD_NOLEGGIO_STANDARD_MINUTI = 0;



	/**
	 * Applies server-side settings onto the current values. A null argument changes nothing. Most
	 * keys overwrite a field only when present, so a missing key keeps the earlier value, while
	 * the popup flags, the payment deadlines and the three object settings below are reset on
	 * every call.
	 */
	public void initWithTrsSystemSettings(SystemSettingsData systemSettingsData){
		// A null argument returns before the try block, leaving every field unchanged.
		if(systemSettingsData==null)
			return;

		// One catch covers every step, so a failure stops the remaining assignments, including the
		// resets further down.
		try{

			Integer maxReservationTime=systemSettingsData.getSettingIntegerValue("MaxReservationTime");
			if(maxReservationTime!=null)
				PRE_RESERVATION_TIME_MINUTE=maxReservationTime;
			
			Integer freeFloatingMaxDuration=systemSettingsData.getSettingIntegerValue("FreeFloatingMaxDuration");
            if(freeFloatingMaxDuration!=null)
            	FREE_FLOATING_MAX_DURATION_MINUTE=freeFloatingMaxDuration;
            
            Integer maxCarDistance=systemSettingsData.getSettingIntegerValue("MaxCarDistance");
            if(maxCarDistance!=null)
            	USER_CAR_DISTANCE=maxCarDistance;

            Integer syssavedAddressMemorySize=systemSettingsData.getSettingIntegerValue("SavedAddressMemorySize");
            if(syssavedAddressMemorySize!=null)
            	SEARCH_HISTORY_SIZE=syssavedAddressMemorySize;
            
            Integer maxTentativi=systemSettingsData.getSettingIntegerValue("MAX_TENTATIVI");
            if(maxTentativi!=null)
            	FORCE_OPEN_RETRY_COUNTER=maxTentativi;
            
            // The same field is written by initWithLocalSystemSettings; whichever loader runs
            // later with non-null data decides the value.
            if(systemSettingsData.getSytemPageCountData()!=null){
            	PAGE_COUNT_DATA=systemSettingsData.getSytemPageCountData();
            }

			Integer foreignSubscrFee = systemSettingsData.getSettingIntegerValue("ForeignSubscriptionFee");
			if(foreignSubscrFee!=null)
			    FOREIGN_SUBSCRIPTION_FEE = foreignSubscrFee;

			Integer foreignSubscrVoucher = systemSettingsData.getSettingIntegerValue("ForeignSubscriptionVoucher");
			if(foreignSubscrVoucher!=null)
			    FOREIGN_SUBSCRIPTION_VOUCHER = foreignSubscrVoucher;

			Integer preCharge = systemSettingsData.getSettingIntegerValue("BookingPreCharge");
			if(preCharge!=null)
			    BOOKING_PRE_CHARGE = preCharge;

            // The returned list is sorted in place by natural String order and then kept by
            // reference. For example, ["B","A","AM"] becomes ["A","AM","B"].
            List<String> dL = systemSettingsData.getSettingJsonArrayStringValue("DIVINGLINCENCECATEGORY");
            if(dL!=null){
                Collections.sort(dL);
                DRIVING_LICENCE_CATEGORY_LIST = dL;
            }

            VehicleCategoryTypeId valTCaTy = systemSettingsData.getSettingJsonObjectValue("CATTEGORY_TYPES_NAME", VehicleCategoryTypeId.class);
            if(valTCaTy!=null)
                VEHICLE_TYPE_CAR = valTCaTy.getAuto();

            DirtyStorageCompartmentPenalty dirtyDk = systemSettingsData.getSettingJsonObjectValue("dirtyStorageCompartmentPenalty", DirtyStorageCompartmentPenalty.class);
            if(dirtyDk!=null)
                DIRTY_STORAGE_COMPARTMENT_PENALITY = dirtyDk.getAmount();


			// Each array element is a JSON string that Gson parses into one CategoryBookingTime.
			// The list is built in server order, which is the order getCategoryBookingTime
			// searches.
			List<String> categories_bookingTime =   systemSettingsData.getSettingJsonArrayStringValue("category_bookingTime_app");
			if(categories_bookingTime!=null){
				CATEGORY_BOOKING_TIME_LIST = new ArrayList<>();
				// Elements are iterated as Object, and toString on a String element returns that
				// same text for Gson.
				for (Object o:
					 categories_bookingTime) {
					// A parse exception here jumps to the catch after the new list is already
					// assigned. The list then keeps only the entries parsed so far, and every
					// later setting in this method is skipped.
					CategoryBookingTime cbt = GsonFactory.defaultGson().fromJson(o.toString(),CategoryBookingTime.class);
					CATEGORY_BOOKING_TIME_LIST.add(cbt);
				}
			}

			Integer val = systemSettingsData.getSettingIntegerValue("MAX_ATTEMPTS_PIN");
			if(val!=null)
				this.MAX_PIN_ATTEMPT=val;

			Integer val2 = systemSettingsData.getSettingIntegerValue("NO_SCREEN_ID");
			if(val2!=null)
				this.CAR_OPTIONAL_NO_SCREEN=val2;

			Integer val3 = systemSettingsData.getSettingIntegerValue("REFUEL_ENABLED_ID");
			if(val3!=null)
				this.CAR_OPTIONAL_REFUEL=val3;

			Integer val4 = systemSettingsData.getSettingIntegerValue("REFUEL_FIDELITY_THRESHOLD");
			if(val4!=null)
				this.REFUEL_FIDELITY_THRESHOLD=val4;

			String val5 = systemSettingsData.getSettingStringValue("MISSING_ID_CARD_REF");
			if(val5!=null)
				this.WARNING_ERROR_CODE=val5;

			Integer val6 = systemSettingsData.getSettingIntegerValue("REFUEL_MIN_LEVEL");
			if(val6!=null)
				this.REFUEL_MIN_LEVEL=val6;

			Integer val6b = systemSettingsData.getSettingIntegerValue("REFUEL_MIN_LEVEL_FLEET");
			if(val6b!=null)
				this.REFUEL_MIN_LEVEL_FLEET=val6b;

			Integer val7 = systemSettingsData.getSettingIntegerValue("MinSOCLevel");
			if(val7!=null)
				this.ELECTRIC_REFUEL_MIN_LEVEL=val7;

			Integer val8 = systemSettingsData.getSettingIntegerValue("MinBevAutonomy");
			if(val8!=null)
				this.MIN_BEV_AUTONOMY=val8;

            // The reservation block may be missing, or carry only one of the two times; each time
            // is applied on its own.
            if(systemSettingsData.getSystemReservationSettingsData() != null && systemSettingsData.getSystemReservationSettingsData().getFreeReserveTime() != null){
                this.FREE_RESERVE_TIME = systemSettingsData.getSystemReservationSettingsData().getFreeReserveTime();
            }

            if(systemSettingsData.getSystemReservationSettingsData() != null && systemSettingsData.getSystemReservationSettingsData().getPaidReserveTime() != null){
                this.PAID_RESERVE_TIME=systemSettingsData.getSystemReservationSettingsData().getPaidReserveTime();
            }


         	PrepaidCardThreshold prepaidCardThreshold = systemSettingsData.getSettingJsonObjectValue("PREPAIDCARDTHRESHOLD",PrepaidCardThreshold.class);
            if(prepaidCardThreshold!=null){
                this.PREPAID_CARD_THRESHOLD=prepaidCardThreshold;
            }else{
                this.PREPAID_CARD_THRESHOLD=null;
            }


            // ENISTATION POPUP
            EnistationPopup enistationPopup = systemSettingsData.getSettingJsonObjectValue("openEnistationPopup", EnistationPopup.class);
            if(enistationPopup != null){
                this.SHOW_ENISTATION_DIALOG = enistationPopup.isOpenEnistationPopup();
            }else{
                this.SHOW_ENISTATION_DIALOG = false;
            }


            // COVID CHECK
            boolean popupCovid = systemSettingsData.getSettingBooleanValue("POPUP_COVID");
            // Stored as returned on every call, with no presence check, so each load decides the
            // flag afresh.
            this.SHOW_COVID_POPUP = popupCovid;

            this.SHOW_ISTANT_WIN = systemSettingsData.getSettingBooleanValue("ISTANT_WIN");

			// The valet keys below follow the same rule: overwrite only when present.
			Integer valetFrom = systemSettingsData.getSettingIntegerValue("carValetCalendarReservationFrom");
			if(valetFrom!=null)
				this.CAR_VALET_RESERVATION_FROM_ORE=valetFrom;

			Integer valetTo = systemSettingsData.getSettingIntegerValue("carValetCalendarReservationTo");
			if(valetTo!=null)
				this.CAR_VALET_RESERVATION_TO_GIORNI=valetTo;

			Integer valetFreeCancellation = systemSettingsData.getSettingIntegerValue("carValetFreeCancellation");
			if(valetFreeCancellation!=null)
				this.CAR_VALET_FREE_CANCELLATION_ORE=valetFreeCancellation;

			Integer valetNoShow = systemSettingsData.getSettingIntegerValue("carValetNoShow");
			if(valetNoShow!=null)
				this.CAR_VALET_NO_SHOW_MINUTI=valetNoShow;

			Integer valetStandardThreshold = systemSettingsData.getSettingIntegerValue("carValetStandardThreshold");
			if(valetStandardThreshold!=null)
				this.CAR_VALET_THRESHOLD_NOLEGGIO_STANDARD_MINUTI=valetStandardThreshold;

			Integer dynamicPricingAreas = systemSettingsData.getSettingIntegerValue("DynamicPricingAreasEnabled");
			if(dynamicPricingAreas!=null)
				this.DYNAMIC_PRICING_AREAS_ENABLED=dynamicPricingAreas;

			// An object whose hidden-vehicle list is null or empty counts as absent.
			HiddenVehicle hiddenVehicle = systemSettingsData.getSettingJsonObjectValue("fieldTestHiddenVehicle", HiddenVehicle.class);
			if(hiddenVehicle!=null && hiddenVehicle.getHiddenvehicle()!=null && !hiddenVehicle.getHiddenvehicle().isEmpty()){
				this.HIDE_CAR_CATEGORY_ID = hiddenVehicle;
			}else{
				this.HIDE_CAR_CATEGORY_ID = null;
			}

			// The user's payment deadlines (cards and PayPal); without them no reminder shows.
			this.T1_DATE = systemSettingsData.getSettingStringDateValue("T1_DATE");
			// These three calls, like T1_DATE above, assign with no null check, so a missing key
			// clears any earlier date.
			this.T2_DATE = systemSettingsData.getSettingStringDateValue("T2_DATE");
			this.T1_DATE_PAYPAL = systemSettingsData.getSettingStringDateValue("T1_DATE_PAYPAL");
			this.T2_DATE_PAYPAL = systemSettingsData.getSettingStringDateValue("T2_DATE_PAYPAL");

        }catch (Exception e) {
        	// The exception is only logged; the caller gets no signal that part of the settings
        	// were not applied.
        	ErrorLogger.logException(e);
        }

	}





	/**
	 * Applies the second group of server keys in the same way as initWithTrsSystemSettings.
	 * Strings and numbers overwrite a field only when present, while each boolean flag is
	 * overwritten on every call. A null argument changes nothing, and one catch around all steps
	 * means a failure skips the rest.
	 */
	public void initWithLocalSystemSettings(SystemSettingsData systemSettingsData){
		if(systemSettingsData==null)
			return;

		try{

			// Converts seconds to milliseconds: a value of 180 stores 180000.
			Integer val=systemSettingsData.getSettingIntegerValue("TimerStateMemory");
			if(val!=null)
				EXIT_STATUS_TIMEOUT=val*1000;

			 // The number gets a "tel:" prefix, so "12345" becomes "tel:12345".
			 String calCenter=systemSettingsData.getSettingStringValue("IVRCallCenter");
			 if(calCenter!=null)
					CALL_CENTER_URL="tel:"+calCenter;
			
			Integer minAporema= systemSettingsData.getSettingIntegerValue("MinVerAndroid");
			if(minAporema!=null)
				MIN_APP_VERSION=minAporema;
			
			Integer recoAporema=systemSettingsData.getSettingIntegerValue("RecommendedAndVersion");
			if(recoAporema!=null)
				RECOMMENDED_APP_VERSION=recoAporema;

			Integer minAporemaHuawei= systemSettingsData.getSettingIntegerValue("MinVerHuawei");
			if(minAporemaHuawei!=null)
				MIN_APP_VERSION_HUAWEI=minAporemaHuawei;

			// Widened to double through intValue: 15000 becomes 15000.0.
			Integer maxCitShortDistance=systemSettingsData.getSettingIntegerValue("CityCenterDistance");
			if(maxCitShortDistance!=null)
				CITY_CENTER_DISTANCE=(double)maxCitShortDistance.intValue();


			// See the matching step in initWithTrsSystemSettings; the last non-null load wins.
			if(systemSettingsData.getSytemPageCountData()!=null){
            	PAGE_COUNT_DATA=systemSettingsData.getSytemPageCountData();
            }

			String sc_id = systemSettingsData.getSettingStringValue("ScooterTutorialVideoId");
            if(sc_id!=null)
                VIDEO_TUTORIAL_ITA_ID = sc_id;

            String sc_id_en = systemSettingsData.getSettingStringValue("ScooterTutorialVideoIdEn");
            if(sc_id_en!=null)
                VIDEO_TUTORIAL_ENG_ID = sc_id_en;

			String voucherSignup = systemSettingsData.getSettingStringValue("VoucherSignupWeb");
			if(voucherSignup!=null)
				VOUCHER_SIGNUP_WEB = voucherSignup;

			String voucherSignupInfoPage = systemSettingsData.getSettingStringValue("VoucherSignupWebInfoPage");
			if(voucherSignupInfoPage!=null)
				VOUCHER_SIGNUP_WEB_INFOPAGE = voucherSignupInfoPage;

			String val5 = systemSettingsData.getSettingStringValue("AccessUrl");
			if(val5!=null)
				this.WEB_ACCESS_URL=val5;

			String val6 = systemSettingsData.getSettingStringValue("IntroUrl");
			if(val6!=null)
				this.WEB_REGISTRATION_URL=val6;

			String val7 = systemSettingsData.getSettingStringValue("IstruzioniUrl");
			if(val7!=null)
				this.ISTRUZIONI_FAQ_URL=val7;

			// Read as a Long and unboxed, so a present key always replaces the 0 default.
			Long val8 = systemSettingsData.getSettingLongValue("IstruzioniTimestamp");
			if(val8!=null)
				this.ISTRUZIONI_FAQ_VERSION=val8.longValue();

			String val9 = systemSettingsData.getSettingStringValue("ProfileUrl");
			if(val9!=null)
				this.WEB_PROFILE_URL=val9;

			String val9b = systemSettingsData.getSettingStringValue("PaymentSectionFEValet");
			if(val9b!=null)
				this.ADD_PAYMENT_VALET_URL=val9b;

			String val10 = systemSettingsData.getSettingStringValue("IstruzioniPageUrl");
			if(val10!=null)
				this.INSTRUCTION_PROFILE_URL=val10;


			String val11 = systemSettingsData.getSettingStringValue("MuoversiConEnjoyUrl");
			if(val11!=null)
				this.WEB_MUOVERSI_CON_ENJOY_URL=val11;

			String val13 = systemSettingsData.getSettingStringValue("HowToUrl");
			if(val13!=null)
				this.WEB_HOW_TO_URL=val13;

			String val14 = systemSettingsData.getSettingStringValue("TariffeUrl");
			if(val14!=null)
				this.WEB_PRICES_URL=val14;

			String val15 = systemSettingsData.getSettingStringValue("ShopVoucherUrl");
			if(val15!=null)
				this.WEB_VOUCHER_URL=val15;

			String val15b = systemSettingsData.getSettingStringValue("VoucherPendingCartUrl");
			if(val15b!=null)
				this.WEB_PENDING_VOUCHER_URL=val15b;

			String val16 = systemSettingsData.getSettingStringValue("EnistationVoucherUrl");
			if(val16!=null)
				this.WEB_ENISTATION_URL=val16;

			String val18 = systemSettingsData.getSettingStringValue("NaturalEnergyUrl");
			if(val18!=null)
				this.WEB_NATURAL_ENERGY_URL=val18;

			String val19 = systemSettingsData.getSettingStringValue("FaqUrl");
			if(val19!=null)
				this.WEB_FAQ_URL=val19;

			String val20 = systemSettingsData.getSettingStringValue("UpgradeProfileUrl");
			if(val20!=null)
				this.WEB_PROFILE_UPDATE_URL=val20;

			String val21 = systemSettingsData.getSettingStringValue("WarningUrl");
			if(val21!=null)
				this.WARNING_URL=val21;

			String val22 = systemSettingsData.getSettingStringValue("GuidaSicuraUrl");
			if(val22!=null)
				this.WEB_GUIDASICURA_URL=val22;

			// Set on every call, unlike the URL fields around it.
			boolean showDrivePopUp = systemSettingsData.getSettingBooleanValue("PopupDrive");
			this.SHOW_DRIVE_POPUP = showDrivePopUp;

            String val22b = systemSettingsData.getSettingStringValue("MonitoraggioGuidaUrl");
            if(val22b!=null)
                this.MONITORAGGIO_GUIDA_URL=val22b;

			String val23 = systemSettingsData.getSettingStringValue("InvioCidUrl");
			if(val23!=null)
				this.CID_URL=val23;

			String val24 = systemSettingsData.getSettingStringValue("ResetPasswordUrl");
			if(val24!=null)
				this.RECUPERA_PWD_URL=val24;

			String val25 = systemSettingsData.getSettingStringValue("NuoveTariffeUrl");
			if(val25!=null)
				this.NUOVE_TARIFFE_URL=val25;

			// Each of the two payment-check URLs is logged when it is set.
			String val26 = systemSettingsData.getSettingStringValue("RentalPaymentCheckUrl");
			if(val26!=null){
			    this.RENTAL_PAYMENT_CHECK_URL=val26;
                BaseLogger.log("RENTAL_PAYMENT_CHECK_URL " + this.RENTAL_PAYMENT_CHECK_URL);
            }

            String val26b = systemSettingsData.getSettingStringValue("RentalPaymentCheckUrlBack");
            if(val26b!=null){
                this.RENTAL_PAYMENT_CHECK_URL_BACK=val26b;
                BaseLogger.log("RENTAL_PAYMENT_CHECK_URL_BACK " + this.RENTAL_PAYMENT_CHECK_URL_BACK);
            }

            boolean showPopUpViaCol20 = systemSettingsData.getSettingBooleanValue("PopupViaCol20");
            this.SHOW_VIACOL20_POPUP = showPopUpViaCol20;

            String popupCovidUrl = systemSettingsData.getSettingStringValue("PopupSanificatoreUrl");
            if(popupCovidUrl!=null){
                this.SANITIZER_DIALOG_URL=popupCovidUrl;
            }

            String popupDynamicPricingUrl = systemSettingsData.getSettingStringValue("PopupDynamicPricingUrl");
            if(popupDynamicPricingUrl!=null){
                this.DYNAMIC_PRICING_DIALOG_URL=popupDynamicPricingUrl;
            }

            boolean showPopUpPiuMinuti = systemSettingsData.getSettingBooleanValue("PopupPiuMinuti");
            this.SHOW_PIU_MINUTI_POPUP = showPopUpPiuMinuti;

			boolean showPopUpEniLive = systemSettingsData.getSettingBooleanValue("PopupEniLive");
			this.SHOW_ENI_LIVE_POPUP = showPopUpEniLive;

            boolean showPopUpTariffaPromo = systemSettingsData.getSettingBooleanValue("PopupTariffaPromo");
            this.SHOW_TARIFFA_PROMO_POPUP = showPopUpTariffaPromo;

			String popupXev = systemSettingsData.getSettingStringValue("PopupXev");
			if(popupXev!=null)
				this.SHOW_ELECTRIC_MOBILITY_PROMO_POPUP=popupXev;

			// The boolean flag is stored in the URL-named field.
			boolean showPopUpTorino = systemSettingsData.getSettingBooleanValue("PopupEnjoyParkingTorino");
			this.TURIN_PARK_POPUP_URL = showPopUpTorino;

			String val27 = systemSettingsData.getSettingStringValue("PaymentMethodsUrl");
			if(val27!=null){
				this.WEB_PROFILE_PAYMENT_METHODS_URL=val27;
			}

			// disableClienteUnico and disableClienteUnicoSocial below are stored as-is on every
			// call.
			boolean disableClienteUnico = systemSettingsData.getSettingBooleanValue("disableClienteUnico");
			this.IS_EXCLUDE_IDP_FLOW = disableClienteUnico;

			String idpStandApi = systemSettingsData.getSettingStringValue("UnificazioneStandardUrl");
			if(idpStandApi!=null)
			    this.IDP_UNIFICAZIONE_STANDARD_URL = idpStandApi;
            String idpSocialApi = systemSettingsData.getSettingStringValue("UnificazioneSocialUrl");
			if(idpSocialApi!=null)
			    this.IDP_UNIFICAZIONE_SOCIAL_URL = idpSocialApi;
            String idpProfileApi = systemSettingsData.getSettingStringValue("UnificazioneProfileUrl");
			if(idpProfileApi!=null)
			    this.IDP_UNIFICAZIONE_PROFILE_URL = idpProfileApi;

			String xevTutorialIta = systemSettingsData.getSettingStringValue("XevTutorialVideoId");
			if(xevTutorialIta!=null)
			    this.XEV_TUTORIAL_VIDEO_ID_ITA = xevTutorialIta;
            String xevTutorialEng = systemSettingsData.getSettingStringValue("XevTutorialVideoIdEn");
			if(xevTutorialEng!=null)
			    this.XEV_TUTORIAL_VIDEO_ID_ENG = xevTutorialEng;

			String recaptchaV2 = systemSettingsData.getSettingStringValue("CaptchaUrl");
			if(recaptchaV2!=null)
			    this.RECAPTCHA_URL = recaptchaV2;

			String recaptchaV3= systemSettingsData.getSettingStringValue("CaptchaV3Url");
			if(recaptchaV3!=null)
			    this.RECAPTCHA_V3_URL = recaptchaV3;

			String captchaCheckApp = systemSettingsData.getSettingStringValue("CaptchaCheckAppUrl");
			if(captchaCheckApp!=null)
			    this.CAPTCHA_CHECK_APP = captchaCheckApp;

			boolean disableClienteUnicoSocial = systemSettingsData.getSettingBooleanValue("disableClienteUnicoSocial");
			this.IS_EXCLUDE_SOCIAL_IDP_FLOW = disableClienteUnicoSocial;

			String privacy = systemSettingsData.getSettingStringValue("TermsPrivacyUrl");
			if(privacy!=null)
			    this.TERMS_PRIVACY_URL = privacy;

			// These four section and campaign flags are likewise overwritten on every call.
			boolean newmenuafterexitstatus = systemSettingsData.getSettingBooleanValue("newMenuSection");
			this.IS_NEW_MENU_SECTION = newmenuafterexitstatus;
			
			boolean showPromotionsSection = systemSettingsData.getSettingBooleanValue("showPromotionsSection");
			this.SHOW_PROMOTIONS_SECTION = showPromotionsSection;

			boolean showSubscriptionSection = systemSettingsData.getSettingBooleanValue("showSubscriptionSection");
			this.SHOW_SUBSCRIPTION_SECTION = showSubscriptionSection;

			boolean showvouchercampaign = systemSettingsData.getSettingBooleanValue("showVoucherCampaign");
			this.IS_SHOW_VOUCHER_CAMPAIGN = showvouchercampaign;

        }catch (Exception e) {
        	// The exception is only logged, just as in initWithTrsSystemSettings.
        	ErrorLogger.logException(e);
        }
		
	}

	/**
	 * Lets screens switch the flag between loads. The next initWithTrsSystemSettings call
	 * overwrites it from POPUP_COVID.
	 */
	public void setSHOW_COVID_POPUP(boolean showCovidPopup){
		this.SHOW_COVID_POPUP = showCovidPopup;
	}

}
