package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.cart.model.InfinityCategoryModel
import com.application.zomato.infinity.cart.model.InfinityMenuItemModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * Binds one single-select menu item row in a cart. Padding and text colors are fixed resources,
 * while the texts come from the item's `InfinityMenuItemModel`. A click stamps the adapter
 * position on the item and posts an `InteractionModel` carrying the item and the state it should
 * switch to. The click does not change `currentState` itself. `isSelected` reads `currentState`,
 * so the row shows a new selection only after `currentState` is set on the item and the row is
 * bound again.
 */
class InfinityCartSingleSelectVM(private val interactionLiveData: MutableLiveData<InteractionModel>) : ItemViewModel<Any>() {

    private var itemData: ItemData? = null

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    fun getItemData() = itemData

    fun setItemData(item: ItemData?) {

        if (item == null) {
            return
        }

        itemData = item
        notifyChange()
    }

    fun getStartPaddingPx() =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun getEndPaddingPx() =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun getTitleColor() = ResourceUtils.getColor(R.color.sushi_black)

    fun getSubtitleColor() = ResourceUtils.getColor(R.color.sushi_grey_700)

    fun getPriceColor() = ResourceUtils.getColor(R.color.sushi_black)

    fun getBackgroundColor() = itemData?.bgColor ?: ColorData("white", "700")

    /**
     * Visibility follows the text, so a null or blank subtitle hides the secondary view.
     */
    fun getSecondaryVisibility() =
        if (getSecondaryText().isNotBlank()) View.VISIBLE else View.GONE

    /**
     * A null price becomes "N/A", which is not blank, so the tertiary view stays visible.
     */
    fun getTertiaryVisibility() =
        if (getTertiaryText().isNotBlank()) View.VISIBLE else View.GONE

    fun getPrimaryText() = itemData?.model?.menuItemTitle ?: ""

    fun getSecondaryText() = itemData?.model?.menuItemSubTitle ?: ""

    fun getTertiaryText() = itemData?.model?.displayPrice ?: "N/A"

    fun getInteractionLiveData() = interactionLiveData

    fun createClickListener() = View.OnClickListener {

        // The position is recorded at click time, so the posted item carries the row's current
        // place in the adapter.
        itemData?.position = getAdapterPosition()

        // The target state flips the current one: 100 posts 200, and any other value posts 100.
        // With no item stored, null is not 100, so 200 is posted with a null item.
        interactionLiveData.value =
            InteractionModel(
                itemData, if (itemData?.currentState == 100)
                    200 else 100
            )
    }

    fun isSelected(): Boolean {
        return (itemData?.currentState == 200)
    }

    companion object {
        class ItemData(val model: InfinityMenuItemModel,
                       val categoryModel: InfinityCategoryModel,
                       val menuType: String = "",
                       val bgColor: ColorData? = ColorData("white", "700")) :
            UniversalRvData {
            // 100: not selected, 200: selected
            var currentState: Int = 100
            /**
             * Stays -1 until the row is first clicked.
             */
            var position = -1
        }
    }
}
