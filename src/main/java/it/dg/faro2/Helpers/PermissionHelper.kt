package it.dg.faro2.Helpers

import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Helper class to handle runtime permissions within a Fragment context.
 *
 * It uses Activity Result API to request permissions and provides
 * utility methods to check if permissions are granted.
 *
 * @property context The hosting Fragment used to request and check permissions.
 */
class PermissionHelper(context: Fragment) {

    /**
     * Build this helper while the fragment is being created, because registerForActivityResult
     * runs in a property initializer and fails once the fragment is started.
     */
    private var context: Fragment? = context
    private var isDenied = false
    private var permissionListener: ((Boolean) -> Unit)? = null

    /**
     * ActivityResultLauncher used to handle permission requests.
     */
    private val requestPermissionLauncher = context.registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { allPermissionsGranted ->
        if(allPermissionsGranted) {
            Log.i("Permission: ", "Granted")
            permissionListener?.invoke(true)
        }else {
            Log.i("Permission: ", "Denied")
            permissionListener?.invoke(false)
        }
    }

    /**
     * Checks if a specific permission has already been granted.
     *
     * @param manifestPermission The permission to check (from [android.Manifest.permission]).
     * @return `true` if the permission is granted, `false` otherwise.
     */
    fun checkPermissionGranted(manifestPermission: String): Boolean {
        // requireContext() throws if the fragment is detached, and the null-safe chain returns
        // false when context is null.
        return if (context?.requireContext()?.let { ContextCompat.checkSelfPermission(it, manifestPermission) } == PackageManager.PERMISSION_GRANTED) {
            true
        } else false
    }

    /**
     * Requests a permission from the user.
     *
     * @param manifestPermission The permission to request (from [android.Manifest.permission]).
     * @param callback A lambda or callback invoked with `true` if the permission is granted, `false` otherwise.
     */
    fun requestPermission(manifestPermission: String, callback: (Boolean) -> Unit) {
        // The callback is stored before launching so the result can reach it, and a later request
        // replaces it, so only the latest caller is notified.
        this.permissionListener = callback
        requestPermissionLauncher.launch(manifestPermission)
    }
}
