/*
 * Defines the finish, message, result and loading calls that presenters invoke on views.
 */
package com.android.sdk.agiprima.main.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Base MVP view contract
 */
public interface BaseView extends MvpView {

    void finish();

    void showMessage(int resMsg);

    void showResult(boolean isSuccess, String message);

    void showLoading();

}
