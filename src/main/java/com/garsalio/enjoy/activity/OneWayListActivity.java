/*
 * Lists parking points in a RecyclerView. onCreate inflates the view binding and, only when the
 * intent's "data" extra is a SystemParkingData, takes that object's poi layer data and attaches a
 * ParkingAdapter; otherwise the list has no adapter and shows nothing. The home button finishes
 * the activity.
 */
package com.garsalio.enjoy.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.adapter.ParkingAdapter;
import com.garsalio.enjoy.service.system.model.SystemParkingData;

import app.databinding.OneWayListBinding;

import java.util.List;
import java.util.Objects;

public class OneWayListActivity extends BaseEnjoyActivity {

    private String TAG = "OneWayListActivity";
    OneWayListBinding binding;
    private List parkingPois;
    ParkingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OneWayListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setHomeIndicator(R.drawable.ic_ab_up_white);

        // These checks make sure the cast below cannot fail. Any other or missing extra skips the
        // setup entirely.
        if (getIntent() != null
                && getIntent().getSerializableExtra("data") != null
                && getIntent().getSerializableExtra("data")
                instanceof SystemParkingData
        ) {

            parkingPois = ((SystemParkingData) Objects.requireNonNull(getIntent().getSerializableExtra
                    ("data"))).getSystemParkingPoiLayerData();
            setupRecyclerView();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Respond to the home button/back button action
            finish();
        }
        // Returns true for every item, so no menu selection falls through to the superclass
        // handling.
        return true;
    }

    private void setupRecyclerView() {
        // This must run after parkingPois is set, since the adapter is built from that list.
        binding.poiList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new ParkingAdapter(this, parkingPois);
        binding.poiList.setAdapter(adapter);
    }
}
