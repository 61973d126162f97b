/*
 * Runs an assistance form whose native fields collect contact details and an optional camera
 * photo, while a WebView performs the captcha check and the submission. onCreate creates the
 * bridge, configures the WebView and binds listeners, then calls initUserState. Its result decides
 * which fields are shown, which are validated and which JavaScript function receives the data.
 * Once the page finishes loading, the submit button reads and validates the fields and injects a
 * javascript: URL. The page answers through the AppInterface bridge. Photo capture goes from
 * openImageChooser through the permission check to the TakePicture launcher and onCameraResult,
 * which share photoFile, photoUri and attachmentData.
 */
package com.garsalio.enjoy.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.databinding.AssistanceFaqFormBinding;
import app.support.AppUtils;
import app.support.BaseLogger;
import app.support.ErrorLogger;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.UserSessionManager;
import com.garsalio.enjoy.utility.ClickSpan;
import com.garsalio.enjoy.utility.CommonUtility;
import com.garsalio.enjoy.utility.Macros.Configuration;
import com.intentfilter.androidpermissions.PermissionManager;
import com.intentfilter.androidpermissions.models.DeniedPermissions;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Instrumented
public class ActivityAssistanceFaqForm extends BaseActivity {
    AssistanceFaqFormBinding binding;
    /**
     * Sent with every page load in initUserState; onCreate puts the single "os" header in before
     * the first load.
     */
    private final Map extraHeaders = new HashMap<>();
    /**
     * Set by openImageChooser, possibly to null; answered with null when capture cannot start or
     * the permission dialog path is taken, and with the camera outcome otherwise.
     */
    private ValueCallback filePathCallback;
    /**
     * Content URI from FileProvider that the camera writes into; it must be set before
     * requestCameraPermissions launches the camera.
     */
    private Uri photoUri;
    private File photoFile;
    private String photoPath;
    /**
     * Base64 of the captured photo, or null when none is attached; submitForm sends an empty
     * string for null.
     */
    private String attachmentData;
    /**
     * Result of initUserState, stored at the end of onCreate; it steers submission, validation and
     * the HTTP auth host check.
     */
    private boolean loggedIn;
    /**
     * For logged-in users these three come from the session; otherwise submitForm reads them from
     * the form on each submit.
     */
    private String firstName;
    private String lastName;
    private String email;
    private String message;
    private String reference;
    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the activity starts.
     */
    private final ActivityResultLauncher<Uri> cameraLauncher = registerForActivityResult(
            new ActivityResultContracts.TakePicture(),
            success -> onCameraResult(success)
    );
    /**
     * Read from the launching intent in onCreate, default false, and passed to showFormSuccess.
     */
    boolean isRentalActive;
    private JsBridge jsBridge;

    /**
     * Exposed to the page as "AppInterface"; only the annotated methods can be called from page
     * JavaScript, and WebView calls them on a background thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void formAssistenzaCaptchaCheckResult(String responseString) {
            handleCaptchaResult(responseString, "captchaCheckResult");
        }

        @JavascriptInterface
        public void formAssistenzaNoCaptchaCheckResult(String responseString) {
            handleCaptchaResult(responseString, "NoCaptchaCheckResult");
        }

        /**
         * Runs on the UI thread from the submit click. Example: a logged-out user with reference
         * "it's" and no photo yields
         * javascript:handleFEIFrameCheckCAFormAssistenza('…','…','…','it\'s','…',''). The
         * reference goes before the message in the argument order. The URL is built and logged
         * even when validation fails, but it is loaded only when validation passes.
         */
        public void submitForm() {
            String attachments;
            if (!loggedIn) {
                firstName = binding.nameEdit.getText().toString().trim();
                lastName = binding.phoneEdit.getText().toString().trim();
                email = binding.subjectEdit.getText().toString().trim();
            }

            message = binding.extraEdit.getText().toString().trim();
            reference = binding.messageEdit.getText().toString().trim();
            if (attachmentData == null) {
                attachments = "";
            } else {
                attachments = attachmentData;
            }

            final String url = String.format(
                    "javascript:%s('%s','%s','%s','%s','%s','%s')",
                    loggedIn ? "handleIFrameCheckNOCAFormAssistenza" : "handleFEIFrameCheckCAFormAssistenza",
                    escapeJs(firstName),
                    escapeJs(lastName),
                    escapeJs(email),
                    escapeJs(reference),
                    escapeJs(message),
                    escapeJs(attachments)
            );
            BaseLogger.logEnjoy(url);
            if (validateForm()) {
                showLoading();
                binding.webView.loadUrl(url);
            }
        }

