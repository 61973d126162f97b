/*
 * A bottom-anchored, non-cancelable dialog that shows a privacy text, chosen by the current locale
 * from a SubCategoryData, and waits for confirmation. The sub-category comes from setSubCategory
 * or from the arguments. bindContent runs from onCreateView after binding. It selects the
 * translation, turns the PDF label in its text into a link, renders the text as HTML in a WebView
 * and wires the confirm button to DialogCallback. Without a sub-category or a matching translation
 * the dialog dismisses itself.
 */
package com.garsalio.enjoy.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.system.model.SubCategoryData;
import com.garsalio.enjoy.service.system.model.TranslationsData;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.CommonUtility;

import app.support.BaseLogger;

public class PrivacyPopupDialog extends BaseDialogFragment {

  public interface DialogCallback {
    void onConfirm();
  }

  /**
   * Set by setSubCategory before showing, or read from the arguments in onCreate; newInstance sets
   * no arguments.
   */
  private SubCategoryData subCategory;
  /**
   * This field and the ones below hold the chosen translation's values. In bindContent, each null
   * one hides or skips its view.
   */
  private TranslationsData translation;
  private String header;
  private String text;
  private String confirmButtonLabel;
  private String pdfLinkLabel;
  private String pdfLink;

  private DialogCallback callback;

  @BindView(R.id.dialog_popup_privacy_title) AppCompatTextView mTitleText;
  @BindView(R.id.dialog_popup_privacy_textview) WebView mContentText;
  @BindView(R.id.dialog_popup_privacy_button) AppCompatButton mButton;
  @BindView(R.id.dialog_popup_footer_link) AppCompatTextView mFooterText;


  private void bindContent() {
    if (subCategory != null) {
      if (subCategory.getTranslations() != null && subCategory.getTranslations().size() > 0) {
        for (TranslationsData trans : subCategory.getTranslations()) {
          // The first translation whose language id equals the locale request code wins; later
          // matches are ignored.
          if (trans.getLanguageId() == CommonUtility.localeRequestCode()) {
            translation = trans;
            break;
          }
        }
      }

      if (translation != null) {
        header = translation.getHeader();
        text = translation.getText();
        confirmButtonLabel = translation.getConfirmationButtonLabel();
        pdfLink = translation.getPdfLink();
        pdfLinkLabel = translation.getPdfLinkLabel();
      }
      else {
        dismiss();
      }
    }
    else {
      dismiss();
    }

    if (header != null) {
      mTitleText.setText(header);
      mTitleText.setVisibility(View.VISIBLE);
    }
    else {
      mTitleText.setVisibility(View.GONE);
    }

    if (text != null) {

      // String.replace changes every occurrence. For example, text "See Privacy PDF" with label
      // "Privacy PDF" becomes "See " followed by an anchor to pdfLink carrying that label.
      if (pdfLinkLabel != null && pdfLink != null && text.contains(pdfLinkLabel)) {
        String replacement = "<font color=#c40e24><a href=\""
            + pdfLink + "\">" + pdfLinkLabel + "</a></font>";
        text = text.replace(pdfLinkLabel, replacement);
      }
      BaseLogger.logToBugfender("html string", text);
      String html = "<html>\n" +
              "<head>\n" +
              "    <style>\n" +
              "    a {color:#c40e24;}\n" +
              "\n" +
              "        @font-face {\n" +
              "            font-family: 'CustomFont';\n" +
              "            src: url('font/sans_regular.ttf');\n" +
              "        }\n" +
              "        ul {\n" +
              "               padding-left: 1.0em;\n" +
              "        }\n" +
              "        body {\n" +
              "           font-family: 'CustomFont';\n" +
              "           font-size: 18px;\n" +
              "           margin: 0;\n" +
              "           padding: 0;\n" +
              "        }\n" +
              "    </style>\n" +
              "</head>\n" +
              "<body>\n" +
              text +
              "</body></html>";

      mContentText.loadDataWithBaseURL("file:///android_res/", html, "text/html", "utf-8", null);
      mContentText.setVisibility(View.VISIBLE);
    }
    else {
      mContentText.setVisibility(View.GONE);
    }

    if (confirmButtonLabel != null) {
      mButton.setText(confirmButtonLabel);

      // The footer embeds the button label as a format argument.
      mFooterText.setText(String.format(getString(R.string.privacy_popup_footer), confirmButtonLabel));

      // Confirming only calls the callback; the dialog does not dismiss itself here. When
      // confirmButtonLabel is null, the button keeps its layout text and gets no listener.
      mButton.setOnClickListener(view -> {
        if (callback != null) {
          callback.onConfirm();
        }
      });
    }

    // Underlines the footer phrase. Tapping it opens the privacy link only when the system
    // settings hold a TERMS_PRIVACY_URL.
    ClickSpan.linkTextViewWithUnderline(mFooterText,
        getString(R.string.privacy_popup_footer_underlined),
        true, getBaseActivity().getColor(R.color.font_black),
        () -> {
      if(UserSessionManager.getSessionData().getSystemSettings().TERMS_PRIVACY_URL!=null)
        getBaseActivity().openPrivacyLink();
    });
  }

  public static PrivacyPopupDialog newInstance() {
    return new PrivacyPopupDialog();
  }

  public void setCallback(DialogCallback callback) {
    this.callback = callback;
  }

  public void setSubCategory(SubCategoryData subCategory) {
    this.subCategory = subCategory;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Uses the full app theme as the dialog style.
    setStyle(STYLE_NORMAL, R.style.AppTheme);
    if (getArguments() != null) {
      subCategory = (SubCategoryData) getArguments().getSerializable("com.garsalio.enjoy.SUBCATEGORY_DATA");
    }
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
    // Sets the dim behind the dialog to 0.6; FLAG_DIM_BEHIND makes dimAmount take effect.
    params.dimAmount = 0.6f;
    getDialog().getWindow().setAttributes(params);
    getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // requestFeature is called before the dialog receives its content, as the window requires.
    getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setGravity(Gravity.BOTTOM);
    
    View view = inflater.inflate(R.layout.dialog_popup_privacy, null);
    ButterKnife.bind(this, view);

    // Back presses and outside touches do not close the dialog, so it closes only through dismiss.
    setCancelable(false);

    bindContent();
    
    return view;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Content is already bound in onCreateView, so nothing more happens here.
    super.onViewCreated(view, savedInstanceState);
  }
}
