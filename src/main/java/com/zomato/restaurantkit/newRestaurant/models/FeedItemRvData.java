/*
 * Abstract base for feed rows. It matches rows by their id and holds the settings for the
 * separator under each row.
 */
package com.zomato.restaurantkit.newRestaurant.models;

public abstract class FeedItemRvData implements FeedRecyclerViewData{
    /**
     * Starts at 5 and is visible by default until the setters change it.
     */
    private int bottomSeperatorType = 5;
    private boolean bottomSeperatorVisibility = true;

    @Override
    public boolean equals(Object obj) {
        // Equal to any FeedRecyclerViewData with the same id. When getId returns null, nothing is
        // equal, not even the same instance.
        String itemId = getId();
        return obj instanceof FeedRecyclerViewData && itemId != null && itemId.equals(((FeedRecyclerViewData) obj).getId());
    }

    public int getBottomSeperatorType() {
        return bottomSeperatorType;
    }
    public void setBottomSeperatorType(int bottomSeperatorType) {
        this.bottomSeperatorType = bottomSeperatorType;
    }

    public boolean isShowBottomSeparator() {
        return bottomSeperatorVisibility;
    }

    public void setBottomSeperatorVisibility(boolean bottomSeperatorVisibility) {
        this.bottomSeperatorVisibility = bottomSeperatorVisibility;
    }
}
