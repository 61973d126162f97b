/*
 * Drives registration of a driving licence on a stepper screen: choose a nation, choose electronic
 * or manual verification, then either run Faro document scans and a liveness selfie or fill in
 * document forms and a selfie by hand. Each backend request built here goes through
 * serviceRequester with an inner listener class whose success handler picks the next screen, so
 * the flow is a chain of callbacks. Fields such as selectedNation, sdkConfiguration, currentStep
 * and foreignLicenceData carry state between those steps. Intent extras can start the flow midway:
 * at a stored Faro step, at session closing, or as a licence update.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.fragment.RegistrationDocumentManualInsertionFragment;
import com.garsalio.enjoy.fragment.RegistrationDocumentTypeSelectionFragment;
import com.garsalio.enjoy.fragment.RegistrationDocumentVerificationFragment;
import com.garsalio.enjoy.fragment.RegistrationDrivingLicenseCountryFragment;
import com.garsalio.enjoy.fragment.RegistrationFaroErrorFragment;
import com.garsalio.enjoy.fragment.RegistrationResultFragment;
import com.garsalio.enjoy.fragment.RegistrationSelectDocumentTypeFragment;
import com.garsalio.enjoy.fragment.RegistrationSelfieInsertionFragment;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.licence.model.ForeingLicenceData;
import com.garsalio.enjoy.service.licence.model.GetAvailableNationsRequestBody;
import com.garsalio.enjoy.service.licence.model.GetAvailableNationsResponseBody;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationRequestBody;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationRequestResponse;
import com.garsalio.enjoy.service.licence.model.GetSdkConfigurationResponse;
import com.garsalio.enjoy.service.licence.model.GetTemplate4NationRequestBody;
import com.garsalio.enjoy.service.licence.model.LicenceAttachmentData;
import com.garsalio.enjoy.service.licence.model.LicenceDocumentData;
import com.garsalio.enjoy.service.licence.model.LicenceMainData;
import com.garsalio.enjoy.service.licence.model.LicenceNationData;
import com.garsalio.enjoy.service.licence.model.ManageForeignLicenceRequestBody;
import com.garsalio.enjoy.service.licence.model.OcrDocumentData;
import com.garsalio.enjoy.service.licence.model.OcrStepData;
import com.garsalio.enjoy.service.licence.model.OcrStepRequest;
import com.garsalio.enjoy.service.licence.model.OcrStepRequestBody;
import com.garsalio.enjoy.service.licence.model.RetrieveDigitalIdentityStatusServiceRequest;
import com.garsalio.enjoy.service.licence.model.RetriveDigitalIdentityBody;
import com.garsalio.enjoy.service.licence.model.RetriveDigitalIdentityServiceResponse;
import com.garsalio.enjoy.service.licence.model.SdkConfigurationRequest;
import com.garsalio.enjoy.service.message.GetAvailableNationsServiceRequest;
import com.garsalio.enjoy.service.message.GetAvailableNationsServiceResponse;
import com.garsalio.enjoy.service.message.GetTemplate4NationServiceRequest;
import com.garsalio.enjoy.service.message.GetTemplate4NationServiceResponse;
import com.garsalio.enjoy.service.message.ManageForeignLicenceServiceRequest;
import com.garsalio.enjoy.service.message.ManageForeignLicenceServiceResponse;
import com.garsalio.enjoy.service.user.model.PrivacyConsentRequest;
import com.garsalio.enjoy.service.user.model.UpdateUserPrivacyConsentRequestBody;
import com.garsalio.enjoy.service.user.model.UpdateUserPrivacyConsentResponse;
import com.garsalio.enjoy.service.user.model.UserPrivacyData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import it.dg.faro2.Enums.FaroEnvironment;
import it.dg.faro2.FaroFragmentHelper;
import it.dg.faro2.Listeners.FaroResultListener;
import it.dg.faro2.Model.FaroLivenessResult;
import it.jaldenor.faro.FaroHelper;
import it.jaldenor.faro.listeners.FaroConfigurationListener;
import it.jaldenor.faro.listeners.FaroEndListener;
import it.jaldenor.faro.models.FaroOperation;

import app.support.BaseLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

@Instrumented
public class RegistrationActivity extends BaseActivity implements RegistrationDocumentManualInsertionFragment.Callback
{

    /**
     * ELECTRONIC makes the consent update send true and continue with the SDK configuration
     * request; anything else, including no choice (null), sends false and continues with the
     * nation's document template.
     */
    public enum VerificationType
    {
        ELECTRONIC,
        MANUAL,
    }

    /**
     * Used only for the liveness fragment helper of step 7; every FaroHelper is built with
     * faroSdkEnvironment instead.
     */
    private FaroEnvironment faroEnvironment;
    RegistrationDrivingLicenseCountryFragment licenceCountryFragment;
    RegistrationDocumentTypeSelectionFragment documentTypeFragment;
    RegistrationDocumentVerificationFragment documentVerificationFragment;
    private RegistrationResultFragment resultFragment;
    private RegistrationSelectDocumentTypeFragment selectDocumentTypeFragment;
    private RegistrationDocumentManualInsertionFragment manualInsertionFragment;
    private RegistrationDocumentManualInsertionFragment identityInsertionFragment;
    private RegistrationSelfieInsertionFragment selfieFragment;
    /**
     * Latest nation list from the server; handed to the nation picker and searched by
     * NationListListener.
     */
    GetAvailableNationsResponseBody nationsResponse;
    /**
     * Nation in use for the whole flow; the SDK configuration request, the template request,
     * startFaroSession and the forms all read it, and several of them dereference it.
     */
    LicenceNationData selectedNation;
    /**
     * Dialog callback shared by many error dialogs; onCreate sets it to a handler that just
     * returns true.
     */
    private MessageDialog.SingleButtonCallback errorCallback;
    /**
     * Raw result maps: livenessData from the liveness fragment and extractedData from the Faro
     * document activity; their keys are read by sendSelfieOcr and sendOcrData.
     */
    private Map livenessData;
    private Map extractedData;
    /**
     * Faro session id copied from the configuration in startFaroSession; reused when
     * onActivityResult has to build a helper.
     */
    private String uuid;
    /**
     * Current server-side SDK configuration; replaced by every configuration and OCR-step reply,
     * and its step is overwritten when a document type is picked.
     */
    private GetSdkConfigurationResponse sdkConfiguration;
    /**
     * Back photo of the manually entered licence (licenseImageUri holds the front), kept so
     * showLicenseFragment can refill the form; both are cleared on each template load.
     */
    private Uri attachmentUri;
    private Uri licenseImageUri;
    private FaroEnvironment faroSdkEnvironment;
    /**
     * First document of the nation's template; its attachment kinds decide which manual forms
     * appear and its template id goes on the linked-document entry.
     */
    private LicenceDocumentData documentData;
    /**
     * Nation picked when the nation list is fetched without a preferred code.
     */
    private final String defaultIsoCode = "ITA";

    /**
     * Written by SelfieCallback; when true and the selfie screen is visible, Back picks a selfie
     * instead of leaving.
     */
    Boolean saveEnabled = false;
    /**
     * Mirrors the expanded container's visibility so Back and activity results close that overlay
     * first.
     */
    private Boolean expandedVisible = false;
    private VerificationType verificationType = null;
    private FaroHelper faroHelper = null;
    private FaroFragmentHelper faroFragmentHelper = null;
    /**
     * Faro step being run: -1 for none, 1 to 6 for document steps, 7 for the liveness selfie;
     * onActivityResult and OcrStepListener branch on it. It is separate from the highlighted
     * stepper cell.
     */
    private int currentStep = -1;
    /**
     * Read by onCreateOptionsMenu and changed only through hideOptionsMenu and showOptionsMenu,
     * which also invalidate the menu.
     */
    private boolean showCloseMenu = true;
    /**
     * Set in onCreate from the subscription-registered flag and read only by
     * DigitalIdentityListener: when false, and no licence update is running, leaving the flow also
     * navigates home.
     */
    private boolean digitalIdConsentGiven = false;
    /**
     * One-shot flag: when set, the next Faro operation allows a single attempt; onActivityResult
     * clears it on every Faro result.
     */
    private boolean faroAttemptLimited = false;
    /**
     * True when the template lists a LICENSE attachment; decides whether the licence form follows
     * the identity form and where a failed submit returns.
     */
    private boolean hasLicenseAttachment = false;
    /**
     * Template attachments of kind IDENTITY_DOCUMENT and INTERNATIONAL_DOCUMENT, rebuilt by
     * collectAttachments and handed to the identity and licence forms.
     */
    private List identityAttachments = new ArrayList<>();
    private List internationalAttachments = new ArrayList<>();
    /**
     * Submit payload filled by the manual forms and the selfie, then sent by submitForeignLicence;
     * created on the first confirmed document.
     */
    private ForeingLicenceData foreignLicenceData = null;
    /**
     * Last licence data entered in the form, used to prefill it when it is shown again; cleared on
     * template load.
     */
    @Nullable
    private LicenceMainData licenceMainData = null;
    /**
     * Set from the updateLicence extra; hides the stepper when true, turns Close into the logout
     * confirmation and stops the final step from navigating home.
     */
    private boolean updateLicence = false;
    /**
     * Makes proceedWithConfiguration skip the document-type list once, for the retry after a
     * limited-attempt error; that method resets it.
     */
    private boolean skipDocumentTypeSelection = false;

    @BindView(R.id.activity_fragment_container_expanded)
    FrameLayout mFragmentContainerExpanded;

    @BindView(R.id.faro_liveness)
    FrameLayout mFragmentContainerFaroLiveness;

    @BindView(R.id.activity_fragment_container_uder_toolbar)
    FrameLayout mFragmentContainerUnderToolbar;

    @BindView(R.id.activity_registration_stepper)
    ConstraintLayout mStepper;

    @BindView(R.id.activity_registration_stepper_cell_1)
    TextView mStepperCell1;

    @BindView(R.id.activity_registration_stepper_cell_2)
    TextView mStepperCell2;

    @BindView(R.id.activity_registration_stepper_cell_3)
    TextView mStepperCell3;

    @BindView(R.id.activity_registration_stepper_cell_4)
    TextView mStepperCell4;

    @BindView(R.id.activity_registration_stepper_cell_5)
    TextView mStepperCell5;

    @BindView(R.id.activity_registration_stepper_cell_6)
    TextView mStepperCell6;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Sends the collected foreign-licence data; success shows the result screen, and failure shows
     * the error and returns to the first manual form. The payload must already hold every
     * confirmed document, so SelfieCallback calls this only after its attachment merge has
     * finished.
     */
    final void submitForeignLicence()
    {
        final ManageForeignLicenceServiceRequest serviceRequest = new ManageForeignLicenceServiceRequest();
        final ManageForeignLicenceRequestBody requestBody = new ManageForeignLicenceRequestBody();
        requestBody.setForeingLicenceData(foreignLicenceData);
        serviceRequest.setPayload(requestBody);

        ForeignLicenceListener foreignLicenceListener = new ForeignLicenceListener();
        serviceRequester.executeManageForeignManageRequest(serviceRequest, foreignLicenceListener);
    }

    /**
     * Reports a Faro document step together with the user's review. ocrInfo takes values from
     * extractedData and falls back to the arguments only for idDocument and licenceCategory.
     * userInfo takes personal data from extractedData but the document number, dates and category
     * only from the arguments. Example: with no licenceCategory key and the argument "B", both get
     * "B"; with a key value "A", ocrInfo gets "A" and userInfo "B". sdkConfiguration must be set,
     * since its step and uuid are read.
     */
    private void sendOcrData(String idDocument, String expireDate, String issueDate, String licenceCategory)
    {
        final OcrStepRequestBody requestBody = new OcrStepRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        OcrStepData stepData = new OcrStepData();
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        OcrDocumentData ocrInfo = new OcrDocumentData();
        OcrDocumentData userInfo = new OcrDocumentData();

        // With no extracted data, stepData's kind and pages and all of ocrInfo stay unset, and
        // userInfo gets only the step type and the form values.
        if(extractedData != null)
        {
            if (extractedData.containsKey("kind"))
                stepData.setKind((String) extractedData.get("kind"));
            if (extractedData.containsKey("frontId"))
                stepData.setFrontSidePage((String) extractedData.get("frontId"));
            if (extractedData.containsKey("rearId"))
                stepData.setBackSidePage((String) extractedData.get("rearId"));

            /*
               ocrInfo = From the OCR
               userInfo = User editing
             */

            if (extractedData.containsKey("kind"))
                ocrInfo.setKind((String) extractedData.get("kind"));

            if(sdkConfiguration.getStep() != null)
                ocrInfo.setType(sdkConfiguration.getStep());

            if(extractedData.containsKey("idDocument"))
                ocrInfo.setIdDocument((String) extractedData.get("idDocument"));
            else ocrInfo.setIdDocument(idDocument);

            if(extractedData.containsKey("firstName"))
                ocrInfo.setFirstName((String) extractedData.get("firstName"));

            if(extractedData.containsKey("lastName"))
                ocrInfo.setLastName((String) extractedData.get("lastName"));

            if(extractedData.containsKey("birthProvince"))
                ocrInfo.setBirthProvince((String) extractedData.get("birthProvince"));

            if(extractedData.containsKey("birthMunicipality"))
                ocrInfo.setBirthMunicipality((String) extractedData.get("birthMunicipality"));

            if(extractedData.containsKey("dateOfBirth"))
            {
                String dob = (String) extractedData.get("dateOfBirth");
                // A key present with a null value is skipped rather than parsed; the issue and
                // expiry dates below follow the same rule.
                if(dob != null)
                    ocrInfo.setDateOfBirth(CommonUtility.parseDate(dob, inputFormat));
            }

            if(extractedData.containsKey("releasedBy"))
                ocrInfo.setReleasedBy((String) extractedData.get("releasedBy"));

            if(extractedData.containsKey("issueDate"))
            {
                String issue = (String) extractedData.get("issueDate");
                if(issue != null)
                    ocrInfo.setIssueDate(CommonUtility.parseDate(issue, inputFormat));
            }

            if(extractedData.containsKey("expireDate"))
            {
                String expire = (String) extractedData.get("expireDate");
                if(expire != null)
                    ocrInfo.setExpireDate(CommonUtility.parseDate(expire, inputFormat));
            }

            if(extractedData.containsKey("licenceCategory"))
                ocrInfo.setLicenceCategory((String) extractedData.get("licenceCategory"));
            else
            if(licenceCategory != null)
                ocrInfo.setLicenceCategory(licenceCategory);

            if (extractedData.containsKey("kind"))
                userInfo.setKind((String) extractedData.get("kind"));

            if(extractedData.containsKey("birthProvince"))
                userInfo.setBirthProvince((String) extractedData.get("birthProvince"));

            if(extractedData.containsKey("birthMunicipality"))
                userInfo.setBirthMunicipality((String) extractedData.get("birthMunicipality"));

            if(extractedData.containsKey("firstName"))
                userInfo.setFirstName((String) extractedData.get("firstName"));

            if(extractedData.containsKey("lastName"))
                userInfo.setLastName((String) extractedData.get("lastName"));

            if(extractedData.containsKey("dateOfBirth"))
            {
                String dob = (String) extractedData.get("dateOfBirth");
                if(dob != null)
                    userInfo.setDateOfBirth(CommonUtility.parseDate(dob, inputFormat));
            }

            if(extractedData.containsKey("releasedBy"))
                userInfo.setReleasedBy((String) extractedData.get("releasedBy"));
        }

        if(sdkConfiguration.getStep() != null)
            userInfo.setType(sdkConfiguration.getStep());

        // userInfo's document number is always the form value, even when that is null; dates and
        // category are set only when given.
        userInfo.setIdDocument(idDocument);
        if(issueDate != null)
            userInfo.setIssueDate(CommonUtility.parseDate(issueDate, inputFormat));
        if(expireDate != null)
            userInfo.setExpireDate(CommonUtility.parseDate(expireDate, inputFormat));
        if(licenceCategory != null)
            userInfo.setLicenceCategory(licenceCategory);

        stepData.setOcrInfo(ocrInfo);
        stepData.setUserInfo(userInfo);
        requestBody.setUuid(sdkConfiguration.getUuid());
        // The request carries exactly one step entry, tied to the Faro session by the
        // configuration's uuid.
        requestBody.setOcrData(new OcrStepData[]{stepData});
        OcrStepRequest serviceRequest = new OcrStepRequest();
        serviceRequest.setPayload(requestBody);
        OcrStepListener listener = new OcrStepListener();
        serviceRequester.executeOcrStepRequest(serviceRequest, listener);
    }

    /**
     * Called only after the Faro session has ended successfully; DigitalIdentityListener then
     * decides how the flow is left.
     */
    private void retrieveDigitalIdentityStatus()
    {
        final RetrieveDigitalIdentityStatusServiceRequest serviceRequest = new RetrieveDigitalIdentityStatusServiceRequest();
        final RetriveDigitalIdentityBody requestBody = new RetriveDigitalIdentityBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        serviceRequest.setPayload(requestBody);
        DigitalIdentityListener digitalIdentityListener = new DigitalIdentityListener();
        serviceRequester.executeRetrieveDigitalIdentityStatusService(serviceRequest, digitalIdentityListener);
    }

    /**
     * Reports the liveness result as a one-entry OCR step. The kind comes from the liveness map's
     * "kind" or defaults to "SELFIE", and the front page comes from FrontImageRef when present.
     * livenessData and sdkConfiguration must both be set.
     */
    private void sendSelfieOcr()
    {
        final OcrStepRequestBody requestBody = new OcrStepRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        OcrStepData stepData = new OcrStepData();
        OcrDocumentData ocrInfo = new OcrDocumentData();
        OcrDocumentData userInfo = new OcrDocumentData();

        ocrInfo.setKind(livenessData.containsKey("kind") ? (String) livenessData.get("kind") : "SELFIE");
        ocrInfo.setType(sdkConfiguration.getStep());
        userInfo.setKind(livenessData.containsKey("kind") ? (String) livenessData.get("kind") : "SELFIE");
        userInfo.setType(sdkConfiguration.getStep());
        stepData.setKind(livenessData.containsKey("kind") ? (String) livenessData.get("kind") : "SELFIE");

        stepData.setUserInfo(ocrInfo);
        stepData.setOcrInfo(userInfo);
        if(livenessData.containsKey("FrontImageRef"))
            stepData.setFrontSidePage((String) livenessData.get("FrontImageRef"));

        requestBody.setUuid(sdkConfiguration.getUuid());
        requestBody.setOcrData(new OcrStepData[]{stepData});
        OcrStepRequest serviceRequest = new OcrStepRequest();
        serviceRequest.setPayload(requestBody);
        // Set before the request so OcrStepListener handles the reply as the selfie step.
        currentStep = 7;
        OcrStepListener listener = new OcrStepListener();
        serviceRequester.executeOcrStepRequest(serviceRequest, listener);
    }

    /**
     * Manual path: loads the nation's document template, and TemplateListener then opens the first
     * form needed.
     */
    private void loadTemplateForNation(@NonNull final String nationId)
    {

        final GetTemplate4NationRequestBody requestBody = new GetTemplate4NationRequestBody();
        requestBody.setNationId(nationId);

        final GetTemplate4NationServiceRequest serviceRequest = new GetTemplate4NationServiceRequest();
        serviceRequest.setPayload(requestBody);

        TemplateListener listener = new TemplateListener();
        serviceRequester.executeGetTemplateForNationRequest(serviceRequest, listener);
    }

    /**
     * Marks the digital-ID policy as read, sets the consent on the session's privacy data and
     * sends it; the listener then continues with the SDK configuration for true or the nation's
     * template for false. The document-type screen, the country callback and the limited-attempt
     * error screen all route through here, so this is where electronic and manual verification
     * part. The session's user data must be present.
     */
    final void updatePrivacyConsent(final Boolean digitalIdConsent)
    {
        final UpdateUserPrivacyConsentRequestBody requestBody = new UpdateUserPrivacyConsentRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        UserPrivacyData userPrivacyData = UserSessionManager.getSessionData().getUserData().getUserPrivacyData();
        userPrivacyData.setHavingReadDigitalIdPolicy(true);
        userPrivacyData.setConsentDigitalId(digitalIdConsent);
        requestBody.setUserPrivacyData(userPrivacyData);

        PrivacyConsentRequest serviceRequest = new PrivacyConsentRequest();
        serviceRequest.setPayload(requestBody);
        PrivacyConsentListener listener = new PrivacyConsentListener(digitalIdConsent);
        serviceRequester.executeUpdatePrivacyConsentRequest(serviceRequest, listener);
    }

    /**
     * Shows the identity form for the template's IDENTITY_DOCUMENT attachments, under the same tag
     * string that popToDocumentFragment pops back to.
     */
    private void showIdentityDocumentFragment()
    {
        identityInsertionFragment = RegistrationDocumentManualInsertionFragment.newInstance();
        identityInsertionFragment.configureDocument("IDENTITY_DOCUMENT", identityAttachments);
        addFragment(identityInsertionFragment, "RegistrationDocumentManualInsertionFragmentIdentity" ,com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
        identityInsertionFragment.setCallback(this);
    }

    /**
     * Shows the licence form for the selected nation with the INTERNATIONAL_DOCUMENT attachments,
     * refilled with any data and photos kept since the last template load.
     */
    private void showLicenseFragment()
    {
        manualInsertionFragment = RegistrationDocumentManualInsertionFragment.newInstance();
        addFragment(manualInsertionFragment, "RegistrationDocumentManualInsertionFragment" ,com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
        manualInsertionFragment.setNation(selectedNation);
        manualInsertionFragment.configureDocument("LICENSE", internationalAttachments);
        manualInsertionFragment.setCallback(this);
        if(licenceMainData != null)
            manualInsertionFragment.setExistingData(licenceMainData);
        if(licenseImageUri != null)
            manualInsertionFragment.setFrontPhoto(licenseImageUri);
        if(attachmentUri != null)
            manualInsertionFragment.setBackPhoto(attachmentUri);
    }

    /**
     * Shows the selfie form; SelfieCallback submits the licence once the selfie attachment is
     * merged.
     */
    private void showSelfieFragment()
    {
        selfieFragment = RegistrationSelfieInsertionFragment.newInstance();
        addFragment(selfieFragment, "RegistrationSelfieInsertionFragment" ,com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
        selfieFragment.setCallback(new SelfieCallback(this));
    }

    /**
     * Final screen: marks the registration complete, restores the close menu hidden during
     * document review and shows the result in the under-toolbar container.
     */
    private void showResultFragment()
    {
        onRegistrationCompleted();
        showOptionsMenu();
        resultFragment = RegistrationResultFragment.newInstance();
        showFragment(resultFragment, "RegistrationResultFragmentTAG" , com.garsalio.enjoy.R.id.activity_fragment_container_uder_toolbar);
        mFragmentContainerUnderToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Clears expandedVisible together with the view so Back falls through to the screen
     * underneath.
     */
    private void hideExpandedFragment()
    {
        mFragmentContainerExpanded.setVisibility(View.GONE);
        expandedVisible = false;
    }

    private void hideOptionsMenu()
    {
        showCloseMenu = false;
        invalidateOptionsMenu();
    }

    /**
     * Builds the flow's fragments and their callbacks, adds the country screen, then picks the
     * entry point from the intent extras: ocrSelfiePayload resumes with a stored SDK
     * configuration, ocrClose only ends the Faro session, updateLicence starts a licence update,
     * and anything else starts at the country choice. Every entry except ocrClose fetches the
     * nation list. Views must already be bound, because the stepper is touched first.
     */
    private void initFlow()
    {
        final Bundle ocrType = getIntent().getExtras();

        // hideStepper works with any entry point below, though the updateLicence extra sets the
        // stepper's visibility again.
        if(ocrType != null && ocrType.containsKey("hideStepper"))  mStepper.setVisibility(View.GONE);

        /*
         * Choose country fragment
         */

        updateStepper(4);
        // The country choice counts as Faro step 1, while the stepper highlights cell 4.
        currentStep = 1;
        licenceCountryFragment = RegistrationDrivingLicenseCountryFragment.newInstance();
        licenceCountryFragment.setCallback(new DrivingLicenseCountryCallback(this));

        /*
         * Choose document type fragment
         */

        documentTypeFragment = RegistrationDocumentTypeSelectionFragment.newInstance();
        documentTypeFragment.setCallback(new RegistrationDocumentTypeSelectionFragment.Callback()
        {

            @Override
            public void onNextClicked()
            {
                // A type never selected counts as manual, since null is not ELECTRONIC.
                updatePrivacyConsent(verificationType == VerificationType.ELECTRONIC);
            }

            @Override
            public void onVerificationTypeSelected(final VerificationType selectedType)
            {
                verificationType = selectedType;
                // Only the electronic choice shows the warning dialog; either choice is stored for
                // onNextClicked.
                if(selectedType == VerificationType.ELECTRONIC) showMessageDialog(R.drawable.ic_alert_2, getString(R.string.quick_verification_alert_title), getString(R.string.quick_verification_alert_message), getString(R.string.quick_verification_alert_button), null, null, null, false);
            }
        });

        /*
         * Check OCR data fragment
         */

        documentVerificationFragment = RegistrationDocumentVerificationFragment.newInstance();
        // Data confirmed or corrected on the review screen is sent as the step's OCR data.
        documentVerificationFragment.setCallback((idDocument, expireDate, issueDate, licenceCategory) -> sendOcrData(idDocument, expireDate, issueDate, licenceCategory));

        /*
         * Select document fragment
         */

        selectDocumentTypeFragment = RegistrationSelectDocumentTypeFragment.newInstance();
        // The chosen type overrides the configuration's step before the session starts;
        // sdkConfiguration is set by then, because only proceedWithConfiguration shows this list.
        selectDocumentTypeFragment.setCallback(type -> {
            currentStep = type.getStep();
            sdkConfiguration.setStep(type.getType());
            startFaroSession(sdkConfiguration);
        });

        // Added in every case, including entry points that never call showFragment for it.
        addFragment(licenceCountryFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);

        if (ocrType != null) {

            if (ocrType.containsKey("ocrSelfiePayload")) {


                // Gson yields null for an empty string, which the check below covers.
                sdkConfiguration = GsonInstrumentation.fromJson(new Gson(), ocrType.getString("ocrSelfiePayload"),  GetSdkConfigurationResponse.class);

                if (sdkConfiguration != null && sdkConfiguration.getStep() != null) {

                    // A stored step "7" means the selfie comes next, so the stepper moves to cell
                    // 5.
                    if (sdkConfiguration.getStep().equals("7"))
                        updateStepper(5);

                    // NationListListener will set selectedNation to the nation with this id, or to
                    // the default nation if the id is null.
                    fetchAvailableNations(sdkConfiguration.getNationId());
                    proceedWithConfiguration(sdkConfiguration);

                } else {
                    fetchAvailableNations(null);
                    showFragment(licenceCountryFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
                }

            } else if (ocrType.containsKey("ocrClose")) {

                // No Faro step runs on this path, so a later Faro result is treated as neither a
                // document nor a selfie step.
                currentStep = -1;
                updateStepper(5);

                sdkConfiguration = GsonInstrumentation.fromJson(new Gson(), ocrType.getString("ocrClose"), GetSdkConfigurationResponse.class);
                // Only a CLOSING bundle status, in any letter case, ends the session; any other
                // status makes this entry do nothing more.
                if (sdkConfiguration != null && sdkConfiguration.getBundleStatus().equalsIgnoreCase("CLOSING")) {

                    // personId stays empty when the session, its user data or the person id is
                    // missing; the same guard comes before every Faro helper built in this class.
                    String personId = "";
                    if (com.garsalio.enjoy.UserSessionManager.getSessionData() != null && com.garsalio.enjoy.UserSessionManager.getSessionData().getUserData() != null && com.garsalio.enjoy.UserSessionManager.getSessionData().getUserData().getPersonId() != null)
                        personId = com.garsalio.enjoy.UserSessionManager.getSessionData().getUserData().getPersonId().toString();

                    faroHelper = new FaroHelper.Builder()
                            .setEnvironment(faroSdkEnvironment)
                            .setTenantId("YOUR_FARO_TENANT_ID")
                            .setSecret("YOUR_FARO_SECRET")
                            .setPersonId(personId)
                            .setUuid(sdkConfiguration.getUuid())
                            .build();
                    // A configuration error is shown in the error dialog. Success goes straight to
                    // ending the session.
                    faroHelper.requestConfiguration(this, new FaroConfigurationListener() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            showErrorDialog(errorMessage, errorCallback);
                        }

                        @Override
                        public void onSuccess() {

                            closeFaroSdk();

                        }
                    });
                }

            } else if (ocrType.containsKey("updateLicence")) {

                // true hides the stepper; false shows it even if hideStepper hid it.
                updateLicence = ocrType.getBoolean("updateLicence");
                mStepper.setVisibility(updateLicence ? View.GONE : View.VISIBLE);
                fetchAvailableNations(null);
                showFragment(licenceCountryFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
            } else {

            fetchAvailableNations(null);
            showFragment(licenceCountryFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
             }
        } else {
            fetchAvailableNations(null);
            showFragment(licenceCountryFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
        }
    }

    /**
     * Sorts the template's attachments into fresh lists and the licence flag by kind; kinds other
     * than the three listed are ignored. Example: kinds [IDENTITY_DOCUMENT, LICENSE] give one
     * identity attachment, an empty international list and hasLicenseAttachment true, so the
     * identity form comes first and the licence form follows it.
     */
    private void collectAttachments()
    {
        identityAttachments = new ArrayList<>();
        internationalAttachments = new ArrayList<>();
        hasLicenseAttachment = false;
        if(documentData != null && documentData.getAttaches() != null && !documentData.getAttaches().isEmpty())
        {
            for(LicenceAttachmentData att : documentData.getAttaches())
            {
                // Every attachment needs a non-null kind, because a switch on a null String throws
                // NullPointerException.
                switch (att.getKind())
                {
                    case "INTERNATIONAL_DOCUMENT":
                        internationalAttachments.add(att);
                        break;
                    case "IDENTITY_DOCUMENT":
                        identityAttachments.add(att);
                        break;
                    case "LICENSE":
                        hasLicenseAttachment = true;
                }
            }
        }
    }

    /**
     * Decides what Close does, and Back on the country screen. A licence update asks for
     * confirmation, whose result 3001 logs out in onDialogResult. A user with a username and a
     * password, isIdpUser or isSapUser whose login is not completed is logged out and sent to the
     * start screen. A username with a password or isIdpUser gets confirmation dialog 1004.
     * Otherwise the activity finishes, first opening the start screen when it is the task root,
     * which would otherwise leave no screen.
     */
    private void handleCloseRequest()
    {
        if(updateLicence)
        {
            showConfirmDialog(3001);
            return;
        }
        if(com.garsalio.enjoy.UserSessionManager.getSessionData().getUsername() != null && (com.garsalio.enjoy.UserSessionManager.getSessionData().getPassword() != null || com.garsalio.enjoy.UserSessionManager.getSessionData().isIdpUser() || com.garsalio.enjoy.UserSessionManager.getSessionData().isSapUser()) && !isLoginCompleted())
        {
            UserSessionManager.getAppSession().logout("PERSON_STATE_ID");
            openStartScreen(null);
            this.finish();
            return;
        }
        // A user flagged only by isSapUser with a completed login matches neither check and simply
        // leaves through the code below.
        if(com.garsalio.enjoy.UserSessionManager.getSessionData().getUsername() != null && (com.garsalio.enjoy.UserSessionManager.getSessionData().getPassword() != null || com.garsalio.enjoy.UserSessionManager.getSessionData().isIdpUser()))
        {
            showConfirmDialog(1004);
            return;
        }
        if(isTaskRoot())
        {
            openStartScreen(null);
            finish();
        }
        else finish();
    }

    /**
     * Highlights the 1-based cell step (index step - 1) in red and draws the others as grey
     * outlines; a step outside 1 to 6 leaves all six grey. Sizes convert dp to pixels with
     * rounding: at density 2.0, 28 dp gives (int) 56.5 = 56 px and 32 dp gives 64 px.
     */
    private void updateStepper(final int step)
    {
        final List<TextView> cells = Arrays.asList(mStepperCell1, mStepperCell2, mStepperCell3, mStepperCell4, mStepperCell5, mStepperCell6);
        float scale = getResources().getDisplayMetrics().density;
        int outlineSize = (int) (28 * scale + 0.5f);
        int checkedSize = (int) (32 * scale + 0.5f);

        for(int i = 0; i < cells.size(); i++)
        {
            final TextView v = cells.get(i);
            if(i == step - 1)
            {
                v.setBackgroundResource(R.drawable.background_stepper_circle_red);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_18));
                v.setWidth(checkedSize);
                v.setHeight(checkedSize);
                TextViewCompat.setTextAppearance(v, R.style.FontBold);
                v.setTextColor(ContextCompat.getColor(this, R.color.white));
            }
            else
            {
                v.setBackgroundResource(R.drawable.background_stepper_circle_grey_outline);
                v.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_16));
                v.setWidth(outlineSize);
                v.setHeight(outlineSize);
                TextViewCompat.setTextAppearance(v, R.style.FontRegular);
                v.setTextColor(ContextCompat.getColor(this, R.color.grey_divider));
            }
        }
    }

    /**
     * Sets expandedVisible too, so the next Back or activity result hides this overlay first.
     */
    final void showExpandedContainer()
    {
        mFragmentContainerExpanded.setVisibility(View.VISIBLE);
        expandedVisible = true;
    }

    private void showOptionsMenu()
    {
        showCloseMenu = true;
        invalidateOptionsMenu();
    }

    /**
     * Merges one attachment into the payload's single linked document. Existing attachments whose
     * type is the same by != are dropped and the new one is appended: for example, [A, B] plus a
     * new B gives [A, new B]. The list is rebuilt each time as one LicenceDocumentData carrying
     * the template id, so get(0) finds it on the next call. This runs on worker threads and needs
     * foreignLicenceData and documentData set; a null attachment changes nothing.
     */
    final void addLinkedAttachment(final LicenceAttachmentData lad)
    {
        if(lad == null) return;

        final List<LicenceDocumentData> fancy = foreignLicenceData.getLinkedDocs() != null ? foreignLicenceData.getLinkedDocs() : null;
        final List<LicenceAttachmentData> seriousLads = new ArrayList<>();
        if(fancy != null)
        {
            for(LicenceAttachmentData existing : fancy.get(0).getAttaches())
            {
                if(lad.getType() != existing.getType()) seriousLads.add(existing);
            }
        }
        seriousLads.add(lad);
        final List<LicenceDocumentData> newFancy = new ArrayList<>();
        final LicenceDocumentData newDocData = new LicenceDocumentData();
        newDocData.setTemplateId(documentData.getTemplateId());
        newDocData.setAttaches(seriousLads);
        newFancy.add(newDocData);
        foreignLicenceData.setLinkedDocs(newFancy);
    }

    /**
     * After a failed submit, pops the back stack to the first manual form of this template: the
     * identity form if there is one, else the licence form. Flag 0 keeps that named entry on
     * screen. With neither form, nothing is popped.
     */
    private void popToDocumentFragment()
    {
        if(!identityAttachments.isEmpty())
            getSupportFragmentManager().popBackStack("RegistrationDocumentManualInsertionFragmentIdentity", 0);
        else if(hasLicenseAttachment)
            getSupportFragmentManager().popBackStack("RegistrationDocumentManualInsertionFragment", 0);
    }

    /**
     * Shows the document-type list when the configuration offers identity document types, unless
     * skipDocumentTypeSelection asks to skip it once; otherwise it clears that flag and starts the
     * Faro session directly. Every caller passes the same object that the sdkConfiguration field
     * holds, which the check reads.
     */
    private void proceedWithConfiguration(@NonNull final GetSdkConfigurationResponse response)
    {
        if(sdkConfiguration.getIdentityDocumentType() != null && !sdkConfiguration.getIdentityDocumentType().isEmpty() && !(skipDocumentTypeSelection))
        {
            selectDocumentTypeFragment.setDocumentTypes(sdkConfiguration.getIdentityDocumentType());
            showFragment(selectDocumentTypeFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
        }
        else
        {
            skipDocumentTypeSelection = false;
            startFaroSession(response);
        }
    }

    /**
     * Ends the Faro session and then asks for the digital-identity status, which decides how the
     * flow ends. DigitalIdentityListener does not toggle loading, so after a successful end the
     * indicator shown here stays until its handlers run; its error handler hides it.
     */
    private void closeFaroSdk()
    {
        BaseLogger.logMessage("closeFaroSDK");
        showLoading();
        faroHelper.end(this, new FaroEndListener() {
            @Override
            public void onError(int errorCode, String errorMessage)
            {
                RegistrationActivity.this.hideLoading();
                // Known SDK error codes get fixed English texts; any other code keeps the SDK's
                // message.
                if(errorCode == 1)
                    errorMessage = "Serialization error";
                else if(errorCode == 100)
                    errorMessage = "Missing parameter";
                else if(errorCode == 2010)
                    errorMessage = "Network error";
                else if(errorCode == 2100)
                    errorMessage = "Permission needed";
                else if(errorCode == 2000)
                    errorMessage = "Invalid response";
                else if(errorCode == 0)
                    errorMessage = "Generic error";

                // Any message that mentions 401 is replaced by the auth_camera_error text.
                errorMessage = errorMessage != null && !errorMessage.isEmpty() && errorMessage.contains("401") ? getString(R.string.auth_camera_error) : errorMessage;
                // On this path the message is logged and no dialog is shown.
                BaseLogger.logMessage("requestConfiguration onError - " + errorCode + " - " + errorMessage);

            }

            @Override
            public void onSuccess()
            {
                retrieveDigitalIdentityStatus();
            }
        });
    }

    /**
     * Requests the nation list; the listener selects the nation with the given code, or the
     * default nation when nation is null.
     */
    private void fetchAvailableNations(@Nullable String nation)
    {
        final GetAvailableNationsRequestBody requestBody = new GetAvailableNationsRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        final GetAvailableNationsServiceRequest serviceRequest = new GetAvailableNationsServiceRequest();
        serviceRequest.setPayload(requestBody);

        NationListListener listener = new NationListListener(nation);
        serviceRequester.executeGetAvailableNationsRequest(serviceRequest, listener);
    }

    /**
     * Electronic path: requests the SDK configuration for selectedNation, which must be set; the
     * listener stores the reply and continues in proceedWithConfiguration.
     */
    private void fetchSdkConfiguration()
    {
        final GetSdkConfigurationRequestBody requestBody = new GetSdkConfigurationRequestBody();
        requestBody.setLanguageID(CommonUtility.localeRequestCode());
        requestBody.setNationId(selectedNation.getIsoCode());
        final SdkConfigurationRequest serviceRequest = new SdkConfigurationRequest();
        serviceRequest.setPayload(requestBody);
        SdkConfigurationListener listener = new SdkConfigurationListener();
        serviceRequester.executeGetSdkConfigurationRequest(serviceRequest, listener);
    }

    void hideFaroLiveness()
    {
        mFragmentContainerFaroLiveness.setVisibility(View.GONE);
    }

    /**
     * Starts the Faro step named by the configuration. Step 7 goes to the liveness fragment. Any
     * other step builds a FaroHelper, fetches its configuration and, unless the bundle is already
     * CLOSING, launches the SDK activity with request code 5000, whose result arrives in
     * onActivityResult. The step must be a numeric string, because parseInt runs outside the try
     * block.
     */
    public void startFaroSession(@NonNull final GetSdkConfigurationResponse sdkConfiguration)
    {
        currentStep = Integer.parseInt(sdkConfiguration.getStep());

        if(currentStep == 7)
            startFaroFragmentSession();
        else
        {
            try
            {
                if(sdkConfiguration.getNationId() == null)
                {
                    BaseLogger.logMessage("Add nation: " + selectedNation.getIsoCode());
                    sdkConfiguration.setNationId(selectedNation.getIsoCode());
                }
                uuid = sdkConfiguration.getUuid();
                String personId = "";
                if (UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getPersonId() != null)
                    personId = UserSessionManager.getSessionData().getUserData().getPersonId().toString();
                faroHelper = new FaroHelper.Builder()
                        .setEnvironment(faroSdkEnvironment)
                        .setTenantId("YOUR_FARO_TENANT_ID")
                        .setSecret("YOUR_FARO_SECRET")
                        .setPersonId(personId)
                        .setUuid(uuid)
                        .build();
                // Cleared so a result map from an earlier step cannot reach this step's OCR data;
                // onActivityResult fills it again.
                extractedData = null;
                faroHelper.requestConfiguration(this, new FaroConfigurationListener() {

                    @Override
                    public void onError(int errorCode, String errorMessage)
                    {
                        // Same code-to-text mapping as in closeFaroSdk, but here the result is
                        // also shown in the error dialog.
                        if(errorCode == 1)
                            errorMessage = "Serialization error";
                        else if(errorCode == 100)
                            errorMessage = "Missing parameter";
                        else if(errorCode == 2010)
                            errorMessage = "Network error";
                        else if(errorCode == 2100)
                            errorMessage = "Permission needed";
                        else if(errorCode == 2000)
                            errorMessage = "Invalid response";
                        else if(errorCode == 0)
                            errorMessage = "Generic error";

                        errorMessage = errorMessage != null && !errorMessage.isEmpty() && errorMessage.contains("401") ? getString(R.string.auth_camera_error) : errorMessage;
                        BaseLogger.logMessage("requestConfiguration onError - " + errorCode + " - " + errorMessage);
                        showErrorDialog(errorMessage, errorCallback);
                    }

                    @Override
                    public void onSuccess()
                    {
                        // A configuration that is already CLOSING has no step left: the session is
                        // ended, confirmation dialog 1007 follows, and nothing is launched.
                        if(sdkConfiguration.getBundleStatus().equalsIgnoreCase("CLOSING"))
                        {
                            faroHelper.end(RegistrationActivity.this, new FaroEndListener() {
                                @Override
                                public void onError(int errorCode, String errorMessage)
                                {
                                    if(errorCode == 1)
                                        errorMessage = "Serialization error";
                                    else if(errorCode == 100)
                                        errorMessage = "Missing parameter";
                                    else if(errorCode == 2010)
                                        errorMessage = "Network error";
                                    else if(errorCode == 2100)
                                        errorMessage = "Permission needed";
                                    else if(errorCode == 2000)
                                        errorMessage = "Invalid response";
                                    else if(errorCode == 0)
                                        errorMessage = "Generic error";

                                    errorMessage = errorMessage != null && !errorMessage.isEmpty() && errorMessage.contains("401") ? getString(R.string.auth_camera_error) : errorMessage;
                                    BaseLogger.logMessage("requestConfiguration onError - " + errorCode + " - " + errorMessage);
                                }

                                @Override
                                public void onSuccess()
                                {
                                    showConfirmDialog(1007);
                                }
                            });
                            return;
                        }

                        final FaroOperation operation = sdkConfiguration.getFaroOperation();
                        // After the user chose the retry on the limited-attempt error screen, this
                        // run allows one attempt.
                        if(faroAttemptLimited) operation.setMaxAttempts(1);
                        // 5000 is the request code onActivityResult checks.
                        faroHelper.startActivity(RegistrationActivity.this, operation, 5000);
                    }
                });
            }
            catch(Exception e)
            {
                // Exceptions from building or starting the SDK are only printed, and the user
                // stays on the current screen.
                e.printStackTrace();
            }
        }
    }

    void showLivenessError(String title, String message)
    {
        String btn = getString(R.string.close);
        showAlertDialog(title, message, btn);
    }

    /**
     * Shows the liveness fragment in its own container. Success stores the result map and sends it
     * as the selfie step before hiding the container; cancel or error only hide it, with error
     * showing a dialog first.
     */
    void showFaroLiveness(final FaroFragmentHelper faroFragmentHelper)
    {
        mFragmentContainerFaroLiveness.setVisibility(View.VISIBLE);
        Fragment faroFragment = faroFragmentHelper.getLivenessFragment(new FaroResultListener() {
            @Override
            public void onCanceled()
            {
                BaseLogger.logToBugfender("Liveness Canceled", "user canceled");
                RegistrationActivity.this.hideFaroLiveness();
            }

            @Override
            public void onError(final int errorCode, @NonNull final String errorMessage)
            {
                BaseLogger.logToBugfender("FaroDemo", errorMessage);
                showLivenessError("Liveness Error", errorMessage);
                RegistrationActivity.this.hideFaroLiveness();
            }

            @Override
            public void onSuccess(final Object data)
            {
                BaseLogger.logToBugfender("FaroDemo", data.toString());

                FaroLivenessResult livenessData = (FaroLivenessResult) data;
                // Stored before sendSelfieOcr, which reads this field.
                RegistrationActivity.this.livenessData = livenessData.getData();
                sendSelfieOcr();
                RegistrationActivity.this.hideFaroLiveness();
            }
        });

        showFragment(faroFragment, "faro2", com.garsalio.enjoy.R.id.faro_liveness);
    }

    /**
     * Result 3001 comes from the licence-update close dialog and logs the user out; other results
     * are left to the base class.
     */
    @Override
    public void onDialogResult(int selectedItem)
    {
        super.onDialogResult(selectedItem);
        if(selectedItem == 3001)
            performLogout(null);

    }

    /**
     * Called when a manual form is confirmed. The attachment is merged on a worker thread while
     * this method goes on. A LICENSE form keeps its photos and licence data and leads to the
     * selfie; an IDENTITY_DOCUMENT form leads to the licence form when the template has one, else
     * to the selfie. Other kinds only merge the attachment.
     */
    @Override
    public void onDocumentConfirmed(@NonNull final String kind, final LicenceAttachmentData attData, @Nullable final LicenceMainData lData, @Nullable final Uri fImg, @Nullable final Uri bImg)
    {
        // Created before the worker thread starts, because addLinkedAttachment writes into it.
        if(foreignLicenceData == null) foreignLicenceData = new ForeingLicenceData();
        Executors.newSingleThreadExecutor().execute(() -> RegistrationActivity.this.addLinkedAttachment(attData));
        if(lData != null)
        {
            // A null lData keeps the data from an earlier form for refilling the licence form.
            licenceMainData = lData;
        }
        switch(kind)
        {
            case "LICENSE":
                if(fImg != null) licenseImageUri = fImg;
                if(bImg != null) attachmentUri = bImg;
                // Unlike licenceMainData, the payload's licence is set even when lData is null.
                foreignLicenceData.setLicence(lData);
                showSelfieFragment();
                break;
            case "IDENTITY_DOCUMENT":
                if(hasLicenseAttachment) showLicenseFragment();
                else showSelfieFragment();
                break;
        }
    }

    /**
     * Extra pages from a form are merged the same way, without a change of screen.
     */
    @Override
    public void onSecondPagesReady(LicenceAttachmentData data)
    {
        Executors.newSingleThreadExecutor().execute(() -> RegistrationActivity.this.addLinkedAttachment(data));
    }

    /**
     * Handles the Faro document activity, request code 5000. Result code 429 opens an error screen
     * offering manual verification or a one-attempt retry. RESULT_OK has its data extracted: steps
     * 1 to 6 go to the review screen and step 7 goes straight to the selfie OCR request. Other
     * results only reset the helper, which is first built from the stored uuid if this instance
     * has none.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Any overlay still open, such as the nation picker or an earlier error screen, is closed
        // before the new result is handled.
        if(expandedVisible)
            hideExpandedFragment();

        if(requestCode == 5000)
        {
            // The single-attempt limit lasts for one run only.
            faroAttemptLimited = false;

            if(resultCode == 429)
            {
                final RegistrationFaroErrorFragment fragment = RegistrationFaroErrorFragment.newInstance();
                fragment.setCallback(new RegistrationFaroErrorFragment.Callback()
                {

                    @Override
                    public void onPrimaryAction()
                    {
                        // Primary action switches to manual: the document-type screen returns if
                        // the type list was showing, MANUAL is preselected, and consent false
                        // leads to the template forms.
                        if(selectDocumentTypeFragment.isVisible())
                            showFragment(documentTypeFragment, RegistrationDocumentTypeSelectionFragment.TAG, com.garsalio.enjoy.R.id.activity_fragment_container_stepper);

                        if(documentTypeFragment != null)
                           documentTypeFragment.setVerificationType(VerificationType.MANUAL);


                        updatePrivacyConsent(false);
                        hideExpandedFragment();
                    }

                    @Override
                    public void onSecondaryAction()
                    {
                        // Secondary action retries the same configuration with one attempt and
                        // without the document-type list.
                        faroAttemptLimited = true;
                        skipDocumentTypeSelection = true;
                        proceedWithConfiguration(sdkConfiguration);
                    }
                });
                showFragment(fragment, "RegistrationFaroErrorFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_expanded);
                showExpandedContainer();
            }
            String personId = "";

            if (UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getPersonId() != null)
                personId = UserSessionManager.getSessionData().getUserData().getPersonId().toString();
            if (faroHelper==null) {
                faroHelper = new FaroHelper.Builder()
                        .setEnvironment(faroSdkEnvironment)
                        .setTenantId("YOUR_FARO_TENANT_ID")
                        .setSecret("YOUR_FARO_SECRET")
                        .setPersonId(personId)
                        .setUuid(uuid)
                        .build();
            }

            // Runs for every result of this request code, including 429 and cancellations.
            faroHelper.reset();
            extractedData = null;
            if(resultCode == RESULT_OK)
            {
                Map map = faroHelper.extractData(data);
                extractedData = map;

                // Steps 1 to 6 go to the review screen; its confirmation comes back through
                // sendOcrData.
                if(currentStep >= 1 && currentStep <= 6)
                {
                    documentVerificationFragment.setDocumentKindCode(sdkConfiguration != null ? sdkConfiguration.getStep() : "");
                    documentVerificationFragment.setDocumentData(map);
                    documentVerificationFragment.setLicenceNation(selectedNation);
                    showFragment(documentVerificationFragment, "RegistrationDocumentVerificationFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
                    // Close menu and Up are both hidden while the extracted data is reviewed.
                    hideOptionsMenu();
                    super.getSupportActionBar().setDisplayHomeAsUpEnabled(false);

                    // Only steps 1 and 5 move the stepper to cell 5.
                    if(currentStep == 1 || currentStep == 5)
                        updateStepper(5);
                }
                /* current Step 7 selfie ocr*/
                else if(currentStep == 7)
                {
                    sendSelfieOcr();
                }

            }
        }
    }

    /**
     * Closes the keyboard, then the first matching case wins: an open overlay is hidden, the
     * document-type screen returns to the country screen, the country screen behaves like Close,
     * and with saving enabled the selfie screen picks a selfie. Anything else uses the normal back
     * stack.
     */
    @Override
    public void onBackPressed()
    {
        final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        if(expandedVisible)
            hideExpandedFragment();
        else if(documentTypeFragment != null && documentTypeFragment.isVisible())
            showFragment(licenceCountryFragment, "RegistrationDrivingLicenseCountryFragmentTAG", com.garsalio.enjoy.R.id.activity_fragment_container_stepper);
        else if(licenceCountryFragment != null && licenceCountryFragment.isVisible())
            handleCloseRequest();
        else if(saveEnabled && selfieFragment != null && selfieFragment.isVisible())
            selfieFragment.pickSelfie();
        else super.onBackPressed();
    }

    /**
     * Views are bound and the environments and errorCallback set before initFlow, because initFlow
     * touches the stepper and its ocrClose path builds a FaroHelper whose callbacks use
     * errorCallback.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        ButterKnife.bind(this);
        setupToolbar();
        faroSdkEnvironment = FaroEnvironment.PRODUCTION;
        faroEnvironment = FaroEnvironment.PRODUCTION;
        errorCallback = dialog -> true;
        setToolbarIcon(com.garsalio.enjoy.R.drawable.ic_ab_up_white);
        initFlow();
        digitalIdConsentGiven = UserSessionManager.getAppSession().isSubscriptionRegistered();
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        // Returning false shows no menu; showCloseMenu is false only after hideOptionsMenu.
        if(!showCloseMenu) return false;
        getMenuInflater().inflate(com.garsalio.enjoy.R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        final int id = item.getItemId();
        switch(id)
        {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Close runs the same logic as Back on the country screen.
            case com.garsalio.enjoy.R.id.menu_web_content_close:
                handleCloseRequest();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sets up the liveness SDK for step 7. sdkConfiguration must be set. An error is logged and
     * shown in the liveness error dialog, and the user stays on the current screen.
     */
    void startFaroFragmentSession()
    {
        String personId = "";
        if (UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getPersonId() != null)
            personId = UserSessionManager.getSessionData().getUserData().getPersonId().toString();

        // Kept in a field so the success callback can hand the same helper to showFaroLiveness.
        faroFragmentHelper = new FaroFragmentHelper.Builder()
                .setEnvironment(faroEnvironment)
                .setTenantId("YOUR_FARO_TENANT_ID")
                .setSecret("YOUR_FARO_SECRET")
                .setPersonId(personId)
                .setUuid(sdkConfiguration.getUuid())
                .build();
        faroFragmentHelper.requestConfiguration(this, new it.dg.faro2.Listeners.FaroConfigurationListener() {
            @Override
            public void onError(int errorCode, String errorMessage)
            {
                BaseLogger.logMessage(errorMessage);
                showLivenessError("Liveness Error", errorMessage);
            }

            @Override
            public void onSuccess()
            {
                showFaroLiveness(faroFragmentHelper);
            }
        });
    }

    /**
     * Handles the template reply of the manual path, with the loading indicator shown while the
     * request runs.
     */
    class TemplateListener extends NetworkRequestListener
    {

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onTemplateSuccess((GetTemplate4NationServiceResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onTemplateError(errorMessage, (GetTemplate4NationServiceResponse) response);
        }

        @Override
        public void onNetworkRequestStarted()
        {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            hideLoading();
        }

        /**
         * An empty document list leaves the user on the current screen. Otherwise the first
         * document replaces documentData, earlier form data and photos are dropped so they cannot
         * prefill the new template's forms, and the first needed form opens: identity, else
         * licence, else selfie.
         */
        public void onTemplateSuccess(final GetTemplate4NationServiceResponse response)
        {
            if (response.getPayload().getDocuments() == null || response.getPayload().getDocuments().isEmpty())
                return;

            documentData = response.getPayload().getDocuments().get(0);
            collectAttachments();
            licenseImageUri = null;
            attachmentUri = null;
            licenceMainData = null;
            if(!identityAttachments.isEmpty())
                showIdentityDocumentFragment();
            else if(hasLicenseAttachment)
                showLicenseFragment();
            else showSelfieFragment();
        }

        public void onTemplateError(final String title, final GetTemplate4NationServiceResponse response)
        {
            super.onResponseError(title, response);
            showError(title);
        }

    }

    class ForeignLicenceListener extends NetworkRequestListener
    {

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onForeignLicenceSuccess((ManageForeignLicenceServiceResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onForeignLicenceError(errorMessage, (ManageForeignLicenceServiceResponse) response);
        }

        @Override
        public void onNetworkRequestStarted()
        {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            hideLoading();
        }

        public void onForeignLicenceSuccess(final ManageForeignLicenceServiceResponse response)
        {
            showResultFragment();
        }

        public void onForeignLicenceError(final String title, final ManageForeignLicenceServiceResponse response)
        {
            super.onResponseError(title, response);
            showError(title);
            popToDocumentFragment();
        }

    }

    /**
     * isoCode is the preferred nation code, or null for the default nation.
     */
    class NationListListener extends NetworkRequestListener
    {

        String isoCode;

        public NationListListener(@Nullable String isoCode)
        {
            this.isoCode = isoCode;
        }

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onNationsSuccess((GetAvailableNationsServiceResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onNationsError(errorMessage, (GetAvailableNationsServiceResponse) response);
        }

        @Override
        public void onNetworkRequestStarted()
        {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            hideLoading();
        }

        public void onNationsSuccess(final GetAvailableNationsServiceResponse response)
        {
            nationsResponse = response.getPayload();

            // Without a preferred code, the default nation is selected and shown on the country
            // screen; with a code, only selectedNation changes. Both loops keep the last match,
            // and with no match selectedNation keeps its old value.
            if(isoCode == null)
            {
                LicenceNationData nation = null;
                for(LicenceNationData nationData : nationsResponse.getAvailableNations())
                {
                    if(nationData.getIsoCode().equals(defaultIsoCode))
                        nation = nationData;
                }
                if(nation != null)
                {
                    licenceCountryFragment.setNation(nation);
                    selectedNation = nation;
                }
            }
            else
            {
                LicenceNationData   nation = null;
                for(LicenceNationData nationData : nationsResponse.getAvailableNations())
                {
                    if(nationData.getIsoCode().equals(isoCode))
                        nation = nationData;
                }
                if(nation != null)
                    selectedNation = nation;
            }
        }

        public void onNationsError(final String title, final GetAvailableNationsServiceResponse response)
        {
            super.onResponseError(title, response);
            showErrorDialog(title, errorCallback);
        }
    }

    class SdkConfigurationListener extends NetworkRequestListener
    {

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onSdkConfigSuccess((GetSdkConfigurationRequestResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onSdkConfigError(errorMessage, (GetSdkConfigurationRequestResponse) response);
        }

        @Override
        public void onNetworkRequestStarted()
        {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            hideLoading();
        }

        /**
         * Stored before proceedWithConfiguration runs, because that method reads the field.
         */
        public void onSdkConfigSuccess(final GetSdkConfigurationRequestResponse response)
        {
            sdkConfiguration = response.getPayload();
            // Now you can initialize the sdk
            proceedWithConfiguration(response.getPayload());
        }

        public void onSdkConfigError(final String title, final GetSdkConfigurationRequestResponse response)
        {
            super.onResponseError(title, response);
            showErrorDialog(title, errorCallback);
        }
    }

    /**
     * Handles the reply to both OCR-step requests, document and selfie; the reply is cast to the
     * SDK configuration response type.
     */
    class OcrStepListener extends NetworkRequestListener
    {

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onOcrSuccess((GetSdkConfigurationRequestResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onOcrError(errorMessage, (GetSdkConfigurationRequestResponse) response);
        }

        @Override
        public void onNetworkRequestStarted()
        {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            hideLoading();
        }

        public void onOcrError(final String title, final GetSdkConfigurationRequestResponse response)
        {
            super.onResponseError(title, response);
            showErrorDialog(title, errorCallback);
        }

        /**
         * The reply carries a new SDK configuration, which replaces the stored one. For steps 1 to
         * 6 it starts the next Faro step. For step 7 a "CLOSING" bundle ends the session; any
         * other status does nothing.
         */
        public void onOcrSuccess(final GetSdkConfigurationRequestResponse response)
        {
            sdkConfiguration = response.getPayload();
            if(currentStep >= 1 && currentStep <= 6)
                startFaroSession(response.getPayload());
            else if(currentStep == 7)
            {

                if(response.getPayload().getBundleStatus().equalsIgnoreCase("CLOSING"))
                {
                    String personId = "";
                    if (UserSessionManager.getSessionData() != null && UserSessionManager.getSessionData().getUserData() != null && UserSessionManager.getSessionData().getUserData().getPersonId() != null)
                        personId = UserSessionManager.getSessionData().getUserData().getPersonId().toString();

                    // A new helper is built for the new configuration's uuid, and its
                    // configuration is fetched before the session is ended.
                    faroHelper = new FaroHelper.Builder()
                            .setEnvironment(faroSdkEnvironment)
                            .setTenantId("YOUR_FARO_TENANT_ID")
                            .setSecret("YOUR_FARO_SECRET")
                            .setPersonId(personId)
                            .setUuid(sdkConfiguration.getUuid())
                            .build();

                    faroHelper.requestConfiguration(RegistrationActivity.this, new FaroConfigurationListener() {
                        @Override
                        public void onError(int errorCode, String errorMessage) {
                            showErrorDialog(errorMessage, errorCallback);
                        }

                        @Override
                        public void onSuccess() {

                            closeFaroSdk();

                        }
                    });

                }


            }
        }
    }

    class DigitalIdentityListener extends NetworkRequestListener
    {

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onDigitalIdSuccess((RetriveDigitalIdentityServiceResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onDigitalIdError(errorMessage, (RetriveDigitalIdentityServiceResponse) response);
        }

        /**
         * No loading change here; the indicator shown by closeFaroSdk stays until the handlers
         * below run.
         */
        @Override
        public void onNetworkRequestStarted()
        {

        }

        @Override
        public void onNetworkRequestFinished()
        {

        }

        public void onDigitalIdSuccess(final RetriveDigitalIdentityServiceResponse response)
        {

            final int userVerifiedStatus = response.getPayload().getDrivingLicenceData().getVerified().intValue();

            // Status 2 or 4 leaves at once; any other value first shows invalid_document_error,
            // and its button leaves the same way. Leaving means finish, preceded by
            // navigateHome(false) when digitalIdConsentGiven and updateLicence are both false.
            if(userVerifiedStatus == 2 || userVerifiedStatus == 4)
            {
                if(!digitalIdConsentGiven && !updateLicence)
                    navigateHome(false);

                finish();
            }
            else
            {
                MessageDialog.SingleButtonCallback errorCallback = dialog -> {
                    if(!digitalIdConsentGiven && !updateLicence)
                        navigateHome(false);

                    finish();
                    return true;
                };
                showMessageDialog(R.drawable.ic_alert_2, null, getString(R.string.invalid_document_error), getString(R.string.close), errorCallback, null, null, false);
            }
        }

        public void onDigitalIdError(final String title, final RetriveDigitalIdentityServiceResponse response)
        {
            super.onResponseError(title, response);
            // Hidden here because onNetworkRequestFinished does nothing for this listener.
            hideLoading();
            showErrorDialog(title, errorCallback);
        }
    }

    /**
     * Carries the consent value that was sent, so the reply can pick the next path.
     */
    class PrivacyConsentListener extends NetworkRequestListener
    {
        private final Boolean consent;

        PrivacyConsentListener(Boolean consent)
        {
            this.consent = consent;
        }

        @Override
        public void onResponseSuccess(final ResponseBodyWrapper response)
        {
            onConsentSuccess((UpdateUserPrivacyConsentResponse) response);
        }

        @Override
        public void onResponseError(final String errorMessage, final ResponseBodyWrapper response)
        {
            onConsentError(errorMessage, (UpdateUserPrivacyConsentResponse) response);
        }

        @Override
        public void onNetworkRequestStarted()
        {
            showLoading();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            hideLoading();
        }

        public void onConsentSuccess(final UpdateUserPrivacyConsentResponse response)
        {
            // true continues with the SDK configuration; false loads the nation's template, so
            // selectedNation must be set.
            if(consent)
                fetchSdkConfiguration();
            else loadTemplateForNation(selectedNation.getIsoCode());
        }

        public void onConsentError(final String title, final UpdateUserPrivacyConsentResponse response)
        {
            super.onResponseError(title, response);
            showErrorDialog(title, errorCallback);
        }
    }
}
