/*
 * Keeps one static news item and title shared across the process.
 */
package com.android.sdk.agiprima.utils;

import com.android.sdk.agiprima.enums.NewsItemExtra;

public abstract class NewsSpeechState {
    public static NewsItemExtra newsSpeechItem;
    public static String newsSpeechTitle;
}
