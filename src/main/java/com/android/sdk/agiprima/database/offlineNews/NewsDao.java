/*
 * Marker interface for the news DAO; it declares no methods.
 */
package com.android.sdk.agiprima.database.offlineNews;

public interface NewsDao {
}
