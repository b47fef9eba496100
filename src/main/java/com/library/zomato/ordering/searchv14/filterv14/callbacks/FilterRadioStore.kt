/*
 * Adds a radio-button toggle callback to the item selection listener.
 */
package com.library.zomato.ordering.searchv14.filterv14.callbacks

interface FilterRadioStore<T> : Listener<T> {
    fun onRadioChecked(checked: Boolean, item: T)
}
