package com.garsalio.enjoy.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garsalio.enjoy.activity.BaseEnjoyActivity;

/**
 * Base of the app's fragments: the host activity under the names the fragments use.
 */
public abstract class BaseFragment extends Fragment {

    public BaseEnjoyActivity getBaseActivity() {
        return (BaseEnjoyActivity) getActivity();
    }

    public BaseEnjoyActivity getHostActivity() {
        return (BaseEnjoyActivity) getActivity();
    }

    /**
     * The main (home) activity hosting this fragment.
     */
    public BaseEnjoyActivity getMainActivity() {
        return (BaseEnjoyActivity) getActivity();
    }

    public Context getFragmentContext() {
        return getContext();
    }

    public Context getAppContext() {
        return requireContext().getApplicationContext();
    }
}
