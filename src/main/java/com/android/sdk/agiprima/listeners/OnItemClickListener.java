/*
 * Callback for an item click, giving the item's position and view.
 */
package com.android.sdk.agiprima.listeners;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
