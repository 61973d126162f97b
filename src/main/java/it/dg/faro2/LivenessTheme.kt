package it.dg.faro2

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.amplifyframework.ui.liveness.model.FaceLivenessDetectionException
import com.amplifyframework.ui.liveness.ui.FaceLivenessDetector
import it.dg.faro2.Material.FaroColorScheme
import it.dg.faro2.Material.FaroShapes
import it.dg.faro2.Material.FaroTypography
import it.dg.faro2.Server.Data.ServerResponse

/**
 * Custom theme to be applied to liveness detector.
 * Theme should match what's specified in backend config.
 */
internal class LivenessTheme(
    private val fragment: FaroLivenessFragment,
    private val response: ServerResponse<String>,
) : @Composable () -> Unit {

    /**
     * Colors, shapes and typography all come from the configuration's layout.
     */
    @Composable
    override fun invoke() = MaterialTheme(
        colorScheme = FaroColorScheme.fromConfiguration(fragment.configuration.layout),
        shapes = FaroShapes.fromConfiguration(fragment.configuration.layout),
        typography = FaroTypography.fromConfiguration(fragment.configuration.layout)
    ) {
        // The session id is the value of the liveness event response.
        FaceLivenessDetector(
            sessionId = response.value,
            region = fragment.configuration.awsRekognitionRegion,
            disableStartView = false,
            onComplete = { fragment.sendEnd() },
            onError = { exception ->
                if (exception is FaceLivenessDetectionException.UserCancelledException) {
                    // A user cancel reports the time and calls onCanceled directly, without
                    // fetching session results.
                    fragment.sendTimeReport(false, "User canceled")
                    fragment.callback.onCanceled()
                } else {
                    // Every other detector error passes wasCanceled as false, so it is reported
                    // as an error rather than a cancel once results are fetched.
                    fragment.setupFailure(false, exception.message)
                }
            }
        )
    }
}
