/*
 * Plays a long text through Android text-to-speech as a run of chunks kept in a SpeechPlayer. Each
 * finished utterance moves the player's chunk index forward and speaks the next chunk. After the
 * last chunk it clears the playback state and resets the index and chunk list. Errors disable the
 * play button. Every piece of chunk state is read and written through SpeechPlayer.Companion
 * helpers.
 */
package com.android.sdk.agiprima.utils;

import android.speech.tts.UtteranceProgressListener;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.util.List;

import kotlin.collections.CollectionsKt;

@Instrumented
public final class TextToSpeechListener extends UtteranceProgressListener {

    /**
     * Holds the chunk list, the current index and the UI listener that each callback reads or
     * updates.
     */
    public final SpeechPlayer speechPlayer;

    public TextToSpeechListener(SpeechPlayer speechPlayer) {
        this.speechPlayer = speechPlayer;
    }

    @Override
    public void onStart(String utteranceId) {
        LogInstrumentation.d("TextToSpeechUtils", "onStart: ");
    }

    @Override
    public void onDone(String utteranceId) {
        //if the last chunk is spoken, reset the speech count to zero and clear the chunks
        //otherwise take the next index and speak next chunk
        LogInstrumentation.d("TextToSpeechUtils", "onDone: " + SpeechPlayer.Companion.getChunkIndex(speechPlayer) + " " + SpeechPlayer.Companion.hasNext(speechPlayer));

        if (SpeechPlayer.Companion.hasNext(speechPlayer)) {
            List<String> chunks = SpeechPlayer.Companion.getChunks(speechPlayer);
            // The index is increased before it is read back, so hasNext must mean that a chunk
            // exists at index+1. For example, with 3 chunks and the index at 1, chunk 2 is spoken
            // next.
            SpeechPlayer.Companion.setChunkIndex(speechPlayer, SpeechPlayer.Companion.getChunkIndex(speechPlayer) + 1);
            SpeechPlayer.Companion.speakChunk(speechPlayer, chunks.get(SpeechPlayer.Companion.getChunkIndex(speechPlayer)));
        } else {
            //set the playback state
            speechPlayer.getListener().setPlaybackState(false);
            //flush the chunk index and chunks
            SpeechPlayer.Companion.setChunkIndex(speechPlayer, 0);
            SpeechPlayer.Companion.setChunks(speechPlayer, CollectionsKt.emptyList());
        }
    }

    @Override
    public void onError(String utteranceId, int errorCode) {
        LogInstrumentation.d("TextToSpeechUtils", "onError: " + errorCode);
        // Unlike onDone, this leaves the chunk index and list unchanged.
        speechPlayer.getListener().disablePlayButton();
    }

    @Override
    public void onError(String utteranceId) {
        LogInstrumentation.d("TextToSpeechUtils", "onError: ");
        speechPlayer.getListener().disablePlayButton();
    }
}
