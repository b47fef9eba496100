/*
 * Describes one section row for the list adapter: texts, image URL, country id, side padding,
 * bottom margin, separator flag, and a view type that the adapter reads through getType.
 * SectionHeaderViewModel reads these fields to drive a bound header layout. equals compares every
 * field, so two items count as equal only when all of them match.
 */
package com.zomato.ui.android.nitro.section.model;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.adapter.RvItem;

public class SectionItemData implements RvItem {
    private int countryId;
    protected int identifier;
    private String imageUrl;
    private float sidePadding;
    /**
     * Read from a dimension resource in pixels when the object is built, so every constructor
     * starts with this margin until setMarginBottom changes it.
     */
    private int marginBottom = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_vertical_padding_8);
    /**
     * Left at 0 by the no-argument and text constructors; only the int constructor or setType sets
     * it.
     */
    protected int type;
    private String title;
    private String subTitle;
    private String actionText;
    private boolean showSeparator;

    public SectionItemData() { }

    public SectionItemData(int type) {
        this.type = type;
    }

    /**
     * Leaves type, identifier, countryId and sidePadding at 0, and imageUrl null.
     */
    public SectionItemData(String title, String subTitle, String actionText, boolean showSeparator) {
        this.title = title;
        this.subTitle = subTitle;
        this.actionText = actionText;
        this.showSeparator = showSeparator;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getActionText() {
        return this.actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public boolean isShowSeparator() {
        return this.showSeparator;
    }

    public void setShowSeparator(boolean showSeparator) {
        this.showSeparator = showSeparator;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public float getSidePadding() {
        return this.sidePadding;
    }

    public void setSidePadding(float sidePadding) {
        this.sidePadding = sidePadding;
    }

    public int getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(int identifier) {
        this.identifier = identifier;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        // The exact class check means a subclass instance never equals a plain SectionItemData,
        // even when every field matches.
        if (object == null || getClass() != object.getClass()) return false;

        SectionItemData that = (SectionItemData) object;

        if (showSeparator != that.showSeparator) return false;
        if (countryId != that.countryId) return false;
        if (type != that.type) return false;
        if (identifier != that.identifier) return false;
        // Float.compare is used instead of ==, so NaN padding equals NaN and 0.0 differs from
        // -0.0.
        if (Float.compare(that.sidePadding, sidePadding) != 0) return false;
        if (marginBottom != that.marginBottom) return false;
        // Each string pair matches when both are null or both are equal by content. For example,
        // title "A" against null is unequal, and null against null is equal.
        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (subTitle != null ? !subTitle.equals(that.subTitle) : that.subTitle != null)
            return false;
        if (actionText != null ? !actionText.equals(that.actionText) : that.actionText != null)
            return false;
        return imageUrl != null ? imageUrl.equals(that.imageUrl) : that.imageUrl == null;
    }

}
