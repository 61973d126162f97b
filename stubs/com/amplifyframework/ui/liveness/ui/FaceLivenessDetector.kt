/*
 * Stand-in (stubs/) for the face-liveness UI of Amplify UI Liveness (not served): the camera is a device that
 * is not here, so the face before it is a picture, face.png beside this file or the file named by
 * -Dstub.face.picture (stubs/it/jaldenor/faro/cameraview/blank.png: no face before the camera). As the real
 * detector streams the camera to the region's face-liveness service for the session, this one sends that
 * picture there; the service judges it and the liveness server's result of the session tells. A stream that
 * fails is the detector's error.
 */
package com.amplifyframework.ui.liveness.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.io.IOException

private const val PICTURE = "stubs/com/amplifyframework/ui/liveness/ui/face.png"

@Composable
fun FaceLivenessDetector(
    sessionId: String,
    region: String,
    disableStartView: Boolean = false,
    onComplete: () -> Unit,
    onError: (FaceLivenessDetectionException) -> Unit,
) {
    LaunchedEffect(sessionId) {
        val error = withContext(Dispatchers.IO) { stream(sessionId, region) }
        if (error == null) onComplete() else onError(FaceLivenessDetectionException(error))
    }
}

/** Sends the camera's picture for the session; null once the service has it, else what went wrong. */
private fun stream(sessionId: String, region: String): String? = try {
    val picture = File(System.getProperty("stub.face.picture", PICTURE)).readBytes()
    val request = Request.Builder()
        .url("https://streaming-rekognition.$region.amazonaws.com/start-face-liveness-session-websocket")
        .header("x-amz-rekognition-streaming-liveness-session-id", sessionId)
        .post(picture.toRequestBody("image/png".toMediaType()))
        .build()
    OkHttpClient().newCall(request).execute().use { if (it.isSuccessful) null else "Face liveness stream refused: ${it.code}" }
} catch (e: IOException) {
    e.message ?: "Face liveness stream failed"
}
