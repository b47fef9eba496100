/*
 * Drives one date or time chip in a booking picker: setItem stores the chip's ItemData, whose
 * integer currentState picks the text color, the background and the selected flag, and a click
 * posts the chip back through the shared viewInteraction LiveData. Sizes, colors and drawables are
 * read through ResourceUtils each time a getter runs.
 */
package com.application.zomato.infinity.booking.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.booking.models.InfinityBookingModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MealBookDateTimeVM(
    val viewInteraction: MutableLiveData<InteractionModel>
) : ItemViewModel<MealBookDateTimeVM.Companion.ItemData>() {

    private var itemData: ItemData? = null

    fun getItem(): ItemData? {
        return itemData
    }

    override fun setItem(t: ItemData?) {
        if (t == null) {
            return
        }
        this.itemData = t
        notifyChange()
    }

    /**
     * Uses the item's width when it is set; when the width is null, or no item is set, it falls
     * back to the date_picker_width dimension.
     */
    fun getPickerWidth() = itemData?.width ?: ResourceUtils.getDimensionPixelSize(R.dimen.date_picker_width)

    fun getSpacingBase() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    fun getInnerSpacingBase() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    fun getCornerRadius() = ResourceUtils.getDimensionPixelSize(R.dimen.corner_radius_base)

    private fun getWhiteColor() = ResourceUtils.getColor(R.color.color_white)

    private fun getBlackColor() = ResourceUtils.getColor(R.color.sushi_black)

    private fun getGrey300Color() = ResourceUtils.getColor(R.color.sushi_grey_300)

    private fun getGrey500Color() = ResourceUtils.getColor(R.color.sushi_grey_500)

    private fun getSelectedBackground(): Drawable = ResourceUtils.getDrawable(R.drawable.drawable_cart_selected_background)

    private fun getUnselectedBackground(): Drawable = ResourceUtils.getDrawable(R.drawable.drawable_cart_unselected_background)

    private fun getDisabledBackground(): Drawable = ResourceUtils.getDrawable(R.drawable.drawable_cart_disabled_background)

    // State codes: 100 and 400 use the disabled look, 200 is unselected, 300 is selected
    fun getStateTextColor(): Int =
        when (itemData?.currentState) {
            // Example: the default currentState 200 gives black text, state 400 gives grey 500
            // text, and any unlisted value or a missing item falls back to grey 300.
            100 -> getGrey300Color()
            200 -> getBlackColor()
            300 -> getWhiteColor()
            400 -> getGrey500Color()
            else -> getGrey300Color()
        }

    fun getStateBackground() =
        when (itemData?.currentState) {
            // States 100 and 400, any other value and a missing item all share the disabled
            // drawable; only 200 and 300 get their own backgrounds.
            100 -> getDisabledBackground()
            200 -> getUnselectedBackground()
            300 -> getSelectedBackground()
            400 -> getDisabledBackground()
            else -> getDisabledBackground()
        }

    fun getTitleText() = itemData?.title ?: ""

    fun getSubTitleText() = itemData?.subTitle ?: ""

    /**
     * A null title becomes "" through getTitleText, so it also hides the title view (GONE, taking
     * no space).
     */
    fun getTitleVisibility() = if (getTitleText().isNotEmpty()) View.VISIBLE else View.GONE

    /**
     * True only for state 300, which matches the white text and the selected background.
     */
    fun isSelected() = itemData?.currentState == 300

    fun getClickListener() = object : View.OnClickListener {
        override fun onClick(view: View?) {
            getItem()?.let {
                data ->
                data.position = getAdapterPosition()
                // The state sent along is the one the chip has at tap time.
                val interactionModel = InteractionModel(ItemDataWrapper(data), data.currentState)
                viewInteraction.value = interactionModel
            }
        }
    }

    companion object {
        class ItemData(
            val title: String? = "",
            val subTitle: String? = "",
            val type: String? = null,
            val dataModel: Any? = null
        ) : UniversalRvData {
            var width: Int? = null
            /**
             * New items start unselected (200); width and currentState are vars, so they can be
             * changed after the item is built.
             */
            var currentState : Int = 200
            var position = -1
        }

        class ItemDataWrapper(
            val model: ItemData
        )

        /**
         * Wraps a plain Int as an InfinityBookingModel.TypeData payload.
         */
        data class TypeDataInteger(val value: Int) : InfinityBookingModel.TypeData.TypeDataPayload
    }

}
