/*
 * Backs a toggle-button filter row whose text color reflects selection. After the button toggles,
 * the listener copies the button's selected state into the item and refreshes bindings. It then
 * reports sort items through onSortClicked and "other" items through onQuickFilterClicked.
 */
package com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.innerviewmodel

import com.zomato.ui.android.R
import com.library.zomato.ordering.nitro.tabbed.filter.recyclerview.data.FilterInnerItemData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.buttons.ZUKToggleButton
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

open class ToggleFilterViewModel(innerDataCallback: InnerDataCallback) : ItemViewModel<Any?>() {
    private lateinit var data: FilterInnerItemData
    private val callback: InnerDataCallback

    init {
        callback = innerDataCallback
    }

    override fun setItem(data: Any?) {
        setData(data as FilterInnerItemData)
    }

    fun getCallback(): InnerDataCallback? {
        return callback
    }

    fun getData(): FilterInnerItemData {
        return data
    }

    fun setData(data: FilterInnerItemData) {
        this.data = data
        notifyChange()
    }

    fun getTextColor(): Int {
        return if (data.isSelected) ResourceUtils.getColor(R.color.z_text_color) else ResourceUtils.getColor(R.color.sushi_color_temp_grey)
    }


     fun createToggleListener(): ZUKToggleButton.ToggleClickListener? {
        return object : ZUKToggleButton.ToggleClickListener {
            override fun afterButtonToggle(button: ZUKToggleButton?) {
                val newData: FilterInnerItemData = this@ToggleFilterViewModel.getData()
                // A null button throws NullPointerException here. Data is updated and notifyChange
                // fires before the callback, so the handler sees the new isSelected.
                newData.isSelected = button!!.selectedState
                this@ToggleFilterViewModel.notifyChange()
                // Any other categoryType gets its selection changed with no callback.
                when (this@ToggleFilterViewModel.getData().categoryType) {
                    "sort" -> this@ToggleFilterViewModel.getCallback()?.onSortClicked(this@ToggleFilterViewModel.getData())
                    "other" -> this@ToggleFilterViewModel.getCallback()?.onQuickFilterClicked(this@ToggleFilterViewModel.getData())
                }
            }
        }
    }
}
