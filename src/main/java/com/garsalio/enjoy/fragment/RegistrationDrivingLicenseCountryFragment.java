/*
 * Shows the country chosen for a driving licence as an upper-cased name and a flag, and hands both
 * user actions to a host through a Callback. ButterKnife binds the button, label, flag and
 * tappable layout when the view is inflated. The host supplies the nation through setNation, which
 * redraws at once, and onResume redraws again if a nation is already stored. The callback is not
 * null-checked, so it must be set before the user taps anything.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.service.licence.model.LicenceNationData;

public class RegistrationDrivingLicenseCountryFragment extends BaseFragment {



    /**
     * The field is filled by ButterKnife.bind in onCreateView, so it stays null until the view
     * exists.
     */
    @BindView(R.id.next_button)
    Button mNextButton;

    @BindView(R.id.country_selected)
    TextView mCountrySelected;

    @BindView(R.id.select_country_layout)
    ConstraintLayout mSelectCountryLayout;

    @BindView(R.id.country_flag)
    ImageView mCountryFlag;

    /**
     * Receives both click events, and it is read only when a click happens, not when the listeners
     * are attached.
     */
    private Callback callback;

    /**
     * Stays null until setNation is called, and onResume checks it before drawing.
     */
    private LicenceNationData nation;

    /**
     * Attaches an empty arguments bundle, and the country arrives later through setNation rather
     * than through arguments.
     */
    public static RegistrationDrivingLicenseCountryFragment newInstance() {
        RegistrationDrivingLicenseCountryFragment fragment = new RegistrationDrivingLicenseCountryFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Needs bound views and a nation with a non-null name. For example, a nation named "Italia" is
     * shown as "ITALIA" next to its flag resource.
     */
    private void updateCountryViews(){
        mCountrySelected.setText(nation.getName().toUpperCase());
        mCountryFlag.setImageResource(nation.getFlagRes());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null root means the layout is not attached here and the parent's layout
        // parameters are not applied.
        View view = inflater.inflate(R.layout.fragment_registration_driving_license_country, null /* root */);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tapping the button forwards to onNextClick, and the fragment does no validation of its
        // own before that.
        mNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onNextClick();
            }
        });
        mNextButton.setText(R.string.prosegui);

        // Tapping anywhere in the country row asks the host to open a country picker.
        mSelectCountryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onSelectCountryClick();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws a nation that was set earlier, for example one chosen while this fragment was in
        // the background.
        if(nation != null) {
            updateCountryViews();
        }
    }

    public interface Callback {
        void onNextClick();
        void onSelectCountryClick();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Stores the nation and updates the views immediately, so it must be called only after
     * onCreateView has bound them.
     */
    public void setNation(LicenceNationData nation) {
        this.nation = nation;
        updateCountryViews();
    }
}
