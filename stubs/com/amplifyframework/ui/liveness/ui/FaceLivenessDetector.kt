/*
 * Stand-in (stubs/) for the face-liveness UI of Amplify UI Liveness (not served): the camera and the
 * face check (a device and an outside service) are not there, so the check counts as done once the
 * detector is shown for a session, and the liveness server's result of the session decides.
 */
package com.amplifyframework.ui.liveness.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException

@Composable
fun FaceLivenessDetector(
    sessionId: String,
    region: String,
    disableStartView: Boolean = false,
    onComplete: () -> Unit,
    onError: (FaceLivenessDetectionException) -> Unit,
) {
    LaunchedEffect(sessionId) {
        onComplete()
    }
}
