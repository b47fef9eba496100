/*
 * Adds search and section-building hooks to the menu-cart action listener: a section builder, a
 * search-results stream, a query-change callback, and a LiveData<Any> stream whose observers must
 * check the type of each value.
 */
package com.library.zomato.ordering.menucart.viewmodels

import androidx.lifecycle.LiveData
import com.library.zomato.ordering.menucart.helpers.MenuCartActionListener
import com.library.zomato.ordering.menucart.helpers.MenuSectionRvBuilder
import com.zomato.commons.common.Event
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

interface MenuCartViewModelExtras : MenuCartActionListener {
    val curator : MenuSectionRvBuilder
    val searchLive : LiveData<Event<List<UniversalRvData>>>
    val objectLive: LiveData<Any>
    fun onSearchQueryChanged(searchQuery : String)

}
