/*
 * Wraps a color string in a ColorStateList that has a single color for every state;
 * Color.parseColor throws IllegalArgumentException when the string cannot be parsed.
 */
package it.jaldenor.faro.helpers;

import android.content.res.ColorStateList;
import android.graphics.Color;

public class ColorHelper {
    public static ColorStateList getStateListFromHex(String colorHex){
        return ColorStateList.valueOf(Color.parseColor(colorHex));
    }
}
