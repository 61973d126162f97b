/*
 * Runs the upload step that ends the flow. When the view is created, it reads optional document
 * data from the arguments, styles the widgets from the activity's layout configuration and starts
 * the upload at once. The upload zips the data package folder and sends it through the activity's
 * server communicator. When the response arrives, a time report is sent, and only after that
 * report's callback does the UI thread show the outcome. Success or a non-network failure finishes
 * the activity with a result intent; a network error shows a retry button that runs the whole
 * upload again.
 */
package it.jaldenor.faro.ui

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import it.jaldenor.faro.R
import it.jaldenor.faro.enums.FaroOperationType
import it.jaldenor.faro.helpers.FileHelper
import it.jaldenor.faro.models.FaroBundleResult
import it.jaldenor.faro.models.FaroTimeReport
import it.jaldenor.faro.server.IServerComm
import it.dg.faro2.Server.Data.ServerResponse
import it.jaldenor.faro.utils.ZipUtils

class FinalResultFragment : BaseFaroFragment() {

    /**
     * Wall-clock milliseconds for the start of the upload and the arrival of its response; both go
     * into the time report, and each retry resets them.
     */
    var startPassive: Long? = null
    var endPassive: Long? = null

    companion object {

        fun newInstance() = FinalResultFragment()
    }

    /**
     * The cleanup helpers run before the result is built, so the result carries only string
     * references. The literal 400 is the result code on failure.
     */
    private fun endActivity(success: Boolean, bundleResult: FaroBundleResult? = null) {

        FileHelper.cleanupTemp()
        FileHelper.cleanupDataPackage()

        val args = HashMap<String, String>()

        args.apply {

            // An image reference is added only when it is non-blank; a null bundle result adds
            // neither key.
            bundleResult?.FrontImageRef?.let {
                if (it.isNotBlank()) {
                    this["frontId"] = it
                }

            }

            bundleResult?.BackImageRef?.let {
                if (it.isNotBlank()) {
                    this["rearId"] = it
                }
            }

            // Document data is copied last, so a "frontId" or "rearId" key in it overwrites the
            // image reference.
            docData?.forEach {
                this[it.key] = it.value
            }
        }

        val resultIntent = faroActivity.resultIntent
        resultIntent.putExtra("resultHashmap", args)
        activity?.setResult(if (success) Activity.RESULT_OK else 400, resultIntent)

        activity?.finish()
    }

    /**
     * Filled from the "data" argument in onViewCreated; it stays null if the argument is absent or
     * not a HashMap.
     */
    private var docData : HashMap<String, String>? = null

    /**
     * Entered from onViewCreated and from the retry button. Disabling the button first keeps a
     * second tap from starting a parallel upload.
     */
    private fun processRequest() {

        // Hide button
        requireView().findViewById<Button>(R.id.button_proceed).apply {
            isEnabled = false
            visibility = View.INVISIBLE
        }
        // Show loading indicator
        requireView().findViewById<ProgressBar>(R.id.loading_indicator).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<ImageView>(R.id.image_status).apply {
            visibility = View.INVISIBLE
        }
        requireView().findViewById<TextView>(R.id.text_result).apply {
            text = getLocalizedString("UPLOAD_DATA_MESSAGE_LOADING")
        }

        // Taken before the index is saved and the folder is compressed, so the measured span
        // includes that work.
        startPassive = System.currentTimeMillis()

        // Send zip file to server
        val exportPackage = faroActivity.exportPackage!!

        FileHelper.saveDataPackageIndex(exportPackage)
        val tmpZip =  FileHelper.getTempZipFile()
        // Each !! throws if the export package, the folder or the temp zip is null.
        ZipUtils.zipDirectory(FileHelper.getDataPackageFolder()!!, tmpZip!!)

        // A when expression over an enum must be exhaustive, so these three branches cover every
        // FaroOperationType; for example, LIVENESS is reported as "liveness".
        val stype = when(faroActivity.operationType!!) {
            FaroOperationType.DOCUMENT_ACQUISITION -> "document"
            FaroOperationType.LIVENESS -> "liveness"
            FaroOperationType.DOCUMENT_SELFIE -> "selfie"
        }

        faroActivity.serverComm.sendDataBundle(tmpZip, object: IServerComm.DataBundleCallback {
            override fun onFinish(response: ServerResponse<FaroBundleResult>) {

                endPassive = System.currentTimeMillis()

                // The report is sent whether or not the upload succeeded, and its own outcome is
                // ignored. The UI waits for the report's callback, so the result appears only
                // after both requests finish.
                faroActivity.serverComm.sendTimeReport(FaroTimeReport("microbundlesent", null, response.isSuccess, stype, null, startPassive, endPassive), object : IServerComm.TimeReportCallback {
                    override fun onFinish(timeReportResponse: ServerResponse<Boolean>) {

                        // View changes must run on the UI thread; if the fragment is detached,
                        // activity is null and nothing is shown.
                        activity?.runOnUiThread {
                            setSuccessStatus(response)
                        }
                    }

                })
            }
        })

    }

