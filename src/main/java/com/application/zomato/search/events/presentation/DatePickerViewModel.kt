/*
 * Shows one date range as a list row. The adapter binds a DateRangeItem, the layout reads the
 * price label and arrow icon through data binding, and a tap is passed on to the listener's
 * onPreUnlock.
 */
package com.application.zomato.search.events.presentation

import android.view.View
import com.application.zomato.R
import com.application.zomato.search.events.model.DateRangeItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class DatePickerViewModel(val listener: DatePickerListener?) : ItemViewModel<DateRangeItem>() {
    fun getClickHandler() = clickHandler

    private var item: DateRangeItem? = null
    /**
     * A tap only notifies the listener; with a null listener the tap does nothing.
     */
    private val clickHandler = DelayedClickListener(object : DelayedClickListener.ClickCallback {
        override fun onClick(view: View?) {
            listener?.onPreUnlock()
        }
    })

    override fun setItem(item: DateRangeItem?) {
        bindItem(item as DateRangeItem?)
    }

    fun bindItem(dateRangeItem: DateRangeItem?) {
        item = dateRangeItem
        // notifyChange runs after the item is stored, so bound views re-read their values from the
        // new item.
        notifyChange()
    }

    fun getPriceLabel(): String {
        return "$ ${item?.formatRange()}"
    }

    fun getArrowIcons(): Array<String> {
        return Array(1) { ResourceUtils.getString(R.string.icon_font_up_triangle) }
    }

    interface DatePickerListener {
        fun onPreUnlock()
    }
}