        // Escapes a value for use inside a single-quoted JavaScript string literal
        private String escapeJs(String value) {
            // A null value stays null, and String.format then writes the text null between the
            // quotes.
            if (value == null) {
                return null;
            }
            // Backslashes are doubled first so the backslashes added for quotes and line breaks
            // are not doubled again; "a'b" becomes a\'b.
            return value.replace("\\", "\\\\")
                    .replace("'", "\\'")
                    .replace("\n", "\\n")
                    .replace("\r", "\\r");
        }

        /**
         * A one-shot Timer hides the loader after 250 ms whatever the outcome, and the task
         * cancels its own timer so the timer thread ends. Only "OK" moves on to the success
         * screen; "KOcaptcha", "KOempty" and any other reply are just logged and leave the form
         * open. A null reply throws in equals and lands in the catch.
         */
        private void handleCaptchaResult(String responseString, String fromWhere) {
            Timer timer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Needed because this task runs on the timer thread, not the UI thread.
                    runOnUiThread(() -> hideLoading());
                    timer.cancel();

                }
            };
            long delay = 250L;
            timer.schedule(timerTask, delay);
            try {
                BaseLogger.logEnjoy(fromWhere + " - esito: " + responseString);
                if (responseString.equals("OK")) {
                    showFormSuccess(isRentalActive);
                    BaseLogger.logEnjoy("CAPTCHA - OK");

                } else if (responseString.equals("KOcaptcha")) {
                    BaseLogger.logEnjoy("CAPTCHA - KO");

                } else if (responseString.equals("KOempty")) {
                    BaseLogger.logEnjoy("Captcha Vuoto");

                } else {
                    BaseLogger.logEnjoy("Captcha Error");
                }
            } catch (final Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Every check always runs, because the call comes before && valid, so each field gets its
     * empty or filled style. Logged in: the two shown fields. Logged out: every field and the
     * email, and the form is valid only when all of them pass.
     */
    private boolean validateForm() {
        boolean valid;
        if (loggedIn) {
            valid = checkFieldFilled(binding.messageEdit, binding.phoneText);
            valid = checkFieldFilled(binding.attachmentLayout, binding.fieldLabel) && valid;
            return valid;
        } else {
            valid = checkFieldFilled(binding.nameEdit, binding.helperText);
            valid = checkFieldFilled(binding.phoneEdit, binding.linkTwoText) && valid;
            valid = checkFieldFilled(binding.messageEdit, binding.phoneText) && valid;
            valid = checkFieldFilled(binding.attachmentLayout, binding.fieldLabel) && valid;
            valid = validateEmail() && valid;
            return valid;
        }
    }

    /**
     * CAMERA is always requested; WRITE_EXTERNAL_STORAGE is requested only below API 31 (S). On
     * grant, the camera opens with the photoUri that openImageChooser set just before.
     */
    private void requestCameraPermissions() {
        List PERMISSIONS = new ArrayList();
        PERMISSIONS.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)
            PERMISSIONS.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionManager permissionManager = PermissionManager.getInstance(getApplicationContext());
        permissionManager.checkPermissions(PERMISSIONS, new PermissionManager.PermissionRequestListener() {
            @Override
            public void onPermissionGranted() {
                cameraLauncher.launch(photoUri);
            }

            @Override
            public void onPermissionDenied(DeniedPermissions deniedPermissions) {
                ActivityAssistanceFaqForm.this.onPermissionDenied();
            }
        });
    }

    /**
     * Restores the upload icon and rebinds it to a new capture; with attachmentData null, the next
     * submit sends an empty attachment.
     */
    private void resetAttachment() {
        binding.titleText.setText("");
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        binding.closeIcon.setImageResource(R.drawable.ic_btn_upload);
        attachmentData = null;
        binding.closeIcon.setOnClickListener(v -> openImageChooser(null));
    }

    private void clearField() {
        binding.extraEdit.setText("");
        binding.backIcon.setVisibility(View.GONE);
    }

    /**
     * Below S, if a rationale should be shown for either permission, this opens app settings and
     * returns without the dialog or the callback. In every other case it shows the error dialog
     * and answers the callback with null.
     */
    private void onPermissionDenied() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                openAppSettings();
                return;
            }
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                openAppSettings();
                return;
            }

        }
        showMessageDialog(R.drawable.ic_alert_2, getString(R.string.error_dialog_title), getString(R.string.permission_error), getString(R.string.close), null, null, null, false);
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
    }

    /**
     * The attachment is shown only when the camera reports success and a target file exists; the
     * callback gets the raw outcome either way.
     */
    private void onCameraResult(Boolean isSuccess) {
        if (isSuccess && photoFile != null) {
            showAttachment();
        }
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(isSuccess);
        }
    }

    /**
     * Without session user data, it loads the not-logged URL, keeps the contact fields visible and
     * returns false. Otherwise it hides those fields and the WebView, but still loads the logged
     * URL so the hidden page can take the submission. It then copies name and email from the
     * session and returns true.
     */
    private boolean initUserState() {
        if (UserSessionManager.getSessionData().getUserData() == null) {
            LogInstrumentation.e("USER DATA", "NULL");

            String url = AppUtils.buildUrl(UserSessionManager.getSessionData().getSystemSettings().ASSISTANCE_FORM_NOT_LOGGED_URL, CommonUtility.languageCode(), null);
            binding.webView.loadUrl(url, extraHeaders);
            return false;
        }
        binding.nameEdit.setVisibility(View.GONE);
        binding.helperText.setVisibility(View.GONE);
        binding.optionText.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);
        binding.phoneEdit.setVisibility(View.GONE);
        binding.linkTwoText.setVisibility(View.GONE);
        binding.sendText.setVisibility(View.GONE);
        binding.subjectEdit.setVisibility(View.GONE);
        binding.labelText.setVisibility(View.GONE);
        binding.linkText.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.webView.setVisibility(View.GONE);

        String url = AppUtils.buildUrl(UserSessionManager.getSessionData().getSystemSettings().ASSISTANCE_FORM_LOGGED_URL, CommonUtility.languageCode(), null);
        binding.webView.loadUrl(url, extraHeaders);

        firstName = UserSessionManager.getSessionData().getUserData().getFirstName();
        lastName = UserSessionManager.getSessionData().getUserData().getLastName();
        email = UserSessionManager.getSessionData().getUserData().getUserSecurityData().getMail();
        return true;
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Encodes photoUri, not photoFile. Compression to JPEG is tried first with a limit argument of
     * 1000000; if the file is not found, it falls back to plain Base64 of the file.
     */
    private void showAttachment() {
        String fileName = photoFile.getName();
        binding.titleText.setText(fileName);
        binding.titleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_green_ok, 0, 0, 0);
        binding.closeIcon.setImageResource(R.drawable.ic_yellow_trash);
        binding.closeIcon.setOnClickListener(v -> resetAttachment());

        try {
            attachmentData = CommonUtility.compressImageToBase64(this.getApplicationContext(), photoUri, 1000000L, Bitmap.CompressFormat.JPEG);
        } catch (FileNotFoundException e) {
            attachmentData = CommonUtility.encodeFileToBase64(photoUri);
        }
    }



    /**
     * Styles the email field and its label; a text id of 0 keeps the label's current text, as in
     * the empty-email case.
     */
    private void setFieldState(int backgroundResId, int labelVisibility, int labelTextResId) {
        binding.subjectEdit.setBackground(ContextCompat.getDrawable(this, backgroundResId));
        binding.labelText.setVisibility(labelVisibility);
        if (labelTextResId != 0) {
            binding.labelText.setText(labelTextResId);
        }
    }

    private void bindListeners() {
        // Starts a capture with no callback, so the outcome only updates the native attachment
        // row.
        binding.bottomLayout.setOnClickListener(v -> openImageChooser(null));
        binding.backIcon.setOnClickListener(v -> clearField());

        binding.extraEdit.addTextChangedListener(
                new ClearButtonWatcher(this)
        );

    }

    /**
     * jsBridge must already exist because it is registered here; onCreate creates it first. The
     * cache is cleared on every configuration, and JavaScript cannot open windows by itself.
     */
    private void configureWebView() {
        final WebSettings settings = binding.webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setUserAgentString("Chrome/93.0.4577.82 Mobile");
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);

        binding.webView.clearCache(true);
        binding.webView.addJavascriptInterface(jsBridge, "AppInterface");
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        binding.webView.setWebViewClient(new FaqWebViewClient());
    }

    /**
     * No-op base for watchers that only need afterTextChanged; being a non-static inner class,
     * subclasses must supply an enclosing activity.
     */
    abstract class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    private boolean validateEmail() {
        final String email = binding.subjectEdit.getText().toString().trim();
        if (email.isEmpty()) {
            setFieldState(R.drawable.drawable_form_empty, View.VISIBLE, 0);
            return false;
        }

        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            setFieldState(R.drawable.drawable_form_error, View.VISIBLE, R.string.faq_error_not_valid_mail);
            return false;
        }

        setFieldState(R.drawable.drawable_form_new, View.GONE, 0);
        return true;
    }


    private class FaqWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // The submit click is wired only after a page has loaded, so taps before that do
            // nothing; each later load replaces the listener.
            binding.submitButton.setOnClickListener(v -> getActivity().jsBridge.submitForm());

        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            // Credentials are given only when the challenging host matches, ignoring case, the
            // host of the form URL for the current login state; any other host is cancelled.
            String pageUrl = loggedIn
                    ? UserSessionManager.getSessionData().getSystemSettings().ASSISTANCE_FORM_LOGGED_URL
                    : UserSessionManager.getSessionData().getSystemSettings().ASSISTANCE_FORM_NOT_LOGGED_URL;
            String allowedHost = Uri.parse(AppUtils.buildSiteUrl(pageUrl)).getHost();
            if (allowedHost != null && allowedHost.equalsIgnoreCase(host)) {
                handler.proceed(Configuration.baseUrl, Configuration.apiKey);
            } else {
                handler.cancel();
            }
        }

        private ActivityAssistanceFaqForm getActivity() {
            return ActivityAssistanceFaqForm.this;
        }
    }

    /**
     * The field is either an EditText or a container whose contact_message_text child is checked,
     * and the style goes on whichever was passed. Trimming makes a value of "  " count as empty,
     * which shows the label and returns false.
     */
    private boolean checkFieldFilled(View field, final AppCompatTextView label) {
        final boolean isEditText = field instanceof EditText;
        final EditText editText = isEditText ? (EditText) field : field.findViewById(R.id.contact_message_text);
        final String value = editText.getText().toString().trim();
        final boolean isEmpty = value.isEmpty();
        final int backgroundResId = isEmpty ? R.drawable.drawable_form_empty : R.drawable.drawable_form_new;

        if (isEditText) {
            editText.setBackground(ContextCompat.getDrawable(this, backgroundResId));
        } else {
            field.setBackground(ContextCompat.getDrawable(this, backgroundResId));
        }

        label.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        return !isEmpty;
    }

    /**
     * Any failure before the permission request answers the callback with null and returns: no
     * camera app, an IOException while creating the file, or a null file. On success, photoPath
     * and the FileProvider URI are set before permissions are requested, since the grant handler
     * launches with photoUri.
     */
    public void openImageChooser(ValueCallback<Uri[]> callback) {
        filePathCallback = callback;

        final Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) == null) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }

        try {
            photoFile = CommonUtility.createImageFile(this);
            takePictureIntent.putExtra("PhotoPath", photoPath);
        } catch (IOException ex) {
            ErrorLogger.logException(ex);
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            return;
        }

        if (photoFile != null) {
            photoPath = "file:" + photoFile.getAbsolutePath();
            photoUri = FileProvider.getUriForFile(
                    getApplicationContext(),
                    "com.garsalio.enjoy.provider", photoFile);
            requestCameraPermissions();
        } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be set before anything below touches views.
        binding = AssistanceFaqFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setHomeIndicator(R.drawable.ic_ab_up_white);

        extraHeaders.put("os", "Android");
        jsBridge = new JsBridge();

        ClickSpan.linkTextView(binding.extraTextTwo, getString(R.string.faq_info_privacy_link), getColor(R.color.enjoy_red), () -> {
            openPrivacyLink();

        });
        isRentalActive = getIntent().getBooleanExtra("isRentalActive", false);
        configureWebView();
        bindListeners();
        // Runs last because it loads a URL into the WebView configured above and hides fields that
        // were bound earlier.
        loggedIn = initUserState();
    }


}
