/*
 * Immutable value holder for one cuisine row. Its constructors chain down to the six-argument
 * form, which fills empty strings and zero for the fields that were left out. It reports a fixed
 * row type and an identity-based ID to the diffing adapter.
 */
package com.application.zomato.nitro.home.listfragment.rv.data;

import com.application.zomato.nitro.home.listfragment.rv.HomeListItem;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.DiffItemAdapter;

public class CuisineData implements HomeListItem, DiffItemAdapter.DiffItem {

    private CharSequence title;
    private CharSequence subtitle;
    private String actionUrl;
    private String deeplink;
    private String imageUrl;
    private int displayOrder;

    /**
     * Example: ("Pizza", url, link) passes through every overload and ends with subtitle "",
     * imageUrl "" and displayOrder 0.
     */
    public CuisineData(String title, String actionUrl, String deeplink) {
        this(title, "", actionUrl, deeplink);
    }

    public CuisineData(CharSequence title, CharSequence subtitle, String actionUrl, String
            deeplink) {
        this(title, subtitle, actionUrl, "", deeplink);
    }

    public CuisineData(CharSequence title, CharSequence subtitle, String actionUrl, String
            deeplink, int displayOrder) {
        this(title, subtitle, actionUrl, "", deeplink, displayOrder);
    }

    public CuisineData(CharSequence title, CharSequence subtitle, String actionUrl, String
            imageUrl, String deeplink) {
        this(title, subtitle, actionUrl, imageUrl, deeplink, 0);
    }

    public CuisineData(CharSequence title, CharSequence subtitle, String actionUrl, String
            imageUrl, String deeplink, int displayOrder) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionUrl = actionUrl;
        this.deeplink = deeplink;
        this.imageUrl = imageUrl;
        this.displayOrder = displayOrder;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getSubtitle() {
        return subtitle;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    /**
     * Built from the inherited identity hashCode, since this class overrides none. Two instances
     * with identical fields therefore get different IDs, and only the same object keeps the same
     * ID.
     */
    @Override
    public String getId() {
        return String.valueOf(this.hashCode());
    }

    /**
     * Every instance yields the same empty string, so a comparison on content alone sees all
     * cuisine items as equal.
     */
    @Override
    public String getContent() {
        return "";
    }

    @Override
    public int getType() {
        return 117;
    }
}
