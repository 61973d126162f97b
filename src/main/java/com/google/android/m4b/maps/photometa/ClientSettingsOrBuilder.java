/*
 * Read access to type and timestamp, shared by ClientSettings and its Builder, both of which
 * implement it.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.bq;
import com.google.android.m4b.maps.photometa.ClientSettings.ConfigType;

public interface ClientSettingsOrBuilder extends bq {
    ConfigType getType();

    long getTimestamp();

    boolean hasType();

    boolean hasTimestamp();
}
