package it.jaldenor.faro.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import it.jaldenor.faro.R
import it.jaldenor.faro.enums.FaroOperationType
import it.jaldenor.faro.models.FaroTimeReport
import it.jaldenor.faro.server.IServerComm
import it.dg.faro2.Server.Data.ServerResponse

/**
 * Result screen shown after a liveness or document-selfie capture: onViewCreated styles the shared
 * button and result text from the activity configuration, picks a setup method by
 * faroActivity.operationType, and finally sends a time report.
 */
class LivenessResultFragment : BaseFaroFragment() {

    /**
     * Chooses between the success and retry layouts in setupLiveness and setupSelfie, so it must
     * be assigned before either of them runs.
     */
    private var success = false

    /**
     * Builds a timing report whose interval runs from the front-camera activation timestamp stored
     * by the screen that started the capture up to now, and hands it to serverComm.
     */
    private fun sendTimeReport() {
        val transactionName = when (faroActivity.operationType) {
            FaroOperationType.LIVENESS -> "liveness"
            FaroOperationType.DOCUMENT_SELFIE -> "selfie"
            else -> ""
        }
        // Start of the reported interval: LIVENESS reads LivenessDetectionFragment's stored
        // timestamp, DOCUMENT_SELFIE reads InstructionsFragment's, and any other type falls back
        // to 0L.
        val trimStartTimestamp = when (faroActivity.operationType) {
            FaroOperationType.LIVENESS -> LivenessDetectionFragment.lastFrontActivationTimestamp
            FaroOperationType.DOCUMENT_SELFIE -> InstructionsFragment.lastFrontActivationTimestamp
            else -> 0L
        }

        // A single reading fills both of the last two timestamp arguments, so they are always
        // equal; for example, activation at 1000 and now at 4500 gives a report carrying 1000,
        // 4500, 4500.
        val currentTimestamp = System.currentTimeMillis()
        val callback: IServerComm.TimeReportCallback = object : IServerComm.TimeReportCallback {
            override fun onFinish(response: ServerResponse<Boolean>) {

            }
        }
        val report = FaroTimeReport(transactionName, null, true, null, trimStartTimestamp, currentTimestamp, currentTimestamp)
        faroActivity.serverComm.sendTimeReport(report, callback)
    }

    /**
     * Configures the LIVENESS flow: it logs entry and sets the title, then either wires the button
     * to the final-result destination with the success icon and text, or resets the task index and
     * wires the button back to the liveness capture with the failure icon and retry text.
     */
    private fun setupLiveness() {
        faroActivity.faroAnalytics.onLogEvent("REGSTP5_007_ENTER", null);
        faroActivity.setTitle(getLocalizedString("SELFIE_VALIDATION_TITLE"))
        val btnProceed = requireView().findViewById<Button>(R.id.button_proceed)

        if (success) {
            btnProceed.setOnClickListener { view ->
                faroActivity.faroAnalytics.onLogEvent("REGSTP5_007_A_SEND_DATA", null);
                Navigation.findNavController(view)
                    .navigate(R.id.ubisivefaro_action_livenessResult_to_finalResult)
            }
            requireView().findViewById<ImageView>(R.id.image_status)
                .setImageResource(R.drawable.ubisivefaro_icon_success)
            requireView().findViewById<TextView>(R.id.text_result)
                .text = getLocalizedString("SELFIE_VALIDATION_MESSAGE_VALIDATED")
            btnProceed.text = getLocalizedString("SELFIE_VALIDATION_BUTTON_CONTINUE")
        } else {
            // The reset runs while the layout is built, not inside the click listener, so it
            // happens whenever the retry state is shown, even if the button is never tapped.
            faroActivity.resetTaskIndex()
            btnProceed.setOnClickListener { view ->
                faroActivity.faroAnalytics.onLogEvent("REGSTP5_007_A_SEND_DATA_ERROR", null);
                Navigation.findNavController(view)
                    .navigate(R.id.ubisivefaro_action_livenessResult_to_liveness)
            }
            requireView().findViewById<ImageView>(R.id.image_status)
                .setImageResource(R.drawable.ubisivefaro_icon_failure)
            requireView().findViewById<TextView>(R.id.text_result)
                .text = getLocalizedString("SELFIE_VALIDATION_MESSAGE_UNVALIDATED")
            btnProceed.text = getLocalizedString("SELFIE_VALIDATION_BUTTON_RETRY")
        }
    }

    /**
     * Mirrors setupLiveness for DOCUMENT_SELFIE with its own strings and no analytics events; the
     * retry path goes to the instructions screen instead of the liveness screen.
     */
    private fun setupSelfie() {
        faroActivity.setTitle(getLocalizedString("DOCUMENT_SELFIE_TITLE"))

        val btnProceed = requireView().findViewById<Button>(R.id.button_proceed)

        if (success) {
            btnProceed.setOnClickListener { view ->
                Navigation.findNavController(view)
                    .navigate(R.id.ubisivefaro_action_livenessResult_to_finalResult)
            }
            requireView().findViewById<ImageView>(R.id.image_status)
                .setImageResource(R.drawable.ubisivefaro_icon_success)
            requireView().findViewById<TextView>(R.id.text_result)
                .text = getLocalizedString("DOCUMENT_SELFIE_VALIDATION_MESSAGE_VALIDATED")
            btnProceed.text = getLocalizedString("DOCUMENT_SELFIE_VALIDATION_BUTTON_CONTINUE")
        } else {
            faroActivity.resetTaskIndex()
            btnProceed.setOnClickListener { view ->
                Navigation.findNavController(view)
                    .navigate(R.id.ubisivefaro_action_livenessResult_to_instructions)
            }
            requireView().findViewById<ImageView>(R.id.image_status)
                .setImageResource(R.drawable.ubisivefaro_icon_failure)
            requireView().findViewById<TextView>(R.id.text_result)
                .text = getLocalizedString("DOCUMENT_SELFIE_VALIDATION_MESSAGE_UNVALIDATED")
            btnProceed.text = getLocalizedString("DOCUMENT_SELFIE_VALIDATION_BUTTON_RETRY")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ubisivefaro_fragment_liveness_result, container, false)
    }

    /**
     * The order matters: success is set first, then styling, then the type-specific setup that
     * reads success, and the report goes out last; requireView is valid here because the view
     * already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        success = true

        val btnProceed = requireView().findViewById<Button>(R.id.button_proceed)

        // Color.parseColor throws IllegalArgumentException if a configured color string is not in
        // a format it accepts, which would abort view setup.
        btnProceed.setTextColor(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))
        btnProceed.setBackgroundColor(Color.parseColor(faroActivity.configuration.layout.secondaryColor))

        val resultTv = requireView().findViewById<TextView>(R.id.text_result)
        resultTv.setTextColor(Color.parseColor(faroActivity.configuration.layout.primaryColor))

        // Operation types other than LIVENESS and DOCUMENT_SELFIE leave the button without a click
        // listener and keep the layout's default texts, but the time report is still sent.
        when (faroActivity.operationType) {
            FaroOperationType.LIVENESS -> {
                setupLiveness()
            }
            FaroOperationType.DOCUMENT_SELFIE -> {
                setupSelfie()
            }
            else -> {
            }
        }

        // Runs on every view creation, so a recreated view, such as one restored from the back
        // stack, sends another report.
        sendTimeReport()
    }

    companion object {
        /**
         * Takes no arguments; everything the screen shows comes from the hosting activity.
         */
        fun newInstance(): LivenessResultFragment {
            return LivenessResultFragment()
        }
    }
}
