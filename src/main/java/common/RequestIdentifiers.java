package common;

/**
 * Identifies each log request sent by BluecarApi; the value is written as the request's "time".
 */
public final class RequestIdentifiers {

    private RequestIdentifiers() {
    }

    public static String newId() {
        return String.valueOf(System.currentTimeMillis());
    }
}
