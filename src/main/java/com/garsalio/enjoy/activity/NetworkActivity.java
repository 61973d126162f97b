package com.garsalio.enjoy.activity;

import android.os.Bundle;

import com.garsalio.enjoy.service.RequestProxy;

/**
 * Base of the car valet payment screen: the request proxy under the name it uses.
 */
public abstract class NetworkActivity extends BaseEnjoyActivity {

    protected RequestProxy networkService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        networkService = serviceRequester;
    }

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
