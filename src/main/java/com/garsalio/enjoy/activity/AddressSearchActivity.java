/*
 * Hosts an address search view and returns the picked place to the caller. The view calls
 * onAddressSelected, which hides the keyboard and finishes with the address and, when present, the
 * coordinates. Any menu item instead finishes with flags asking the caller to reload the map.
 */
package com.garsalio.enjoy.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.ui.AddressSearchViewNewStyle;
import com.garsalio.enjoy.wrapper.LatLng;

public class AddressSearchActivity extends LocationAwareActivity implements AddressSearchViewNewStyle.Callback {

    /**
     * Filled by ButterKnife.bind in onCreate, which must run before setCallback uses it.
     */
    @BindView(R.id.activity_reservation_map_address_search)
    AddressSearchViewNewStyle mAddressSearchView;

    @Override
    public void onAddressSelected(String address, LatLng location) {
        Bundle bundle = new Bundle();
        bundle.putString("com.garsalio.enjoy.LOCATION_SELECTED_ADDRESS", address);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mAddressSearchView.getWindowToken(), 0);

        // Coordinates are added only when the search gives a location, as the toString of
        // getLatLng, so callers must handle a bundle with just the address.
        if (location != null) {
            bundle.putString("com.garsalio.enjoy.LOCATION_SELECTED_COORDS", location.getLatLng().toString());
        }

        finishWithResult(bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_search);
        ButterKnife.bind(this);
        setupToolbar();
        mAddressSearchView.setCallback(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_web_content_menu_close, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The item id is never checked, so every menu item finishes with both flags set to true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("com.garsalio.enjoy.reload_map", true);
        bundle.putBoolean("com.garsalio.enjoy.LOGIN_OVELAY", true);
        finishWithResult(bundle);
        return true;
    }
}
