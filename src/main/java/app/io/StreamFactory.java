package app.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Sink;
import okio.Source;

/**
 * Abstract holder of static factories; every method forwards its arguments to CoreStreams or
 * JvmStreams unchanged.
 */
public abstract class StreamFactory {
    public static final Sink nullSink() {
        return CoreStreams.blackhole();
    }

    public static final BufferedSink bufferedSink(Sink sink) {
        return CoreStreams.buffer(sink);
    }

    public static final BufferedSource bufferedSource(Source source) {
        return CoreStreams.buffer(source);
    }

    public static final Sink fileSink(File file, boolean append) {
        return JvmStreams.fileSink(file, append);
    }

    public static final Sink outputStreamSink(OutputStream outputStream) {
        return JvmStreams.outputStreamSink(outputStream);
    }

    /**
     * Only the socket sink declares IOException; the socket source does not.
     */
    public static final Sink socketSink(Socket socket) throws IOException {
        return JvmStreams.socketSink(socket);
    }

    /**
     * Passes the defaults mask and marker through untouched, so callers must supply them exactly
     * as JvmStreams expects.
     */
    public static Sink fileSink$default(File file, boolean append, int defaultsMask, Object marker) {
        return JvmStreams.fileSinkDefault(file, append, defaultsMask, marker);
    }

    public static final Source fileSource(File file) {
        return JvmStreams.fileSource(file);
    }

    public static final Source inputStreamSource(InputStream inputStream) {
        return JvmStreams.inputStreamSource(inputStream);
    }

    public static final Source socketSource(Socket socket) {
        return JvmStreams.socketSource(socket);
    }
}
