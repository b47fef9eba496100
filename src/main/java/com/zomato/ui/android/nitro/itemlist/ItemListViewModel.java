/*
 * Holds a titled list of ZListItemCellViewModel rows for data binding; each setter stores its
 * value and notifies a BR id, with the title raised as BR.headerText and the list as BR.items.
 */
package com.zomato.ui.android.nitro.itemlist;

import com.zomato.ui.android.BR;
import com.zomato.ui.android.mvvm.viewmodel.BaseViewModel;
import com.zomato.ui.android.nitro.itemzlistitem.ZListItemCellViewModel;

import java.util.ArrayList;

public class ItemListViewModel extends BaseViewModel {
    private String title;
    private ArrayList<ZListItemCellViewModel> items;

    /**
     * Goes through the setters, so both values are notified at construction.
     */
    public ItemListViewModel(String title, ArrayList<ZListItemCellViewModel> items) {
        setTitle(title);
        setItems(items);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.headerText);
    }

    public ArrayList<ZListItemCellViewModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<ZListItemCellViewModel> items) {
        this.items = items;
        notifyPropertyChanged(BR.items);
    }
}
