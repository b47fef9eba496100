/*
 * Exposes one TabTitleResolver to a layout. setItem or setSearchResult stores it and calls
 * notifyChange; the getters read its three texts and badge count, and each visibility getter hides
 * its view when that text is null or empty.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.red.screens.search.recyclerview.TabTitleResolver
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class SearchResultItemViewModel :
    ItemViewModel<Any>() {
    private var item: TabTitleResolver? = null

    /**
     * The as-cast lets null through but throws ClassCastException for any type other than
     * TabTitleResolver.
     */
    override fun setItem(item: Any?) {
        setSearchResult(item as TabTitleResolver?)
    }

    fun setSearchResult(result: TabTitleResolver?) {
        item = result
        notifyChange()
    }

    fun getPrimaryText(): String? {
        return item?.primaryText
    }

    fun getSecondaryText(): String? {
        return item?.secondaryText
    }

    /**
     * Null while no result is set, as well as whenever the resolver's own count is null.
     */
    fun getBadgeCount(): Int? {
        return item?.badgeCount
    }

    fun getTertiaryText(): String? {
        return item?.tertiaryText
    }

    /**
     * " " counts as text and stays VISIBLE; only null or "" give GONE, and the same rule holds for
     * the secondary and primary texts below.
     */
    fun getTertiaryTextVisibility(): Int {
        return if (android.text.TextUtils.isEmpty(getTertiaryText())) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun getSecondaryTextVisibility(): Int {
        return if (android.text.TextUtils.isEmpty(getSecondaryText())) android.view.View.GONE else android.view.View.VISIBLE
    }

    fun getPrimaryTextVisibility(): Int {
        return if (android.text.TextUtils.isEmpty(getPrimaryText())) android.view.View.GONE else android.view.View.VISIBLE
    }

}
