package it.dg.faro2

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
        // On denial the callback gets two errors: INVALID_DATA from setupMissingCameraPermission,
        // then 2100 here.
        if (granted)
            fragment.setupLiveness()
        else {
            fragment.setupMissingCameraPermission()
            fragment.callback.onError(
                2100,
                "Camera permission not granted."
            )
        }
    }
}
