/*
 * Holds a separator row with an integer kind and an indent flag. Its type is 501 and its id is
 * always empty.
 */
package com.zomato.restaurantkit.newRestaurant.models;

@Deprecated
public class SeperatorData implements FeedRecyclerViewData {

    private int seperatorType;
    private boolean leftRightIndented;

    public SeperatorData(int seperatorType, boolean leftRightIndented) {
        this.seperatorType = seperatorType;
        this.leftRightIndented = leftRightIndented;
    }

    public int getSeperatorType() {
        return seperatorType;
    }

    public void setSeperatorType(int seperatorType) {
        this.seperatorType = seperatorType;
    }

    public boolean isLeftRightIndented() {
        return leftRightIndented;
    }

    @Override
    public String getId() {
        // Every separator reports the same empty id, so the id alone cannot tell two separators
        // apart.
        return "";
    }

    @Override
    public int getType() {
        // Same number as TYPE_SEPERATOR in FeedRecyclerViewData.
        return 501;
    }
}
