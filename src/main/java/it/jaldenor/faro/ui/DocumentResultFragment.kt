/*
 * Shows the outcome of a document capture step and, when the current task needs it, sends the
 * captured images to the server for validation. onViewCreated styles the views from the
 * configuration and then takes one of two paths. processRequest zips the temporary capture files
 * and calls validateDocument asynchronously, while processUnsupportedDocument stores the document
 * unvalidated straight away. On a valid server answer, getHomographiedBitmap uses the corner
 * points returned for each side to warp the full-size capture into a flat, cropped image, which
 * replaces the temporary file before the result is added to the export package. Both paths send a
 * time report, end in setSuccessStatus (which sets the icon, text and proceed button target) and
 * clear the temporary files.
 */
package it.jaldenor.faro.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.navigation.Navigation

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import it.jaldenor.faro.R
import it.jaldenor.faro.enums.FaroDocumentSide
import it.jaldenor.faro.helpers.DocumentHelper
import it.jaldenor.faro.helpers.FileHelper
import it.jaldenor.faro.models.FaroDocument
import it.jaldenor.faro.models.FaroTimeReport
import it.jaldenor.faro.server.IServerComm
import it.dg.faro2.Server.Data.ServerResponse
import it.jaldenor.faro.server.data.ValidationRequest
import it.jaldenor.faro.server.data.ValidationResult
import it.jaldenor.faro.server.data.ValidationResultData
import it.jaldenor.faro.utils.ZipUtils

import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID

import kotlin.math.max
import kotlin.math.min

@Instrumented
class DocumentResultFragment : BaseFaroFragment() {
    /**
     * Fields returned by the server for the document. They are filled only on a valid result and
     * passed to the final result screen under the key "data", so the map stays empty on the
     * unsupported path.
     */
    private var documentData: HashMap<String, String> = HashMap()
    /**
     * Epoch milliseconds when processing starts and ends; both go into the time report sent from
     * either path.
     */
    private var startPassive: Long? = null
    private var endPassive: Long? = null

    private var rear = false
    /**
     * Holds the last status given to setSuccessStatus.
     */
    private var success = false
    private var doc: FaroDocument? = null

    /**
     * Upper bound, in pixels, on the width and height of the warped image bounds;
     * getHomographiedBitmap throws when either is larger.
     */
    val MAX_ALLOWED_BITMAP_SIZE = 4096

