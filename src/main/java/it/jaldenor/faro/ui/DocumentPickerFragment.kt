/*
 * Shows a camera preview labelled for the current task's side, in the colors of the configured
 * layout, with a button that takes one picture. A click sets loading, which shows the overlay and
 * spinner and disables the button. The camera then delivers the picture to cameraListener, which
 * turns it into a bitmap, saves it as the front or rear capture, and navigates to photo
 * confirmation. If no bitmap comes back, loading is cleared and the user can try again.
 */
package it.jaldenor.faro.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import androidx.navigation.Navigation

import it.jaldenor.faro.FaroActivity
import it.jaldenor.faro.R
import it.jaldenor.faro.cameraview.BitmapCallback
import it.jaldenor.faro.cameraview.CameraListener
import it.jaldenor.faro.cameraview.CameraView
import it.jaldenor.faro.cameraview.PictureResult
import it.jaldenor.faro.enums.FaroDocumentSide
import it.jaldenor.faro.helpers.FileHelper
import it.jaldenor.faro.views.PhotoOverlayView

/**
 * Takes the picture of the current task's document side and keeps it as that side's capture, at the
 * configuration's photo size; PhotoConfirmFragment shows it next.
 */
class DocumentPickerFragment : BaseFaroFragment() {

    /**
     * The setter does all the UI work through requireView, so loading may only be assigned while
     * the view exists, from onViewCreated on; otherwise requireView throws.
     */
    private var loading: Boolean = false
        set(value) {
            field = value
            requireView().findViewById<View>(R.id.overlay).visibility = if (value) View.VISIBLE else View.GONE
            requireView().findViewById<ProgressBar>(R.id.loading_indicator).visibility = if (value) View.VISIBLE else View.GONE
            // Disabling the button is a second guard, alongside the loading check in the click
            // listener.
            requireView().findViewById<Button>(R.id.button_take_photo).isEnabled = !value
        }

    /**
     * It is registered on the camera view in onViewCreated and receives the result of takePicture.
     */
    private val cameraListener = object : CameraListener() {
        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)

            // The bitmap comes back through the callback rather than as a return value.
            result.toBitmap(object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    // Saving needs both a bitmap and a current FaroActivity context; without
                    // either, nothing is saved.
                    if (bitmap != null && FaroActivity.getCurrentContext() != null) {
                        // The flag is true for a FRONT task and false for REAR, which decides
                        // which capture is written.
                        FileHelper.saveTempDocumentCaptureBitmap(bitmap, faroActivity.currentTask.side == FaroDocumentSide.FRONT,
                            size = faroActivity.configuration.photoSize)
                        // loading is cleared before navigating, while this view still exists.
                        loading = false
                        Navigation.findNavController(requireView()).navigate(R.id.ubisivefaro_action_documentPicker_to_photoConfirm)
                    } else if (view != null) {
                        loading = false
                    }
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.ubisivefaro_fragment_document_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cameraView = view.findViewById<CameraView>(R.id.cameraView)
        // The camera opens and closes following this fragment's lifecycle.
        cameraView.setLifecycleOwner(this)
        cameraView.addCameraListener(cameraListener)

        faroActivity.title = getTaskLocalizedString("DOCUMENT_ACQUISITION_TITLE")
        // The subtitle key is chosen by the task's side: REAR gets the rear label and any other
        // side the front one.
        view.findViewById<TextView>(R.id.text_title).text = getTaskLocalizedString(
            if (faroActivity.currentTask.side == FaroDocumentSide.REAR) "DOCUMENT_ACQUISITION_REAR_LABEL_SUBTITLE" else "DOCUMENT_ACQUISITION_FRONT_LABEL_SUBTITLE")
        // Layout colors are strings parsed by Color.parseColor, e.g. "#FFFFFF"; a value it cannot
        // parse throws.
        view.findViewById<TextView>(R.id.text_title).setTextColor(Color.parseColor(faroActivity.configuration.layout.photoTextColor))
        view.findViewById<TextView>(R.id.text_hint).text = getTaskLocalizedString("DOCUMENT_ACQUISITION_LABEL_HINT")
        view.findViewById<TextView>(R.id.text_hint).setTextColor(Color.parseColor(faroActivity.configuration.layout.photoTextColor))
        view.findViewById<PhotoOverlayView>(R.id.photoOverlayView).setLineColor(faroActivity.configuration.layout.secondaryColor)
        // The button label comes from the general strings, not the task-specific ones used above.
        view.findViewById<Button>(R.id.button_take_photo).text = getLocalizedString("DOCUMENT_ACQUISITION_BUTTON_ACQUIRE")
        view.findViewById<Button>(R.id.button_take_photo).setTextColor(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))
        view.findViewById<Button>(R.id.button_take_photo).setBackgroundColor(Color.parseColor(faroActivity.configuration.layout.secondaryColor))

        view.findViewById<Button>(R.id.button_take_photo).setOnClickListener {
            // A click while a picture is in progress, or before the camera is open, does nothing,
            // so at most one picture is taken at a time.
            if (!loading && cameraView.isOpened) {
                loading = true
                cameraView.takePicture()
            }
        }

        // The screen starts idle, with the overlay and spinner hidden and the button enabled.
        loading = false
    }
}
