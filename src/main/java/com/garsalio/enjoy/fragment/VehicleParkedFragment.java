/*
 * Shows a parked-vehicle panel whose description depends on a "no-resume-pin" boolean argument.
 * onCreateView inflates the layout and binds its views with ButterKnife. onViewCreated reads the
 * argument and sets the text, and onResume sets it again through updateDescription. The binding is
 * released in onDestroyView, or in onDestroy if it is still present then.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;

public class VehicleParkedFragment extends SlidingUpPanelFragment {

    /**
     * Non-null only while the views are bound. Nulling it after unbind keeps the second release
     * point from unbinding again, which would throw.
     */
    private Unbinder binder;

    @BindView(R.id.fragment_vehicle_parked_detail_scroll)
    ScrollView mScrollView;
    @BindView(R.id.vehicle_parked_description_textview)
    AppCompatTextView mVehicleParkedTextView;

    /**
     * Defaults to false, so with no arguments the with-PIN description is shown.
     */
    boolean noPinRequired = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent.
        View v = inflater.inflate(R.layout.fragment_vehicle_parked_detail, null);
        binder = ButterKnife.bind(this, v);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding happens when the view is destroyed, so the fields do not keep old views.
        if (null != binder) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any binding still present when the fragment itself is destroyed is released here.
        if (null != binder) {
            binder.unbind();
            binder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateDescription();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if(args!=null){
            // A missing key also gives false.
            noPinRequired = args.getBoolean("no-resume-pin",false);
            // The view can be null only if binding did not set it; the text is then left alone.
            if(mVehicleParkedTextView!=null){
                if(noPinRequired)
                    mVehicleParkedTextView.setText(getString(R.string.vehicle_parked_description_no_pin));
                else
                    mVehicleParkedTextView.setText(getString(R.string.vehicle_parked_description));
            }
        }
    }

    /**
     * Makes the same choice as onViewCreated from the stored flag, without re-reading arguments.
     * It does nothing while the views are unbound.
     */
    public void updateDescription(){
        if(mVehicleParkedTextView!=null){
            if(noPinRequired)
                mVehicleParkedTextView.setText(getString(R.string.vehicle_parked_description_no_pin));
            else
                mVehicleParkedTextView.setText(getString(R.string.vehicle_parked_description));
        }
    }
}
