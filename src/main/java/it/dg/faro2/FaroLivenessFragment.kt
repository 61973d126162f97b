/*
 * Hosts a Compose camera-permission flow and runs a liveness session against the server, reporting
 * the outcome through a result listener. Builder passes the configuration through the arguments
 * bundle and sets the callback directly on the instance. onCreate reads the configuration back and
 * creates the communicator and a TimeoutHandler bound to setupFailure. Once camera permission is
 * available, setupLiveness starts the handler and requests a liveness event. The ending methods
 * sendEnd, setupFailure and setupMissingCameraPermission each clear the handler, fetch the session
 * results and send a time report.
 */
package it.dg.faro2

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import it.dg.faro2.Enums.FaroErrorCode
import it.dg.faro2.Listeners.FaroResultListener
import it.dg.faro2.Model.FaroConfiguration
import it.dg.faro2.Model.FaroLivenessResult
import it.dg.faro2.Server.Data.ServerResponse
import it.dg.faro2.Server.IServerComm
import it.dg.faro2.Server.ProductionServer

/**
 * Bundle key under which newInstance stores the configuration and onCreate reads it back.
 */
private const val ARG_CONFIG = "config"

/**
 * The UI that performs the liveness constraint. To be included in your UI.
 * It's a Fragment that can be retrieved from FaroFragmentHelper.getLivenessFragment()
 *
 * @property callback for result analysis
 *
 * @constructor without instance arguments
 */
@ExperimentalComposeUiApi
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
class FaroLivenessFragment : Fragment() {

    /**
     * Builder for [FaroLivenessFragment]. Set params and build to obtain
     */
    class Builder {
        /**
         * Both fields stay null until set, and build rejects a null in either.
         */
        private var configuration: FaroConfiguration? = null
        private var callback: FaroResultListener<FaroLivenessResult>? = null

        /**
         * Mandatory
         */
        fun setConfiguration(configuration: FaroConfiguration) = apply { this.configuration = configuration }

        /**
         * Mandatory
         */
        fun setCallback(callback: FaroResultListener<FaroLivenessResult>) = apply { this.callback = callback }

        /**
         * Creates a liveness Fragment
         *
         * @exception if any mandatory params is not set
         */
        fun build(): FaroLivenessFragment {
            if(null == callback) throw Exception("Missing callback")
            if(null == configuration) throw Exception("Missing configuration")

            return newInstance(configuration, callback)
        }
    }

    companion object {

        /**
         * Prepares FaroLivenessFragment for faro request
         *
         * @param callback for result analysis
         * @return created instance of FaroLivenessFragment
         */
        private fun newInstance(configuration: FaroConfiguration?, callback: FaroResultListener<FaroLivenessResult>?) =
            FaroLivenessFragment().apply {
                // Only the Parcelable configuration goes into the arguments bundle; the callback
                // is a plain field set on this instance.
                arguments = Bundle().apply {
                    putParcelable(ARG_CONFIG, configuration)
                }
                this.callback = callback!!
            }
    }

    internal lateinit var configuration: FaroConfiguration
    private lateinit var communicator: IServerComm
    internal lateinit var callback: FaroResultListener<FaroLivenessResult>
    /**
     * Built in onCreate with setupFailure as its callback, started in requestLivenessEvent, and
     * cleared by each ending method; sendTimeReport reads its start and end times.
     */
    private lateinit var stagedHandler: TimeoutHandler

    internal fun setupMissingCameraPermission() {
        // Reports MISSING_PARAMETER once, then requests the session results and sends the time
        // report without a second callback.
        this.callback.onError(FaroErrorCode.MISSING_PARAMETER, "Missing camera permission")
        stagedHandler.clear()
        // The empty lambda drops the results response, because the error was already reported
        // above.
        communicator.getLivenessResults(configuration.tenantId, configuration.secret, configuration.sessionId) { _ -> }
        sendTimeReport(false, "")
    }

