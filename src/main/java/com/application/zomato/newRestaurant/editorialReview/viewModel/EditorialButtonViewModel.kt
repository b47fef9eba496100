/*
 * Holds the data for one editorial button row and turns it into text, a style number and click
 * events, which go to a listener set by the caller.
 */
package com.application.zomato.newRestaurant.editorialReview.viewModel

import com.application.zomato.newRestaurant.editorialReview.model.EditorialButtonData
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class EditorialButtonViewModel : ItemViewModel<EditorialButtonData>() {

    interface ClickListener {
        fun onButtonClicked(buttonType: EditorialButtonData.EditorialButtonType?)
    }

    private var item: EditorialButtonData? = null
    private var clickListener: ClickListener? = null

    override fun setItem(item: EditorialButtonData?) {
        setButtonData(item as EditorialButtonData?)
    }

    fun setButtonData(buttonData: EditorialButtonData?) {
        this.item = buttonData
    }

    fun getText() = item?.text ?: ""

    /**
     * ACCEPT maps to 0, REJECT maps to 2, and any other type, including a missing item, maps to 5.
     */
    fun getButtonStyle() = when (item?.buttonType) {
        EditorialButtonData.EditorialButtonType.ACCEPT -> 0
        EditorialButtonData.EditorialButtonType.REJECT -> 2
        else -> 5
    }

    fun setClickListener(clickListener: ClickListener) {
        this.clickListener = clickListener
    }

    /**
     * Nothing is sent before an item is set or while no listener is registered.
     */
    fun notifyClick() {
        item?.let { clickListener?.onButtonClicked(it.buttonType) }
    }
}
