/*
 * Stand-in (stubs/) for Mosby 3's MvpActivity on AndroidX: creates the presenter in onCreate, attaches this
 * activity as its view, detaches and destroys it in onDestroy. createPresenter is declared with the raw
 * presenter type, as the SDK's activities return presenters of their own view types.
 */
package com.hannesdorfmann.mosby3.mvp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends AppCompatActivity
        implements MvpView {
    protected P presenter;

    public abstract MvpPresenter createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = (P) createPresenter();
        ((MvpPresenter) presenter).attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        presenter.destroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
