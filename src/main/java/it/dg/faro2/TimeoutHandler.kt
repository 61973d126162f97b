package it.dg.faro2

import android.os.Handler
import android.os.Looper
import it.dg.faro2.Model.FaroConfiguration

/**
 * Times a liveness event: the time it started and ended, and a timeout that reports a failure when
 * the server has not answered the session request in time.
 */
internal class TimeoutHandler(
    private val configuration: FaroConfiguration,
    private val onTimeout: (Boolean, String) -> Unit,
) {

    companion object {
        private const val TIMEOUT_MS = 120_000L
    }

    var startTime: Long? = null
        private set
    var endTime: Long? = null
        private set

    private val handler = Handler(Looper.getMainLooper())
    private val timeout = Runnable {
        if (configuration.receivedEvent == null)
            onTimeout(false, "Timeout")
    }

    fun started() {
        startTime = System.currentTimeMillis()
        endTime = null
        handler.postDelayed(timeout, TIMEOUT_MS)
    }

    /**
     * Stops the timeout; the first call after started() records the end time.
     */
    fun clear() {
        handler.removeCallbacks(timeout)
        if (startTime != null && endTime == null)
            endTime = System.currentTimeMillis()
    }
}
