/*
 * Holds the immutable values for one timeline row, read by BaseTimeLineItem.bindData and
 * TimeLineItemViewModel. The constructor fills every field and sets the adapter's view type.
 */
package com.zomato.ui.android.nitro.timeline.data;

import com.zomato.ui.android.sexyadapter.AdapterItem;

public class TimeLineItemData extends AdapterItem {
    private String title;
    private String subtitle;
    /**
     * Row look code 0 to 4 returned by getItemType; it is separate from the adapter type the
     * constructor sets through super.type.
     */
    private int type;
    private boolean hideTopDot;
    private boolean hideBottomDot;
    private int dotStyle;
    private String headerSubtitle;
    private String buttonText;
    private boolean showButton;
    private String actionUrl;


    /**
     * Argument order differs from field order: headerSubtitle is the third argument and type the
     * fourth. The adapter view type is always set to 8, whatever arguments are given.
     */
    public TimeLineItemData(String title, String subtitle, String headerSubtitle, int type, boolean hideTopDot, boolean hideBottomDot, int dotStyle, String buttonText, boolean showButton, String actionUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.headerSubtitle = headerSubtitle;
        this.type = type;
        this.hideTopDot = hideTopDot;
        this.hideBottomDot = hideBottomDot;
        this.dotStyle = dotStyle;
        this.buttonText = buttonText;
        this.showButton = showButton;
        this.actionUrl = actionUrl;
        super.type = 8;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getItemType() {
        return type;
    }

    public boolean isHideBottomDot() {
        return hideBottomDot;
    }

    public boolean isHideTopDot() {
        return hideTopDot;
    }

    public int getDotStyle() {
        return dotStyle;
    }

    public String getHeaderSubtitle() {
        return headerSubtitle;
    }

    public String getButtonText() {
        return buttonText;
    }

    public boolean isShowButton() {
        return showButton;
    }

    public String getActionUrl() {
        return actionUrl;
    }
}
