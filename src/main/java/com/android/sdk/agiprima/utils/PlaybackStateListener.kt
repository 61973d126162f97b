package com.android.sdk.agiprima.utils

/**
 * Told by SpeechPlayer when reading aloud starts (true) and when it stops or fails (false).
 */
interface PlaybackStateListener {
    fun setPlaybackState(isPlaying: Boolean)
}
