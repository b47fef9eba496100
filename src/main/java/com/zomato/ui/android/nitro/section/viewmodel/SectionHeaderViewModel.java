/*
 * Exposes a SectionItemData to a bound header layout. Its getters supply texts, image, margin and
 * visibility flags, with defaults when no item is set. setSectionItem calls notifyChange, so every
 * binding re-reads these getters. The click listener handed to the layout forwards the current
 * item to the HeaderActionListener.
 */
package com.zomato.ui.android.nitro.section.viewmodel;

import android.text.TextUtils;
import android.view.View;

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;
import com.zomato.ui.android.nitro.section.model.SectionItemData;

public class SectionHeaderViewModel<T extends SectionItemData> extends ItemViewModel<T> {
    /**
     * Reads the fields when the click happens, so it reports whichever item is bound at that
     * moment.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A click does nothing until both a listener and an item are present. For example, the
            // no-argument constructor leaves the listener null.
            if (listener != null && sectionItem != null) {
                listener.onAction(sectionItem);
            }
        }
    };
    protected T sectionItem;
    private HeaderActionListener listener;

    @Override
    public void setItem(T item) {
        setSectionItem(item);
    }

    public SectionHeaderViewModel() { }

    public SectionHeaderViewModel(T sectionItem) {
        this.sectionItem = sectionItem;
    }

    public SectionHeaderViewModel(HeaderActionListener listener) {
        this.listener = listener;
    }

    public void setSectionItem(T sectionItem) {
        this.sectionItem = sectionItem;
        // Uses notifyChange rather than a single property id because every getter depends on the
        // item.
        notifyChange();
    }

    public boolean hasSubTitle() {
        return !TextUtils.isEmpty(sectionItem.getSubTitle());
    }

    public boolean hasActionText() {
        return !TextUtils.isEmpty(sectionItem.getActionText());
    }

    public String getTitle() {
        return sectionItem != null ? sectionItem.getTitle() : "";
    }

    public String getSubTitle() {
        return sectionItem != null ? sectionItem.getSubTitle() : "";
    }

    public String getImageUrl() {
        return sectionItem != null ? sectionItem.getImageUrl() : "";
    }

    public boolean hasImage() {
        if (sectionItem == null) return false;

        // An image counts as present if the URL is non-empty or the country id is positive. For
        // example, an empty URL with country id 1 gives true, and with country id 0 gives false.
        return !TextUtils.isEmpty(sectionItem.getImageUrl()) || sectionItem.getCountryId() > 0;
    }


    public boolean isTitleVisible() {
        return !TextUtils.isEmpty(getTitle());
    }

    /** The flag image shows no placeholder while it loads. */
    public int getImagePlaceholder() {
        return 0;
    }

    public boolean isShowSeparator() {
        return sectionItem == null ? false : sectionItem.isShowSeparator();
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getMarginBottom() {
        return  sectionItem == null? 0 : sectionItem.getMarginBottom();
    }

    public int getCountryId() {
        return sectionItem.getCountryId();
    }


    public interface HeaderActionListener {
        <T extends SectionItemData> void onAction(T item);
    }
}
