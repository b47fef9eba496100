/*
 * Section header row in the feed: passes the title, info text, view-all title and subtitle flag to
 * SectionItemData, tags the row with type 501, and sets its side padding from the
 * nitro_side_padding dimension.
 */
package com.application.zomato.user.profile.model;

import com.application.zomato.R;
import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.newRestaurant.models.FeedRecyclerViewData;
import com.zomato.ui.android.nitro.section.model.SectionItemData;

public class FeedSectionHeaderRvData extends SectionItemData implements FeedRecyclerViewData {

    public static final int TYPE = 501;

    public FeedSectionHeaderRvData(String title, String infoText, String viewAllTitle, boolean isSubtitle) {
        super(title, infoText, viewAllTitle, isSubtitle);
        type = TYPE;
        applySidePadding();
    }

    private void applySidePadding() {
        setSidePadding(ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding));
    }

    @Override
    public String getId() {
        // Every section header shares the id "-1".
        return "-1";
    }

}
