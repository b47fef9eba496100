/*
 * Describes a section footer row of type 110 with a title, a SectionFooterType and layout flags
 * for separators, padding, caps, elevation and text-button size. Equality comes from
 * ToStringEqualityBase, and toString prints only the data type. Each padding flag can be read as a
 * boolean or as a pixel size taken from a dimension resource.
 */
package com.zomato.restaurantkit.newRestaurant.models;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.restaurantkit.R;

public class SectionFooterData extends ToStringEqualityBase implements CustomRestaurantData {

    private SectionFooterType dataType;
    private String title;
    private boolean showTopSeparator = false;
    private boolean showBottomSeparator = false;
    /**
     * Top padding starts on and bottom padding starts off, so a new footer has space only above
     * it.
     */
    private boolean topPadding = true;
    private boolean bottomPadding = false;
    private boolean isAllCaps = false;
    private boolean elevation = false;
    /**
     * Default size value of 5 until setTextButtonSize changes it.
     */
    private int textButtonSize = 5;

    public SectionFooterData(String title, SectionFooterType dataType) {
        this.title = title;
        this.dataType = dataType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SectionFooterType getDataType() {
        return this.dataType;
    }

    public boolean isShowTopSeparator() {
        return showTopSeparator;
    }

    public void setShowTopSeparator(boolean showTopSeparator) {
        this.showTopSeparator = showTopSeparator;
    }

    public boolean isAllCaps() {
        return isAllCaps;
    }

    public void setAllCaps(boolean allCaps) {
        isAllCaps = allCaps;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }

    public void setShowBottomSeparator(boolean showBottomSeparator) {
        this.showBottomSeparator = showBottomSeparator;
    }

    public boolean hasElevation() {
        return elevation;
    }

    public void setElevation(boolean elevation) {
        this.elevation = elevation;
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" for a missing type instead of throwing, and since equality
        // compares only this string, two footers with the same type and different titles are
        // equal.
        return String.valueOf(getDataType());
    }

    /**
     * Always false, so no right arrow is shown.
     */
    public boolean isShowRightArrow(){ return false; }
    public boolean isTopPadding() {
        return topPadding;
    }
    public boolean isBottomPadding() {
        return bottomPadding;
    }

    public int getTextButtonSize() {
        return textButtonSize;
    }

    public void setTextButtonSize(int textButtonSize) {
        this.textButtonSize = textButtonSize;
    }

    public int getTopPadding() {
        // When the flag is set, converts the padding dimension resource to pixels, otherwise 0, so
        // layout code can use the result directly.
        return topPadding ? ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_padding_10) : 0;
    }

    public void setTopPadding(boolean topPadding) {
        this.topPadding = topPadding;
    }

    public int getBottomPadding() {
        // Same conversion as the top padding, driven by the bottom flag.
        return bottomPadding ? ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_padding_10) : 0;
    }

    public void setBottomPadding(boolean bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    @Override
    public int getType() {
        return 110;
    }
}
