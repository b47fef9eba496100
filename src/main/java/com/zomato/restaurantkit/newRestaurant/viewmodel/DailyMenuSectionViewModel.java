/*
 * Exposes one daily menu section's title, price text and description to a list row, and notifies
 * bindings whenever the constructor, setItem or setSection replaces the section.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel;

import android.text.TextUtils;

import com.zomato.restaurantkit.newRestaurant.models.kt.DailyMenuSectionData;
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel;

public class DailyMenuSectionViewModel extends ItemViewModel<DailyMenuSectionData> {

    private DailyMenuSectionData section;

    @Override
    public void setItem(DailyMenuSectionData item) {
        setSection((DailyMenuSectionData)item);
    }

    public DailyMenuSectionViewModel() {
    }

    public DailyMenuSectionViewModel(DailyMenuSectionData section) {
        this.section = section;
        notifyChange();
    }

    public void setSection(DailyMenuSectionData section) {
        this.section = section;
        notifyChange();
    }

    /**
     * These getters read section without a null check, so a section must be set before binding.
     */
    public String getTitle() {
        return section.getTitle();
    }
    
    public String getPriceText() {
        return section.getPriceText();
    }
    
    public String getDescription() {
        return section.getDescription();
    }
    
    /**
     * True only for non-null, non-empty text, so a null price and an empty price both count as
     * absent.
     */
    public boolean hasPriceText() {
        return !TextUtils.isEmpty(section.getPriceText());
    }
    
    public boolean hasDescription() {
        return !TextUtils.isEmpty(section.getDescription());
    }
}
