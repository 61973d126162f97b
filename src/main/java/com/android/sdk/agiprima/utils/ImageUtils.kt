package com.android.sdk.agiprima.utils

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy

object ImageUtils {
    /**
     * Loads the image at url into imageView, cached on disk like the list rows' images.
     */
    fun loadImage(glide: GlideRequests, url: String, imageView: ImageView) {
        glide.load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)
    }
}
