package app.util;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Collection copies.
 */
final class CollectionHelper {

    private CollectionHelper() {
    }

    /**
     * A new list with the elements of the collection, in its order.
     */
    static ArrayList toArrayList(Collection collection) {
        return new ArrayList(collection);
    }
}
