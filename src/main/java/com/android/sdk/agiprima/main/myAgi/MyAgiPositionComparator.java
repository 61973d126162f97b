/*
 * Compares two MyAgiFilterItem objects by their position values, smallest first, through Kotlin's
 * compareValues. Passing any other type fails with ClassCastException.
 */
package com.android.sdk.agiprima.main.myAgi;

import com.android.sdk.agiprima.models.MyAgiFilterItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class MyAgiPositionComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        MyAgiFilterItem leftItem = (MyAgiFilterItem) left;
        MyAgiFilterItem rightItem = (MyAgiFilterItem) right;
        return ComparisonsKt.compareValues(leftItem.getPosition(), rightItem.getPosition());
    }
}
