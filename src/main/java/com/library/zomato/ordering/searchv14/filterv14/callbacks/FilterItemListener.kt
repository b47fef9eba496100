/*
 * Adds a checkbox toggle callback to the item selection listener.
 */
package com.library.zomato.ordering.searchv14.filterv14.callbacks

interface FilterItemListener<T> : Listener<T> {
    fun onItemChecked(checked: Boolean, item: T)
}
