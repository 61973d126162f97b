package com.android.sdk.agiprima.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

import java.util.Collections;

/**
 * Entry point of the SDK's Glide API (written in the form of Glide's generated GlideApp; the
 * annotation processor does not run in this build). Requests are tied to the application, which
 * is started for as long as the process lives.
 */
public final class GlideApp {
  private static final Lifecycle APPLICATION_LIFECYCLE = new Lifecycle() {
    @Override
    public void addListener(@NonNull LifecycleListener listener) {
      listener.onStart();
    }

    @Override
    public void removeListener(@NonNull LifecycleListener listener) {
    }
  };

  private static Glide glide;
  private static GlideRequests requests;

  private GlideApp() {
  }

  @NonNull
  public static synchronized GlideRequests with(@NonNull Context context) {
    Glide current = Glide.get(context);
    if (requests == null || glide != current) {
      glide = current;
      requests = new GlideRequests(current, APPLICATION_LIFECYCLE, Collections::emptySet,
          context.getApplicationContext());
    }
    return requests;
  }
}
