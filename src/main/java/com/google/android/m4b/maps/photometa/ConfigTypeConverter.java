/*
 * Value map object held in ConfigType.internalValueMap and returned by internalGetValueMap.
 */
package com.google.android.m4b.maps.photometa;

import com.google.android.m4b.maps.bw.am;
import com.google.android.m4b.maps.photometa.ClientSettings.ConfigType;

final class ConfigTypeConverter implements am<ConfigType> {
    ConfigTypeConverter() {
    }
}
