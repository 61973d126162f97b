package it.dg.faro2

import it.dg.faro2.Enums.FaroErrorCode

/**
 * Callback invoked by rememberLauncherForActivityResult
 * when a given permission is granted or not.
 */
internal class CameraPermissionCallback(private val fragment: FaroLivenessFragment) : (Boolean) -> Unit {
    /**
     * Sets up liveness detector if camera permission is given
     * or alert an error to caller.
     */
    override fun invoke(granted: Boolean) {
        // On denial the callback gets two errors: MISSING_PARAMETER from
        // setupMissingCameraPermission, then PERMISSION_NEEDED here.
        if (granted)
            fragment.setupLiveness()
        else {
            fragment.setupMissingCameraPermission()
            fragment.callback.onError(
                FaroErrorCode.PERMISSION_NEEDED,
                "Camera permission not granted."
            )
        }
    }
}
