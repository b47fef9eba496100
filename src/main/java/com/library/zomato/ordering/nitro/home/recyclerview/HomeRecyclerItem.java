/*
 * Marker type for home list items, making each a data-binding Observable.
 */
package com.library.zomato.ordering.nitro.home.recyclerview;

import androidx.databinding.Observable;

public interface HomeRecyclerItem extends Observable {
}
