/*
 * Holds the SeperatorData set through setItem and exposes its type and indent flag. With no data,
 * the type is 0 and the separator is not indented.
 */
package com.application.zomato.user.profile.viewModel;

import com.zomato.restaurantkit.newRestaurant.models.SeperatorData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class SeparatorViewModel extends ItemViewModel {
    SeperatorData separatorData;

    @Override
    public void setItem(Object item) {
        // Any item that is not a SeperatorData throws ClassCastException here.
        setSeparatorData((SeperatorData)item);
    }

    public void setSeparatorData(SeperatorData separatorData) {
        this.separatorData = separatorData;
        notifyChange();
    }

    public int getSeparatorType() {
        return separatorData == null ? 0: separatorData.getSeperatorType();
    }

    public boolean isIndented() {
        return separatorData == null ? false : separatorData.isLeftRightIndented();
    }
}
