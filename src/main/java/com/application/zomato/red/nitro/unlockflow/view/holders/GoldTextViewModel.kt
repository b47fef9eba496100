/*
 * Holds one GoldTextRVData and exposes its fields to data binding through computed getters, which
 * read the current item on each access.
 */
package com.application.zomato.red.nitro.unlockflow.view.holders

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemBindable

class GoldTextViewModel : ItemBindable<Any> {
    private var data: GoldTextRVData? = null

    override fun setItem(foo: Any) {
        // The cast is unchecked, so an item of any other type throws ClassCastException here.
        setGoldTextData(foo as GoldTextRVData)
    }

    fun setGoldTextData(item_T: GoldTextRVData) {
        this.data = item_T
    }

    val textViewType: Int
        get() {
            return data?.textViewType ?: 11
        }

    val text: String
        get() {
            return data?.text ?: ""
        }

    val textColor: Int
        get() {
            // Until an item is set, text is empty, the color comes from a color resource, and the
            // type and margin use fixed defaults.
            return data?.textColor ?: ResourceUtils.getColor(R.color.sushi_black)
        }

    val topMargin: Int
        get() {
            return data?.topMargin ?: 0
        }
}
