/*
 * Reports the active environment as PROD, so CdnUrls resolves to production.
 */
package com.android.sdk.agiprima;

import com.android.sdk.agiprima.enums.EnvEnum;

public abstract class EnvironmentConfig {
    public static EnvEnum getEnvironment() {
        return EnvEnum.PROD;
    }
}
