/*
 * Reads a message aloud in Italian through the platform TextToSpeech engine and reports progress
 * and errors to a TextToSpeechListener. The constructor creates the engine with this object as its
 * init callback, and speak() plays nothing until onInit has set the locale and attached the
 * utterance listener. Messages over 3900 characters are split into textList, and each onDone plays
 * the chunk after currentIndex until the last one ends, when the listener hears false and the
 * state resets.
 */
package com.android.sdk.agiprima.utils

import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

class TextToSpeechUtils(
    activity: AppCompatActivity,
    val listener: TextToSpeechListener
) :
    TextToSpeech.OnInitListener {

    /**
     * onErrorTextToSpeech gets true when Italian language data is missing or unsupported, and
     * false when the engine fails to start or an utterance fails; onSpeechListener gets true when
     * playback starts and false when it ends or is stopped.
     */
    interface TextToSpeechListener {
        fun onErrorTextToSpeech(error: Boolean)
        fun onSpeechListener(playing: Boolean)

    }

    private var textToSpeech: TextToSpeech? = null
    /**
     * Starts false and is set only when onInit reports success, so speak() does nothing
     * while the engine is still initialising.
     */
    private var isInitialized: Boolean = false

    /**
     * Index into textList of the chunk being spoken.
     */
    private var currentIndex: Int = 0
    /**
     * Stays empty for messages of 3900 characters or fewer, so onDone treats such a message as the
     * final utterance.
     */
    private var textList: List<String> = listOf()

    companion object {
        private const val TAG = "TextToSpeechUtils"
    }

    init {
        textToSpeech = TextToSpeech(activity, this)
        textToSpeech?.setSpeechRate(0.9F)
    }

    /**
     * An empty list gives 0 < -1, which is false; 8000 characters split into chunks of 3900, 3900
     * and 200 give true at indexes 0 and 1 and false at 2.
     */
    private fun hasMore(): Boolean {
        return currentIndex < (textList.size - 1)
    }

    /**
     * False when no engine exists.
     */
    private fun isPlaying(): Boolean {
        return textToSpeech?.isSpeaking ?: false
    }

    private fun play(text: String) {
        val arrParams = Bundle()
        arrParams.putInt(
            TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC
        )
        // QUEUE_FLUSH drops anything still queued, and every chunk uses the same utterance id, so
        // the progress listener tells chunks apart only by currentIndex.
        textToSpeech?.speak(
            UiUtils.htmlToSpanned(text), TextToSpeech.QUEUE_FLUSH, arrParams,
            TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
        )
    }

    private fun progressListener(): UtteranceProgressListener {
        return object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                Log.d(TAG, "onStart: ")
            }

            /**
             * Plays the next chunk if one remains; otherwise reports the end and clears the chunk
             * state so the next speak() starts again at index 0.
             */
            override fun onDone(utteranceId: String?) {
                Log.d(TAG, "onDone: $currentIndex ${hasMore()}")
                if (hasMore()) {
                    currentIndex += 1
                    play(textList[currentIndex])
                } else {
                    listener.onSpeechListener(false)
                    //reset values
                    currentIndex = 0
                    textList = listOf()
                }
            }

            override fun onError(utteranceId: String?) {
                Log.d(TAG, "onError: ")
                //reset values
                currentIndex = 0
                textList = listOf()
                listener.onErrorTextToSpeech(false)
            }
        }
    }

    override fun onInit(status: Int) {
        if (status != TextToSpeech.ERROR) {
            // On a missing or unsupported Italian voice isInitialized stays false, so speak()
            // stays silent.
            val result = textToSpeech?.setLanguage(Locale.ITALY)
            if (result == TextToSpeech.LANG_MISSING_DATA ||
                result == TextToSpeech.LANG_NOT_SUPPORTED) {
                listener.onErrorTextToSpeech(true)
                isInitialized = false
            } else {
                // Chunk advancing depends on this listener, which is attached only on success.
                textToSpeech?.setOnUtteranceProgressListener(progressListener())
                isInitialized = true
            }
        } else {
            listener.onErrorTextToSpeech(false)
            isInitialized = false
        }
    }

    fun speak(message: String) {
        // A call while speaking stops playback instead of starting new text, so speak() works as a
        // play/stop toggle.
        if (isPlaying()) {
            stop()
            listener.onSpeechListener(false)
        } else {
            if (isInitialized) {
                if (message.length > 3900) {
                    //Content is too large and is split in chunks (max 3900 characters)
                    textList = message.chunked(3900).toList()
                    // Relies on currentIndex being 0, which the final onDone, onError and stop()
                    // restore.
                    play(textList[currentIndex])
                } else {
                    play(message)
                }
                listener.onSpeechListener(true)
            }
        }
    }

     fun stop() {
        textToSpeech?.stop()
        //reset values, a stopped utterance does not reach onDone
        currentIndex = 0
        textList = listOf()
        listener.onSpeechListener(false)
    }


    /**
     * Both calls go to the same engine instance, read once into a local.
     */
    fun shutdown() {
        val textToSpeechLocal = textToSpeech
        textToSpeechLocal?.stop()
        textToSpeechLocal?.shutdown()
    }

}
