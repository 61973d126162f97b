/*
 * Callback contract that hands a received Intent and its Context to an implementer.
 */
package com.garsalio.enjoy.utility;

import android.content.Context;
import android.content.Intent;

public interface BluecarCallback {

    void onReceive(Context context, Intent intent);
}
