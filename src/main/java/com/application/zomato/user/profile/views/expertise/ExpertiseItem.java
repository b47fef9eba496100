/*
 * Holds one expertise cell: its label, plus a flag that marks the cell as the "more" entry instead
 * of a real subzone.
 */
package com.application.zomato.user.profile.views.expertise;

public class ExpertiseItem {
    String subzoneName;
    boolean showMore;

    public ExpertiseItem() {
    }

    public ExpertiseItem(String subzoneName, boolean showMore) {
        this.subzoneName = subzoneName;
        this.showMore = showMore;
    }

    public String getSubzoneName() {
        return subzoneName;
    }

    public boolean isShowMore() {
        return showMore;
    }
}
