/*
 * Runs a timed selfie capture that stores three liveness photos per visit: the normal set when the
 * current task is on the front side, and the eyes-closed set on the rear side. A button press
 * starts a three-second countdown and the first picture together. Each picture comes back through
 * the camera listener, is decoded to a bitmap and saved to a file, and its path is appended to the
 * export package; then the next picture is requested until three are stored. Navigation to photo
 * confirmation waits for both the countdown and the third save, whichever ends last. photoIndex,
 * loading and the pending callback in doAfterSaveBitmap are the state these steps share.
 */
package it.jaldenor.faro.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.navigation.findNavController

import it.jaldenor.faro.R
import it.jaldenor.faro.cameraview.BitmapCallback
import it.jaldenor.faro.cameraview.CameraListener
import it.jaldenor.faro.cameraview.CameraView
import it.jaldenor.faro.cameraview.PictureResult
import it.jaldenor.faro.enums.FaroDocumentSide
import it.jaldenor.faro.helpers.FileHelper

import kotlin.math.ceil

class LivenessDetectionFragment : BaseFaroFragment() {

    companion object {
        fun newInstance() = LivenessDetectionFragment()
        /**
         * Set each time the front set begins; kept in the companion so it outlives this instance
         * and is shared by all instances.
         */
        var lastFrontActivationTimestamp: Long? = null
    }

    var mCameraView: CameraView? = null
    private lateinit var mCountdownProgress: ProgressBar
    private lateinit var mCountdownText: TextView

    /**
     * Counts saved photos in the current set from 0 up to photosPerSet; nothing in this class
     * resets it, so capture starts over only with a new instance.
     */
    private var photoIndex = 0
    private val photosPerSet = 3
    /**
     * True from the end of the countdown until navigation; the click handlers ignore presses while
     * it is set.
     */
    private var loading: Boolean = false

    private val countdownInMillis: Long = 3000
    private var isCountdownFinished: Boolean = false

    /**
     * Completion callback of the current set; it is reused for each follow-up picture and called
     * with true once the last one is saved.
     */
    private var doAfterSaveBitmap: ((Boolean) -> Unit)? = null

    private var countdownTimer: CountDownTimer? = null

    /**
     * Reached from both the countdown end and the last save; only the later of the two passes the
     * check, so navigation waits for both. The work is posted to the UI thread because the save
     * path may run off it.
     */
    private fun checkFinishedAndGoNext() {
        if (isCountdownFinished && photoIndex == photosPerSet) {
            this.activity?.runOnUiThread {
                mCameraView?.close()
                setLoading(false)
                mCameraView?.findNavController()?.navigate(R.id.ubisivefaro_action_livenessDetection_to_photoConfirm)
            }
        }
    }

    /**
     * Decodes each captured picture and hands it to saveBitmap; a null bitmap is dropped, so that
     * photo is not counted and no next picture is requested.
     */
    private var cameraListener = object : CameraListener() {

        override fun onPictureTaken(result: PictureResult) {
            super.onPictureTaken(result)

            result.toBitmap(object: BitmapCallback {
                override fun onBitmapReady(bitmap: Bitmap?) {
                    bitmap?.let {
                        saveBitmap(it)
                    }
                }
            })
        }
    }

    /**
     * Shows the loading overlay while any remaining pictures finish; checkFinishedAndGoNext clears
     * it when navigating.
     */
    private fun countdownFinished() {
        isCountdownFinished = true
        setLoading(true)
        checkFinishedAndGoNext()
    }

    // Front side takes the normal set (0), rear side the eyes-closed set (1)
    private fun getPhotoSetIndex(): Int {
        // Requires a current task; when there is none, the !! throws.
        if (faroActivity?.currentTask!!.side == FaroDocumentSide.FRONT) return 0
        return 1
    }

    fun saveBitmap(bmp: Bitmap) {
        // Ids are unique across both sets: front saves 0, 1, 2 and rear saves 3, 4, 5. For
        // example, the rear set's second photo is 1 * 3 + 1 = 4.
        val id = getPhotoSetIndex() * photosPerSet + photoIndex
        val path = FileHelper.saveLivenessBitmap(bmp, id)
        if (getPhotoSetIndex() == 0) {
            faroActivity!!.exportPackage.liveness.normal.add(path)
        } else {
            faroActivity!!.exportPackage.liveness.eyesClosed.add(path)
        }
        // Incremented after the path is stored, so the check below sees how many photos are saved.
        photoIndex += 1

        // Chains the captures: after the first and second saves another picture is requested with
        // the same callback; after the third, the callback gets true.
        if (photoIndex < photosPerSet) {
            this.activity?.runOnUiThread(Runnable {
                doAfterSaveBitmap?.let { takePhoto(it) }
            })
        } else {
            this.activity?.runOnUiThread(Runnable {
                doAfterSaveBitmap?.invoke(true)
            })
        }
    }

