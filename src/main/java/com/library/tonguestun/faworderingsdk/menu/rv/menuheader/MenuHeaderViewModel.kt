/*
 * Holds the bindable state of a menu header row. setItem casts its argument and hands it to
 * bindData, which copies every field from MenuHeaderData, works out two visibility flags and fills
 * missing colors with a blue 500 default. It then calls notifyChange once. The setters are
 * private, so bindData is the only path that changes these values.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuheader

import android.text.TextUtils
import android.view.View
import androidx.databinding.Bindable
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZColorData
import com.zomato.ui.lib.data.text.ZTagData

class MenuHeaderViewModel : ItemViewModel<Any>() {
    override fun setItem(item: Any?) {
        // Any non-null argument that is not a MenuHeaderData throws ClassCastException here.
        bindData(item as MenuHeaderData?)
    }

    @get:Bindable
    var name : String? = null
        private set
    @get:Bindable
    var vendorName : String? = null
        private set

    @get : Bindable
    var rating : ZTagData? = null
    private set

    @get : Bindable
    var ratingVisibility : Int = View.VISIBLE
    private set

    @get : Bindable
    var counterOpenStatus : String? = null
    private set

    @get : Bindable
    var servingStatusText : String? = null
    private set

    @get : Bindable
    var avgWaitingTime : String? = null
    private set

    @get : Bindable
    var avgWaitingTimeVisibility : Int = View.VISIBLE
    private set

    @get : Bindable
    var counterStatusTextColor : ZColorData? = null
    private set

    @get : Bindable
    var counterStatusDividerBg : ColorData? = null
    private set

    fun bindData(item : MenuHeaderData?){
        // A null item is ignored, so the header keeps whatever it showed before.
        item?.let {
            name = it.name
            vendorName = it.vendorName
            rating = it.rating
            ratingVisibility = View.VISIBLE
            counterOpenStatus = it.counterOpenStatus
            servingStatusText = it.servingStatusText
            avgWaitingTime = it.avgWaitingTime
            // A null or empty waiting time, for example "", hides that view, while "10 min" shows
            // it.
            avgWaitingTimeVisibility = if(TextUtils.isEmpty(it.avgWaitingTime)) View.GONE else View.VISIBLE
            counterStatusTextColor = it.counterStatusTextColor ?: ZColorData.create(ColorData("blue","500"))
            counterStatusDividerBg = it.counterStatusDividerBg ?: ColorData("blue","500")
            // A single notifyChange after all the assignments refreshes every bound field
            // together.
            notifyChange()
        }
    }

}
