/*
 * Shows two customer service phone numbers and dials whichever one the user taps. onCreate
 * inflates the view binding, then setupContent passes each number's text through
 * FormatUtils.applyUnderline and makes this activity the click listener of each number's
 * container. onClick maps the tapped container back to its number text and calls dialNumber. Any
 * toolbar menu item closes the screen.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.garsalio.enjoy.R;

import app.databinding.CustomerServiceBinding;
import app.support.FormatUtils;

public class ContactCustomerServiceActivity extends BaseEnjoyActivity implements View.OnClickListener {

    CustomerServiceBinding binding;

    private void setupContent() {
        // The text already in the layout is passed as both arguments, so the formatted number is
        // the one the layout defines.
        binding.blackNumber.setText(FormatUtils.applyUnderline(
                binding.blackNumber.getText().toString(),
                binding.blackNumber.getText().toString()
        ));
        binding.greenNumber.setText(FormatUtils.applyUnderline(
                binding.greenNumber.getText().toString(),
                binding.greenNumber.getText().toString()
        ));
        binding.greenNumberContainer.setOnClickListener(this);
        binding.blackNumberContainer.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Matching is done on the container view, but the dialled string is read from the number's
        // TextView, so the digits are whatever setupContent left there.
        if (v.equals(binding.blackNumberContainer)) {
            this.dialNumber(binding.blackNumber.getText().toString());
        } else if (v.equals(binding.greenNumberContainer)) {
            this.dialNumber(binding.greenNumber.getText().toString());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CustomerServiceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupContent();

        setupCloseToolbar();
        showDefaultTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes for every menu item, whatever its id.
        finish();
        return true;
    }
}
