/*
 * Backs one button row in a recycler list. An `InfinityButtonData` arrives through `setItem`, is
 * stored, and `notifyChange` makes the bound views re-read every getter. Each getter falls back to
 * a fixed default while no item is stored or a field is null. A click posts the current item,
 * wrapped in an `InteractionModel`, to the live data passed in by the owner.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.Gravity
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.button.ButtonData
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityButtonVM(private val interactionLiveData: MutableLiveData<InteractionModel>?) : ItemViewModel<Any>() {

    private var itemData: InfinityButtonData? = null

    override fun setItem(item: Any?) {
        // A non-null item of any other type throws ClassCastException here, while null passes the
        // cast and is then ignored.
        setItemData(item as InfinityButtonData?)
    }

    fun getItemData() = itemData

    fun setItemData(item: InfinityButtonData?) {
        if (item == null) {
            // Null keeps the previously stored item and skips notifyChange, so the views go on
            // showing the last data.
            return
        }
        itemData = item
        notifyChange()
    }

    /**
     * The margin fields hold dimension resource ids rather than pixels, and sushi_spacing_extra is
     * used for any side left unset.
     */
    fun getStartMarginPx() =
        ResourceUtils.getDimensionPixelSize(
            itemData?.layoutMargins?.marginStart ?: R.dimen.sushi_spacing_extra
        )


    fun getEndMarginPx() =
        ResourceUtils.getDimensionPixelSize(
            itemData?.layoutMargins?.marginEnd ?: R.dimen.sushi_spacing_extra
        )


    fun getTopMarginPx() =
        ResourceUtils.getDimensionPixelSize(
            itemData?.layoutMargins?.marginTop ?: R.dimen.sushi_spacing_extra
        )


    fun getBottomMarginPx() =
        ResourceUtils.getDimensionPixelSize(
            itemData?.layoutMargins?.marginBottom ?: R.dimen.sushi_spacing_extra
        )

    fun getBackgroundColor() = itemData?.bgColor ?: ColorData("white", "100")

    fun getButtonData() = itemData?.buttonData

    /**
     * The default sets both the LEFT and START gravity flags.
     */
    fun getGravity() = itemData?.gravity ?: Gravity.LEFT or Gravity.START

    fun isCapsOn() = itemData?.isCapsOn ?: false

    fun getButtonType() = itemData?.buttonType ?: 0

    fun getInteractionLiveData() = interactionLiveData

    fun createClickListener() = View.OnClickListener {
        // With a null live data the click does nothing, and the posted model holds whatever item
        // is stored at click time.
        interactionLiveData?.value =
            InteractionModel(itemData)
    }

    companion object {
        class InfinityButtonData(
            val buttonData: ButtonData,
            val buttonType: Int,
            val layoutMargins: LayoutConfigData? = null,
            val bgColor: ColorData? = ColorData("white", "100"),
            val gravity: Int? = Gravity.LEFT or Gravity.START,
            val isCapsOn: Boolean = false
        ) : UniversalRvData
    }

}
