/*
 * Shares one fixed list of supported order type ids: 1, 2 and 24.
 */
package com.zomato.zdatakit.common;

import java.util.Arrays;
import java.util.List;

public class SupportedOrderTypes {
    public static final List<Integer> typeIds = Arrays.asList(1,2,24);
}
