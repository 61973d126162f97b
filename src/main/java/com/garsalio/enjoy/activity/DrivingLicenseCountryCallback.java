/*
 * Handles the two actions of the driving-licence country screen, reading and writing
 * RegistrationActivity's nation fields and fragments directly. Next either opens the
 * verification-type choice or, for a nation whose isIdAvailable is false, goes straight to the
 * manual path through a privacy-consent update with consent false. Country selection opens a
 * nation picker in the expanded container.
 */
package com.garsalio.enjoy.activity;

import androidx.annotation.NonNull;

import com.garsalio.enjoy.R;
import com.garsalio.enjoy.fragment.RegistrationDocumentTypeSelectionFragment;
import com.garsalio.enjoy.fragment.RegistrationDrivingLicenseCountryFragment;
import com.garsalio.enjoy.fragment.RegistrationSelectNationFragment;

class DrivingLicenseCountryCallback implements RegistrationDrivingLicenseCountryFragment.Callback
{

	final RegistrationActivity activity;

	DrivingLicenseCountryCallback(@NonNull final RegistrationActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onNextClick()
	{
		// Does nothing until a nation has been set, either by the nation list reply or by the
		// picker.
		if(activity.selectedNation != null)
		{
			if(activity.selectedNation.isIdAvailable())
			{
				activity.showFragment(activity.documentTypeFragment, RegistrationDocumentTypeSelectionFragment.TAG , R.id.activity_fragment_container_stepper);
				activity.documentVerificationFragment.setLicenceNation(activity.selectedNation);

			}
			else activity.updatePrivacyConsent(false);
		}
	}

	@Override
	public void onSelectCountryClick()
	{
		RegistrationSelectNationFragment selectNationFragment;
		if(activity.selectedNation != null)  selectNationFragment = RegistrationSelectNationFragment.newInstanceWithSelection(activity.nationsResponse, activity.selectedNation.getIsoCode());
		else selectNationFragment = RegistrationSelectNationFragment.newInstance(activity.nationsResponse);

		selectNationFragment.setCallback(nationData -> {
			if(nationData != null)
			{
				activity.selectedNation = nationData;
				activity.licenceCountryFragment.setNation(activity.selectedNation);
			}
			// Runs whether or not a nation came back; because showExpandedContainer set
			// expandedVisible, the activity's Back handling just hides the picker's container.
			activity.onBackPressed();
		});
		activity.showFragment(selectNationFragment, RegistrationSelectNationFragment.TAG , R.id.activity_fragment_container_expanded);
		activity.showExpandedContainer();
	}
}
