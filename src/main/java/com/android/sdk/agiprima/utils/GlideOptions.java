package com.android.sdk.agiprima.utils;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options type GlideRequests stores as its defaults (written in the form of Glide's
 * generated API; the annotation processor does not run in this build).
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
