/*
 * Lets the user register a voucher code, either typed in or returned by a scanner activity, with
 * the store-voucher service. The add button and a successful scan both go through
 * validateAndSubmit, which rejects a blank code and otherwise builds the request.
 * VoucherRequestListener shows progress, error messages or a success dialog. On success the result
 * is set to RESULT_OK, and closing the dialog finishes the activity. ButterKnife binds the view
 * fields in onCreate, so setupListeners and every use of those fields must come after binding.
 */
package com.garsalio.enjoy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.MessageDialog;
import com.garsalio.enjoy.service.NetworkRequestListener;
import com.garsalio.enjoy.service.ResponseBodyWrapper;
import com.garsalio.enjoy.service.message.StoreVoucherServiceRequest;
import com.garsalio.enjoy.service.message.StoreVoucherServiceResponse;
import com.garsalio.enjoy.service.user.model.StoreVoucherRequestBody;
import com.garsalio.enjoy.service.user.model.UserVoucherData;
import com.garsalio.enjoy.validator.InputUtils;

public class VoucherAddActivity extends BaseEnjoyActivity
{

    @BindView(R.id.activity_voucher_info)
    View mInfo;

    @BindView(R.id.activity_voucher_add_code)
    EditText mVoucherCode;

    @BindView(R.id.activity_voucher_add_button)
    Button mAddVoucherButton;

    @BindView(R.id.activity_voucher_add_scan_qrcode_label)
    AppCompatTextView qrCodeLabel;

    @BindView(R.id.activity_voucher_add_scan_qrcode)
    View scanQrCode;

    private ActivityResultLauncher<Intent> scanLauncher;

    /**
     * registerForActivityResult must be called before the activity is started, and registering in
     * the constructor meets that rule.
     */
    public VoucherAddActivity()
    {
        scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result ->
        {
            if (result.getResultCode() == RESULT_OK)
            {
                Intent data = result.getData();
                // Only an OK result that carries the voucher extra fills the field and submits it
                // at once; a cancelled scan or a missing extra leaves the field unchanged.
                if (data != null && data.hasExtra("com.garsalio.enjoy.VOUCHER_CODE"))
                {
                    String voucherCode = data.getStringExtra("com.garsalio.enjoy.VOUCHER_CODE");
                    mVoucherCode.setText(voucherCode);
                    validateAndSubmit();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_voucher_add);

        // Binding has to come before setupListeners, or the view fields it uses would still be
        // null.
        ButterKnife.bind(this);

        setToolbarNavigationIcon(R.drawable.ic_ab_up_white);

        setupListeners();
    }

    private void setupListeners()
    {
        mAddVoucherButton.setOnClickListener(v -> validateAndSubmit());
        mInfo.setOnClickListener(v -> showInfo());
        // Renders the HTML markup in the scan label's string resource instead of showing the tags
        // as plain text.
        qrCodeLabel.setText(Html.fromHtml(getString(R.string.scan_qrcode), 0));
        scanQrCode.setOnClickListener(v -> openQrScanner());
    }

    private void validateAndSubmit()
    {
        // The code is trimmed before checking, so "   " counts as empty and shows an input error,
        // while "  AB12 " is submitted as "AB12".
        if (mVoucherCode == null || mVoucherCode.getText().toString().trim().length() <= 0)
        {
            InputUtils.showInputError(mVoucherCode, null);
        }
        else
        {
            submitVoucherCode(mVoucherCode.getText().toString().trim());
        }
    }

    /**
     * Wraps the code in UserVoucherData, then in the request body, then in the service request.
     */
    private void submitVoucherCode(String voucherCode)
    {
        StoreVoucherRequestBody storeVoucherRequestBody = new StoreVoucherRequestBody();
        UserVoucherData userVoucherData = new UserVoucherData();
        userVoucherData.setCode(voucherCode);
        storeVoucherRequestBody.setVoucherData(userVoucherData);

        StoreVoucherServiceRequest storeVoucherServiceRequest = new StoreVoucherServiceRequest();
        storeVoucherServiceRequest.setPayload(storeVoucherRequestBody);

        VoucherRequestListener voucherRequestListener = new VoucherRequestListener();

        serviceRequester.executeStoreVoucherRequest(storeVoucherServiceRequest, voucherRequestListener);
    }


    public void openQrScanner()
    {
        Intent intent = new Intent(this, ScanActivity.class);
        scanLauncher.launch(intent);
    }


    class VoucherRequestListener extends NetworkRequestListener
    {
        /**
         * Gives the dialog callback the enclosing activity so that callback can finish it.
         */
        private VoucherAddActivity getVoucherActivity()
        {
            return VoucherAddActivity.this;
        }

        @Override
        public void onResponseError(String responseErrorCode, ResponseBodyWrapper serviceResponse)
        {
            onVoucherError(responseErrorCode, (StoreVoucherServiceResponse) serviceResponse);
        }   // onResponseError


        public void onVoucherError(String responseErrorCode, StoreVoucherServiceResponse serviceResponse)
        {
            // Runs the base error handling, then shows the activity's message for this error code.
            super.onResponseError(responseErrorCode, serviceResponse);
            VoucherAddActivity.this.showErrorForCode(responseErrorCode);
        }   // onVoucherError



        @Override
        public void onResponseSuccess(ResponseBodyWrapper serviceResponse)
        {
            onVoucherAdded((StoreVoucherServiceResponse) serviceResponse);
        }

        public void onVoucherAdded(StoreVoucherServiceResponse storeVoucherServiceResponse)
        {
            // Pressing the dialog's single button finishes the activity.
            MessageDialog.SingleButtonCallback callback = dialog1 ->
            {
                getVoucherActivity().finish();
                return true;
            };
            showMessageDialog(R.drawable.ic_success, null, getString(R.string.voucher_registration),
                    getString(R.string.close), callback, null, null, false);
            // The result is set before the dialog can finish the activity, so the caller receives
            // RESULT_OK.
            VoucherAddActivity.this.setResult(RESULT_OK);
            // Clears the entered code after it has been registered.
            mVoucherCode.setText("");
        }

        @Override
        public void onNetworkRequestStarted()
        {
            VoucherAddActivity.this.showProgress();
        }

        @Override
        public void onNetworkRequestFinished()
        {
            VoucherAddActivity.this.hideProgress();
        }
    }

}
