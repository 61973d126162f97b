/*
 * Finds the YouTubePlayerView in a given root view and assigns it to YouTubePlayerFragment's
 * player field, then clears that field on unbind. A second unbind throws because the stored target
 * is already null.
 */
package com.garsalio.enjoy.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.garsalio.enjoy.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import app.support.ViewFinder;

public class YouTubePlayerFragment_ViewBinding implements Unbinder {
  private YouTubePlayerFragment target;

  @UiThread
  public YouTubePlayerFragment_ViewBinding(YouTubePlayerFragment target, View source) {
    this.target = target;

    // The layout must contain youtube_player_view, and the view must be a YouTubePlayerView.
    target.mYoutubePlayerView = ViewFinder.findRequiredViewAsType(source, R.id.youtube_player_view, "field 'mYoutubePlayerView'", YouTubePlayerView.class);
  }

  @Override
  public void unbind() {
    YouTubePlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYoutubePlayerView = null;
  }
}
