package com.garsalio.enjoy.activity;

/**
 * Base of the registration, PIN, assistance-form and station-based screens; what they share is
 * in the classes above, the helpers of their areas are added here.
 */
public abstract class BaseActivity extends BaseEnjoyActivity {
}
