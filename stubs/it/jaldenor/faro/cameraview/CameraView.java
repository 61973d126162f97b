/*
 * Stand-in (stubs/) for the camera widget the SDK vendors under it.jaldenor.faro.cameraview (a device): it
 * opens and closes with its lifecycle owner like the real one, and takePicture hands the listeners the
 * picture in the file named by -Dstub.camera.picture (by default document.png beside this file: a card
 * held in front of the lens; blank.png is the lens seeing no document).
 */
package it.jaldenor.faro.cameraview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout implements LifecycleEventObserver {
    public static final String PICTURE = "stubs/it/jaldenor/faro/cameraview/document.png";

    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Lifecycle lifecycle;
    private boolean opened;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            opened = true;
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            close();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
        }
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public boolean isOpened() {
        return opened;
    }

    public void open() {
        opened = true;
    }

    public void close() {
        opened = false;
    }

    /** Does nothing while the camera is closed, as the real widget. */
    public void takePicture() {
        if (!opened) {
            return;
        }
        byte[] data;
        try {
            data = Files.readAllBytes(new File(System.getProperty("stub.camera.picture", PICTURE)).toPath());
        } catch (IOException e) {
            throw new IllegalStateException("camera stand-in: no picture", e);
        }
        PictureResult result = new PictureResult(data);
        mainHandler.post(() -> {
            for (CameraListener listener : new ArrayList<>(listeners)) {
                listener.onPictureTaken(result);
            }
        });
    }
}