    // outputBitmapSize is used to specify the maximum size of one of the side (width or height), so that the other side is determined by document aspect ratio.
    private fun getHomographiedBitmap(unscaledImageFile: File, scaledImageFile: File, data: ValidationResultData.SideData, outputBitmapSize: Int = 1024): Bitmap {
        // Builds a perspective transform that maps the four server-reported corners onto a
        // rectangle with the document's aspect ratio, applies it to the full-size capture and
        // crops the document out of the result. The scaled bitmap is decoded only to read its
        // width.
        val unscaledBitmap = BitmapFactoryInstrumentation.decodeFile(unscaledImageFile.path)

        // Scaled image is used to scale the coordinates accordingly
        val scaledBitmap = BitmapFactoryInstrumentation.decodeFile(scaledImageFile.path)
        // Corner points are in the scaled image's coordinates, so both x and y are multiplied by
        // this width ratio. For example, widths 4000 and 1000 give 4.0, and a corner at (100, 50)
        // becomes (400, 200).
        val imageScale = unscaledBitmap.width.toFloat() / scaledBitmap.width.toFloat()

        val matrix = Matrix()
        // Corner order is top-left, top-right, bottom-right, bottom-left, matching pointsDst, so
        // each corner lands on the matching rectangle corner.
        val pointsSrc = floatArrayOf(data.topLeft.x * imageScale, data.topLeft.y * imageScale, data.topRight.x * imageScale,  data.topRight.y * imageScale,
                                     data.bottomRight.x * imageScale, data.bottomRight.y * imageScale, data.bottomLeft.x * imageScale, data.bottomLeft.y * imageScale)
        val docWidth: Int
        val docHeight: Int
        val aspectRatio = data.width.toDouble() / data.height.toDouble()
        // The longer document side gets outputBitmapSize. For example, width 856 and height 540
        // give a ratio of about 1.585, so the output is 1623 by 1024; swapping them gives 1024 by
        // 1623. Equal sides take the else branch and give a square.
        if(data.width > data.height)
        {
            docWidth = (outputBitmapSize * aspectRatio).toInt()
            docHeight = outputBitmapSize
        }
        else
        {
            docWidth = outputBitmapSize
            docHeight = (outputBitmapSize / aspectRatio).toInt()
        }
        val pointsDst = floatArrayOf(0f, 0f, docWidth.toFloat(), 0f, docWidth.toFloat(), docHeight.toFloat(), 0f, docHeight.toFloat())
        // With four point pairs, setPolyToPoly computes a full perspective transform rather than
        // an affine one.
        matrix.setPolyToPoly(pointsSrc, 0, pointsDst, 0, 4)

        // Corners of the whole source image, mapped in place through the matrix to find where the
        // warped image lies in destination space.
        val pointsDstBounds = floatArrayOf(0f, 0f, unscaledBitmap.width.toFloat(), 0f, unscaledBitmap.width.toFloat(),  unscaledBitmap.height.toFloat(), 0f, unscaledBitmap.height.toFloat())
        matrix.mapPoints(pointsDstBounds)

        var dstLeftmost = Int.MAX_VALUE
        var dstTopmost = Int.MAX_VALUE
        var dstRightmost = Int.MIN_VALUE
        var dstBottommost = Int.MIN_VALUE
        // Bounding box of the mapped corners; toInt truncates toward zero.
        for(i in 0 until 4)
        {
            dstLeftmost = min(dstLeftmost, pointsDstBounds[i * 2].toInt())
            dstTopmost = min(dstTopmost, pointsDstBounds[i * 2 + 1].toInt())

            dstRightmost = max(dstRightmost, pointsDstBounds[i * 2].toInt())
            dstBottommost = max(dstBottommost, pointsDstBounds[i * 2 + 1].toInt())
        }

        // Rejects a warped image larger than the limit in either direction before it is allocated.
        // The exception is caught in processRequest, which then shows the failure state.
        if(dstRightmost - dstLeftmost > MAX_ALLOWED_BITMAP_SIZE || dstBottommost - dstTopmost > MAX_ALLOWED_BITMAP_SIZE)
            throw IllegalStateException("Check failed.")

        // createBitmap with a matrix shifts the transformed image so its bounding box starts at
        // zero. The destination origin, where the document's top-left corner was mapped, therefore
        // sits at (-dstLeftmost, -dstTopmost).
        val homographiedBitmap = Bitmap.createBitmap(unscaledBitmap, 0, 0, unscaledBitmap.width, unscaledBitmap.height, matrix, true)

        // For example, dstLeftmost -300 and dstTopmost -120 give a crop start of (300, 120); a
        // positive bound is clamped to 0.
        val expectedPadLeft = max(-dstLeftmost, 0)
        val expectedPadTop = max(-dstTopmost, 0)

        // Clamping keeps the crop start inside the bitmap. The width and height below are reduced
        // so the crop never passes the right or bottom edge, and they are never below 1. For
        // example, warped width 2000, pad 300 and docWidth 1623 keep 1623.
        val safePadLeft = min(expectedPadLeft, homographiedBitmap.width - 1)
        val safePadTop = min( expectedPadTop, homographiedBitmap.height - 1)

        val expectedWidth = max(min(docWidth, homographiedBitmap.width - safePadLeft - 1), 1)

        val expectedHeight = max(min(docHeight, homographiedBitmap.height - safePadTop - 1), 1)

        return Bitmap.createBitmap(homographiedBitmap, safePadLeft, safePadTop, expectedWidth, expectedHeight)
    }

