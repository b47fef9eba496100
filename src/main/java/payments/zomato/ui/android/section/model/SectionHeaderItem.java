/*
 * A SexyItem that carries a header's title, subtitle, footer, expanded flag and level.
 */
package payments.zomato.ui.android.section.model;

import payments.zomato.ui.android.sexyadapter.SexyItem;

public class SectionHeaderItem extends SexyItem {

    private String title;
    private String subtitle;
    private String footer;
    private boolean expanded;
    private int level;

    /**
     * Every shorter constructor delegates with empty strings, so title, subtitle and footer start
     * non-null unless a caller passes null.
     */
    public SectionHeaderItem() {
        this("", "", "");
    }

    public SectionHeaderItem(String title) {
        this(title, "", "");
    }

    public SectionHeaderItem(String title, String subtitle) {
        this(title, subtitle, "");
    }

    public SectionHeaderItem(String title, String subtitle, String footer) {

        // Level starts at 1 and expanded starts at false.
        this.level = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
