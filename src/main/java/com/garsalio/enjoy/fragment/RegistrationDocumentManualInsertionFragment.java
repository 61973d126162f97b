/*
 * Collects one document's number, category or type, issue and expiry dates, and front and back
 * photos, plus a second document's details when the host supplies attachment items in licence
 * mode, and hands the result to a host Callback. The host configures the fragment through
 * configureDocument, setNation, setExistingData, setCallback and the photo setters before its view
 * exists; onViewCreated then runs setupViews, which fills the dropdown lists, prefills saved
 * values and draws the state via refreshViews. Photos come from the camera: openCameraPicker
 * stores a one-shot receiver that onActivityResult later feeds with the captured image URI. On
 * submit, validateInput shows inline errors, and when it passes a background thread base64-encodes
 * the photos into page objects and posts the results back to the UI thread.
 */
package com.garsalio.enjoy.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.FileProvider;

import app.databinding.DocumentManualInsertionBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.licence.model.LicenceAttachmentData;
import com.garsalio.enjoy.service.licence.model.LicenceMainData;
import com.garsalio.enjoy.service.licence.model.LicenceNationData;
import com.garsalio.enjoy.service.licence.model.LicencePageData;
import com.garsalio.enjoy.ui.DateEditText;
import com.garsalio.enjoy.ui.DrawableTappableEditText;
import com.garsalio.enjoy.utility.CommonUtility;
import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The lists here are raw (attachmentItems, the name lists, the page lists), so the casts made when
 * reading them are unchecked and their warnings are silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public class RegistrationDocumentManualInsertionFragment extends BaseFragment implements DateEditText.DateEditTextDelegate, TextWatcher {
    /**
     * Compared with the selected nation's ISO code in validateInput; the boolean result is passed
     * to isValidPlate, which picks the plate rule to apply.
     */
    private final String nationCode = "ITA";
    /**
     * Null until onCreateView inflates the layout, so view access must happen from onViewCreated
     * onward.
     */
    private DocumentManualInsertionBinding binding;
    private Callback callback;
    /**
     * Pending receiver for one camera capture: set by openCameraPicker, then called and cleared by
     * onActivityResult.
     */
    private ValueCallback filePathCallback;
    private LicenceNationData nation;
    /**
     * "LICENSE" selects licence mode; any other value makes the attachment list fill the main
     * dropdown instead. Changed only by configureDocument.
     */
    private String documentType = "LICENSE";
    /**
     * In licence mode these items feed the second-document dropdown, otherwise the main dropdown.
     * submit indexes this list with dropdown positions, which assumes each item produced a label
     * in populateTypeOptions.
     */
    private List attachmentItems = new ArrayList<>();

    /**
     * Labels for the main dropdown; categoryIndex points into it.
     */
    private ArrayList categoryNames = new ArrayList<>();
    /**
     * Labels for the second-document dropdown; typeIndex points into it.
     */
    private ArrayList typeNames = new ArrayList<>();
    /**
     * -1 means no selection. validateInput rejects a -1 categoryIndex, and refreshViews skips
     * redrawing a dropdown whose index is -1.
     */
    private int categoryIndex = -1;
    private int typeIndex = -1;

    /**
     * Parsed from the date inputs on each validateInput call and read afterwards by submit.
     */
    private Date releaseDate;
    private Date expiryDate;

    /**
     * Set only by setupViews in licence mode when attachment items exist; it gates the
     * second-document validation and the second attachment built in submit.
     */
    private boolean hasSecondDocument = false;
    /**
     * Photo URIs; null means no photo taken for that slot. Filled by the camera callbacks or the
     * public setters, cleared by tapping the close icon.
     */
    private Uri frontPhoto;
    private Uri backPhoto;
    private Uri secondFrontPhoto;
    private Uri secondBackPhoto;
    /**
     * Dates of the second document, parsed in validateInput only while hasSecondDocument is true.
     */
    private Date secondReleaseDate;
    private Date secondExpiryDate;

    /**
     * "file:" plus the absolute path of the last file created for a capture; onActivityResult
     * falls back to it when the result intent carries no data.
     */
    private String cameraImagePath;

    /**
     * Optional saved licence data copied into the inputs once by fillExistingData.
     */
    private LicenceMainData existingData = null;

    /**
     * Runs after text edits, date changes and each refreshViews; it enables the button in all
     * cases, so the real gate is validateInput inside submit.
     */
    private void updateSubmitState() {
        binding.nextButton.setEnabled(true);
    }

    /**
     * Hides all error labels first, then checks each field, accumulating into ok rather than
     * returning early so each failing field shows its message in the same pass. It also stores the
     * parsed dates into fields that submit reads afterwards.
     */
    private boolean validateInput() {
        binding.documentLicenseDropdownError.setVisibility(View.GONE);
        binding.documentLicenseFrontPhotoError.setVisibility(View.GONE);
        binding.documentLicenseBackPhotoError.setVisibility(View.GONE);
        binding.documentLicenseNumberError.setVisibility(View.GONE);
        binding.dateOfAchievementError.setVisibility(View.GONE);
        binding.dateOfExpirationError.setVisibility(View.GONE);
        binding.dateOfAchievementDocumentError.setVisibility(View.GONE);
        binding.dateOfExpirationDocumentError.setVisibility(View.GONE);
        boolean ok = true;
        // Input dates use day/month/year, e.g. "05/03/2021" for 5 March 2021. A null from
        // parseDate on non-empty text is treated below as an invalid date.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        releaseDate = CommonUtility.parseDate(binding.dateOfAchievementInput.getText().toString(), sdf);
        expiryDate = CommonUtility.parseDate(binding.dateOfExpirationInput.getText().toString(), sdf);

        if (categoryIndex == -1) {
            ok = false;
            binding.documentLicenseDropdownError.setVisibility(View.VISIBLE);
        }
        if (frontPhoto == null) {
            ok = false;
            binding.documentLicenseFrontPhotoError.setVisibility(View.VISIBLE);

        }
        if (backPhoto == null) {
            ok = false;
            binding.documentLicenseBackPhotoError.setVisibility(View.VISIBLE);
        }
        // Empty number gives the mandatory message; otherwise licence mode applies the plate check
        // and other modes require alphanumeric text, each with its own message.
        if (binding.documentLicenseNumberInput.getText().toString().isEmpty()) {
            ok = false;
            binding.documentLicenseNumberError.setVisibility(View.VISIBLE);
            binding.documentLicenseNumberError.setText(getString(R.string.registration_document_error_mandatory));
        } else {
            if (documentType.equals("LICENSE")) {
                // Reads nation, so setNation must have been called before submitting in licence
                // mode.
                boolean isPlateValid = CommonUtility.isValidPlate(binding.documentLicenseNumberInput.getText().toString(), nation.getIsoCode().equals(nationCode));
                if (!isPlateValid) {
                    ok = false;
                    binding.documentLicenseNumberError.setVisibility(View.VISIBLE);
                    binding.documentLicenseNumberError.setText(getString(R.string.registration_document_error_license_number));
                }
            } else {
                boolean isNumericValid = CommonUtility.isAlphanumeric(binding.documentLicenseNumberInput.getText().toString());
                if (!isNumericValid){
                    ok = false;
                    binding.documentLicenseNumberError.setVisibility(View.VISIBLE);
                    binding.documentLicenseNumberError.setText(getString(R.string.registration_document_error_number));
                }
            }
        }

        // Three outcomes in order: empty text gives the mandatory message, unparseable text the
        // format message, and a date after the current instant the future-date message.
        if (binding.dateOfAchievementInput.getText().toString().isEmpty()) {
            ok = false;
            binding.dateOfAchievementError.setVisibility(View.VISIBLE);
            binding.dateOfAchievementError.setText(getString(R.string.registration_document_error_mandatory));
        } else {
            if (releaseDate == null) {
                ok = false;
                binding.dateOfAchievementError.setVisibility(View.VISIBLE);
                binding.dateOfAchievementError.setText(getString(R.string.registration_document_error_achievement_date));
            } else {
                if (releaseDate.after(new Date())) {
                    ok = false;
                    binding.dateOfAchievementError.setVisibility(View.VISIBLE);
                    binding.dateOfAchievementError.setText(getString(R.string.registration_document_error_achievement_date_future));
                }
            }
        }
        // Same three-step check as the issue date, except the failing case is an expiry before the
        // current instant.
        if (binding.dateOfExpirationInput.getText().toString().isEmpty()) {
            ok = false;
            binding.dateOfExpirationError.setVisibility(View.VISIBLE);
            binding.dateOfExpirationError.setText(getString(R.string.registration_document_error_mandatory));
        } else {
            if (expiryDate == null) {
                ok = false;
                binding.dateOfExpirationError.setVisibility(View.VISIBLE);
                binding.dateOfExpirationError.setText(getString(R.string.registration_document_error_expiration_date));
            } else {
                if (expiryDate.before(new Date())) {
                    ok = false;
                    binding.dateOfExpirationError.setVisibility(View.VISIBLE);
                    binding.dateOfExpirationError.setText(getString(R.string.registration_document_error_expiration_date_past));
                }
            }
        }

        // The second document's dates are parsed only here; outside this branch the second-date
        // fields keep their previous values, null at first.
        if (hasSecondDocument) {
            secondReleaseDate = CommonUtility.parseDate(binding.dateOfAchievementDocumentInput.getText().toString(), sdf);
            secondExpiryDate = CommonUtility.parseDate(binding.dateOfExpirationDocumentInput.getText().toString(), sdf);
            if (binding.dateOfAchievementDocumentInput.getText().toString().isEmpty()) {
                ok = false;
                binding.dateOfAchievementDocumentError.setVisibility(View.VISIBLE);
                binding.dateOfAchievementDocumentError.setText(getString(R.string.registration_document_error_mandatory));
            } else {
                if (secondReleaseDate == null) {
                    ok = false;
                    binding.dateOfAchievementDocumentError.setVisibility(View.VISIBLE);
                    binding.dateOfAchievementDocumentError.setText(getString(R.string.registration_document_error_achievement_date));
                } else {
                    if (secondReleaseDate.after(new Date())) {
                        ok = false;
                        binding.dateOfAchievementDocumentError.setVisibility(View.VISIBLE);
                        binding.dateOfAchievementDocumentError.setText(getString(R.string.registration_document_error_achievement_date_future));
                    }
                }
            }
            // An expiry date is still required here even when unlimitedValidity is checked; submit
            // only leaves it out of the built item.
            if (binding.dateOfExpirationDocumentInput.getText().toString().isEmpty()) {
                ok = false;
                binding.dateOfExpirationDocumentError.setVisibility(View.VISIBLE);
                binding.dateOfExpirationDocumentError.setText(getString(R.string.registration_document_error_mandatory));
            } else {
                if (secondExpiryDate == null) {
                    ok = false;
                    binding.dateOfExpirationDocumentError.setVisibility(View.VISIBLE);
                    binding.dateOfExpirationDocumentError.setText(getString(R.string.registration_document_error_expiration_date));
                } else {
                    if (secondExpiryDate.before(new Date())) {
                        ok = false;
                        binding.dateOfExpirationDocumentError.setVisibility(View.VISIBLE);
                        binding.dateOfExpirationDocumentError.setText(getString(R.string.registration_document_error_expiration_date_past));
                    }
                }
            }
        }
        return ok;
    }

    /**
     * Runs validation on the UI thread; on success it builds the attachment objects on a
     * background thread, on failure it scrolls to show the error labels.
     */
    private void submit() {
        if (validateInput()) {
            // The loading indicator stays up until the final UI-thread post below hides it.
            getBaseActivity().showLoading();
            // Copied into finals so the background lambda can capture them; the other fields are
            // read from that thread directly.
            final Date secondRelease = secondReleaseDate;
            final Date secondExpiry = secondExpiryDate;
            // A new single-thread executor per submit keeps the base64 encoding of photos off the
            // UI thread.
            Executors.newSingleThreadExecutor().execute(() -> {
                LicenceMainData license = null;
                // Licence data exists only in licence mode; in other modes onDocumentConfirmed
                // receives null for it.
                if (documentType.equals("LICENSE")) {
                    license = new LicenceMainData();
                    license.setMDrivingLicenceNumber(binding.documentLicenseNumberInput.getText().toString());
                    // categoryIndex cannot be -1 here because validateInput rejected that case.
                    license.setMCategory((String) categoryNames.get(categoryIndex));
                    license.setMReleasedDate(releaseDate);
                    license.setMExpiringDate(expiryDate);
                    license.setMOperationType(1);
                }

                LicenceAttachmentData attachment = new LicenceAttachmentData();
                // Licence mode uses attachment type 1; other modes copy the type of the attachment
                // item at the main dropdown's position.
                if (documentType.equals("LICENSE")) {
                    attachment.setType(1);
                } else {
                    attachment.setType(((LicenceAttachmentData) attachmentItems.get(categoryIndex)).getType());
                }
                attachment.setNumber(binding.documentLicenseNumberInput.getText().toString());
                attachment.setIssueDate(releaseDate);
                attachment.setExpiryDate(expiryDate);
                // Both photos are non-null at this point because validateInput required them.
                attachment.setPages(buildFirstPages());

                // Both posts go through runOnUiThread from this one thread, so onSecondPagesReady
                // is queued before onDocumentConfirmed and the host sees them in that order.
                if (hasSecondDocument) {
                    LicenceAttachmentData item = new LicenceAttachmentData();
                    item.setType(((LicenceAttachmentData) attachmentItems.get(typeIndex)).getType());
                    item.setNumber(binding.documentNumberInput.getText().toString());
                    item.setIssueDate(secondRelease);
                    // With unlimited validity checked the item is left without an expiry date.
                    if (!binding.unlimitedValidity.isChecked()) {
                        item.setExpiryDate(secondExpiry);
                    }
                    item.setPages(buildSecondPages());
                    getBaseActivity().runOnUiThread(() -> callback.onSecondPagesReady(item));
                }

                // Effectively final copy so the UI-thread lambda can capture the licence built
                // above.
                LicenceMainData finalLicense = license;
                getBaseActivity().runOnUiThread(() -> {
                    getBaseActivity().hideLoading();
                    callback.onDocumentConfirmed(documentType, attachment, finalLicense, frontPhoto, backPhoto);
                });
            });
        } else {
            // Posted so the scroll runs after the newly shown error labels are laid out.
            binding.scrollView.post(() -> binding.scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * Builds two pages in fixed order: type 1 carries the front photo and type 2 the back photo,
     * each as base64 content.
     */
    private List buildFirstPages() {
        List pages = new ArrayList();
        LicencePageData page1 = new LicencePageData();
        page1.setType(1);
        page1.setContent(CommonUtility.encodeFileToBase64(frontPhoto));

        LicencePageData page2 = new LicencePageData();
        page2.setType(2);
        page2.setContent(CommonUtility.encodeFileToBase64(backPhoto));

        pages.add(page1);
        pages.add(page2);
        return pages;
    }

    /**
     * Same layout as buildFirstPages, using the second document's front and back photos.
     */
    private List buildSecondPages() {
        List pages = new ArrayList();
        LicencePageData page1 = new LicencePageData();
        page1.setType(1);
        page1.setContent(CommonUtility.encodeFileToBase64(secondFrontPhoto));

        LicencePageData page2 = new LicencePageData();
        page2.setType(2);
        page2.setContent(CommonUtility.encodeFileToBase64(secondBackPhoto));

        pages.add(page1);
        pages.add(page2);
        return pages;
    }

    private void setupViews() {

        // Cleared first so a repeated call, such as after the view is recreated, does not append
        // duplicate labels.
        categoryNames.clear();
        typeNames.clear();

        if (documentType.equals("LICENSE")) {
            // Licence categories come from the session's system settings rather than from
            // attachmentItems.
            categoryNames.addAll(UserSessionManager.getSessionData().getSystemSettings().DRIVING_LICENCE_CATEGORY_LIST);

            binding.subtitle.setText(getString(R.string.registration_document_data_license_insertion));
            binding.dropdownLayout.setPrefix(requireContext().getString(R.string.registration_category) + " ");
            binding.dropdownLayout.setHint(requireContext().getString(R.string.registration_category));
            binding.documentLicenseNumberDesc.setText(getString(R.string.registration_document_number));
            binding.dateOfAchievementLabel.setText(getString(R.string.registration_document_achievement_document_date));

            binding.dropdownLayoutDocument.setPrefix("");
            binding.dropdownLayoutDocument.setHint(requireContext().getString(R.string.registration_document_type_selection));
            // In licence mode the attachment items fill the second-document dropdown, and that
            // section is shown only when there is at least one item.
            populateTypeOptions(true);
            hasSecondDocument = attachmentItems != null && !attachmentItems.isEmpty();
            binding.internationalDocumentContainer.setVisibility(hasSecondDocument ? View.VISIBLE : View.GONE);
        } else {
            // In other modes the attachment labels fill the main dropdown, and the country and
            // second-document sections are hidden.
            populateTypeOptions(false);
            binding.documentNumberDesc.setText(getString(R.string.registration_document_number));
            binding.dateOfAchievementDocumentLabel.setText(getString(R.string.registration_document_achievement_document_date));
            binding.dropdownLayout.setPrefix("");
            binding.dropdownLayout.setHint(requireContext().getString(R.string.registration_document_type_selection));

            binding.countryContainer.setVisibility(View.GONE);
            binding.internationalDocumentContainer.setVisibility(View.GONE);
        }
        binding.nextButton.setOnClickListener(v -> submit());
        binding.nextButton.setText(R.string.prosegui);

        binding.dropdownLayout.setValues(categoryNames);
        // Stores the chosen position, shows its label, collapses the list and redraws the rest of
        // the form.
        binding.dropdownLayout.setCallback(index -> {
            categoryIndex = index;
            binding.dropdownLayout.setSelectedIndex(categoryIndex);
            binding.dropdownLayout.setText((String) categoryNames.get(categoryIndex));
            binding.dropdownLayout.setExpanded(false);
            refreshViews();
        });
        binding.dropdownLayoutDocument.setValues(typeNames);
        binding.dropdownLayoutDocument.setCallback(index -> {
            typeIndex = index;
            binding.dropdownLayoutDocument.setSelectedIndex(typeIndex);
            binding.dropdownLayoutDocument.setText((String) typeNames.get(typeIndex));
            binding.dropdownLayoutDocument.setExpanded(false);
            refreshViews();
        });

        // The date delegates and text listeners only lead to updateSubmitState; no field is
        // validated while typing.
        binding.dateOfAchievementInput.setDelegate(this);
        binding.dateOfExpirationInput.setDelegate(this);
        binding.documentLicenseNumberInput.addTextChangedListener(this);
        binding.documentNumberInput.addTextChangedListener(this);

        // Must run after categoryNames is filled, because the saved category is matched against
        // that list; refreshViews then shows the restored selection.
        fillExistingData();
        refreshViews();
    }

    // A tap on the right drawable clears the photo if one is set, otherwise takes a new one
    private void onPhotoDrawableClick(DrawableTappableEditText.DrawableClickListener.DrawablePosition target, boolean isFront, boolean isSecond) {
        // Only the right-hand drawable reacts; isFront and isSecond pick one of four slots, front
        // or back of the first or second document.
        if (target == DrawableTappableEditText.DrawableClickListener.DrawablePosition.RIGHT) {
            if (isFront) {
                if (isSecond) {
                    if (secondFrontPhoto != null) {
                        secondFrontPhoto = null;
                        refreshViews();
                    } else {
                        // A null or empty result, as after a cancelled capture, leaves the slot
                        // unchanged.
                        openCameraPicker((ValueCallback<Uri[]>) uris -> {
                            if (uris != null && uris.length > 0) {
                                secondFrontPhoto = uris[0];
                                refreshViews();
                            }
                        });
                    }
                } else {
                    if (frontPhoto != null) {
                        frontPhoto = null;
                        refreshViews();
                    } else {
                        openCameraPicker((ValueCallback<Uri[]>) uris -> {
                            if (uris != null && uris.length > 0) {
                                frontPhoto = uris[0];
                                refreshViews();
                            }
                        });
                    }
                }
            } else {
                if (isSecond) {
                    if (secondBackPhoto != null) {
                        secondBackPhoto = null;
                        refreshViews();
                    } else {
                        openCameraPicker((ValueCallback<Uri[]>) uris -> {
                            if (uris != null && uris.length > 0) {
                                secondBackPhoto = uris[0];
                                refreshViews();
                            }
                        });
                    }
                } else {
                    if (backPhoto != null) {
                        backPhoto = null;
                        refreshViews();
                    } else {
                        openCameraPicker((ValueCallback<Uri[]>) uris -> {
                            if (uris != null && uris.length > 0) {
                                backPhoto = uris[0];
                                refreshViews();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The arguments bundle is empty; all configuration arrives through the public setters and
     * configureDocument.
     */
    public static RegistrationDocumentManualInsertionFragment newInstance() {
        RegistrationDocumentManualInsertionFragment fragment = new RegistrationDocumentManualInsertionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps attachment type codes 2 to 5 to localized labels, into typeNames when isSelection is
     * true and into categoryNames otherwise. Other codes add no label; for example items of types
     * 3 and 5 yield the passport label then the international-document label.
     */
    private void populateTypeOptions(boolean isSelection) {
        for (LicenceAttachmentData item : (List<LicenceAttachmentData>) attachmentItems) {
            switch (item.getType()) {
                case 5:
                    if (!isSelection) {
                        categoryNames.add(getString(R.string.registration_document_type_international_document));
                    } else {
                        typeNames.add(getString(R.string.registration_document_type_international_document));
                    }
                    break;
                case 4:
                    if (!isSelection) {
                        categoryNames.add(getString(R.string.registration_document_type_sworn_translation));
                    } else {
                        typeNames.add(getString(R.string.registration_document_type_sworn_translation));
                    }
                    break;
                case 3:
                    if (!isSelection) {
                        categoryNames.add(getString(R.string.registration_document_type_passport));
                    } else {
                        typeNames.add(getString(R.string.registration_document_type_passport));
                    }
                    break;
                case 2:
                    if (!isSelection) {
                        categoryNames.add(getString(R.string.registration_document_type_identity_card));
                    } else {
                        typeNames.add(getString(R.string.registration_document_type_identity_card));
                    }
                    break;
            }
        }
    }

    /**
     * Copies only non-null saved values. Dates are formatted with the same day/month/year pattern
     * that validateInput parses, so they round-trip.
     */
    private void fillExistingData() {
        if (existingData != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            if (existingData.getMDrivingLicenceNumber() != null) {
                binding.documentLicenseNumberInput.setText(existingData.getMDrivingLicenceNumber());
            }
            if (existingData.getMReleasedDate() != null) {
                binding.dateOfAchievementInput.setText(sdf.format(existingData.getMReleasedDate()));
            }
            if (existingData.getMExpiringDate() != null) {
                binding.dateOfExpirationInput.setText(sdf.format(existingData.getMExpiringDate()));
            }
            if (existingData.getMCategory() != null) {
                // Exact string match against the loaded categories; no match leaves categoryIndex
                // at -1 and the user must choose again.
                for (int i = 0; i < categoryNames.size(); i++) {
                    if (categoryNames.get(i).equals(existingData.getMCategory())) {
                        categoryIndex = i;
                        break;
                    }
                }
            }
        }
    }

    /**
     * Redraws the form from the fields: each photo slot shows its URI's last path segment, a close
     * icon and a preview when set, and a camera icon with cleared text and preview when empty.
     */
    private void refreshViews() {
        if (categoryIndex != -1) {
            binding.dropdownLayout.setSelectedIndex(categoryIndex);
            binding.dropdownLayout.setText((String) categoryNames.get(categoryIndex));
            binding.dropdownLayout.setExpanded(false);
        }
        if (typeIndex != -1) {
            binding.dropdownLayoutDocument.setSelectedIndex(typeIndex);
            binding.dropdownLayoutDocument.setText((String) typeNames.get(typeIndex));
            binding.dropdownLayoutDocument.setExpanded(false);
        }
        if (nation != null) {
            binding.countryEditText.setText(nation.getName());
        }
        if (frontPhoto != null) {
            // For a "file:" URI the last path segment is the file name.
            binding.frontPhotoInput.setText(frontPhoto.getLastPathSegment());
            binding.frontPhotoInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_close_small), null);
            binding.frontPhotoImage.setVisibility(View.VISIBLE);
            binding.frontPhotoImage.setImageURI(frontPhoto);
        } else {
            binding.frontPhotoInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_btn_photo), null);
            binding.frontPhotoImage.setVisibility(View.GONE);
            binding.frontPhotoInput.setText(null);
            binding.frontPhotoImage.setImageURI(null);
        }
        if (backPhoto != null) {
            binding.backPhotoInput.setText(backPhoto.getLastPathSegment());
            binding.backPhotoInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_close_small), null);
            binding.backPhotoImage.setVisibility(View.VISIBLE);
            binding.backPhotoImage.setImageURI(backPhoto);
        } else {
            binding.backPhotoInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_btn_photo), null);
            binding.backPhotoImage.setVisibility(View.GONE);
            binding.backPhotoImage.setImageURI(null);
            binding.backPhotoInput.setText(null);
        }

        if (secondFrontPhoto != null) {
            binding.frontPhotoDocumentInput.setText(secondFrontPhoto.getLastPathSegment());
            binding.frontPhotoDocumentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_close_small), null);
            binding.frontPhotoDocumentImage.setVisibility(View.VISIBLE);
            binding.frontPhotoDocumentImage.setImageURI(secondFrontPhoto);
        } else {
            binding.frontPhotoDocumentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_btn_photo), null);
            binding.frontPhotoDocumentImage.setVisibility(View.GONE);
            binding.frontPhotoDocumentInput.setText(null);
            binding.frontPhotoDocumentImage.setImageURI(null);
        }
        if (secondBackPhoto != null) {
            binding.backPhotoDocumentInput.setText(secondBackPhoto.getLastPathSegment());
            binding.backPhotoDocumentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_close_small), null);
            binding.backPhotoDocumentImage.setVisibility(View.VISIBLE);
            binding.backPhotoDocumentImage.setImageURI(secondBackPhoto);
        } else {
            binding.backPhotoDocumentInput.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(getBaseActivity(), R.drawable.ic_btn_photo), null);
            binding.backPhotoDocumentImage.setVisibility(View.GONE);
            binding.backPhotoDocumentImage.setImageURI(null);
            binding.backPhotoDocumentInput.setText(null);
        }

        // Reassigned on each refresh, replacing the previous listeners; each routes taps to
        // onPhotoDrawableClick with its slot flags.
        binding.frontPhotoInput.setDrawableClickListener(target -> onPhotoDrawableClick(target, true, false));
        binding.frontPhotoDocumentInput.setDrawableClickListener(target -> onPhotoDrawableClick(target, true, true));
        binding.backPhotoInput.setDrawableClickListener(target -> onPhotoDrawableClick(target, false, false));
        binding.backPhotoDocumentInput.setDrawableClickListener(target -> onPhotoDrawableClick(target, false, true));
        updateSubmitState();
    }

    /**
     * Stores the receiver, prepares an image-capture intent that writes to a new file, then asks
     * for permissions and starts the camera only once they are granted.
     */
    public void openCameraPicker(ValueCallback callback) {
        filePathCallback = callback;
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app able to handle the capture intent, the intent is kept without an output
        // file.
        if (pictureIntent.resolveActivity(getBaseActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = CommonUtility.createImageFile(getBaseActivity());
                pictureIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            // If the image file could not be created the intent becomes null.
            if (photoFile != null) {
                // The "file:" prefix lets onActivityResult turn the stored path back into a file
                // URI with Uri.parse.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                // The camera app receives a content URI from the app's FileProvider authority as
                // its output target.
                Uri photoURI = FileProvider.getUriForFile(getBaseActivity().getApplicationContext(), "com.garsalio.enjoy.provider", photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            } else {
                pictureIntent = null;
            }
        }

        // Camera permission is always requested; external storage write permission only below API
        // level 31.
        List permissions = new ArrayList();
        permissions.add(Manifest.permission.CAMERA);
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        Intent finalPictureIntent = pictureIntent;
        PermissionManager permissionManager = PermissionManager.getInstance(getBaseActivity().getApplicationContext());
        permissionManager.checkPermissions(permissions, new PermissionManager.PermissionRequestListener() {
            @Override
            public void onPermissionDenied(DeniedPermissions deniedPermissions) {
                // Below API 31, when a permission rationale applies, the user is sent to the app's
                // settings screen; from API 31 on an error dialog appears and the receiver gets
                // null, which the slot callbacks ignore.
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getBaseActivity().getPackageName(), null));
                        startActivity(intent);
                    } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getBaseActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                } else {
                    getBaseActivity().showMessageDialog(R.drawable.ic_alert_2, getString(R.string.error_dialog_title), getString(R.string.permission_error),
                            getString(R.string.close), null, null, null, false);
                    filePathCallback.onReceiveValue(null);
                }
            }

            @Override
            public void onPermissionGranted() {
                // Request code 1; onActivityResult does not check the code, so any result reaching
                // this fragment is treated as a capture.
                startActivityForResult(finalPictureIntent, 1);
            }
        });
    }

    /**
     * Takes effect on the screen at the next refreshViews.
     */
    public void setBackPhoto(Uri backPhoto) {
        this.backPhoto = backPhoto;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setFrontPhoto(Uri frontPhoto) {
        this.frontPhoto = frontPhoto;
    }

    /**
     * Read only by fillExistingData during setupViews, so it must be set before the view is
     * created.
     */
    public void setExistingData(LicenceMainData value) {
        existingData = value;
    }

    public void setNation(LicenceNationData nation) {
        this.nation = nation;
    }

    /**
     * Must be called before onViewCreated, since setupViews reads both values. The list is kept by
     * reference, not copied.
     */
    public void configureDocument(String type, List attachmentItems) {
        this.documentType = type;
        this.attachmentItems = attachmentItems;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DocumentManualInsertionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are configured only once the binding's view hierarchy exists.
        setupViews();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Fires for both the licence number and the second document number inputs.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void onDateChanged() {
        updateSubmitState();
    }

    /**
     * On RESULT_OK, a missing data string means the camera wrote to the prepared file, so
     * cameraImagePath is returned; otherwise the returned data string is used. Any other result
     * code yields null. The receiver is called once and cleared so a later result cannot reach a
     * stale slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            // If there is no data, then we may have taken a photo
            if (intent == null || intent.getDataString() == null) {
                if (cameraImagePath != null) {
                    results = new Uri[]{Uri.parse(cameraImagePath)};
                }
            } else {
                String dataString = intent.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
            }
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(results);
            filePathCallback = null;
        }
    }

    /**
     * Both methods are called on the UI thread; when a second document exists, onSecondPagesReady
     * arrives before onDocumentConfirmed.
     */
    public interface Callback {
        void onDocumentConfirmed(String documentType, LicenceAttachmentData attachmentData, LicenceMainData licenceMainData, Uri frontPhoto, Uri backPhoto);

        void onSecondPagesReady(LicenceAttachmentData item);
    }
}
