/*
 * Holds one compile-time int constant, inlined into every class that reads it.
 */
package app.util;

public abstract class ResourceIds {
    public static final int resourceId = 2131364147;
}
