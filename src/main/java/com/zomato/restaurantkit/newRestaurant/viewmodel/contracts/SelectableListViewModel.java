package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

/**
 * Items are addressed by integer index, and selectItem takes the same index.
 */
public interface SelectableListViewModel extends androidx.databinding.Observable {
    String getItemTitle(int i);

    String getTitle();

    boolean isEmpty();

    boolean isItemSelected(int i);

    void selectItem(int i);
}
