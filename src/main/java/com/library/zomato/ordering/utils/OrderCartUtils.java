/*
 * Checks whether a stored cart is still usable, clearing it if not, and picks a tab's text color
 * from its status fields.
 */
package com.library.zomato.ordering.utils;

import com.library.zomato.ordering.R;
import com.library.zomato.ordering.data.SavedCart;
import com.library.zomato.ordering.data.ZTab;
import com.zomato.commons.helpers.ResourceUtils;

public class OrderCartUtils {
    // A saved cart is valid for one hour; an invalid one is cleared.
    public static boolean isSavedCartValid(SavedCart savedCart) {
        // Null checks come first so later getters never run on null; 3600000 ms is one hour, so an
        // age of 3,599,999 ms passes.
        if (savedCart == null || savedCart.getResId() <= 0 || savedCart.getOrder() == null || savedCart.getOrder().getDishes() == null || savedCart.getOrder().getDishes().size() <= 0 || System.currentTimeMillis() - savedCart.getTimestamp() >= 3600000L) {
            OrderUtils.clearSavedCart();
            return false;
        }
        return true;
    }

    public static int getTabTextColor(ZTab zTab) {
        if (zTab == null) {
            return ResourceUtils.getColor2(R.color.z_text_color);
        }
        // Status 7 or 8, or payment status 0, gives error red.
        if (zTab.getStatus() == 7 || zTab.getStatus() == 8 || zTab.getPaymentStatus() == 0) {
            return ResourceUtils.getColor2(R.color.z_color_error_red);
        }
        return ResourceUtils.getColor2(R.color.z_text_color);
    }
}
