package io;

import closing.Closer;

public abstract class Closeables {
    /**
     * A null resource is ignored. With a cause, a close failure is added to it as suppressed
     * instead of being thrown.
     */
    public static final void closeWithSuppressed(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause != null) {
            try {
                Closer.close(resource);
                return;
            } catch (Throwable closeException) {
                kotlin.ExceptionsKt.addSuppressed(cause, closeException);
                return;
            }
        }
        Closer.close(resource);
    }

}
