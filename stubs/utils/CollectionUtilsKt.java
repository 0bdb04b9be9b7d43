// Stand-in for the Kotlin collection helpers merged under these names: membership and one-item lists.
package utils;

import java.util.Collection;

public final class CollectionUtilsKt {
    public static boolean contains(Collection<?> collection, Object value) {
        return collection.contains(value);
    }

    private CollectionUtilsKt() {}
}
