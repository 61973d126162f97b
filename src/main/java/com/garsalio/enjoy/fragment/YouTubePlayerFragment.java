/*
 * Plays one YouTube video, given by id in the arguments, in a bound YouTubePlayerView with
 * controls turned off, and tells a callback when playback ends. onCreate reads the id, and
 * onCreateView binds the view and initializes the player with a listener. That listener loads the
 * video once the player is ready and starts playback when the player reports a video id. Other
 * player events are received but ignored, and the callback set from outside may be absent.
 */
package com.garsalio.enjoy.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackQuality;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlaybackRate;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerError;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions;

/**
 * Showing a Youtube video in the given fragment
 */

public class YouTubePlayerFragment extends BaseFragment
{
    @BindView(R.id.youtube_player_view)
    YouTubePlayerView mYoutubePlayerView;

    private Unbinder unbinder;
    /**
     * Stays null when the fragment has no arguments; in that case no video is loaded.
     */
    private String videoId;
    private YoutubeVideoCallback callback;

    // Initialize the Youtube Player
    private void setUpPlayer() {
        YouTubePlayerListener listener = new YouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                // A null or empty id leaves the player ready but idle; any other id starts loading
                // at 0 seconds.
                if (videoId != null && !videoId.isEmpty()) {
                    // Load the given video
                    youTubePlayer.loadVideo(videoId, 0);
                }
            }

            @Override
            public void onVideoId(YouTubePlayer youTubePlayer, String s) {
                // Playback is started each time the player reports a video id, which follows the
                // loadVideo call above.
                youTubePlayer.play();
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerState playerState) {
                // Only the ENDED state is passed on; every other state is ignored, and the event
                // is dropped when no callback is set.
                if(playerState.equals(PlayerState.ENDED)){
                    if(callback != null){
                        callback.onVideoEnded();
                    }
                }
            }

            @Override
            public void onApiChange(YouTubePlayer youTubePlayer) {

            }

            @Override
            public void onCurrentSecond(YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onError(YouTubePlayer youTubePlayer, PlayerError playerError) {

            }

            @Override
            public void onPlaybackQualityChange(YouTubePlayer youTubePlayer, PlaybackQuality playbackQuality) {

            }

            @Override
            public void onVideoDuration(YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onVideoLoadedFraction(YouTubePlayer youTubePlayer, float v) {

            }

            @Override
            public void onPlaybackRateChange(YouTubePlayer youTubePlayer, PlaybackRate playbackRate) {

            }
        };
        // controls(0) hides the IFrame player's on-screen controls.
        IFramePlayerOptions options = new IFramePlayerOptions.Builder()
                .controls(0)
                .build();
        // Initialization needs the bound view, so setUpPlayer must run after ButterKnife.bind.
        mYoutubePlayerView.initialize(listener, options);
    }

    // Returns a new instance of the fragment
    public static YouTubePlayerFragment newInstance(String videoId) {
        YouTubePlayerFragment fragment = new YouTubePlayerFragment();
        Bundle args = new Bundle();
        // The id is kept in the arguments bundle, so onCreate can read it back after the fragment
        // is recreated.
        args.putString("VIDEO_ID", videoId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            videoId = getArguments().getString("VIDEO_ID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_you_tube_player, container, false);
        unbinder = ButterKnife.bind(this, view);
        setUpPlayer();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    public void setCallback(YoutubeVideoCallback callback) {
        this.callback = callback;
    }

    public interface YoutubeVideoCallback {
        public void onVideoEnded();
    }
}
