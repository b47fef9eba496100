/*
 * Null-tolerant list helpers: isEmpty treats null as empty, and join relies on it so that null or
 * empty input gives "".
 */
package com.zomato.commons.helpers;

import java.util.List;

/**
 * Utilities class for List objects.
 *
 */
public class ListUtils {
    public static boolean isEmpty(final List list) {
        return list == null || list.isEmpty();
    }

    public static String join(List<String> list){
        StringBuilder builder = new StringBuilder("");

        if(!isEmpty(list)){
            int len = list.size();
            // Appends all but the last element with ", " after each, then the last one alone; for
            // example, [a, b, c] gives "a, b, c" and [a] gives "a".
            for(int i = 0; i < len - 1; i++){
                builder.append(list.get(i));
                builder.append(", ");
            }
            builder.append(list.get(len - 1));
        }

        return builder.toString();
    }
}
