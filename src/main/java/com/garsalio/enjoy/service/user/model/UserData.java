/*
 * Holds a user's account record as a bean: identity and registration fields, nested address,
 * credit, payment, privacy, profile and security objects, and lists of contracts, credentials,
 * transactions, vouchers and enabled services. Every field carries Gson's @Expose, so a Gson
 * instance set to honor that annotation reads and writes all of them, and the class can also be
 * written with Java serialization. Most methods are plain accessors. A few derive flags from the
 * stored values, and updateUserDataForDrivingLicence copies a fixed set of personal fields from
 * another instance. addressData, contractData, externalSystemCredentialData, userProfileData and
 * userSecurityData start as empty objects, while the other references start null until set.
 */
package com.garsalio.enjoy.service.user.model;

import com.garsalio.enjoy.utility.Macros;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.gson.annotations.Expose;

import app.support.BaseLogger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserData implements Serializable {

    /**
     * Starts as an empty AddressData, so a freshly constructed instance returns a non-null
     * address; setAddressData can still store null, and getAddressData then returns that null.
     */
    @Expose
    private AddressData addressData = new AddressData();
    /**
     * Starts as an empty list rather than null, so iterating a new instance is safe until a setter
     * or deserializer stores null.
     */
    @Expose
    private List<UserContractData> contractData = new ArrayList<>();
    @Expose
    private CreditData creditData;
    @Expose
    private String customerNumber;
    /**
     * The numeric ids are Integer rather than int, so a value the source omits stays null instead
     * of becoming 0.
     */
    @Expose
    private Integer operatorId;
    @Expose
    private Integer personId;
    @Expose
    private Integer personTypeId;
    @Expose
    private Integer personStateId;
    @Expose
    private String updatable;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private Integer salutationId;
    @Expose
    private String company;
    @Expose
    private Calendar dateOfBirth;
    @Expose
    private String vatNumber;
    @Expose
    private String fiscalCode;
    @Expose
    private DrivingLicenceData drivingLicenceData;
    @Expose
    private String idpType;
    @Expose
    private String pin;
    @Expose
    private String birthMunicipality;
    @Expose
    private String birthProvince;
    @Expose
    private List<ExternalSystemCredentialData> externalSystemCredentialData = new ArrayList<>();
    @Expose
    private Integer languageId;
    @Expose
    private List<UserTransactionData> userTransactionData;
    @Expose
    private List<UserVoucherData> userVoucherData;
    @Expose
    private Integer transactionAttempts;
    @Expose
    private Double transactionAmount;
    @Expose
    private Integer transactionRemaining;
    @Expose
    private UserAgreementData userAgreementData;
    @Expose
    private String social;
    @Expose
    private String registrationType;
    @Expose
    private PaymentData paymentData;
    /**
     * Primitive int, unlike the Integer ids above, so an absent value reads as 0 and can never be
     * null.
     */
    @Expose
    private int subRegistred;
    @Expose
    private int userMigrationStatus;
    @Expose
    private Integer typeOfUser;
    @Expose
    private Calendar iwDate;
    /**
     * Primitive boolean that defaults to false; its accessors are isForeignMobileNumber() and
     * setForeignMobileNumber(), without the field's "is" doubled.
     */
    @Expose
    private boolean isForeignMobileNumber;
    @Expose
    private boolean isEniStationPlus;
    @Expose
    private String foreignDrive;
    @Expose
    private String promoCode;
    @Expose
    private List<UserEnabledServiceData> userEnabledServices;
    @Expose
    private UserLocaleData userLocaleData;
    @Expose
    private UserProfileData userProfileData = new UserProfileData();
    /**
     * Starts null, unlike userProfileData and userSecurityData; isEligibleForEnistationDialog
     * reads it without a null check.
     */
    @Expose
    private UserPrivacyData userPrivacyData;
    @Expose
    private UserSecurityData userSecurityData = new UserSecurityData();

    /**
     * Gson calls a no-arg constructor when one exists, so the field initializers above run before
     * the parsed values are filled in.
     */
    public UserData() {

    }

    /**
     * Replaces a null region with an empty string on the stored AddressData before returning it,
     * so the change stays after the call and callers get a non-null region whenever an address
     * exists. Example: an address whose region is null comes back as the same object with region
     * set to "". A null addressData is returned unchanged.
     */
    public AddressData getAddressData() {
        if (addressData != null && addressData.getRegion() == null)
            addressData.setRegion("");
        return addressData;
    }

    public String getBirthMunicipality() {
        return birthMunicipality;
    }

    public String getBirthProvince() {
        return birthProvince;
    }

    public String getCompany() {
        return company;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this user's
     * contracts.
     */
    public List<UserContractData> getContractData() {
        return contractData;
    }

    public CreditData getCreditData() {
        return creditData;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public Calendar getDateOfBirth() {
        return dateOfBirth;
    }

    public DrivingLicenceData getDrivingLicenceData() {
        return drivingLicenceData;
    }

    public List<ExternalSystemCredentialData> getExternalSystemCredentialData() {
        return externalSystemCredentialData;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFiscalCode() {
        return fiscalCode;
    }

    public String getForeignDrive() {
        return foreignDrive;
    }

    public String getIdpType() {
        return idpType;
    }

    public Calendar getIwDate() {
        return iwDate;
    }

    public Integer getLanguageId() {
        return languageId;
    }

    public String getLastName() {
        return lastName;
    }

    public Integer getOperatorId() {
        return operatorId;
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public Integer getPersonId() {
        return personId;
    }

    public Integer getPersonStateId() {
        return personStateId;
    }

    public Integer getPersonTypeId() {
        return personTypeId;
    }

    public String getPin() {
        return pin;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public Integer getSalutationId() {
        return salutationId;
    }

    public String getSocial() {
        return social;
    }

    public int getSubRegistred() {
        return subRegistred;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public Integer getTransactionAttempts() {
        return transactionAttempts;
    }

    public Integer getTransactionRemaining() {
        return transactionRemaining;
    }

    public Integer getTypeOfUser() {
        return typeOfUser;
    }

    public String getUpdatable() {
        return updatable;
    }

    public UserAgreementData getUserAgreementData() {
        return userAgreementData;
    }

    public List<UserEnabledServiceData> getUserEnabledServices() {
        return userEnabledServices;
    }

    public UserLocaleData getUserLocaleData() {
        return userLocaleData;
    }

    public int getUserMigrationStatus() {
        return userMigrationStatus;
    }

    public UserPrivacyData getUserPrivacyData() {
        return userPrivacyData;
    }

    public UserProfileData getUserProfileData() {
        return userProfileData;
    }

    public UserSecurityData getUserSecurityData() {
        return userSecurityData;
    }

    public List<UserTransactionData> getUserTransactionData() {
        return userTransactionData;
    }

    public List<UserVoucherData> getUserVoucherData() {
        return userVoucherData;
    }

    public String getVatNumber() {
        return vatNumber;
    }

    /**
     * Case-insensitive match against "CE": "ce" and "Ce" give true, and a null idpType gives false
     * rather than throwing.
     */
    public boolean isCE() {
        return idpType != null && idpType.equalsIgnoreCase("CE");
    }

    /**
     * Constant true for every instance; no field affects it.
     */
    public boolean isCarSharingEnabled() {
        return true;
    }

    /**
     * Logs the four inputs, then returns true only when the user is not eniStationPlus, has no
     * foreign mobile number, has a non-null fiscalCode and has opted into the newsletter. Example:
     * eniStationPlus false, foreign number false, fiscalCode set, newsletter true gives true; any
     * one of them flipped gives false. userPrivacyData must be set before the call, since both the
     * log and the result dereference it.
     */
    public boolean isEligibleForEnistationDialog() {
        BaseLogger.logEnjoy("eniStationPlus: " + isEniStationPlus);
        BaseLogger.logEnjoy("foreignMobileNumber: " + isForeignMobileNumber);
        BaseLogger.logEnjoy("fiscalCode: " + fiscalCode);
        BaseLogger.logEnjoy("isNewsletter: " + userPrivacyData.isNewsletter());
        // An empty fiscalCode still passes, because only null is checked here.
        return (!isEniStationPlus && !isForeignMobileNumber && fiscalCode != null && userPrivacyData.isNewsletter()) ? true : false;
    }

    public boolean isEniStationPlus() {
        return isEniStationPlus;
    }

    public boolean isForeignMobileNumber() {
        return isForeignMobileNumber;
    }

    /**
     * A null personTypeId gives false before the lookup; otherwise the result is whether
     * Macros.Trs.trsCodes contains that id.
     */
    public boolean isNoCustomerUserType() {
        return (personTypeId != null && ArrayUtils.contains(Macros.Trs.trsCodes, personTypeId)) ? true : false;
    }

    /**
     * Constant false for every instance, independent of the stored services.
     */
    public boolean isScooterSharingEnabled() {
        return false;
    }

    /**
     * Constant true for every instance.
     */
    public boolean isScooterSharingVideoViewed() {
        return true;
    }

    /**
     * True only for a non-empty social value that is neither "mail" nor "email", ignoring case.
     * Example: "EMAIL" gives false, "" gives false, null gives false, and any other non-empty
     * value gives true.
     */
    public boolean isSocial() {
        return (social != null && !social.isEmpty() && !social.equalsIgnoreCase("mail") && !social.equalsIgnoreCase("email")) ? true : false;
    }

    /**
     * Stores the reference as given; a null here makes getAddressData return null.
     */
    public void setAddressData(AddressData addressData) {
        this.addressData = addressData;
    }

    public void setBirthMunicipality(String birthMunicipality) {
        this.birthMunicipality = birthMunicipality;
    }

    public void setBirthProvince(String birthProvince) {
        this.birthProvince = birthProvince;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setContractData(List<UserContractData> contractData) {
        this.contractData = contractData;
    }

    public void setCreditData(CreditData creditData) {
        this.creditData = creditData;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDateOfBirth(Calendar dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDrivingLicenceData(DrivingLicenceData drivingLicenceData) {
        this.drivingLicenceData = drivingLicenceData;
    }

    public void setEniStationPlus(boolean eniStationPlus) {
        isEniStationPlus = eniStationPlus;
    }

    public void setExternalSystemCredentialData(List<ExternalSystemCredentialData> externalSystemCredentialData) {
        this.externalSystemCredentialData = externalSystemCredentialData;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setFiscalCode(String fiscalCode) {
        this.fiscalCode = fiscalCode;
    }

    public void setForeignDrive(String foreignDrive) {
        this.foreignDrive = foreignDrive;
    }

    public void setForeignMobileNumber(boolean foreignMobileNumber) {
        isForeignMobileNumber = foreignMobileNumber;
    }

    public void setIwDate(Calendar iwDate) {
        this.iwDate = iwDate;
    }

    public void setLanguageId(Integer languageId) {
        this.languageId = languageId;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOperatorId(Integer operatorId) {
        this.operatorId = operatorId;
    }

    public void setPaymentData(PaymentData paymentData) {
        this.paymentData = paymentData;
    }

    public void setPersonId(Integer personId) {
        this.personId = personId;
    }

    public void setPersonStateId(Integer personStateId) {
        this.personStateId = personStateId;
    }

    public void setPersonTypeId(Integer personTypeId) {
        this.personTypeId = personTypeId;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    /**
     * Returns this, unlike the other setters, so the call can be chained on a newly built
     * instance.
     */
    public UserData setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
        return this;
    }

    public void setSalutationId(Integer salutationId) {
        this.salutationId = salutationId;
    }

    public void setSubRegistred(int subRegistred) {
        this.subRegistred = subRegistred;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionAttempts(Integer transactionAttempts) {
        this.transactionAttempts = transactionAttempts;
    }

    public void setTransactionRemaining(Integer transactionRemaining) {
        this.transactionRemaining = transactionRemaining;
    }

    public void setTypeOfUser(Integer typeOfUser) {
        this.typeOfUser = typeOfUser;
    }

    public void setUserAgreementData(UserAgreementData userAgreementData) {
        this.userAgreementData = userAgreementData;
    }

    public void setUserEnabledServices(List<UserEnabledServiceData> userEnabledServices) {
        this.userEnabledServices = userEnabledServices;
    }

    public void setUserLocaleData(UserLocaleData userLocaleData) {
        this.userLocaleData = userLocaleData;
    }

    public void setUserMigrationStatus(int userMigrationStatus) {
        this.userMigrationStatus = userMigrationStatus;
    }

    public void setUserPrivacyData(UserPrivacyData userPrivacyData) {
        this.userPrivacyData = userPrivacyData;
    }

    public void setUserProfileData(UserProfileData userProfileData) {
        this.userProfileData = userProfileData;
    }

    public void setUserSecurityData(UserSecurityData userSecurityData) {
        this.userSecurityData = userSecurityData;
    }

    public void setUserTransactionData(List<UserTransactionData> userTransactionData) {
        this.userTransactionData = userTransactionData;
    }

    public void setUserVoucherData(List<UserVoucherData> userVoucherData) {
        this.userVoucherData = userVoucherData;
    }

    public void setVatNumber(String vatNumber) {
        this.vatNumber = vatNumber;
    }

    /**
     * Overwrites ten personal fields (names, fiscal code, birth date and place, salutation,
     * language, promo code and VAT number) with the argument's values, nulls included, and leaves
     * every other field, such as address, company and privacy data, untouched. The argument must
     * not be null.
     */
    public void updateUserDataForDrivingLicence(UserData userData) {
        setFirstName(userData.getFirstName());
        setLastName(userData.getLastName());
        setFiscalCode(userData.getFiscalCode());
        setDateOfBirth(userData.getDateOfBirth());
        setSalutationId(userData.getSalutationId());
        setBirthMunicipality(userData.getBirthMunicipality());
        setBirthProvince(userData.getBirthProvince());
        setLanguageId(userData.getLanguageId());
        setPromoCode(userData.getPromoCode());
        setVatNumber(userData.getVatNumber());
    }
}
