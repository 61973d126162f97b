/*
 * Static helper returning CollectionHelper.toArrayList of the given collection as a raw ArrayList.
 */
package app.util;

import java.util.ArrayList;
import java.util.Collection;

public abstract class CollectionUtils {
    public static final ArrayList copyToArrayList(Collection collection) {
        return CollectionHelper.toArrayList(collection);
    }
}
