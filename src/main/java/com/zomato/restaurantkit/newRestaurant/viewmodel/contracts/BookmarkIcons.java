/*
 * Interface constants are static and final, so ResourceUtils reads both icon-font strings once,
 * when the interface is first initialised, and every implementer shares them.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;

public interface BookmarkIcons extends androidx.databinding.Observable {
    String bookmarkIcon = ResourceUtils.getString(R.string.iconfont_navbar_bookmark_thick);
    String filledBookmarkIcon = ResourceUtils.getString(R.string.iconfont_navbar_bookmark_filled_thick);
}
