/*
 * A null collection counts as empty, so callers need no separate null test before checking for
 * items.
 */
package payments.zomato.utility.common;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
