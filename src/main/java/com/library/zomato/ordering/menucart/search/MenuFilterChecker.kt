/*
 * Contract for filtering menu items by tag filters and supplying the text matchers.
 */
package com.library.zomato.ordering.menucart.search

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.models.MenuFilter

interface MenuFilterChecker {
    fun matches(item: ZMenuItem, menuFilter: MenuFilter?): Boolean
    fun getMatchers(): List<ItemQueryMatcher>?
}