    /**
     * Starts server validation: disables the proceed button, shows the spinner and loading text,
     * zips the existing temporary capture files and sends them with a fresh transaction id. All
     * result handling happens in the callback.
     */
    private fun processRequest()
    {
        val buttonProceed: Button = requireView().findViewById(R.id.button_proceed)
        buttonProceed.isEnabled = false
        buttonProceed.alpha = .25f

        val loadingIndicator: ProgressBar = requireView().findViewById(R.id.loading_indicator)
        loadingIndicator.visibility = View.VISIBLE

        // Hide status icon
        val statusImage: ImageView = requireView().findViewById(R.id.image_status)
        statusImage.visibility = View.INVISIBLE

        val loadingText : TextView = requireView().findViewById(R.id.text_result)
        loadingText.text = getTaskLocalizedString("DOCUMENT_VALIDATION_MESSAGE_LOADING")
        val buttonText: Button = requireView().findViewById(R.id.button_proceed)
        buttonText.text = getTaskLocalizedString("DOCUMENT_VALIDATION_BUTTON_CONTINUE")

        startPassive = System.currentTimeMillis()
        val selectedFilesList = ArrayList<File>()
        val prevTempFile = FileHelper.getTempDocumentCaptureFile(true)
        val nextTempFile = FileHelper.getTempDocumentCaptureFile(false)
        // Either side's capture may be absent, so only existing files go into the zip; with
        // neither present, the zip is built from an empty list.
        if(prevTempFile != null && prevTempFile.exists())
            selectedFilesList.add(prevTempFile)
        if(nextTempFile != null && nextTempFile.exists())
            selectedFilesList.add(nextTempFile)

        val zipFile : File = FileHelper.getTempZipFile()!!
        ZipUtils.zipMultipleFiles(selectedFilesList, zipFile)

        // The same id is sent with the validation request and with the time report.
        val transactionId = UUID.randomUUID().toString()
        faroActivity.serverComm.validateDocument(ValidationRequest(doc, zipFile, transactionId), object : IServerComm.ValidationCallback {
            override fun onFinish(response: ServerResponse<ValidationResult>) {
                try {
                    // View changes below go through runOnUiThread, so this handler does not touch
                    // views directly.
                    endPassive = System.currentTimeMillis()

                    // The time report is sent whatever the outcome, and its reply is ignored. Its
                    // success flag is true only when the call succeeded and the document was
                    // judged valid.
                    faroActivity.serverComm.sendTimeReport(FaroTimeReport("analyzed", transactionId, response.isSuccess && response.value.success, null, InstructionsFragment.lastFrontActivationTimestamp,
                            startPassive, endPassive, doc, faroActivity.currentFailures),
                            object : IServerComm.TimeReportCallback {
                                override fun onFinish(response: ServerResponse<Boolean>) {
                                }
                            })

                    // Set success status if the request is successful and the document is valid
                    if (response.isSuccess && response.value.success) {
                        // Replace front document image
                        val responseDataFront: ValidationResultData.SideData? = response.value.data.front
                        // Each side present in the response has its full-size capture warped and
                        // written back over that side's temporary capture; the first argument true
                        // selects the front here and false the rear. This happens before
                        // saveDocumentResultWithTempBitmaps is called below.
                        if(responseDataFront != null)
                        {
                            val scaledFile = FileHelper.getTempDocumentCaptureFile(true, true)
                            if(scaledFile != null) {
                                val unscaledFile = FileHelper.getTempDocumentCaptureFile(true, false)
                                if(unscaledFile != null)
                                    FileHelper.saveTempDocumentCaptureBitmap(getHomographiedBitmap(unscaledFile, scaledFile, responseDataFront), true, true)
                            }
                        }

                        // Replace rear document image
                        val responseDataRear: ValidationResultData.SideData? = response.value.data.rear
                        if(responseDataRear != null)
                        {
                            val scaledFile = FileHelper.getTempDocumentCaptureFile(false, true)
                            if(scaledFile != null) {
                                val unscaledFile = FileHelper.getTempDocumentCaptureFile(false, false)
                                if(unscaledFile != null)
                                    FileHelper.saveTempDocumentCaptureBitmap(getHomographiedBitmap(unscaledFile, scaledFile, responseDataRear), false, true)
                            }
                        }

                        // Kept for the final result screen.
                        documentData = response.value.data.mergedFields;
                        doc?.let {
                            faroActivity.exportPackage.documents.add(FileHelper.saveDocumentResultWithTempBitmaps(response.value, it))
                        }
                    }

                    // Update UI
                    activity?.runOnUiThread(Runnable { setSuccessStatus(response.isSuccess && response.value.success, response.isSuccess && !response.value.success) })
                }
                catch(e : Exception)
                {
                    // Any exception in handling, including the size check in
                    // getHomographiedBitmap, ends in the plain failure state without reporting a
                    // failed recognition.
                    activity?.runOnUiThread(Runnable { setSuccessStatus(false, false) })
                }

                // Temporary files are removed after both the success and error branches, once any
                // document result has been saved.
                FileHelper.cleanupTemp()
            }
        })
    }

    /**
     * Handles a document that is not sent for validation. It saves the document to the export
     * package as unvalidated, sends an unsupported report with success true and shows the success
     * state at once, so the final result receives an empty documentData.
     */
    private fun processUnsupportedDocument() {
        startPassive = System.currentTimeMillis()

        val transactionId = UUID.randomUUID().toString()

        doc?.let {
            faroActivity.exportPackage.documents.add(FileHelper.saveUnvalidatedDocumentWithTempBitmaps(it))
        }


        // Start and end are taken around the local save only.
        endPassive = System.currentTimeMillis()

        // Send time report
        faroActivity.serverComm.sendUnsupportedReport(FaroTimeReport("analyzed", transactionId, true, null, InstructionsFragment.lastFrontActivationTimestamp,
                startPassive, endPassive, doc, faroActivity.currentFailures),
                object : IServerComm.TimeReportCallback {
                    override fun onFinish(result: ServerResponse<Boolean>) {
                    }
                })

        // Set result icon and click listener
        setSuccessStatus(true, false)

        FileHelper.cleanupTemp()
    }

