/*
 * Turns a HorizontalDeeplinkButtonListData into one DeepLinkButtonViewModel per list entry. Each
 * child is wired so that a URL click asks the RestaurantView to show a dialog with that URL and
 * the entry's text. setData rebuilds the child list, then notifyChange lets the layout reread
 * buttonViewModels and the title.
 */
package com.application.zomato.newRestaurant.viewmodel

import android.text.TextUtils
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class HorizontalDeeplinkButtonsViewModel(private val actionHandler: RestaurantView?) : ItemViewModel<Any>() {
    private val cuisineVMList : ArrayList<DeepLinkButtonViewModel> by lazy {
        ArrayList<DeepLinkButtonViewModel>()
    }

    private var data: HorizontalDeeplinkButtonListData? = null

    override fun setItem(item: Any?) {
        setData(item as HorizontalDeeplinkButtonListData)
    }

    fun setData(data: HorizontalDeeplinkButtonListData?) {
        this.data = data
        // Clearing first keeps children from an earlier bind from piling up when a recycled row is
        // rebound; a null data or null list leaves the list empty.
        cuisineVMList.clear()
        data?.apply {
            list?.forEach {
                cuisineVMList.add(DeepLinkButtonViewModel(it, object : UrlListener {
                    override fun onUrlClicked(url: String?) {
                        // Here `it` is the list entry captured by forEach, not the clicked URL.
                        actionHandler?.showDialog(url, it.text)
                    }
                }))
            }
        }
        notifyChange()
    }

    /**
     * Returns the live list itself, so a later setData changes the contents of a list an earlier
     * caller still holds.
     */
    val buttonViewModels: ArrayList<DeepLinkButtonViewModel>
        get() = cuisineVMList

    val titleText: String?
        get() = data?.title?.text

    fun hasTitle() = !TextUtils.isEmpty(data?.title?.text)

}
