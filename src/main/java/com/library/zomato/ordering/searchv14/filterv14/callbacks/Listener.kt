/*
 * Base callback reporting that a single item was selected.
 */
package com.library.zomato.ordering.searchv14.filterv14.callbacks

interface Listener<T> {
    fun onItemSelected(item: T)
}