    internal fun setupFailure(wasCanceled: Boolean, msg: String) {
        // The result callback is chosen first; wasCanceled true ends in onCanceled, false ends in
        // onError carrying the server message or "".
        val cb: (ServerResponse<String?>) -> Unit = if(wasCanceled)
            ({ _ -> callback.onCanceled() })
        else
            ({ response -> callback.onError(FaroErrorCode.NETWORK_ERROR, response.message ?: "") })

        stagedHandler.clear()

        // Results are fetched even on failure, and the listener is notified from their response
        // through cb rather than directly.
        communicator.getLivenessResults(configuration.tenantId, configuration.secret, configuration.sessionId,
            cb
        )

        // msg goes only to the time report; on error the listener sees the server's message
        // instead.
        sendTimeReport(false, msg)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.apply {
            setContent {
                // Compose Camera permission
                var cameraPermissionState by remember {
                    // Permission is read once, when the state is first remembered, and nothing
                    // here sets it later, so after a grant setupLiveness is called by
                    // CameraPermissionCallback, not by the LaunchedEffect branch.
                    mutableStateOf(
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                        ) == PackageManager.PERMISSION_GRANTED
                    )
                }

                // Started once from a LaunchedEffect; with permission already granted no launcher is
                // created.
                if (cameraPermissionState) {
                    // Keyed on Unit, so setupLiveness runs once when this branch enters the
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        setupLiveness()
                    }
                } else {
                    var isCameraPermissionDialogOpen by remember { mutableStateOf(false) }
                    // Ask camera permission
                    val launcher = rememberLauncherForActivityResult(
                        ActivityResultContracts.RequestPermission(),
                        onResult = CameraPermissionCallback(this@FaroLivenessFragment)
                    )
                    DisposableEffect(cameraPermissionState) {
                        if (!cameraPermissionState && !isCameraPermissionDialogOpen) {
                            // Launches at most once per effect run, because the flag is set right
                            // after and is reset only on dispose.
                            launcher.launch(Manifest.permission.CAMERA)
                            isCameraPermissionDialogOpen = true
                        }
                        onDispose { isCameraPermissionDialogOpen = false }
                    }
                }
            }
        }

        return view
    }

    /**
     * Sets up liveness detector.
     * It is called by onCreateView once camera permission is granted.
     */
    @SuppressLint("CoroutineCreationDuringComposition")
    internal fun setupLiveness() {
        // Depends on onCreate having run, since configuration, communicator and stagedHandler are
        // all assigned there.
        requestLivenessEvent(configuration)
    }

    internal fun sendEnd() {
        stagedHandler.clear()
        // Success is built from configuration fields plus the fetched results, and a null result
        // value becomes an empty string.
        communicator.getLivenessResults(configuration.tenantId, configuration.secret, configuration.sessionId) {
                response ->
            callback.onSuccess(
                FaroLivenessResult(
                    configuration.sessionId,
                    configuration.forceMainberg,
                    configuration.checkDoubleFaceRotations,
                    configuration.rotationPositions,
                    response.value ?: "",
                )
            )
        }

        sendTimeReport(true)
        stagedHandler.clear()
    }

    /**
     * errorMsg defaults to null, and when stagedHandler.endTime is null the current time is used
     * as the end time.
     */
    internal fun sendTimeReport(success: Boolean, errorMsg: String? = null) {
        communicator.sendTimeReport(
            configuration.udid, configuration,
            configuration.receivedEvent, success,
            errorMsg, stagedHandler.startTime, stagedHandler.endTime ?: System.currentTimeMillis(),
            SendTimeReportCallback
        )
    }

    private fun requestLivenessEvent(configuration: FaroConfiguration?) {
        if (configuration != null) {
            // The handler is started before the server request, so its start time comes before
            // that call.
            stagedHandler.started()
            communicator.requestLivenessEvent(configuration, LivenessEventCallback(this))
        } else {
            // Without a configuration the run ends as a non-canceled failure with an empty
            // message.
            setupFailure(false, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.communicator = ProductionServer(requireContext())
        arguments?.let {
            // Android 13 and later use the typed getParcelable overload, and older versions use
            // the deprecated untyped one.
            val config: FaroConfiguration? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_CONFIG, FaroConfiguration::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_CONFIG)
            }
            // A bundle without ARG_CONFIG makes this throw; with no arguments at all,
            // configuration stays unset and reading it on the next line throws.
            this.configuration = config!!
        }
        communicator.setConfiguration(configuration)

        // Created last because it needs the configuration loaded above; setupFailure is passed as
        // a function reference.
        stagedHandler = TimeoutHandler(configuration, this::setupFailure)
    }
}
