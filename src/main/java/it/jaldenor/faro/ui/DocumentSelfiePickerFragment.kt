/*
 * Captures a photo of the user holding their document, saves it, and adds it to the activity's
 * export package before moving on to photo confirmation. A tap sets loading, which shows an
 * overlay and spinner and disables the button. takePhotoAndSend then starts the capture and stores
 * a completion callback. The camera listener closes the camera and turns the result into a bitmap.
 * It then either saves it through saveBitmap or reopens the camera, and both paths call the stored
 * callback on the UI thread, which clears loading and navigates only on success.
 */
package it.jaldenor.faro.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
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
import it.jaldenor.faro.helpers.FileHelper
import it.jaldenor.faro.models.export.FaroExportDocument
import it.jaldenor.faro.models.export.FaroExportPackage
import it.jaldenor.faro.views.PhotoOverlayView

/**
 * Fragment that takes a selfie of the user holding the document.
 * Use the [DocumentSelfiePickerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DocumentSelfiePickerFragment : BaseFaroFragment() {
    /**
     * Stores whether the last autofocus succeeded and re-runs the button check each time it
     * changes.
     */
    private var mFocused = false
        set(value) {
            field = value
            checkButtonEnabled()
        }

    /**
     * The setter needs a created view, because requireView throws otherwise. Setting true shows
     * the overlay and spinner and disables the button; setting false hides them with GONE.
     */
    private var loading : Boolean = false
        set(value) {
            field = value
            requireView().findViewById<View>(R.id.overlay).visibility = if (value) View.VISIBLE else View.GONE
            requireView().findViewById<ProgressBar>(R.id.loading_indicator).visibility = if (value) View.VISIBLE else View.GONE

            checkButtonEnabled()
        }

    private val cameraListener = object: CameraListener() {
        override fun onAutoFocusEnd(successful: Boolean, point: PointF) {
            super.onAutoFocusEnd(successful, point)
            mFocused = successful
        }

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)

            // The camera is closed once a picture exists. Only the failure path reopens it, since
            // on success the fragment navigates away.
            requireView().findViewById<CameraView>(R.id.cameraView).close()

            val callback = object : BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    // With a null bitmap or no current context nothing is saved; the camera
                    // opens again and the callback reports failure, so loading ends and the
                    // button takes another picture.
                    if (bitmap != null && FaroActivity.getCurrentContext() != null) {
                        saveBitmap(bitmap)
                    } else {
                        activity?.runOnUiThread {
                            view?.findViewById<CameraView>(R.id.cameraView)?.open()
                            doAfterSaveBitmap?.invoke(false)
                        }
                    }
                }
            }

            // The bitmap arrives through the callback rather than as a return value, so saving and
            // completion happen after this method returns.
            result.toBitmap(callback)
        }
    }

    /**
     * Completion handler stored by takePhotoAndSend and called by either the save path or the
     * failure path with the outcome.
     */
    private var doAfterSaveBitmap: ((success: Boolean) -> Unit)? = null

    /**
     * The enabled state depends only on loading. A disabled button is drawn at 0.25 alpha, an
     * enabled one at full alpha.
     */
    private fun checkButtonEnabled() {
        val button = requireView().findViewById<Button>(R.id.button_take_photo)
        if (button != null) {
            button.isEnabled = !loading
            button.alpha = if (button.isEnabled) 1f else 0.25f
        }
    }

    /**
     * Each successful capture appends one more SELFIE_WITH_DOCUMENT entry, whose front is the
     * saved file path, to the shared export package.
     */
    internal fun saveBitmap(bmp: Bitmap) {
        val path = FileHelper.saveDocumentSelfieBitmap(bmp)
        val doc = FaroExportDocument()
        doc.kind = FaroExportPackage.ExportDocKind.SELFIE_WITH_DOCUMENT
        doc.front = path
        faroActivity.exportPackage.documents.add(doc)

        activity?.runOnUiThread {
            // Always reports true here; failure is reported from onBitmapReady.
            doAfterSaveBitmap?.invoke(true)
        }
    }

    /**
     * Starts the capture, then records doAfter. The bitmap callback reads doAfterSaveBitmap when
     * it reports the outcome.
     */
    internal fun takePhotoAndSend(doAfter: (success: Boolean) -> Unit) {
        requireView().findViewById<CameraView>(R.id.cameraView).takePicture()
        doAfterSaveBitmap = doAfter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ubisivefaro_fragment_document_selfie_picker, container, false)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CameraView>(R.id.cameraView).setLifecycleOwner(this)

        // The listener receives the autofocus results and the taken picture that drive the flow
        // above.
        requireView().findViewById<CameraView>(R.id.cameraView).addCameraListener(cameraListener)

        faroActivity.title = getTaskLocalizedString("DOCUMENT_SELFIE_TITLE")
        requireView().findViewById<TextView>(R.id.text_title).text = getLocalizedString("DOCUMENT_SELFIE_LABEL_TITLE")
        // Color.parseColor throws IllegalArgumentException unless the configured string is a valid
        // color, such as "#RRGGBB". The same holds for the other parsed configuration colors
        // below.
        requireView().findViewById<TextView>(R.id.text_title).setTextColor(Color.parseColor(faroActivity.configuration.layout.photoTextColor))
        requireView().findViewById<Button>(R.id.button_take_photo).text = getLocalizedString("DOCUMENT_ACQUISITION_BUTTON_ACQUIRE")
        requireView().findViewById<Button>(R.id.button_take_photo).setTextColor(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))
        requireView().findViewById<Button>(R.id.button_take_photo).setBackgroundColor(Color.parseColor(faroActivity.configuration.layout.secondaryColor))
        requireView().findViewById<PhotoOverlayView>(R.id.photoOverlayView).setBorderDistance(0.15f)
        requireView().findViewById<PhotoOverlayView>(R.id.photoOverlayView).setBorderAspectRatio(0.76f)
        // Unlike the other colors here, this passes the configuration string itself instead of a
        // parsed color.
        requireView().findViewById<PhotoOverlayView>(R.id.photoOverlayView).setLineColor(faroActivity.configuration.layout.secondaryColor)
        requireView().findViewById<ProgressBar>(R.id.loading_indicator).indeterminateDrawable.setTint(Color.parseColor(faroActivity.configuration.layout.primaryColor))
        requireView().findViewById<TextView>(R.id.text_hint).text = getLocalizedString("DOCUMENT_SELFIE_LABEL_HINT")
        requireView().findViewById<TextView>(R.id.text_hint).setTextColor(Color.parseColor(faroActivity.configuration.layout.photoTextColor))

        requireView().findViewById<Button>(R.id.button_take_photo).setOnClickListener { clicked ->
            if (loading) {
                return@setOnClickListener
            }

            loading = true
            // On completion loading is cleared first, which re-enables the button, so a failed
            // attempt can be retried by tapping again.
            takePhotoAndSend { success ->
                loading = false
                if (success) {
                    // The nav controller is found from the clicked button.
                    Navigation.findNavController(clicked).navigate(R.id.ubisivefaro_action_documentSelfiePicker_to_photoConfirm)
                }
            }
        }

        // A property initializer does not run the setter, so this applies the hidden overlay,
        // hidden spinner and enabled button once the view exists.
        loading = false
    }

    companion object {
        /**
         * Creates a new instance of this fragment; the parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DocumentSelfiePickerFragment()
    }
}
