/*
 * Feed list entry wrapping an overlay built with 1015 and size type 2; every instance reports the
 * same fixed id "-123".
 */
package com.application.zomato.user.profile.model;

import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.overlay.NitroOverlayData;

public class FeedNitroOverlayData extends NitroOverlayData implements FeedRecyclerViewData {

    public static final String NITRO_OVERLAY_ID = "-123";

    public FeedNitroOverlayData() {
        super(1015);
        setSizeType(2);
    }

    @Override
    public String getId() {
        return NITRO_OVERLAY_ID;
    }
}
