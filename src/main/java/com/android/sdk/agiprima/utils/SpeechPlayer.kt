/*
 * Reads HTML article text aloud in Italian with the platform text-to-speech engine, reporting
 * availability and playback state to the news detail screen. Engine setup finishes asynchronously
 * in onInit, which either disables the play button or registers a progress listener. speak works
 * as a toggle: it stops speech in progress, and otherwise speaks the text. Long text is split into
 * chunks held in the shared chunks and chunkIndex state, which the companion accessors let other
 * code read, advance and speak. shutdown must be called to release the engine.
 */
package com.android.sdk.agiprima.utils

import android.media.AudioManager
import android.os.Bundle
import android.speech.tts.TextToSpeech
import com.android.sdk.agiprima.main.newsDetail.NewsDetailActivity
import java.util.Locale

class SpeechPlayer(
    activity: NewsDetailActivity,
    val listener: NewsDetailActivity
) : TextToSpeech.OnInitListener {
    private var chunks: List<String> = listOf()
    private var chunkIndex: Int = 0
    /**
     * Starts true, so speak is accepted before onInit reports, and only an engine or language
     * failure clears it.
     */
    private var ready: Boolean = true
    private val tts: TextToSpeech? = TextToSpeech(activity, this)

    init {
        tts?.setSpeechRate(0.9f)
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.ERROR) {
            listener.disablePlayButton()
            ready = false
            return
        } else {
            val result = tts?.setLanguage(Locale.ITALY)
            // Missing voice data and an unsupported Italian locale both count as unusable, the
            // same as an init error.
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                listener.disablePlayButton()
                ready = false
            } else
                tts?.setOnUtteranceProgressListener(TextToSpeechListener(this))
        }
    }

    fun shutdown() {
        tts?.stop()
        tts?.shutdown()
    }

    fun stopSpeaking() {
        tts?.stop()
        listener.setPlaybackState(false)
    }

    fun speak(htmlText: String) {
        if (tts?.isSpeaking == true) {
            stopSpeaking()
            listener.setPlaybackState(false)
        } else if (ready) {
            // Texts over 3900 characters are split; for example, 8000 characters give chunks of
            // 3900, 3900 and 200, and only the chunk at chunkIndex is spoken here.
            if (htmlText.length > 3900) {
                //Chunking Text into pieces of 3900 characters
                chunks = htmlText.chunked(3900)
                val chunkData = chunks[chunkIndex]
                //Play on the music stream
                val params = Bundle()
                params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
                //Convert HTML to Spanned format
                tts?.speak(
                    UiUtils.htmlToSpanned(chunkData),
                    TextToSpeech.QUEUE_FLUSH,
                    params,
                    TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
                )
            } else {
                val params = Bundle()
                params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
                // QUEUE_FLUSH drops anything still queued, and every utterance reuses the same id.
                tts?.speak(
                    UiUtils.htmlToSpanned(htmlText),
                    TextToSpeech.QUEUE_FLUSH,
                    params,
                    TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
                )
            }

            listener.setPlaybackState(true)
        }
    }

    companion object {
        fun speakChunk(speechPlayer: SpeechPlayer, htmlText: String) {
            val params = Bundle()
            params.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC)
            speechPlayer.tts?.speak(
                UiUtils.htmlToSpanned(htmlText),
                TextToSpeech.QUEUE_FLUSH,
                params,
                TextToSpeech.ACTION_TTS_QUEUE_PROCESSING_COMPLETED
            )
        }

        fun hasNext(speechPlayer: SpeechPlayer): Boolean {
            // True while a later chunk exists: with three chunks, indexes 0 and 1 have a next one
            // and index 2 does not.
            return speechPlayer.chunkIndex < speechPlayer.chunks.size-1
        }

        fun getChunks(speechPlayer: SpeechPlayer): List<String> {
            return speechPlayer.chunks
        }

        fun getChunkIndex(speechPlayer: SpeechPlayer): Int {
            return speechPlayer.chunkIndex
        }

        fun setChunks(speechPlayer: SpeechPlayer, value: List<String>) {
            speechPlayer.chunks = value
        }

        fun setChunkIndex(speechPlayer: SpeechPlayer, value: Int) {
            speechPlayer.chunkIndex = value
        }
    }
}
