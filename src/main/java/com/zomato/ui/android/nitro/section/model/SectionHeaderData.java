/*
 * Carries the title, subtitle, action text, text color, separator flag and priority for a section
 * header. SectionHeaderViewHolder.bind reads it to fill its views and to show or hide them.
 */
package com.zomato.ui.android.nitro.section.model;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.R;
import com.zomato.ui.android.sexyadapter.AdapterItem;

public class SectionHeaderData extends AdapterItem {
    private String title;
    private String subTitle;
    private String actionText;
    private int textColor;
    private boolean showSeparator;
    private int priority;

    public SectionHeaderData(String title, String subTitle, String actionText) {
        // Every constructor ends here, so each header starts with the green color resource as its
        // text color and with priority 1, while showSeparator stays false.
        this.textColor = ResourceUtils.getColor(R.color.z_color_green);
        this.priority = 1;
        this.title = title;
        this.subTitle = subTitle;
        this.actionText = actionText;
    }

    public SectionHeaderData() {
        // The shorter constructors pass empty strings for the missing texts. A header built with
        // only a title therefore has an empty subtitle and action text, which the view holder
        // hides.
        this("", "", "");
    }

    public SectionHeaderData(String title) {
        this(title, "", "");
    }

    public SectionHeaderData(String title, String subTitle) {
        this(title, subTitle, "");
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

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
