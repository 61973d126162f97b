/*
 * Wraps okio's Okio factories in static methods that turn files, sockets and standard streams into
 * okio Sink and Source objects, and that add buffering on top. A raw sink or source from the file,
 * stream or socket methods is usually passed to bufferedSink or bufferedSource before use. The
 * $default variant fills in append when a caller leaves it out.
 */
package app.io;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;

/**
 * Abstract holder of static factories; every method forwards its arguments to okio's Okio
 * unchanged.
 */
public abstract class StreamFactory {
    /**
     * The returned sink discards every byte written to it.
     */
    public static final Sink nullSink() {
        return Okio.blackhole();
    }

    public static final BufferedSink bufferedSink(Sink sink) {
        return Okio.buffer(sink);
    }

    public static final BufferedSource bufferedSource(Source source) {
        return Okio.buffer(source);
    }

    /**
     * With append false an existing file is truncated; a file that cannot be opened raises
     * FileNotFoundException.
     */
    public static final Sink fileSink(File file, boolean append) throws FileNotFoundException {
        return Okio.sink(file, append);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return Okio.sink(outputStream);
    }

    public static final Sink socketSink(Socket socket) throws IOException {
        return Okio.sink(socket);
    }

    /**
     * Bit 0 of the defaults mask set means append was left out, so false is used.
     */
    public static Sink fileSink$default(File file, boolean append, int defaultsMask, Object marker)
            throws FileNotFoundException {
        // Example: mask 1 with append true still opens the file for overwrite, while mask 0 passes
        // append through unchanged.
        return Okio.sink(file, (defaultsMask & 1) == 0 && append);
    }

    public static final Source fileSource(File file) throws FileNotFoundException {
        return Okio.source(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return Okio.source(inputStream);
    }

    public static final Source socketSource(Socket socket) throws IOException {
        return Okio.source(socket);
    }
}