    /**
     * Switches the screen from loading to a final state; it reads views through requireView, so it
     * must run on the main thread while the view exists. processRequest passes status true only
     * when the call succeeded and the document is valid. It passes failedRecognition true only
     * when the call succeeded but the document was rejected; a failed call or an exception passes
     * false for both.
     */
    fun setSuccessStatus(status: Boolean, failedRecognition: Boolean) {
        // Log validation result
        if(status)
            faroActivity.faroAnalytics.onLogEvent("REGSTP4_008_VALIDATED", null)
        else
            faroActivity.faroAnalytics.onLogEvent("REGSTP4_008_VALIDATED_ERROR", null)

        // Logged for every outcome, after the validation event.
        faroActivity.faroAnalytics.onLogEvent("REGSTP4_009_ENTER", null)
        //Hide loading indicator
        val loadingIndicator: ProgressBar = requireView().findViewById(R.id.loading_indicator)
        loadingIndicator.visibility = View.GONE

        //Display done status view
        val statusImage: ImageView = requireView().findViewById(R.id.image_status)
        statusImage.visibility = View.VISIBLE

        // Enable proceed button
        val buttonProceed: Button = requireView().findViewById(R.id.button_proceed)
        buttonProceed.isEnabled = true
        buttonProceed.alpha = 1f

        success = status
        if(success) {
            val bundle = Bundle()

            bundle.putSerializable("data", documentData)

            buttonProceed.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    Navigation.findNavController(view).navigate(
                            R.id.ubisivefaro_action_documentResult_to_finalResult
                            , bundle)
                }
            })

            statusImage.setImageResource(R.drawable.ubisivefaro_icon_success)

            val loadingText : TextView = requireView().findViewById(R.id.text_result)
            loadingText.text = String.format(getTaskLocalizedString("DOCUMENT_VALIDATION_MESSAGE_RECOGNIZED"), DocumentHelper.getDocName(doc))

            val buttonText: Button = requireView().findViewById(R.id.button_proceed)
            buttonText.text = getTaskLocalizedString("DOCUMENT_VALIDATION_BUTTON_CONTINUE")
        }
        else {
            // Only a rejected document counts as a failure; failed calls and exceptions do not.
            if (failedRecognition)
                faroActivity.reportFailure()

            buttonProceed.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Retry resets the task index before returning to the instructions screen.
                    faroActivity.resetTaskIndex()
                    Navigation.findNavController(view).navigate(
                            R.id.ubisivefaro_action_documentResultFragment_to_instructionsFragment);
                }
            })

            statusImage.setImageResource(R.drawable.ubisivefaro_icon_failure)

            val loadingText : TextView = requireView().findViewById(R.id.text_result)
            loadingText.text = getTaskLocalizedString("DOCUMENT_VALIDATION_MESSAGE_UNRECOGNIZED")

            val buttonText: Button = requireView().findViewById(R.id.button_proceed)
            buttonText.text = getTaskLocalizedString("DOCUMENT_VALIDATION_BUTTON_RETRY")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ubisivefaro_fragment_document_result, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        faroActivity.faroAnalytics.onLogEvent("REGSTP4_008_ENTER", null)
        // Retrieve document data
        val extras = faroActivity.currentTask
        rear = (extras.side == FaroDocumentSide.REAR)
        doc = extras.document
        

        // Set UI
        faroActivity.setTitle(getTaskLocalizedString("DOCUMENT_VALIDATION_TITLE"))

        val buttonProceed : Button = requireView().findViewById(R.id.button_proceed)
        // Colours come from the configuration as strings; Color.parseColor throws
        // IllegalArgumentException on a value it cannot parse.
        buttonProceed.setTextColor(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))
        buttonProceed.setBackgroundColor(Color.parseColor(faroActivity.configuration.layout.secondaryColor))


        val loadingText : TextView = requireView().findViewById(R.id.text_result)
        loadingText.setTextColor(Color.parseColor(faroActivity.configuration.layout.primaryColor))

        val loadingIndicator : ProgressBar = requireView().findViewById(R.id.loading_indicator)
        loadingIndicator.indeterminateDrawable.setTint(Color.parseColor(faroActivity.configuration.layout.primaryColor))



        // The current task's needsValidation picks the server path or the unvalidated path.
        if(extras.needsValidation)
            processRequest()
        else
            processUnsupportedDocument()
    }

    companion object {

        /**
         * Creates the fragment with no arguments; its input comes from the activity's currentTask.
         */
        fun newInstance() = DocumentResultFragment()
    }
}