    internal fun setSuccessStatus(status: ServerResponse<FaroBundleResult>) {

        requireView().findViewById<ProgressBar>(R.id.loading_indicator).apply {
            visibility = View.GONE
        }
        val imageView = requireView().findViewById<ImageView>(R.id.image_status)
        imageView.visibility = View.VISIBLE

        // Analytics events are logged only for DOCUMENT_ACQUISITION and LIVENESS, so
        // DOCUMENT_SELFIE logs none in any branch.
        when (status.resultCode) {

            ServerResponse.RESULT_OK -> {

                if (faroActivity.operationType == FaroOperationType.DOCUMENT_ACQUISITION) {
                    faroActivity.faroAnalytics.onLogEvent("REGSTP4_007_SENT", null)
                } else if (faroActivity.operationType == FaroOperationType.LIVENESS) {
                    faroActivity.faroAnalytics.onLogEvent("REGSTP5_008_SENT", null)
                }

                imageView.apply {
                    this.setImageResource(R.drawable.ubisivefaro_icon_success)
                }
                requireView().findViewById<TextView>(R.id.text_result).apply {
                    text = getLocalizedString("UPLOAD_DATA_MESSAGE_SUCCESS")
                }

                // The bundle result supplies the image references for the result intent.
                endActivity(true, status.value)
            }

            // Retryable failure: offer the retry button
            ServerResponse.RESULT_NETWORK_ERROR -> {
                if (faroActivity.operationType == FaroOperationType.DOCUMENT_ACQUISITION) {
                    faroActivity.faroAnalytics.onLogEvent("REGSTP4_007_SENT_ERROR", null)
                } else if (faroActivity.operationType == FaroOperationType.LIVENESS) {
                    faroActivity.faroAnalytics.onLogEvent("REGSTP5_008_SENT_ERROR", null)
                }

                requireView().findViewById<Button>(R.id.button_proceed).apply {
                    isEnabled = true
                    visibility = View.VISIBLE
                    // Each retry replaces the listener and reruns the full zip and upload, with
                    // fresh timestamps.
                    setOnClickListener {
                        processRequest()
                    }
                }
                imageView.apply {
                    this.setImageResource(R.drawable.ubisivefaro_icon_failure)
                }
                requireView().findViewById<TextView>(R.id.text_result).apply {
                    text = getLocalizedString("UPLOAD_DATA_MESSAGE_ERROR")
                }
                requireView().findViewById<Button>(R.id.button_proceed).apply {
                    text = getLocalizedString("UPLOAD_DATA_BUTTON_RETRY")
                }
            }

            else -> {
                // Any other result code ends the activity with failure and offers no retry;
                // status.value can still supply image references.
                if (faroActivity.operationType == FaroOperationType.DOCUMENT_ACQUISITION) {
                    faroActivity.faroAnalytics.onLogEvent("REGSTP4_007_SENT_ERROR", null)
                } else if (faroActivity.operationType == FaroOperationType.LIVENESS) {
                    faroActivity.faroAnalytics.onLogEvent("REGSTP5_008_SENT_ERROR", null)
                }

                imageView.apply {
                    this.setImageResource(R.drawable.ubisivefaro_icon_failure)
                }
                requireView().findViewById<TextView>(R.id.text_result).apply {
                    text = getLocalizedString("UPLOAD_DATA_MESSAGE_ERROR")
                }
                endActivity(false, status.value)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.ubisivefaro_fragment_final_result, container, false)
    }

    /**
     * Runs in this order: entry analytics, then arguments, then styling, then title; the upload
     * starts last, so the widgets are styled before the loading state shows.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (faroActivity.operationType == FaroOperationType.DOCUMENT_ACQUISITION) {
            faroActivity.faroAnalytics.onLogEvent("REGSTP4_007_ENTER", null)
        } else if (faroActivity.operationType == FaroOperationType.LIVENESS) {
            faroActivity.faroAnalytics.onLogEvent("REGSTP5_008_ENTER", null)
        }

        try {

            // The generic cast checks only for HashMap, so a map of the wrong types is not caught
            // here; any other type throws and is caught.
            docData = arguments?.getSerializable("data") as HashMap<String, String>?
        } catch (e: Exception) {
            docData = null
        }

        requireView().findViewById<Button>(R.id.button_proceed).apply {

            val layConfig = faroActivity.configuration.layout
            // Color.parseColor throws IllegalArgumentException on a malformed color string, which
            // would crash view creation.
            setTextColor(Color.parseColor(layConfig.secondaryTextColor))
            setBackgroundColor(Color.parseColor(layConfig.secondaryColor))
        }
        requireView().findViewById<TextView>(R.id.text_result).apply {

            val layConfig = faroActivity.configuration.layout
            setTextColor(Color.parseColor(layConfig.primaryColor))
        }
        requireView().findViewById<ProgressBar>(R.id.loading_indicator).apply {
            val layConfig = faroActivity.configuration.layout
            indeterminateDrawable.setTint(Color.parseColor(layConfig.primaryColor))
        }

        faroActivity.title = getLocalizedString("UPLOAD_DATA_TITLE")

        processRequest()
    }
}
