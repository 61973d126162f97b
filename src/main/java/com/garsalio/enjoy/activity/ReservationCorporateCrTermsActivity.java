/*
 * Shows corporate terms for a sub-category in the user's language, and opens the map once the
 * terms are accepted. onCreate inflates the view binding, wires the listeners, sets up the toolbar
 * and reads the SubCategoryData extra. loadTranslations then picks the translation for the current
 * locale and fills in the texts, or finishes when none matches. Continue opens the map with the
 * popup id and a receiver that lets the map close this screen, and the two link rows open PDF
 * links from the chosen translation.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.databinding.CorporateCrTermsBinding;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.TranslationsData;
import com.garsalio.enjoy.utility.CommonUtility;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@Instrumented
public class ReservationCorporateCrTermsActivity extends BaseEnjoyActivity {
    private String logTag = "ReservationCorporateCrTermsActivity";

    /**
     * Read from the intent's data extra; it stays null when that extra is missing or of another
     * type, and then no translation is loaded.
     */
    private SubCategoryData subCategory;

    /**
     * Chosen in loadTranslations; while it is null, taps on the link rows do nothing.
     */
    private TranslationsData translations;

    CorporateCrTermsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CorporateCrTermsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        bindListeners();
        setupToolbar();
        setupToolbarAppearance();

        if (getIntent() != null && getIntent().getSerializableExtra("data") != null && getIntent().getSerializableExtra("data")  instanceof SubCategoryData) {
            subCategory = (SubCategoryData) getIntent().getSerializableExtra("data");
            loadTranslations();
        }

    }

    private void bindListeners() {
        // Continue follows the checkbox: checking the box enables the button and unchecking it
        // disables the button.
        binding.termsCheckbox.setOnCheckedChangeListener((compoundButton, b) -> binding.continueButton.setEnabled(b));

        binding.continueButton.setOnClickListener(v -> {
            LogInstrumentation.d(logTag, "onClick: continueButton");

            Intent launchMapIntent = new Intent(this, MapActivity.class);
            if (subCategory != null) launchMapIntent.putExtra("popUpId", subCategory.getIdPopup());
            // Any result sent to this receiver finishes this activity; the receiver is given a
            // null handler.
            launchMapIntent.putExtra("finisher", new FinishReceiver(this, null));
            startActivityForResult(launchMapIntent,1234);
        });

        binding.firstLinkContainer.setOnClickListener(v -> {
            if (translations != null) this.openPdf(translations.getPdfLink());
        });

        binding.secondLinkContainer.setOnClickListener(v -> {
            if (translations != null) this.openPdf(translations.getSecondPdfLink());
        });
    }

    private void openPdf(String pdfUrl) {
        if (pdfUrl != null) openLink(pdfUrl);
    }

    private void loadTranslations() {
        // The first translation whose language id equals CommonUtility.localeRequestCode() is
        // kept, and any later matches are ignored.
        if (subCategory.getTranslations() != null && subCategory.getTranslations().size() > 0) {
            for (TranslationsData translationsData : subCategory.getTranslations()) {
                if (translationsData.getLanguageId().intValue() == CommonUtility.localeRequestCode()) {
                    this.translations = translationsData;
                    break;
                }
            }
        }

        // A null or empty list, or no match, closes the screen before any text is set.
        if (translations == null) {
            this.finish();
            return;
        }

        // Each text replaces the layout's default only when the translation supplies it.
        if (translations.getHeader() != null) binding.title.setText(translations.getHeader());
        if (translations.getText() != null) binding.textDesc.setText(translations.getText());

        if (translations.getCheckBoxText() != null) binding.termsCheckbox.setText(translations.getCheckBoxText());
        if (translations.getPdfLinkLabel() != null) binding.firstLinkText.setText(translations.getPdfLinkLabel());
        if (translations.getConfirmationButtonLabel() != null) binding.continueButton.setText(translations.getConfirmationButtonLabel());

        // Without a second label the second link row is hidden; the first row is never hidden
        // here.
        if (translations.getSecondPdfLinkLabel() != null) {
            binding.secondLinkText.setText(translations.getSecondPdfLinkLabel());
        } else {
            binding.secondLinkContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the close item, finishes the activity and is reported as
        // handled.
        finish();

        return true;
    }
}
