/*
 * Connects the thirteen view fields of the rental promotion screen to views found by id in a
 * source view, and nulls them on unbind. Text, button and image fields are looked up with their
 * concrete type. The four container and info fields are plain Views looked up without a type.
 * unbind may be called only once per instance.
 */
package com.garsalio.enjoy.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;

import app.support.ViewFinder;

public class Promo4RentalsActivity_ViewBinding implements Unbinder {
    /**
     * Held only between construction and the first unbind, which sets it to null.
     */
    private Promo4RentalsActivity target;

    @UiThread
    public Promo4RentalsActivity_ViewBinding(Promo4RentalsActivity target, View source) {
        this.target = target;

        target.mChallengeDescription = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_first_challenge_description, "field 'mChallengeDescription'", AppCompatTextView.class);
        target.mChallengeCount = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_first_challenge_count, "field 'mChallengeCount'", AppCompatTextView.class);
        // These four fields become entries 1 to 4 of the activity's step map.
        target.mStep1 = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_first_challenge_step_1, "field 'mStep1'", AppCompatImageView.class);
        target.mStep2 = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_first_challenge_step_2, "field 'mStep2'", AppCompatImageView.class);
        target.mStep3 = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_first_challenge_step_3, "field 'mStep3'", AppCompatImageView.class);
        target.mStep4 = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_first_challenge_step_4, "field 'mStep4'", AppCompatImageView.class);
        // Plain View fields use findRequiredView, as the activity only changes their visibility or
        // foreground.
        target.mCompletedMissionsContainer = ViewFinder.findRequiredView(source, R.id.activity_rentals_promo_completed_missions_container, "field 'mCompletedMissionsContainer'");
        target.mCompletedMissions = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_mission_number, "field 'mCompletedMissions'", AppCompatTextView.class);
        target.mGoToVoucherButton = ViewFinder.findRequiredViewAsType(source, R.id.activity_rentals_promo_go_to_voucher, "field 'mGoToVoucherButton'", AppCompatButton.class);
        target.mNoRentalsPromo = ViewFinder.findRequiredView(source, R.id.no_active_rentals_promo, "field 'mNoRentalsPromo'");
        target.mPromoChallengeContainer = ViewFinder.findRequiredView(source, R.id.activity_4rentals_promo_challeng_container, "field 'mPromoChallengeContainer'");
        target.mPromoChallengeImage = ViewFinder.findRequiredViewAsType(source, R.id.activity_4rentals_promo_challenge_image, "field 'mPromoChallengeImage'", AppCompatImageView.class);
        target.mPromoChallengeInfo = ViewFinder.findRequiredView(source, R.id.activity_4rentals_promo_challenge_info, "field 'mPromoChallengeInfo'");
    }

    @Override
    public void unbind() {
        Promo4RentalsActivity target = this.target;
        // A second call throws, since the first one cleared target before nulling the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references leaves the activity holding no bound views after unbinding.
        target.mChallengeDescription = null;
        target.mChallengeCount = null;
        target.mStep1 = null;
        target.mStep2 = null;
        target.mStep3 = null;
        target.mStep4 = null;
        target.mCompletedMissionsContainer = null;
        target.mCompletedMissions = null;
        target.mGoToVoucherButton = null;
        target.mNoRentalsPromo = null;
        target.mPromoChallengeContainer = null;
        target.mPromoChallengeImage = null;
        target.mPromoChallengeInfo = null;
    }
}
