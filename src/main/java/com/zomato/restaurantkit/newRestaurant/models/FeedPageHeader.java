package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.ui.android.nitro.pageheader.PageHeaderItem;

/**
 * The page header row at the top of a feed list (type 500): a title and a subtitle.
 */
public class FeedPageHeader extends PageHeaderItem implements FeedRecyclerViewData {

    public FeedPageHeader(String title, String subtitle) {
        super(title, subtitle);
        // The list tells the header row apart by this type. A second header in the same list would
        // repeat the id below.
        setType(TYPE_PAGE_HEADER);
    }

    /**
     * A list has one page header, so its type stands as its id.
     */
    @Override
    public String getId() {
        return String.valueOf(TYPE_PAGE_HEADER);
    }
}
