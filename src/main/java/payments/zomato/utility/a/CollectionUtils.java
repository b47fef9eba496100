/*
 * Treats a null list and an empty list alike, returning true for either one.
 */
package payments.zomato.utility.a;

import java.util.List;

public class CollectionUtils {
    public static boolean isNullOrEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
