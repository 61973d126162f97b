/*
 * Runs a company contact form whose text fields, three popup pickers and terms checkbox feed a
 * captcha page shown in a WebView. onViewCreated fills the picker lists with trimmed city names
 * from the session, localized employee ranges and vehicle types, and wires one shared
 * PopupListView to three layouts. It also recomputes whether the send button is enabled on every
 * focus change and checkbox toggle. Pressing send with all required fields filled makes
 * CaptchaBridge inject a script call carrying the escaped field values. The page answers through
 * captchaCheckResult, which shows a dialog and, on "OK", clears the form, reloads the page and
 * calls onClose.
 */
package com.garsalio.enjoy.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.service.system.model.SystemActiveCityData;
import com.garsalio.enjoy.ui.PopupListView;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.Macros;

import app.databinding.VehicleDetailCompanyFormBinding;

import app.support.AppUtils;
import app.support.BaseLogger;
import app.support.ErrorLogger;
import app.support.FormatUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VehicleDetailCompanyFormFragment extends BaseFragment {


    /**
     * Created in onCreate, before onViewCreated registers it with the WebView under the name
     * "AppInterface", so page script can call captchaCheckResult.
     */
    public CaptchaBridge jsBridge;

    /**
     * Headers sent with every load of the captcha page; onViewCreated puts the "os" entry.
     */
    Map<String,String> extraHeaders;
    /**
     * Index into cities of the last picked entry; null until the first pick, and passed to
     * setItems as the current selection.
     */
    Integer cityIndex;
    Integer vehicleTypeIndex = null;
    /**
     * Distinct trimmed city names. The list is a field that is never cleared, so it keeps its
     * entries when the view is recreated.
     */
    ArrayList<String> cities = new ArrayList<String>();
    ArrayList<String> employeeCounts = new ArrayList<String>();
    ArrayList<String> vehicleTypes = new ArrayList<String>();
    /**
     * Index into employeeCounts of the last pick; null until one is made.
     */
    Integer employeeIndex;
    /**
     * Set in onCreateView; every other method and the bridge reach the views through it.
     */
    VehicleDetailCompanyFormBinding binding;

    /**
     * Set through setCallback; captchaCheckResult calls its onClose after a successful submission.
     */
    private Callback listener;

    public interface Callback {
        void onClose();
    }

    /**
     * The header map is created here so it exists before onViewCreated adds to it.
     */
    public VehicleDetailCompanyFormFragment() {
        extraHeaders = new HashMap<String,String>();
    }

    /**
     * If the popup is anchored to another view or to none, it is re-anchored to v and shown; if it
     * is already anchored to v, its visibility flips. Tapping the city layout twice therefore
     * shows the list and then hides it.
     */
    private void togglePopup(View v){
        PopupListView mPopupListView = binding.popupListView;
        if(!mPopupListView.isAnchoredTo(v)){
            mPopupListView.setConstraint(v);
            mPopupListView.show();
        }else{
            if(mPopupListView.isPopupVisible())
                mPopupListView.hide();
             else
                mPopupListView.show();

        }
    }

    /**
     * Enabled only if all eight text fields have non-blank trimmed text and the checkbox is
     * ticked; the message field is not checked, so it may be empty. For example, a company name of
     * "  " trims to empty and disables the button. The flag is applied to the button and also
     * returned, so the send handler can reuse the same test.
     */
    private boolean updateSubmitState(){
        boolean enabled = true;
        if(binding.companyNameText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.companyEmployeesText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.contactNameText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.contactSurnameText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.contactEmailText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.contactPhoneText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.contactCityText.getText().toString().trim().isEmpty())
            enabled = false;
        if(binding.contactVehicleText.getText().toString().trim().isEmpty())
            enabled = false;

        if(!binding.companyCheckbox.isChecked())
            enabled = false;

        binding.sendMessageButton.setEnabled(enabled);
        return enabled;
    }

    public void setCallback(Callback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The bridge is created before super.onCreate, so it is ready by the time onViewCreated
        // passes it to the WebView.
        jsBridge = new CaptchaBridge();
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = VehicleDetailCompanyFormBinding.inflate(inflater);
        CharSequence string = binding.companyCheckbox.getText();
        String termsString = string.toString();
        // Within the checkbox label, the substring given by the bold resource is styled bold and
        // black.
        Spannable coloredTermsString=  FormatUtils.applyBoldColor(termsString, ContextCompat.getColor(requireContext(), R.color.black), getString(R.string.company_form_company_terms_bold));
        binding.companyCheckbox.setText(coloredTermsString);
        // The info substring is made clickable in red; a click only writes a log entry.
        ClickSpan.linkCheckBox(binding.companyCheckbox,getString(R.string.company_form_company_terms_info), getBaseActivity().getColor(R.color.red),
                ()
                ->
                { BaseLogger.logToBugfender("VehicleDetailCompanyFormFragment","click info");
                }
        );
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map key is fixed, so running this again on view recreation overwrites the entry
        // rather than adding one.
        extraHeaders.put("os","Android");
        VehicleDetailCompanyFormFragment ft = this;
        List<SystemActiveCityData> cities = UserSessionManager.getSessionData().getActiveCityList();
        List<SystemActiveCityData> activeCities = UserSessionManager.getSessionData().getActiveCityList();
        if (activeCities != null) {
            for (SystemActiveCityData city : activeCities) {
                // Names are compared after trimming, so "Rome " and "Rome" give one entry. Because
                // the field survives view recreation, this check also stops a second run from
                // appending the same names again.
                if(!this.cities.contains(city.getName().trim()))
                this.cities.add(city.getName().trim());
            }

        }
        if (cities != null) {
            for (SystemActiveCityData city : cities) {
                if(!this.cities.contains(city.getName().trim()))
                this.cities.add(city.getName().trim());
            }

        }

        // The list is cleared before being filled, so recreating the view does not leave two
        // copies of the seven ranges.
        employeeCounts.clear();
        // Seven ranges in display order; a position in this list is what employeeIndex stores.
        employeeCounts.addAll(Arrays.asList(getString(R.string.number_of_employees_10),getString(R.string.number_of_employees_50),getString(R.string.number_of_employees_100),
                getString(R.string.number_of_employees_500),getString(R.string.number_of_employees_1000),getString(R.string.number_of_employees_5000),
                getString(R.string.number_of_employees_gt_5000)));

        vehicleTypes.clear();
        vehicleTypes.addAll( Arrays.asList(getString(R.string.vehicle_type_car),getString(R.string.vehicle_type_cargo)));

        // One popup serves all three pickers and is tied to the form's scroll view.
        PopupListView mPopupListView = binding.popupListView;
        mPopupListView.setScrollView(binding.scrollView);
        binding.companyEmployeesLayout.setOnClickListener(
                (clickedLayout)
                ->
                        {
                            // Items are replaced only when the popup moves to this layout from
                            // another anchor. The selection callback is set again on every tap,
                            // because the previous picker may have left its own callback on the
                            // shared popup.
                            if(!mPopupListView.isAnchoredTo(clickedLayout))
                                mPopupListView.setItems(ft.employeeCounts,employeeIndex,requireContext());
                            mPopupListView.setCallback(
                                    (index)
                                    ->
                                    {
                                        // The index refers to employeeCounts. The chosen text is
                                        // written, the popup is hidden, and the index is kept so
                                        // the next setItems can mark it.
                                        ft.binding.companyEmployeesText.setText(ft.employeeCounts.get(index));
                                        mPopupListView.hide();
                                        ft.employeeIndex=index;
                                    }
                            );
                            ft.togglePopup(clickedLayout);
                        }
        );

        binding.contactCityLayout.setOnClickListener(
                (clickedLayout)
                ->
                        {
                            // Same pattern as the employee picker, using the cities list and
                            // cityIndex.
                            if(!mPopupListView.isAnchoredTo(clickedLayout))
                                mPopupListView.setItems(ft.cities,cityIndex, requireContext());

                            mPopupListView.setCallback(
                                    (index) -> {
                                        ft.binding.contactCityText.setText(ft.cities.get(index));
                                        mPopupListView.hide();
                                        ft.cityIndex=index;
                                    }
                            );
                            ft.togglePopup(clickedLayout);
                        }
        );
        binding.contactVehicleLayout.setOnClickListener(
                (clickedLayout)
                 ->
                         {
                             // Same pattern, using the two vehicle types and vehicleTypeIndex.
                             if(!mPopupListView.isAnchoredTo(clickedLayout))
                                 mPopupListView.setItems(ft.vehicleTypes,vehicleTypeIndex, requireContext());
                             mPopupListView.setCallback(
                                     (index) -> {
                                         ft.binding.contactVehicleText.setText(ft.vehicleTypes.get(index));
                                         mPopupListView.hide();
                                         ft.vehicleTypeIndex=index;
                                     }
                             );
                             ft.togglePopup(clickedLayout);

                         }
        );

        // These listeners run both when a field gains focus and when it loses it. Text set
        // programmatically by the pickers fires none of them, so the button state catches up on
        // the next focus change, checkbox toggle or send tap.
        binding.companyNameText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();}
        );
        binding.companyEmployeesText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();}
        );
        binding.contactNameText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();
                }
        );
        binding.contactSurnameText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();
                }
        );
        binding.contactEmailText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();
                }
        );
        binding.contactPhoneText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();
                }
        );
        binding.contactCityText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();
                }
        );
        binding.contactVehicleText.setOnFocusChangeListener(
                (focusedView,hasFocus)->
                { ft.updateSubmitState();
                }
        );

        binding.companyCheckbox.setOnCheckedChangeListener(
                (checkButton,checked)->
                { ft.updateSubmitState();
                }
        );



        // The cache is cleared so the captcha page is fetched fresh whenever the view is created.
        binding.contactCaptchaWebview.clearCache(true);
        binding.contactCaptchaWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.contactCaptchaWebview.getSettings().setUserAgentString("Chrome/93.0.4577.82 Mobile");

        binding.contactCaptchaWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        // JavaScript must be enabled both for the page's own scripts and for the javascript: URLs
        // that submitCaptcha loads.
        binding.contactCaptchaWebview.getSettings().setJavaScriptEnabled(true);
        binding.contactCaptchaWebview.addJavascriptInterface(jsBridge, "AppInterface");

        binding.contactCaptchaWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        binding.contactCaptchaWebview.getSettings().setSupportMultipleWindows(true);




        binding.contactCaptchaWebview.getSettings().setDomStorageEnabled(true);
        // The page URL is built from the CAPTCHA_CHECK_APP system setting and loaded with
        // extraHeaders.
        binding.contactCaptchaWebview.loadUrl(AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().CAPTCHA_CHECK_APP, AppUtils.getCurrentContext(),null),extraHeaders);

        binding.contactCaptchaWebview.setVerticalScrollBarEnabled(false);
        binding.contactCaptchaWebview.setHorizontalScrollBarEnabled(false);
        binding.contactCaptchaWebview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY );
        // HTTP authentication challenges from the captcha page's host are answered with values
        // from Macros.Configuration, without asking the user. Other hosts are cancelled.
        binding.contactCaptchaWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                // The host is recomputed from the same settings URL on every challenge and
                // compared exactly; a null host always leads to cancel.
                String captchaHost = Uri.parse(AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().CAPTCHA_CHECK_APP, AppUtils.getCurrentContext(),null)).getHost();
                if (host != null && host.equals(captchaHost))
                    handler.proceed(Macros.Configuration.baseUrl, Macros.Configuration.apiKey);
                else
                    handler.cancel();
            }
        });



        // The fields are re-tested at click time, so a field emptied without a focus change still
        // blocks submission.
        binding.sendMessageButton.setOnClickListener(
                (v)
                ->
                {
                    if(ft.updateSubmitState())
                        jsBridge.submitCaptcha();
                }
        );
        // Sets the initial state; a fresh, empty form starts with the button disabled.
        updateSubmitState();

    }






    // Bridge between the form and the captcha page loaded in the web view
    public class CaptchaBridge {

        /**
         * Builds a javascript: URL that calls handleIFrameCheckCA with nine trimmed, escaped
         * values in a fixed order: company, employees, name, surname, email, phone, city, vehicle
         * and message. Loading it runs the call in the current page, and the page's verdict comes
         * back through captchaCheckResult.
         */
        public void submitCaptcha(){
            String codiceNJJS = "javascript:handleIFrameCheckCA('"+jsArg(binding.companyNameText.getText().toString().trim())+"','"+
                    jsArg(binding.companyEmployeesText.getText().toString().trim())+"','"+
                    jsArg(binding.contactNameText.getText().toString().trim())+"','"+
                    jsArg(binding.contactSurnameText.getText().toString().trim())+"','"+
                    jsArg(binding.contactEmailText.getText().toString().trim())+"','"+
                    jsArg(binding.contactPhoneText.getText().toString().trim())+"','"+
                    jsArg(binding.contactCityText.getText().toString().trim())+"','"+
                    jsArg(binding.contactVehicleText.getText().toString().trim())+"','"+
                    jsArg(binding.contactMessageText.getText().toString().trim())+
                    "')";
            // The whole URL is logged, including every field value.
            BaseLogger.logEnjoy(codiceNJJS);
            binding.contactCaptchaWebview.loadUrl(codiceNJJS);
        }

        // Escapes a value for use inside a single-quoted JavaScript string
        private String jsArg(String value) {
            // Backslashes are doubled first, so the backslashes added in front of quotes are not
            // doubled again. For example, it's becomes it\'s; in the other order it would become
            // it\\'s and end the string early.
            return value.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
        }

        private VehicleDetailCompanyFormFragment getOuterFragment() {
            return VehicleDetailCompanyFormFragment.this;
        }

        /**
         * The page calls this on a background thread rather than the UI thread, so the work is
         * posted to the WebView.
         */
        @JavascriptInterface
        public void captchaCheckResult(String esito){
            // The body runs on the UI thread, where dialogs and view changes are allowed.
            binding.contactCaptchaWebview.post(() -> {
            try {
                BaseLogger.logEnjoy("captchaCheckResult - esito: " + esito);

                // "OK" means success and "KOcaptcha" means a captcha error; any other value gets
                // the general error dialog. A null result throws here and ends in the catch below.
                if (esito.equals("OK")) {
                    getBaseActivity().showMessageDialog( requireContext().getString(R.string.company_form_company_success),null,requireContext().getString(R.string.common_ok),
                            (dialog)
                            ->
                            {
                                        getOuterFragment().binding.companyNameText.setText("");
                                        getOuterFragment().binding.companyEmployeesText.setText("");
                                        getOuterFragment().binding.contactNameText.setText("");
                                        getOuterFragment().binding.contactSurnameText.setText("");
                                        getOuterFragment().binding.contactEmailText.setText("");
                                        getOuterFragment().binding.contactPhoneText.setText("");
                                        getOuterFragment().binding.contactCityText.setText("");
                                        getOuterFragment().binding.contactVehicleText.setText("");
                                        getOuterFragment().binding.contactMessageText.setText("");

                                        // The page is reloaded with the same URL and headers
                                        // before the listener is told to close.
                                        getOuterFragment().binding.contactCaptchaWebview.loadUrl(AppUtils.buildStationBasedUrl(UserSessionManager.getSessionData().getSystemSettings().CAPTCHA_CHECK_APP, AppUtils.getCurrentContext(),null),getOuterFragment().extraHeaders);
                                        getOuterFragment().listener.onClose();
                                        return true;
                                    }
                    );
                } else if (esito.equals("KOcaptcha")) {
                    getBaseActivity().showMessageDialog(requireContext().getString(R.string.company_form_company_captcha_error), null, requireContext().getString(R.string.common_ok),
                            (dialog)
                            -> {
                                return true;
                            }
                    );
                } else {
                    getBaseActivity().showMessageDialog( requireContext().getString(R.string.company_form_company_general_error),null,requireContext().getString(R.string.common_ok),
                            (dialog)
                            ->
                            {
                                return true;
                            }
                    );
                }
                // The button state is recomputed after every result.
                updateSubmitState();
            }catch(Exception ex){
                // Exceptions are logged and swallowed, including the IllegalStateException
                // requireContext throws when the fragment is no longer attached.
                ErrorLogger.logException(ex);
            }
            });
        }
    }
}
