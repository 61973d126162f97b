/*
 * Declares the views of the registration screen where a document is entered by hand, together with
 * inflate methods that build that layout. The fields come in name pairs, such as frontPhotoInput
 * and frontPhotoDocumentInput or dateOfExpirationInput and dateOfExpirationDocumentInput. Each
 * date and number input has its own error TextView next to it. There are also country views, a
 * sworn translation input, an unlimited-validity checkbox, a scroll view and a next button. A
 * subclass looks up the views and hands them to the protected constructor, which stores each one
 * in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.ComponentDropdownLayout;
import com.garsalio.enjoy.ui.DateEditText;
import com.garsalio.enjoy.ui.DrawableTappableEditText;

public abstract class DocumentManualInsertionBinding extends ViewDataBinding {
    public final Button nextButton;
    /**
     * The only CheckBox among these fields.
     */
    public final CheckBox unlimitedValidity;
    /**
     * One of four DateEditText inputs. Each of the four has a matching error TextView by name, but
     * only the two achievement dates also have a label.
     */
    public final DateEditText dateOfAchievementDocumentInput;
    public final ImageView backPhotoDocumentImage;
    public final LinearLayout countryContainer;
    public final DateEditText dateOfExpirationInput;
    public final TextView documentLicenseDropdownError;
    public final TextView dateOfAchievementError;
    public final TextView documentLicenseNumberError;
    public final TextView dateOfAchievementLabel;
    public final TextView dateOfExpirationDocumentError;
    /**
     * One of five DrawableTappableEditText inputs. Each is matched by name to one of the five
     * ImageView fields, for example backPhotoInput with backPhotoImage and swornTranslationInput
     * with swornTranslationImage.
     */
    public final DrawableTappableEditText backPhotoInput;
    public final DrawableTappableEditText backPhotoDocumentInput;
    public final EditText countryEditText;
    public final DateEditText dateOfAchievementInput;
    public final TextView documentDocumentNumberError;
    public final TextView documentNumberDesc;
    public final DrawableTappableEditText swornTranslationInput;
    public final ScrollView scrollView;
    public final TextView dateOfExpirationError;
    public final TextView subtitle;
    /**
     * Only the front and back photo inputs without Document in their names have photo error
     * TextViews here; frontPhotoDocumentInput, backPhotoDocumentInput and swornTranslationInput
     * have none among these fields.
     */
    public final TextView documentLicenseBackPhotoError;
    public final EditText documentLicenseNumberInput;
    public final TextView documentLicenseNumberDesc;
    public final ComponentDropdownLayout dropdownLayoutDocument;
    public final ImageView frontPhotoImage;
    /**
     * One of three plain EditText fields, along with countryEditText and
     * documentLicenseNumberInput; the two number inputs each have a desc and an error TextView.
     */
    public final EditText documentNumberInput;
    public final DrawableTappableEditText frontPhotoDocumentInput;
    public final DateEditText dateOfExpirationDocumentInput;
    public final ImageView frontPhotoDocumentImage;
    public final ImageView swornTranslationImage;
    public final TextView dateOfAchievementDocumentLabel;
    public final DrawableTappableEditText frontPhotoInput;
    public final TextView dateOfAchievementDocumentError;
    public final ImageView backPhotoImage;
    public final LinearLayout internationalDocumentContainer;
    public final TextView documentLicenseFrontPhotoError;
    /**
     * Of the two ComponentDropdownLayout pickers, only this one has an error TextView among the
     * fields (documentLicenseDropdownError); dropdownLayoutDocument has none.
     */
    public final ComponentDropdownLayout dropdownLayout;

    /**
     * Subclasses must pass views in exactly this order, which does not follow the field
     * declarations. Many neighbours share a type: TextView labels and errors, DateEditText inputs,
     * DrawableTappableEditText photo inputs and ImageView previews. Swapping two of them compiles
     * and only shows at run time, when the wrong view gets text or clicks.
     */
    protected DocumentManualInsertionBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout countryContainer, EditText countryEditText, TextView dateOfAchievementLabel, TextView dateOfAchievementDocumentLabel, DateEditText dateOfAchievementDocumentInput, TextView dateOfAchievementDocumentError, DateEditText dateOfAchievementInput, TextView dateOfAchievementError, DateEditText dateOfExpirationDocumentInput, TextView dateOfExpirationDocumentError, DateEditText dateOfExpirationInput, TextView dateOfExpirationError, DrawableTappableEditText backPhotoInput, DrawableTappableEditText backPhotoDocumentInput, TextView documentDocumentNumberError, DrawableTappableEditText frontPhotoInput, DrawableTappableEditText frontPhotoDocumentInput, TextView documentLicenseBackPhotoError, TextView documentLicenseDropdownError, TextView documentLicenseFrontPhotoError, TextView documentLicenseNumberDesc, EditText documentLicenseNumberInput, TextView documentLicenseNumberError, TextView documentNumberDesc, EditText documentNumberInput, DrawableTappableEditText swornTranslationInput, ComponentDropdownLayout dropdownLayout, ComponentDropdownLayout dropdownLayoutDocument, ImageView backPhotoImage, ImageView backPhotoDocumentImage, ImageView frontPhotoImage, ImageView frontPhotoDocumentImage, ImageView swornTranslationImage, LinearLayout internationalDocumentContainer, Button nextButton, TextView subtitle, ScrollView scrollView, CheckBox unlimitedValidity) {
        // localFieldCount is the number of observable fields the subclass tracks;
        // DocumentManualInsertionBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        // Every one of the 38 fields is assigned once here, with no null check, so a view that is
        // missing from the layout leaves its field null.
        this.countryContainer = countryContainer;
        this.countryEditText = countryEditText;
        this.dateOfAchievementLabel = dateOfAchievementLabel;
        this.dateOfAchievementDocumentLabel = dateOfAchievementDocumentLabel;
        this.dateOfAchievementDocumentInput = dateOfAchievementDocumentInput;
        this.dateOfAchievementDocumentError = dateOfAchievementDocumentError;
        this.dateOfAchievementInput = dateOfAchievementInput;
        this.dateOfAchievementError = dateOfAchievementError;
        this.dateOfExpirationDocumentInput = dateOfExpirationDocumentInput;
        this.dateOfExpirationDocumentError = dateOfExpirationDocumentError;
        this.dateOfExpirationInput = dateOfExpirationInput;
        this.dateOfExpirationError = dateOfExpirationError;
        this.backPhotoInput = backPhotoInput;
        this.backPhotoDocumentInput = backPhotoDocumentInput;
        this.documentDocumentNumberError = documentDocumentNumberError;
        this.frontPhotoInput = frontPhotoInput;
        this.frontPhotoDocumentInput = frontPhotoDocumentInput;
        this.documentLicenseBackPhotoError = documentLicenseBackPhotoError;
        this.documentLicenseDropdownError = documentLicenseDropdownError;
        this.documentLicenseFrontPhotoError = documentLicenseFrontPhotoError;
        this.documentLicenseNumberDesc = documentLicenseNumberDesc;
        this.documentLicenseNumberInput = documentLicenseNumberInput;
        this.documentLicenseNumberError = documentLicenseNumberError;
        this.documentNumberDesc = documentNumberDesc;
        this.documentNumberInput = documentNumberInput;
        this.swornTranslationInput = swornTranslationInput;
        this.dropdownLayout = dropdownLayout;
        this.dropdownLayoutDocument = dropdownLayoutDocument;
        this.backPhotoImage = backPhotoImage;
        this.backPhotoDocumentImage = backPhotoDocumentImage;
        this.frontPhotoImage = frontPhotoImage;
        this.frontPhotoDocumentImage = frontPhotoDocumentImage;
        this.swornTranslationImage = swornTranslationImage;
        this.internationalDocumentContainer = internationalDocumentContainer;
        this.nextButton = nextButton;
        this.subtitle = subtitle;
        this.scrollView = scrollView;
        this.unlimitedValidity = unlimitedValidity;
    }
    /**
     * Uses DataBindingUtil's default component.
     */
    public static DocumentManualInsertionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DocumentManualInsertionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated root is added to root; with false, root only
        // supplies layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_registration_document_manual_insertion, root, attachToRoot, component);
    }

}
