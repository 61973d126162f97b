package com.garsalio.enjoy.activity;

/**
 * Base of the car valet tutorial; it uses only what the classes above hold.
 */
public abstract class BaseActivity2 extends BaseActivity {
}
