/*
 * Base for runnable tasks that report back to an Android Handler through Messages. Each send
 * method obtains a Message, puts one string into a Bundle and posts it to the stored handler. The
 * payload is held for subclasses to read in run. run only lowers the thread priority, which is why
 * subclasses call it first.
 */
package dalriro.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telnono.bluecarenjoy2.tasks.MessageHandler;

import app.support.HandlerUtils;

public abstract class BaseTask implements Runnable, MessageHandler {


    private final Handler handler;
    protected final Object payload;

    /**
     * The handler is required because every send method posts to it; an invalid one fails
     * construction.
     */
    public BaseTask(Handler handler, Object payload) {
        if (HandlerUtils.isInvalid(handler)) {
            throw new IllegalArgumentException("Handler cannot be null");
        }
        this.handler = handler;
        this.payload = payload;


    }


    public void sendResult(int what, String data) {
        // The Message has no target here; handler.sendMessage assigns the handler as its target.
        Message msg = Message.obtain(null, what);
        Bundle b = new Bundle();
        b.putString("arg_data", data);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    public void sendData(int what, String argname, String data) {
        Message msg = Message.obtain(null, what);
        Bundle b = new Bundle();
        b.putString(argname, data);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * Errors go out under code 126 with the exception message under "arg_error"; that message may
     * be null.
     */
    public void sendError(Throwable e) {
        Message msg = Message.obtain(null, 126);
        Bundle b = new Bundle();
        b.putString("arg_error", e.getMessage());
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * Same as sendError, but the caller picks the code; OAuthTask uses 127.
     */
    public void sendErrorWithCode(Throwable e, int code) {
        Message msg = Message.obtain(null, code);
        Bundle b = new Bundle();
        b.putString("arg_error", e.getMessage());
        msg.setData(b);
        handler.sendMessage(msg);
    }

    @Override
    public void run() {
        android.os.Process.myTid();
        // Subclasses call super.run() first so their network work runs at the background
        // priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

    }
}
