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
}
