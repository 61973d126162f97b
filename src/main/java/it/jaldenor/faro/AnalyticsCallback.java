/*
 * Receives named analytics events from the library, with an optional Bundle of parameters.
 */
package it.jaldenor.faro;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

public interface AnalyticsCallback {
    void onLogEvent(@NonNull @Size String name, @Nullable Bundle params);
}
