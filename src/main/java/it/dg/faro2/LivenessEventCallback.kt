package it.dg.faro2

import androidx.compose.ui.platform.ComposeView
import it.dg.faro2.Server.Data.ServerResponse

/**
 * Callback invoked when the liveness server answers the session request.
 */
internal class LivenessEventCallback(private val fragment: FaroLivenessFragment) : (ServerResponse<String>) -> Unit {
    /**
     * Shows the liveness detector for the new session, or reports the refusal to the caller.
     */
    override fun invoke(response: ServerResponse<String>) {
        if (response.isSuccess()) {
            fragment.configuration.sessionId = response.value
            fragment.configuration.receivedEvent = System.currentTimeMillis()
            val theme = LivenessTheme(fragment, response)
            (fragment.view as ComposeView).setContent { theme() }
        } else {
            fragment.setupFailure(false, response.message ?: "")
        }
    }
}
