/*
 * Shows the instructions screen before a capture step, for either one document side or a selfie,
 * depending on the activity's current task. onViewCreated first colors the texts and photo button
 * from faroActivity.configuration.layout, records a timestamp, then hands off to setupDocument or
 * setupSelfie. Those two methods fill the title and three tutorial slots, hide any slot with no
 * content, and bind the photo button to a navigation action. Image slots go through loadImage,
 * which fetches off the main thread and posts the result back to the main looper. All setup runs
 * after the view exists, because every step uses requireView.
 */
package it.jaldenor.faro.ui

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import it.jaldenor.faro.R
import it.jaldenor.faro.enums.FaroDocumentSide
import it.jaldenor.faro.enums.FaroOperationType
import it.jaldenor.faro.helpers.DocumentHelper
import it.jaldenor.faro.models.FaroDocumentTask
import java.net.URL
import java.util.concurrent.Executors

class InstructionsFragment : BaseFaroFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = InstructionsFragment()

        /**
         * Held in the companion, so it is shared by all instances and outlives any one fragment.
         * It stays null until the first front-side or selfie screen is shown.
         */
        var lastFrontActivationTimestamp: Long? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.ubisivefaro_fragment_instructions, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set titleText TextView color
        requireView().findViewById<TextView>(R.id.titleText)
            .setTextColor(Color.parseColor(faroActivity.configuration.layout.primaryTextColor))

        // Set instructionsTopText TextView color
        requireView().findViewById<TextView>(R.id.instructionsTopText)
            .setTextColor(Color.parseColor(faroActivity.configuration.layout.infoTextColor))

        // Set instructionsBottomText TextView color
        requireView().findViewById<TextView>(R.id.instructionsBottomText)
            .setTextColor(Color.parseColor(faroActivity.configuration.layout.infoTextColor))

        // Set photoButton background and tint
        val photoButton = requireView().findViewById<ImageButton>(R.id.photoButton)
        // Color.parseColor throws IllegalArgumentException on an unparseable string, so each
        // configured color must be a valid color string or view setup fails here.
        photoButton.background.setTint(Color.parseColor(faroActivity.configuration.layout.secondaryColor))
        photoButton.drawable.setTint(Color.parseColor(faroActivity.configuration.layout.secondaryTextColor))

        val task = faroActivity.currentTask
        // Any operation type other than DOCUMENT_ACQUISITION takes the selfie path.
        if(task.operationType == FaroOperationType.DOCUMENT_ACQUISITION) {
            // Only the front side refreshes the timestamp; a rear-side screen leaves the earlier
            // front value in place.
            if(task.side == FaroDocumentSide.FRONT)
                lastFrontActivationTimestamp = System.currentTimeMillis()
            setupDocument(task)
        } else {
            lastFrontActivationTimestamp = System.currentTimeMillis()
            setupSelfie(task)
        }
    }

    /**
     * Each call makes its own single-thread executor and hides the image until a bitmap arrives.
     * Any exception in the fetch or decode is swallowed, so a failed load simply leaves the image
     * hidden.
     */
    private fun loadImage(url: String) {
        requireView().let {
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            var image: Bitmap? = null
            val instructionsImage = it.findViewById<ImageView>(R.id.instructionsImage)

            //Hide image until the task is done
            instructionsImage.visibility = View.GONE

            executor.execute {
                try {
                    val fetchImage = URL(url).openStream()
                    image = fetchImage.use { BitmapFactoryInstrumentation.decodeStream(it) }
                    handler.post {
                        // By the time the posted block runs, the fragment's view may be gone, and
                        // requireView then throws IllegalStateException. The catch below absorbs
                        // this.
                        try {
                            //Set and show the image
                            requireView().findViewById<ImageView>(R.id.instructionsImage).let {
                                it.visibility = View.VISIBLE
                                it.setImageBitmap(image)
                            }
                        } catch (e: Exception) {
                            // Failures while showing the image are ignored
                        }
                    }
                } catch (e: Exception) {
                    // Failures while loading the image are ignored
                }
            }
            // shutdown does not cancel the task already submitted. It only refuses new ones, so
            // the worker thread ends once the fetch finishes.
            executor.shutdown()
        }
    }

    private fun setupDocument(task: FaroDocumentTask) {
        faroActivity.title = getTaskLocalizedString("DOCUMENT_ACQUISITION_TITLE")

        // Set fragment text based on document side
        faroActivity.let {
            // The single-task check comes before the side check. A single task gets the generic
            // title whatever its side, but logs the same analytics event as the front side.
            if(it.isSingleTask) {
                faroActivity.faroAnalytics.onLogEvent("REGSTP4_001_ENTER", null)
                requireView().findViewById<TextView>(R.id.titleText).text =
                    getTaskLocalizedString("DOCUMENT_ACQUISITION_LABEL_TITLE")
            } else if(task.side == FaroDocumentSide.REAR) {
                faroActivity.faroAnalytics.onLogEvent("REGSTP4_005_ENTER", null)
                requireView().findViewById<TextView>(R.id.titleText).text =
                    getTaskLocalizedString("DOCUMENT_ACQUISITION_REAR_LABEL_TITLE")
            } else {
                faroActivity.faroAnalytics.onLogEvent("REGSTP4_001_ENTER", null)
                requireView().findViewById<TextView>(R.id.titleText).text =
                    getTaskLocalizedString("DOCUMENT_ACQUISITION_FRONT_LABEL_TITLE")
            }
        }

        // Set fragment texts based on document and side
        val docTutorial = DocumentHelper.getDocTutorial(task.document, task.side == FaroDocumentSide.FRONT)
        // getDocTutorial returns three slots: index 0 is the top text, 1 is an image URL and 2 is
        // the bottom text. A null or empty slot hides its view instead of showing blank space. For
        // example, [text, null, text] shows both texts with no image.
        if(!docTutorial[0].isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.instructionsTopText).text = docTutorial[0]
        else
            requireView().findViewById<TextView>(R.id.instructionsTopText).visibility = View.GONE

        if(!docTutorial[1].isNullOrEmpty())
            // The non-null assertion holds because the isNullOrEmpty check above has already
            // excluded null.
            loadImage(docTutorial[1]!!)
        else
            requireView().findViewById<ImageView>(R.id.instructionsImage).visibility = View.GONE

        if(!docTutorial[2].isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.instructionsBottomText).text = docTutorial[2]
        else
            requireView().findViewById<TextView>(R.id.instructionsBottomText).visibility = View.GONE

        // Set photo button onClick action
        requireView().findViewById<ImageButton>(R.id.photoButton).setOnClickListener { button ->
            Navigation.findNavController(button).navigate(R.id.ubisivefaro_action_instructions_to_documentPicker)
        }
    }

    /**
     * Uses the same three-slot layout as setupDocument. Here the strings come from
     * getLocalizedString instead of getTaskLocalizedString, and the middle string is treated as an
     * image URL.
     */
    private fun setupSelfie(task: FaroDocumentTask) {
        faroActivity.title = getLocalizedString("DOCUMENT_SELFIE_TITLE")
        requireView().findViewById<TextView>(R.id.titleText)
            .text = getLocalizedString("DOCUMENT_SELFIE_LABEL_TITLE")

        // Set fragment texts from the selfie tutorial strings
        val selfieTutorial = listOf(
            getLocalizedString("DOCUMENT_SELFIE_TUTORIAL_TOP"),
            getLocalizedString("DOCUMENT_SELFIE_TUTORIAL_IMAGE"),
            getLocalizedString("DOCUMENT_SELFIE_TUTORIAL_BOTTOM")
        )

        if(!selfieTutorial[0].isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.instructionsTopText).text = selfieTutorial[0]
        else
            requireView().findViewById<TextView>(R.id.instructionsTopText).visibility = View.GONE

        if(!selfieTutorial[1].isNullOrEmpty())
            loadImage(selfieTutorial[1]!!)
        else
            requireView().findViewById<ImageView>(R.id.instructionsImage).visibility = View.GONE

        if(!selfieTutorial[2].isNullOrEmpty())
            requireView().findViewById<TextView>(R.id.instructionsBottomText).text = selfieTutorial[2]
        else
            requireView().findViewById<TextView>(R.id.instructionsBottomText).visibility = View.GONE

        // Set photo button onClick action
        requireView().findViewById<ImageButton>(R.id.photoButton).setOnClickListener { button ->
            Navigation.findNavController(button).navigate(R.id.ubisivefaro_action_instructions_to_documentSelfiePicker)
        }

        // Unlike the document path, which logs its event before filling the views, this event is
        // logged after setup is complete.
        faroActivity.faroAnalytics.onLogEvent("setupSelfie", null)
    }
}
