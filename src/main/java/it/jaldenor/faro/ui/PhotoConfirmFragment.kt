/*
 * Shows a just-captured photo so the user can accept it or take it again, then moves on according
 * to the current task held by the host activity. onViewCreated reads faroActivity.currentTask,
 * applies the configured colors to the title, the two buttons and the preview border, then picks
 * one of three setup methods by the task's operation type. Each setup method fills the titles,
 * loads the preview from a file path given by FileHelper, and wires the confirm and retake
 * buttons, most of them logging analytics events. Confirm calls faroActivity.nextTask() before
 * navigating when another task exists, so the order of tasks is kept by the activity, not here.
 */
package it.jaldenor.faro.ui

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.navigation.Navigation
import it.jaldenor.faro.R
import it.jaldenor.faro.enums.FaroDocumentSide
import it.jaldenor.faro.enums.FaroOperationType
import it.jaldenor.faro.helpers.FileHelper
import it.jaldenor.faro.models.FaroDocumentTask
import it.jaldenor.faro.views.BorderImageView

class PhotoConfirmFragment : BaseFaroFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ubisivefaro_fragment_photoconfirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws NullPointerException if the activity has no current task when this view is
        // created.
        val task = faroActivity.currentTask!!
        // Color.parseColor throws IllegalArgumentException if the configured string is not a color
        // it can parse, which would crash the screen while it is being built.
        view.findViewById<TextView>(R.id.titleText).setTextColor(Color.parseColor(faroActivity.configuration.layout.primaryTextColor))

        view.findViewById<Button>(R.id.button_retake).text = getTaskLocalizedString("CONFIRM_PHOTO_RETRY")
        view.findViewById<Button>(R.id.button_retake).setTextColor(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))
        view.findViewById<Button>(R.id.button_retake).setBackgroundColor(Color.parseColor(faroActivity.configuration.layout.secondaryColor))

        view.findViewById<Button>(R.id.button_confirm).text = getTaskLocalizedString("CONFIRM_PHOTO_CONFIRM")
        view.findViewById<Button>(R.id.button_confirm).setTextColor(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))
        view.findViewById<Button>(R.id.button_confirm).setBackgroundColor(Color.parseColor(faroActivity.configuration.layout.secondaryColor))

        // The border view takes the configured color string as it is, unlike the views above,
        // which get a parsed color int.
        view.findViewById<BorderImageView>(R.id.previewImage).setLineColor(faroActivity.configuration.layout.primaryTextColor)

        // For any other operation type the titles stay empty and neither button gets a listener,
        // so tapping them does nothing.
        when (task.operationType) {
            FaroOperationType.LIVENESS -> setLiveness(task)
            FaroOperationType.DOCUMENT_ACQUISITION -> setDocumentAcquisition(task)
            FaroOperationType.DOCUMENT_SELFIE -> setDocumentSelfie(task)
            else -> {}
        }
    }

    /**
     * The title is chosen in order. A single-task run uses the generic label and event 004
     * whatever the side. Otherwise REAR uses the rear label and event 006, and any other side uses
     * the front label and event 004.
     */
    fun setDocumentAcquisition(task: FaroDocumentTask) {

        faroActivity.setTitle(getTaskLocalizedString("DOCUMENT_ACQUISITION_TITLE"))
        if(faroActivity.isSingleTask) {
            faroActivity.faroAnalytics.onLogEvent("REGSTP4_004_ENTER", null)
            requireView().findViewById<TextView>(R.id.titleText).text = getTaskLocalizedString("DOCUMENT_ACQUISITION_LABEL_TITLE")
        } else if(task.side == FaroDocumentSide.REAR) {
            faroActivity.faroAnalytics.onLogEvent("REGSTP4_006_ENTER", null)
            requireView().findViewById<TextView>(R.id.titleText).text = getTaskLocalizedString("DOCUMENT_ACQUISITION_REAR_LABEL_TITLE")
        } else {
            faroActivity.faroAnalytics.onLogEvent("REGSTP4_004_ENTER", null)
            requireView().findViewById<TextView>(R.id.titleText).text = getTaskLocalizedString("DOCUMENT_ACQUISITION_FRONT_LABEL_TITLE")
        }

        // Only FRONT passes true, so REAR and any other side load the second capture file.
        requireView().findViewById<BorderImageView>(R.id.previewImage).setImageURI(Uri.fromFile(FileHelper.getTempDocumentCaptureFile(task.side == FaroDocumentSide.FRONT)))

        requireView().findViewById<Button>(R.id.button_confirm).setOnClickListener {

            if(task.side == FaroDocumentSide.REAR) faroActivity.faroAnalytics.onLogEvent("REGSTP4_006_A_CONFIRM", null)
            else faroActivity.faroAnalytics.onLogEvent("REGSTP4_004_A_CONFIRM", null)

            // Advancing before navigating means the instructions screen opens with the next task
            // already current. With no task left, the flow goes to the document result screen
            // instead.
            if(faroActivity.hasNextTask()) {
                faroActivity.nextTask()
                Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_instructionsFragment)
            } else
                Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_documentResultFragment)
        }
        // Retake leaves the current task unchanged, so the document picker captures the same side
        // again.
        requireView().findViewById<Button>(R.id.button_retake).setOnClickListener {

            if(task.side == FaroDocumentSide.REAR) faroActivity.faroAnalytics.onLogEvent("REGSTP4_006_A_CONFIRM_ERROR", null)
            else faroActivity.faroAnalytics.onLogEvent("REGSTP4_004_A_CONFIRM_ERROR", null)

            Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_documentPicker)
        }
    }

    /**
     * This method uses getLocalizedString rather than the task-localized lookup and logs no
     * analytics. Confirm goes straight to the liveness result screen without checking for further
     * tasks.
     */
    fun setDocumentSelfie(task: FaroDocumentTask) {

        faroActivity.setTitle(getLocalizedString("DOCUMENT_SELFIE_TITLE"))
        requireView().findViewById<TextView>(R.id.titleText).text = getLocalizedString("DOCUMENT_SELFIE_LABEL_TITLE")
        requireView().findViewById<BorderImageView>(R.id.previewImage).setImageURI(Uri.fromFile(FileHelper.getDataPackageDocumentSelfieFile()))

        requireView().findViewById<Button>(R.id.button_confirm).setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_livenessResultFragment)
        }
        requireView().findViewById<Button>(R.id.button_retake).setOnClickListener {
            Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirm_to_documentSelfiePicker)
        }
    }

    /**
     * The task's side separates two liveness steps. REAR gets the second title, event 006 and
     * liveness file 3. Any other side gets the first title, event 004 and file 0; for the image
     * that split is decided by an explicit FRONT check.
     */
    fun setLiveness(task: FaroDocumentTask) {

        faroActivity.setTitle(getLocalizedString("SELFIE_ACQUISITION_TITLE"))
        if(task.side == FaroDocumentSide.REAR) {
            faroActivity.faroAnalytics.onLogEvent("REGSTP5_006_ENTER", null)
            requireView().findViewById<TextView>(R.id.titleText).text = getTaskLocalizedString("SELFIE_ACQUISITION_LABEL_TITLE_02")
        } else {
            faroActivity.faroAnalytics.onLogEvent("REGSTP5_004_ENTER", null)
            requireView().findViewById<TextView>(R.id.titleText).text = getTaskLocalizedString("SELFIE_ACQUISITION_LABEL_TITLE_01")
        }

        if(task.side == FaroDocumentSide.FRONT)
            requireView().findViewById<BorderImageView>(R.id.previewImage).setImageURI(Uri.fromFile(FileHelper.getDataPackageLivenessFile(0)))
        else requireView().findViewById<BorderImageView>(R.id.previewImage).setImageURI(Uri.fromFile(FileHelper.getDataPackageLivenessFile(3)))

        requireView().findViewById<Button>(R.id.button_confirm).setOnClickListener {
            if(task.side == FaroDocumentSide.REAR) faroActivity.faroAnalytics.onLogEvent("REGSTP5_006_A_CONFIRM", null)
            else faroActivity.faroAnalytics.onLogEvent("REGSTP5_004_A_CONFIRM", null)

            // As with documents, a remaining task is made current before liveness detection opens.
            // Otherwise the flow ends at the liveness result screen.
            if(faroActivity.hasNextTask()) {
                faroActivity.nextTask()
                Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_livenessDetection)
            } else Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_livenessResultFragment)

        }
        // Retake opens liveness detection without advancing the task, so the same step is captured
        // again.
        requireView().findViewById<Button>(R.id.button_retake).setOnClickListener {
            if(task.side == FaroDocumentSide.REAR) faroActivity.faroAnalytics.onLogEvent("REGSTP5_006_A_CONFIRM_ERROR", null)
            else faroActivity.faroAnalytics.onLogEvent("REGSTP5_004_A_CONFIRM_ERROR", null)

            Navigation.findNavController(it).navigate(R.id.ubisivefaro_action_photoConfirmFragment_to_livenessDetection)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = PhotoConfirmFragment()
    }
}
