/*
 * Exposes a TextWithArrowData item to data binding; setItem calls notifyChange so bound views
 * refresh. notifyCityClicked passes the item's city id, or null without an item, to cityListener
 * when one is present.
 */
package com.library.tonguestun.faworderingsdk.location.rv.textwitharrow

import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class TextWithArrowViewModel : ItemViewModel<TextWithArrowData>() {
    private var data: TextWithArrowData? = null

    override fun setItem(data: TextWithArrowData?) {
        this.data = data
        notifyChange()
    }

    fun getFirstText(): String? {
        return data?.firstText
    }

    fun getSecondText(): String? {
        return data?.secondText
    }

    interface CityListener {
        fun onCityClicked(cityId: String?)
    }

    private var cityListener: CityListener? = null

    fun notifyCityClicked() {
        cityListener?.onCityClicked(cityId = data?.cityId)
    }
}
