/*
 * Holds one menu section header for a list row and exposes its title, notifying bindings when
 * setItem or setHeader replaces it.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.text.TextUtils;

import com.zomato.restaurantkit.newRestaurant.models.kt.MenuSectionHeaderData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class MenuSectionHeaderViewModel extends ItemViewModel<MenuSectionHeaderData> {

    private MenuSectionHeaderData header;

    @Override
    public void setItem(MenuSectionHeaderData item) {
        setHeader((MenuSectionHeaderData)item);
    }

    public void setHeader(MenuSectionHeaderData header) {
        this.header = header;
        notifyChange();
    }

    public String getTitle() {
        // Needs a header to be set first. hasTitle is the null-safe check to call before reading
        // it.
        return header.getTitle();
    }

    public boolean hasTitle() {
        return header != null && !TextUtils.isEmpty(header.getTitle());
    }

}
