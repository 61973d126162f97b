/*
 * Empty subclass of the Gigya SDK account model, adding no members.
 */
package com.garsalio.enjoy.model;

import com.gigya.android.sdk.account.models.GigyaAccount;

public class MyGigyaAccount extends GigyaAccount {

}
