/*
 * Observable contract for a titled list whose items are addressed by position, each readable as a
 * title, queried for selection and selectable.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel.contracts;

public interface SelectableListViewModel extends androidx.databinding.Observable {
    String getItemTitle(int position);

    String getTitle();

    boolean isEmpty();

    boolean isItemSelected(int position);

    void selectItem(int position);
}
