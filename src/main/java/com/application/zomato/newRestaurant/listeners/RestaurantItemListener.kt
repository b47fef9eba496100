/*
 * Operations for changing a list's items (add one, replace, append, or replace under a title) and
 * for scrolling to a position after a delay.
 */
package com.application.zomato.newRestaurant.listeners

import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface RestaurantItemListener {
    fun addItem(data: UniversalRvData)
    fun setItems(items: java.util.ArrayList<UniversalRvData>)
    fun appendItems(items: java.util.ArrayList<UniversalRvData>)
    fun setItemsWithTitle(items: java.util.ArrayList<UniversalRvData>, title: String)
    fun scrollToItem(position: Int, delay: Int, animate: Boolean)
}
