// Stand-in for the Kotlin collection helpers merged under these names: a one-item list.
package utils;

import java.util.Collections;
import java.util.List;

public final class ListUtils {
    public static <T> List<T> singletonList(T value) {
        return Collections.singletonList(value);
    }

    private ListUtils() {}
}
