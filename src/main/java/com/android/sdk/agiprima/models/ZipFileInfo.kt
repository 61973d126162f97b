package com.android.sdk.agiprima.models

import java.io.Serializable

/**
 * Holds the ETag of a zip file.
 */
data class ZipFileInfo(var etag: String?) : Serializable
