/*
 * Reuses WebContentActivity's behaviour unchanged under a separate activity class.
 */
package com.garsalio.enjoy.activity;

public class WebContentSecondaryActivity extends WebContentActivity {
}
