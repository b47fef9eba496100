/*
 * Backs an info bar of up to five action buttons from ItemResInfoBarData. Each button getter wraps
 * the button at a fixed index, or null past the end, in a new UserActionButtonViewModel that
 * shares the RestaurantView handler. buttonCount gives the number of buttons as a Float.
 */
package com.application.zomato.newRestaurant.viewmodel

import com.application.zomato.newRestaurant.models.data.v14.UserActionButton
import com.zomato.restaurantkit.newRestaurant.view2.RestaurantView
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel

class InfoBarViewModel(private val actionHandler: RestaurantView?) : ItemViewModel<ItemResInfoBarData>() {
    private var data: ItemResInfoBarData? = null

    override fun setItem(item: ItemResInfoBarData?) {
        setData(item as ItemResInfoBarData)
    }

    fun setData(data: ItemResInfoBarData) {
        this.data = data
        notifyChange()
    }

    val buttonCount: Float
        get() {
            // No data or no buttons gives 0f; three buttons give 3f.
            return data?.buttons?.size?.toFloat() ?: 0f

        }

    private fun getButton(position: Int): UserActionButton? {
        val buttons = data?.buttons

        // takeIf returns null when the list is too short, so getButton(3) on a three-button list
        // gives null instead of throwing.
        return buttons?.takeIf { it.size > position }?.get(position)
    }


    /**
     * A new view model is built on every read, so state set on one instance is not kept between
     * reads.
     */
    val firstButtonVM: UserActionButtonViewModel
        get() = UserActionButtonViewModel(getButton(0), actionHandler)


    val secondButtonVM: UserActionButtonViewModel
        get() = UserActionButtonViewModel(getButton(1), actionHandler)


    val thirdButtonVM: UserActionButtonViewModel
        get() = UserActionButtonViewModel(getButton(2), actionHandler)


    val fourthButtonVM: UserActionButtonViewModel
        get() = UserActionButtonViewModel(getButton(3), actionHandler)


    val fifthButtonVM: UserActionButtonViewModel
        get() = UserActionButtonViewModel(getButton(4), actionHandler)

}
