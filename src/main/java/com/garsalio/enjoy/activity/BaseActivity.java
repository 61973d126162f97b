package com.garsalio.enjoy.activity;

/**
 * Base of the registration, PIN, assistance-form and station-based screens; what they share is
 * in the classes above, the helpers of their areas are added here.
 */
public abstract class BaseActivity extends BaseEnjoyActivity {
    // map helpers
    // end map helpers

    // login helpers
    // end login helpers

    // rental helpers
    // end rental helpers

    // refuel helpers
    // end refuel helpers

    // assistance helpers
    // end assistance helpers

    // promo helpers
    // end promo helpers

    // history helpers
    // end history helpers

    // bluetooth helpers
    // end bluetooth helpers
}
