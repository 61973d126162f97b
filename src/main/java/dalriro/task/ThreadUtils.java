/*
 * Provides a ThreadFactory that names its threads and sets their Android priority. It also
 * provides a helper that posts work to the main thread. The factory wraps each task so that the
 * priority is set on the new thread itself before the task runs.
 */
package dalriro.task;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import app.support.Logger2;

public abstract class ThreadUtils {

    public static ThreadFactory newThreadFactory(String threadName, int priority) {
        // Threads from this factory are always numbered.
        return new NamedThreadFactory(priority, threadName, true);
    }

    private static class NamedThreadFactory implements ThreadFactory {
        int priority;
        String namePrefix;
        boolean numbered;
        /**
         * The counter is kept per factory and starts at 1, so prefix "net" gives "net-1", "net-2"
         * and so on.
         */
        private final AtomicInteger threadCount = new AtomicInteger(1);

        NamedThreadFactory(int priority, String namePrefix, boolean numbered) {
            this.priority = priority;
            this.namePrefix = namePrefix;
            this.numbered = numbered;
        }

        @Override
        public Thread newThread(final Runnable runnable) {
            // setThreadPriority applies to the calling thread, so it must run inside the new
            // thread, not in newThread.
            Runnable wrapperRunnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        android.os.Process.myTid();
                        android.os.Process.setThreadPriority(NamedThreadFactory.this.priority);
                    } catch (Throwable tr) {
                        // A failure to set the priority is logged, and the task still runs at the
                        // default priority.
                        Logger2.error("TAG", Log.getStackTraceString(tr));
                    }
                    runnable.run();
                }
            };
            String name = numbered ? namePrefix + "-" + threadCount.getAndIncrement() : namePrefix;
            return new Thread(wrapperRunnable, name);
        }
    }

    public static abstract class MainThreadPoster {

        public static void post(Runnable runnable) {
            // Creates a Handler on the main Looper for each call; the runnable runs later on the
            // main thread, not inline.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

}