    private fun setFirstPhotoState() {
        faroActivity!!.faroAnalytics.onLogEvent("REGSTP5_003_ENTER", null)
        // Empties the normal list first so this attempt's three paths are not appended to paths
        // from an earlier attempt.
        faroActivity!!.exportPackage.liveness.normal.clear()
        requireView().findViewById<TextView>(R.id.text_title).text = getLocalizedString("SELFIE_ACQUISITION_LABEL_COMMAND_01_TITLE")
        requireView().findViewById<TextView>(R.id.text_subtitle).text = getLocalizedString("SELFIE_ACQUISITION_LABEL_COMMAND_01_SUBTITLE")
        requireView().findViewById<TextView>(R.id.infoBox_text).text = getLocalizedString("SELFIE_ACQUISITION_LABEL_COMMAND_01_DESCRIPTION")
        requireView().findViewById<Button>(R.id.button_take_photo).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Ignored while loading or before the camera is open.
                if (!loading && mCameraView?.isOpened == true) {
                    startCountdown()
                    takePhoto {
                        if (it) {
                            checkFinishedAndGoNext()
                        }
                    }
                }
            }
        })
    }

    /**
     * The same flag that drives the overlay, the spinner and the button also gates the click
     * handlers.
     */
    private fun setLoading(value: Boolean) {
        loading = value
        requireView().findViewById<View>(R.id.overlay).visibility = if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<ProgressBar>(R.id.loading_indicator).visibility = if (loading) View.VISIBLE else View.GONE
        requireView().findViewById<Button>(R.id.button_take_photo).isEnabled = !loading
    }

    private fun setSecondPhotoState() {
        faroActivity!!.faroAnalytics.onLogEvent("REGSTP5_005_ENTER", null)
        // Empties the eyes-closed list for the same reason the front state empties the normal
        // list.
        faroActivity!!.exportPackage.liveness.eyesClosed.clear()
        requireView().findViewById<TextView>(R.id.text_title).text = getLocalizedString("SELFIE_ACQUISITION_LABEL_COMMAND_02_TITLE")
        requireView().findViewById<TextView>(R.id.text_subtitle).text = getLocalizedString("SELFIE_ACQUISITION_LABEL_COMMAND_02_SUBTITLE")
        requireView().findViewById<TextView>(R.id.infoBox_text).text = getLocalizedString("SELFIE_ACQUISITION_LABEL_COMMAND_02_DESCRIPTION")
        // Replaces the inner face outline and tints it again, because the tint set in
        // onViewCreated belonged to the drawable being replaced.
        requireView().findViewById<ImageView>(R.id.face_overlay_inner).setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ubisivefaro_liveness_overlay_face))
        requireView().findViewById<ImageView>(R.id.face_overlay_inner).drawable.setTint(Color.parseColor(faroActivity!!.configuration.layout.secondaryOverlayColor))
        requireView().findViewById<Button>(R.id.button_take_photo).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (!loading && mCameraView?.isOpened == true) {
                    startCountdown()
                    takePhoto {
                        if (it) {
                            checkFinishedAndGoNext()
                        }
                    }
                }
            }
        })
    }

    /**
     * Hides the prompts and the button, then counts down countdownInMillis with a tick every 20
     * ms. The button is not restored afterwards, because the fragment navigates away once the
     * countdown and the set are both done.
     */
    fun startCountdown() {
        requireView().findViewById<TextView>(R.id.text_title).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.text_subtitle).visibility = View.INVISIBLE
        requireView().findViewById<Button>(R.id.button_take_photo).visibility = View.INVISIBLE
        requireView().findViewById<Button>(R.id.button_take_photo).isEnabled = false
        mCountdownProgress.visibility = View.VISIBLE
        mCountdownText.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.infoBox_text).visibility = View.VISIBLE
        // Progress is measured in milliseconds, so the maximum is 3000.
        mCountdownProgress.max = countdownInMillis.toInt()

        val timer = object: CountDownTimer(countdownInMillis, 20) {
            override fun onFinish() {
                // The last tick may come before zero, so onFinish fills the bar and shows 0
                // itself.
                mCountdownProgress.progress = countdownInMillis.toInt()
                mCountdownText.text = "0"
                countdownFinished()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Elapsed time becomes the progress: with 2980 ms left it is 20. The label rounds
                // seconds up, so 2980 shows 3 and 999 shows 1.
                mCountdownProgress.progress = (countdownInMillis - millisUntilFinished).toInt()
                mCountdownText.text = ceil(millisUntilFinished.toDouble() / 1000).toInt().toString()
            }

        }
        countdownTimer = timer
        timer.start()
    }

    /**
     * The result arrives later through cameraListener, which then uses the callback stored here.
     */
    fun takePhoto(doAfter: (Boolean) -> Unit) {
        mCameraView?.takePicture()
        doAfterSaveBitmap = doAfter
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.ubisivefaro_fragment_liveness_detection, container, false)
    }

    override fun onDestroyView() {
        // Cancelling stops onFinish from calling countdownFinished after the view is gone, where
        // requireView would throw.
        countdownTimer?.cancel()
        countdownTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The camera is closed here as well as before navigation, which covers leaving without
        // finishing.
        mCameraView?.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mCameraView = requireView().findViewById<CameraView>(R.id.cameraView)
        mCountdownProgress = requireView().findViewById<ProgressBar>(R.id.infoBox_countdown_progress)
        mCountdownText = requireView().findViewById<TextView>(R.id.infoBox_countdown_text)

        mCameraView?.setLifecycleOwner(this)
        // This registration is what routes captured pictures to saveBitmap.
        mCameraView?.addCameraListener(cameraListener)

        mCountdownProgress.visibility = View.GONE
        mCountdownText.visibility = View.GONE
        mCountdownText.setTextColor(Color.parseColor(faroActivity!!.configuration.layout.photoTextColor))
        requireView().findViewById<TextView>(R.id.infoBox_text).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.infoBox_text).setTextColor(Color.parseColor(faroActivity!!.configuration.layout.photoTextColor))
        faroActivity!!.setTitle(getLocalizedString("SELFIE_ACQUISITION_TITLE"))

        requireView().findViewById<Button>(R.id.button_take_photo).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.overlay).visibility = View.GONE
        requireView().findViewById<ProgressBar>(R.id.loading_indicator).visibility = View.GONE

        requireView().findViewById<TextView>(R.id.text_title).setTextColor(Color.parseColor(faroActivity!!.configuration.layout.photoTextColor))
        requireView().findViewById<TextView>(R.id.text_subtitle).setTextColor(Color.parseColor(faroActivity!!.configuration.layout.photoTextColor))
        requireView().findViewById<Button>(R.id.button_take_photo).text = getLocalizedString("SELFIE_ACQUISITION_BUTTON_ACQUIRE")
        requireView().findViewById<Button>(R.id.button_take_photo).setTextColor(Color.parseColor(faroActivity!!.configuration.layout.titleTextColor))
        requireView().findViewById<LinearLayout>(R.id.instructions_layout).setBackgroundColor(Color.parseColor(faroActivity!!.configuration.layout.commandBackgroundColor))

        // Alpha 64 out of 255 gives the text color at about a quarter opacity, used for the
        // countdown track.
        val morePhotoTextColor = ColorUtils.setAlphaComponent(Color.parseColor(faroActivity!!.configuration.layout.photoTextColor), 64)
        requireView().findViewById<Button>(R.id.button_take_photo).background.setTint(Color.parseColor(faroActivity!!.configuration.layout.primaryColor))
        requireView().findViewById<ProgressBar>(R.id.loading_indicator).indeterminateDrawable.setTint(Color.parseColor(faroActivity!!.configuration.layout.primaryColor))
        requireView().findViewById<ImageView>(R.id.face_overlay_outer).drawable.setTint(Color.parseColor(faroActivity!!.configuration.layout.primaryOverlayColor))
        requireView().findViewById<ImageView>(R.id.face_overlay_inner).drawable.setTint(Color.parseColor(faroActivity!!.configuration.layout.secondaryOverlayColor))
        mCountdownProgress.progressDrawable.setTint(Color.parseColor(faroActivity!!.configuration.layout.photoTextColor))
        mCountdownProgress.background.setTint(morePhotoTextColor)

        // The side picks the set: rear goes to eyes-closed and any other side to normal, matching
        // getPhotoSetIndex.
        if (faroActivity!!.currentTask!!.side == FaroDocumentSide.REAR) {
            setSecondPhotoState()
        } else {
            setFirstPhotoState()
            lastFrontActivationTimestamp = System.currentTimeMillis()
        }

        // Starts idle, with the button enabled and no overlay.
        setLoading(false)
    }

}
