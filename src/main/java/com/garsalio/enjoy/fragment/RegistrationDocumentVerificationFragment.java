/*
 * Collects a document's number, issue date and expiry date, plus a category for a driving licence,
 * and passes them to the host through Callback.onNext once validateInput accepts them. The host
 * configures the fragment with setDocumentKindCode, setDocumentData and setLicenceNation.
 * populateFields copies that state into the views when the view is created and again on every
 * resume, so setter calls made before a resume take effect then. validateInput fills four error
 * fields, and showErrors turns them into visible messages. The category list comes from the
 * session's system settings, and selectedCategoryIndex points into it.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.licence.model.LicenceNationData;
import com.garsalio.enjoy.ui.ComponentDropdownLayout;
import com.garsalio.enjoy.ui.DateEditText;
import com.garsalio.enjoy.utility.CommonUtility;

import it.jaldenor.faro.enums.FaroDocumentKind;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class RegistrationDocumentVerificationFragment extends BaseFragment implements DateEditText.DateEditTextDelegate {

    // Callback
    public interface Callback {
        /**
         * Dates arrive as the raw field text that validateInput checked in dd/MM/yyyy form;
         * category is null when no index is selected.
         */
        void onNext(String documentNumber, String expiringDate, String issueDate, String category);
    }

    private Callback callback;

    // Views
    @BindView(R.id.next_button)
    Button mNextButton;

    @BindView(R.id.country_edit_text)
    EditText mCountryEditText;

    @BindView(R.id.document_number_edit_text)
    EditText mDocumentNumberEditText;

    @BindView(R.id.date_of_expiration_edit_text)
    DateEditText mDateOfExpirationEditText;

    @BindView(R.id.date_of_issue_edit_text)
    DateEditText mDateOfIssueEditText;

    @BindView(R.id.registration_document_fragment_title)
    TextView mTitle;

    @BindView(R.id.registration_document_fragment_subtitle)
    TextView mSubtitle;


    @BindView(R.id.date_of_expiration_error_text)
    TextView mDateOfExpirationErrorText;

    @BindView(R.id.date_of_issue_error_text)
    TextView mDateOfIssueErrorText;

    @BindView(R.id.dropdown_layout_error_text)
    TextView mDropdownLayoutErrorText;

    @BindView(R.id.dropdown_layout)
    ComponentDropdownLayout mDropdownLayout;

    @BindView(R.id.date_of_issue_text)
    TextView mDateOfIssueText;


    @BindView(R.id.document_number_error_text)
    TextView mDocumentNumberErrorText;

    @BindView(R.id.document_number_text)
    TextView mDocumentNumberText;

    // Other classes
    private FaroDocumentKind documentKind;

    /**
     * populateFields reads this map under the keys idDocument, expireDate, issueDate and
     * licenceCategory, casting the values to CharSequence or String.
     */
    private Map documentData;
    /**
     * Supplies the country name shown in mCountryEditText and the ISO code that decides whether
     * validateInput runs the Italian licence number check.
     */
    private LicenceNationData licenceNation;

    private final String countryCode = "ITA";
    /**
     * An index into categories, or null when nothing is chosen. It is set by the dropdown
     * callback, by populateFields or by selectDefaultCategory.
     */
    private Integer selectedCategoryIndex = null;
    /**
     * These four error fields are reset at the start of each validateInput and rendered by
     * showErrors; null means the field passed.
     */
    private String dropdownError = null;
    private String documentNumberError = null;
    private String issueDateError = null;
    private String expirationDateError = null;
    private ArrayList categories;

    /**
     * Static Factory Method
     */
    public static RegistrationDocumentVerificationFragment newInstance() {
        RegistrationDocumentVerificationFragment f = new RegistrationDocumentVerificationFragment();
        f.setArguments(new Bundle());
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration_document_verification, null);
        ButterKnife.bind(this, v);
        // Each view build gets a fresh list, which onViewCreated fills from the session settings,
        // so dropdown indexes always refer to the current list.
        categories = new ArrayList<>();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        categories.addAll(UserSessionManager.getSessionData().getSystemSettings().DRIVING_LICENCE_CATEGORY_LIST);

        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateInput()) {
                    if (selectedCategoryIndex != null) {
                        // A category is sent whenever an index is set. populateFields can set one
                        // through selectDefaultCategory even when the document is not a licence.
                        callback.onNext(mDocumentNumberEditText.getText().toString(), mDateOfExpirationEditText.getText().toString(), mDateOfIssueEditText.getText().toString(), (String) categories.get(selectedCategoryIndex));
                    } else {
                        callback.onNext(mDocumentNumberEditText.getText().toString(), mDateOfExpirationEditText.getText().toString(), mDateOfIssueEditText.getText().toString(), null);
                    }
                }
            }
        });

        mNextButton.setText(R.string.save_and_next);
        mDropdownLayout.setValues(categories);
        mDropdownLayout.setPrefix(requireContext().getString(R.string.registration_category) + " ");
        mDropdownLayout.setHint(requireContext().getString(R.string.registration_category));
        mDropdownLayout.setExpanded(true);
        mDropdownLayout.setCallback(new ComponentDropdownLayout.Callback() {
            @Override
            public void onValueSelected(int index) {
                // Records the pick, mirrors it into the dropdown's text and collapses the list.
                selectedCategoryIndex = index;
                mDropdownLayout.setSelectedIndex(selectedCategoryIndex);
                mDropdownLayout.setText((String) categories.get(selectedCategoryIndex));
                mDropdownLayout.setExpanded(false);
            }
        });

        TextWatcher fieldsWatcher;

        fieldsWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Ignored
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        mDocumentNumberEditText.addTextChangedListener(fieldsWatcher);
        mDateOfIssueEditText.setDelegate(this);
        mDateOfExpirationEditText.setDelegate(this);

        populateFields();
        // The dropdown is expanded while its values and callback are set up, and collapsed once
        // populateFields has chosen the initial category.
        mDropdownLayout.setExpanded(false);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Repopulating on every resume replaces what the user typed in any field whose key is
        // present in documentData.
        populateFields();
        mDropdownLayout.setExpanded(false);
    }

    /**
     * Clears the previous errors and checks each field on its own, so every failing field gets its
     * own message in a single pass. The errors are then shown through showErrors, and the result
     * is false if any check failed.
     */
    private Boolean validateInput() {
        documentNumberError = null;
        issueDateError = null;
        expirationDateError = null;
        dropdownError = null;

        boolean isValid = true;

        // mCountry
        if (mCountryEditText.getText() == null || mCountryEditText.getText().toString().isEmpty()) {
            // The country field uses the EditText's own error indicator instead of a separate
            // error view, so showErrors does not handle it.
            mCountryEditText.setError(getString(R.string.registration_document_error_mandatory));
            isValid = false;
        } else {
            mCountryEditText.setError(null);
        }

        // mDocumentNumber
        if (mDocumentNumberEditText.getText() == null || mDocumentNumberEditText.getText().toString().isEmpty()) {
            documentNumberError = getString(R.string.registration_document_error_mandatory);
            isValid = false;
        } else if (licenceNation.getIsoCode().equals("ITA") && documentKind.equals(FaroDocumentKind.DRIVING_LICENSE) && !CommonUtility.isValidPlate(mDocumentNumberEditText.getText().toString(), licenceNation.getIsoCode().equals("ITA"))) {
            documentNumberError = getString(R.string.registration_document_error_license_number);
            isValid = false;
        } else if (!CommonUtility.isAlphanumeric(mDocumentNumberEditText.getText().toString())) {
            documentNumberError = getString(R.string.registration_document_error_number);
            isValid = false;
        }

        // mIssueDate
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
        // The text is parsed before the empty check. A null result on non-empty text gets the
        // format error in the next branch.
        Date issueDate = CommonUtility.parseDate(mDateOfIssueEditText.getText().toString(), formatter);
        Date now = new Date();
        if (mDateOfIssueEditText.getText() == null || mDateOfIssueEditText.getText().toString().isEmpty()) {
            issueDateError = getString(R.string.registration_document_error_mandatory);
            isValid = false;
        } else if (issueDate == null) {
            issueDateError = getString(R.string.registration_document_error_achievement_date);
            isValid = false;
        } else if (issueDate.after(now)) {
            issueDateError = getString(R.string.registration_document_error_achievement_date_future);
            isValid = false;
        }


        // mExpirationDate
        Date expirationDate = CommonUtility.parseDate(mDateOfExpirationEditText.getText().toString(), formatter);
        if (mDateOfExpirationEditText.getText() == null || mDateOfExpirationEditText.getText().toString().isEmpty()) {
            expirationDateError = getString(R.string.registration_document_error_mandatory);
            isValid = false;
        } else if (expirationDate == null){
            expirationDateError = getString(R.string.registration_document_error_expiration_date);
            isValid = false;
        } else if (expirationDate.before(now)) {
            expirationDateError = getString(R.string.registration_document_error_expiration_date_past);
            isValid = false;
        }

        // A category is mandatory only for driving licences; other kinds skip this check.
        if (documentKind == FaroDocumentKind.DRIVING_LICENSE && selectedCategoryIndex == null) {
            dropdownError = getString(R.string.registration_document_error_mandatory);
            isValid = false;
        }

        // Tech: Show error messages
        showErrors();

        return isValid;
    }

    /**
     * A missing kind is stored as DRIVING_LICENSE, so populateFields and validateInput see that
     * same default afterwards.
     */
    private String getDocumentKindTitle() {
        if (documentKind == null)
            documentKind = FaroDocumentKind.DRIVING_LICENSE;

        switch (documentKind){
            case IDENTITY_CARD:
                return getString(R.string.document_kind_identity);
            case CERTIFIED_TRANSLATION:
                return getString(R.string.document_type_certified_translation);
            case DRIVING_LICENSE:
                return getString(R.string.document_kind_licence);
            case INTERNATIONAL_DRIVING_LICENSE:
                return getString(R.string.document_type_international_driving_license);
            case PASSPORT:
                return getString(R.string.document_type_passport);
            default:
                return getString(R.string.document_type_other);
        }
    }

    /**
     * Splits the saved value on spaces and returns the index of the first token found in
     * categories. Example: "A B" with categories [AM, B] skips "A" and returns 1. A value with no
     * matching token returns null.
     */
    private Integer findCategoryIndex(String savedCategory) {
        String[] elements = savedCategory.split(" ");
        for(String currentElement: elements) {
            if(categories.contains(currentElement)) {
                return categories.indexOf(currentElement);
            }
        }
        return null;
    }

    /**
     * Prefers "B" and otherwise takes the first entry. With an empty list nothing changes, and
     * selectedCategoryIndex keeps its previous value.
     */
    private void selectDefaultCategory(){
        if(!categories.isEmpty()) {
            int index;
            if(categories.contains("B")) index = categories.indexOf("B");
            else index = 0;
            mDropdownLayout.setSelectedIndex(index);
            mDropdownLayout.setText((String) categories.get(index));
            selectedCategoryIndex = index;
        }

    }

    /**
     * Setter
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDocumentKindCode(String documentKindCode) {
        setDocumentKindFromCode(documentKindCode);
    }

    /**
     * Codes "1" to "5" map to specific kinds; "6" and any other string map to OTHER.
     */
    private void setDocumentKindFromCode(String documentKindCode){
        if(documentKindCode.equals("1")) {
            documentKind = FaroDocumentKind.DRIVING_LICENSE;
        } else if(documentKindCode.equals("2")) {
            documentKind = FaroDocumentKind.IDENTITY_CARD;
        } else if(documentKindCode.equals("3")) {
            documentKind = FaroDocumentKind.PASSPORT;
        } else if(documentKindCode.equals("4")) {
            documentKind = FaroDocumentKind.CERTIFIED_TRANSLATION;
        } else if(documentKindCode.equals("5")) {
            documentKind = FaroDocumentKind.INTERNATIONAL_DRIVING_LICENSE;
        } else if(documentKindCode.equals("6")) {
            documentKind = FaroDocumentKind.OTHER;
        } else{
            documentKind = FaroDocumentKind.OTHER;
        }
    }

    /**
     * Only keys present in documentData overwrite their fields; the other fields keep their
     * current text.
     */
    private void populateFields(){
        if(licenceNation != null){
            mCountryEditText.setText(licenceNation.getName());
        }
        if(documentData != null && documentData.containsKey("idDocument")){
            mDocumentNumberEditText.setText((CharSequence) documentData.get("idDocument"));
        }
        if(documentData != null && documentData.containsKey("expireDate")){
            mDateOfExpirationEditText.setText((CharSequence) documentData.get("expireDate"));
        }
        if(documentData != null && documentData.containsKey("issueDate")){
            mDateOfIssueEditText.setText((CharSequence) documentData.get("issueDate"));
        }



        // If licenceCategory is present but null, the selection stays as it is. If the value
        // matches no category, or the key is absent, selectDefaultCategory runs.
        if(documentData != null && documentData.containsKey("licenceCategory")){
            String licenceCategory = (String) documentData.get("licenceCategory");
            if(licenceCategory != null){
                Integer categoryIndex = findCategoryIndex(licenceCategory);
                if(categoryIndex != null){
                    mDropdownLayout.setSelectedIndex(categoryIndex);
                    mDropdownLayout.setText((String) categories.get(categoryIndex));
                    selectedCategoryIndex = categoryIndex;
                } else{
                    selectDefaultCategory();
                }
            }
        } else{
            selectDefaultCategory();
        }


        // getDocumentKindTitle runs first and may set documentKind to DRIVING_LICENSE, so the
        // check below sees that default.
        mTitle.setText(getDocumentKindTitle());
        if(documentKind == FaroDocumentKind.DRIVING_LICENSE){
            mSubtitle.setText(getString(R.string.registration_licence_info));
            mDocumentNumberText.setText(getString(R.string.document_number_licence));
            mDocumentNumberEditText.setHint(getString(R.string.document_number_licence));
            mDateOfIssueText.setText(getString(R.string.registration_issue_date));
            mDropdownLayout.setVisibility(View.VISIBLE);
        } else {
            mSubtitle.setText(getString(R.string.registration_document_info));
            mDocumentNumberText.setText(getString(R.string.document_number));
            mDocumentNumberEditText.setHint(getString(R.string.document_number));
            mDateOfIssueText.setText(getString(R.string.registration_issue_date_document));
            // The dropdown is hidden for non-licence kinds, matching validateInput, which requires
            // a category only for licences.
            mDropdownLayout.setVisibility(View.GONE);
        }
    }

    public void setDocumentData(Map data){
        this.documentData = data;
    }

    public void setLicenceNation(LicenceNationData nationData){
        this.licenceNation = nationData;
    }

    @Override
    public void onDateChanged() {

    }

    /**
     * Each message view is shown with its text when its error is set and hidden otherwise, so a
     * field that now passes clears its earlier message.
     */
    private void showErrors(){
        if(documentNumberError != null){
            mDocumentNumberErrorText.setVisibility(View.VISIBLE);
            mDocumentNumberErrorText.setText(documentNumberError);
        }else{
            mDocumentNumberErrorText.setVisibility(View.GONE);
        }

        if(issueDateError != null){
            mDateOfIssueErrorText.setVisibility(View.VISIBLE);
            mDateOfIssueErrorText.setText(issueDateError);
        }else{
            mDateOfIssueErrorText.setVisibility(View.GONE);
        }

        if(expirationDateError != null){
            mDateOfExpirationErrorText.setVisibility(View.VISIBLE);
            mDateOfExpirationErrorText.setText(expirationDateError);
        }else{
            mDateOfExpirationErrorText.setVisibility(View.GONE);
        }

        if(dropdownError != null){
            mDropdownLayoutErrorText.setVisibility(View.VISIBLE);
            mDropdownLayoutErrorText.setText(dropdownError);
        }else{
            mDropdownLayoutErrorText.setVisibility(View.GONE);
        }
    }
}
