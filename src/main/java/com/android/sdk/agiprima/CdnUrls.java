/*
 * Builds download URLs for an asset zip and a sections JSON by appending file names to a base URL
 * chosen by environment.
 */
package com.android.sdk.agiprima;

import com.android.sdk.agiprima.enums.EnvEnum;

public abstract class CdnUrls {
    public static String getBaseUrl() {
        // Any environment other than STAGING, including PROD, selects the production host; both
        // base URLs end with a slash for appending.
        return EnvironmentConfig.getEnvironment() == EnvEnum.STAGING
                ? "https://staging-cdn.example/static/export-home/"
                : "https://cdn.example/static/export-home/";
    }
    public static String getAssetsZipUrl() {
        return getBaseUrl() + "assets.zip";
    }
    public static String getSectionsUrl() {
        return getBaseUrl() + "sections.json";
    }
}
