/*
 * Exposes a page header's text, image URL, colors, visibilities and click listener as getters for
 * data-bound views. An item arrives through setItem or updateFrom, both of which copy its fields
 * with copyFrom and then call notifyChange so bound views re-read every getter. The PageHeaderItem
 * constructor copies the same way without notifying, and the string constructor sets the text
 * fields directly. setClickListener notifies only the clickListener property, not the whole
 * object.
 */
package com.zomato.ui.android.nitro.pageheader;

import android.text.TextUtils;
import android.view.View;

import com.zomato.commons.helpers.ResourceUtils;
import com.zomato.ui.android.BR;
import com.zomato.ui.android.R;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class PageHeaderViewModel extends ItemViewModel {

    private View.OnClickListener clickListener;

    @Override
    public void setItem(Object ob) {
        // The cast throws ClassCastException if anything other than a PageHeaderItem is passed.
        updateFrom((PageHeaderItem) ob);
    }

    String title;
    String subtitle;
    String imageUrl;
    /**
     * These theme defaults are kept unless the item supplies a value; copyFrom replaces each
     * with the item's value only when that value is not 0.
     */
    private int subtitleColor = ResourceUtils.getThemeColor(android.R.attr.textColorSecondary);
    private int sidePadding = ResourceUtils.getDimensionPixelOffset2(R.dimen.nitro_side_padding);

    public PageHeaderViewModel() {}

    public PageHeaderViewModel(PageHeaderItem headerItem) {
        copyFrom(headerItem);
    }

    /**
     * Color and padding stay at the theme defaults here, because no item is copied.
     */
    public PageHeaderViewModel(String title, String subtitle, String imageUrl) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getTitleVisibility() {
        // A null or empty title gives GONE, so the title takes no space in the layout.
        return TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE;
    }

    public int getTitleColor() {
        // The title color is a fixed resource and ignores anything in the item.
        return ResourceUtils.getColor(R.color.sushi_grey_900);
    }

    public int getSubtitleVisibility() {
        return TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE;
    }

    public void updateFrom(PageHeaderItem etpPageHeader) {
        copyFrom(etpPageHeader);
        // Notifying after the whole copy lets bound views see title, subtitle and color together
        // in one refresh.
        notifyChange();
    }

    private void copyFrom(PageHeaderItem etpPageHeader) {
        // Unlike color and padding, the three text fields are overwritten even when the item holds
        // null, which hides title and subtitle through their visibility getters.
        this.title = etpPageHeader.getPageTitle();
        this.subtitle = etpPageHeader.getPageSubtitle();
        this.imageUrl = etpPageHeader.getImageUrl();
        if (etpPageHeader.getSubtitleColor() != 0) {
            this.subtitleColor = etpPageHeader.getSubtitleColor();
        }
        if (etpPageHeader.getSidePadding() != 0) {
            this.sidePadding = etpPageHeader.getSidePadding();
        }
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        notifyPropertyChanged(BR.clickListener);
    }

    public int getSubtitleColor() {
        return subtitleColor;
    }
}
