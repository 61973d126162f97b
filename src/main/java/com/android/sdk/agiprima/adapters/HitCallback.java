/*
 * Callback contract that hands each Hit to onHit and offers a separate reset call.
 */
package com.android.sdk.agiprima.adapters;

import com.android.sdk.agiprima.models.Hit;

public interface HitCallback {
    void onHit(Hit hit);
    void reset();
}
