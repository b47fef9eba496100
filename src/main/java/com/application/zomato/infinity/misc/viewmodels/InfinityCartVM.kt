/*
 * Binds one menu-item row of a cart list to its layout through data-binding getters. The adapter
 * hands an ItemData to setItem, which stores it and calls notifyChange so every getter is re-read.
 * Each getter falls back to a default when no item is bound. The item's currentState code picks
 * the text colour, the stepper visibility and the stepper background, and quantity feeds the
 * stepper text. Add and remove taps write the row's adapter position into the shared ItemData and
 * post it to liveDataViewInteraction for an observer outside this class.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.cart.model.InfinityCategoryModel
import com.application.zomato.infinity.cart.model.InfinityMenuItemModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityCartVM(val liveDataViewInteraction: MutableLiveData<InteractionModel>): ItemViewModel<Any>() {

    private var itemData: ItemData? = null

    companion object {
        /**
         * Row payload shared between the adapter and this view model. Its mutable fields are
         * changed in place and read back by the getters.
         */
        class ItemData(
            val model: InfinityMenuItemModel,
            val categoryModel: InfinityCategoryModel,
            val menuType: String = "",
            val bgColor: Int = ResourceUtils.getColor(R.color.color_white)): UniversalRvData {

            /**
             * These are vars so an observer can update the same instance. Position stays -1 until
             * a tap records the adapter position.
             */
            var quantity = 0
            var currentState = 100
            var position = -1
        }
    }

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    @Bindable
    fun setItemData(item: ItemData?) {
        // A null item is ignored: the previous data stays bound and no change is announced.
        item?: return
        itemData = item
        // notifyChange makes the binding re-read every getter, since all of them derive from
        // itemData.
        notifyChange()
    }

    @Bindable
    fun getPaddingStart(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    @Bindable
    fun getPaddingEnd(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    @Bindable
    fun getTitleText(): String = itemData?.model?.menuItemTitle ?: ""

    @Bindable
    fun getSubtitleText(): String = itemData?.model?.menuItemSubTitle ?: ""

    /**
     * "N/A" appears only when no item or price is present, so getButtonVisibility hides the button
     * only for a blank price string.
     */
    @Bindable
    fun getButtonText(): String = itemData?.model?.displayPrice ?: "N/A"

    @Bindable
    fun getBgColor(): Int {
        return itemData?.bgColor ?: ResourceUtils.getColor(R.color.color_white)
    }

    @Bindable
    fun getTitleColor(): Int {
        return ResourceUtils.getColor(R.color.sushi_black)
    }

    @Bindable
    fun getSubtitleColor(): Int {
        return ResourceUtils.getColor(R.color.sushi_grey_700)
    }

    @Bindable
    fun getButtonColor(): Int {
        return ResourceUtils.getColor(R.color.sushi_black)
    }

    @Bindable
    fun getSubtitleVisibility(): Int {
        return if (getSubtitleText().isBlank()) View.GONE else View.VISIBLE
    }

    @Bindable
    fun getButtonVisibility(): Int {
        return if (getButtonText().isBlank()) View.GONE else View.VISIBLE
    }

    @Bindable
    fun getDescription(): String {
        return itemData?.model?.strikePrice ?: ""
    }

    @Bindable
    fun getDescriptionVisibility(): Int {
        // This uses isEmpty, so a strike price made of spaces is still shown, unlike the subtitle
        // check, which uses isBlank.
        return if (getDescription().isEmpty()) View.GONE else View.VISIBLE
    }

    private fun getLightGreyColor(): Int {
        return ResourceUtils.getColor(R.color.sushi_grey_200)
    }

    private fun getBlackColor(): Int {
        return ResourceUtils.getColor(R.color.sushi_black)
    }

    // Items in state 500 are drawn greyed out
    @Bindable
    fun getStateColor(): Int {
        return when(itemData?.currentState) {
            500 -> getLightGreyColor()
            else -> getBlackColor()
        }
    }

    @Bindable
    fun getStepperVisibility(): Int {
        // Only state 400 shows the stepper. Every other state, including the default 100, hides
        // it.
        return if(itemData?.currentState == 400) View.VISIBLE else View.GONE
    }

    @Bindable
    fun getQuantityString(): String {
        // A quantity of 3 gives "3". "-1" appears only when no item is bound.
        return itemData?.quantity?.toString()?: "-1"
    }

    private fun getEmptyStepperDrawable(): Drawable {
        return ResourceUtils.getDrawable(R.drawable.infinity_cart_stepper_empty)
    }

    private fun getActiveStepperDrawable(): Drawable {
        return ResourceUtils.getDrawable(R.drawable.infinity_cart_stepper_active)
    }

    private fun getDisabledStepperDrawable(): Drawable {
        return ResourceUtils.getDrawable(R.drawable.infinity_cart_stepper_disabled)
    }

    private fun getDefaultStepperDrawable(): Drawable {
        return getActiveStepperDrawable()
    }

    // Stepper background chosen from the item's current state code
    @Bindable
    fun getStepperDrawable(): Drawable {
        // With no item bound, currentState is null and the else branch gives the disabled
        // background. State 500 reuses the active background through getDefaultStepperDrawable.
        return when(itemData?.currentState) {
            100 -> getEmptyStepperDrawable()
            200 -> getActiveStepperDrawable()
            500 -> getDefaultStepperDrawable()
            else -> getDisabledStepperDrawable()
        }
    }

    fun getAddClickListener() = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The position is written before posting so the observer can tell from the payload
            // alone which row was tapped.
            itemData?.position = adapterPosition
            // Posts the same ItemData instance with code 500. The remove listener below posts 600
            // instead.
            liveDataViewInteraction.value = InteractionModel(itemData, 500)
        }
    }

    fun getRemoveClickListener() = object : View.OnClickListener {
        override fun onClick(v: View?) {
            itemData?.position = adapterPosition
            liveDataViewInteraction.value = InteractionModel(itemData, 600)
        }
    }
}
