/*
 * Plain data holder for one page-header row, carrying title, subtitle, subtitle color, image URL
 * and side padding. PageHeaderViewModel and PageHeaderViewHolder2 read it only through the
 * getters. The constructors chain from three arguments down to none, so every constructor ends up
 * setting the inherited type to 0 before its own fields are filled.
 */
package com.zomato.ui.android.nitro.pageheader;

import com.zomato.ui.android.mvvm.adapter.RvItem;
import com.zomato.ui.android.sexyadapter.AdapterItem;
import com.zomato.ui.lib.utils.rv.data.UniversalRvData;

public class PageHeaderItem extends AdapterItem implements RvItem, UniversalRvData {

    protected String pageTitle;
    protected String pageSubtitle;
    /**
     * Left at 0 unless set, and PageHeaderViewModel treats 0 as "keep the theme's secondary text
     * color".
     */
    protected int subtitleColor;
    protected String imageUrl;
    /**
     * As with subtitleColor, 0 means "keep the view model's default nitro side padding".
     */
    private int sidePadding;

    public PageHeaderItem(String title, String subtitle) {
        this(title);
        this.pageSubtitle = subtitle;
    }

    public PageHeaderItem(String title) {
        this();
        this.pageTitle = title;
    }

    /**
     * Runs the two-argument constructor first, so title and subtitle are set before the color.
     */
    public PageHeaderItem(String title, String subtitle, int subtitleColor) {
        this(title, subtitle);
        this.subtitleColor = subtitleColor;
    }

    public PageHeaderItem() {
        super();
        // The type field is inherited from AdapterItem, and each constructor chain ends here with
        // it set to 0.
        this.type = 0;
    }

    @Override
    public void setType(int type) {
        super.setType(type);
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageSubtitle() {
        return pageSubtitle;
    }

    public void setPageSubtitle(String pageSubtitle) {
        this.pageSubtitle = pageSubtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }

    public void setSubtitleColor(int subtitleColor) {
        this.subtitleColor = subtitleColor;
    }

    public int getSidePadding() {
        return sidePadding;
    }

    public void setSidePadding(int side_padding) {
        this.sidePadding = side_padding;
    }
}
