package app.support;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * An Executor that allows the Runnables to be executed on the Main Thread.
 */
public class MainThreadExecutor implements Executor
{

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command)
    {
        // post always queues, so the command runs later on the main thread even when execute is
        // called from it.
        mainHandler.post(command);
    }
}
