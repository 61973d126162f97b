package closing;

/**
 * Closes a resource, letting whatever close throws pass unchanged (checked exceptions too, as
 * Kotlin callers expect).
 */
public final class Closer {

    private Closer() {
    }

    public static void close(AutoCloseable closeable) {
        try {
            closeable.close();
        } catch (Exception e) {
            throw Closer.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
