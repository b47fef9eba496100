/*
 * Item view model for a footer row that shows an image, text and background colour with
 * configurable margins. Data arrives through setItem or bind, and the getters used by the layout
 * fall back to defaults while nothing is bound. A click wraps the currently bound data in an
 * InteractionModel and posts it to an optional shared LiveData for an observer to handle. The
 * companion holds label strings readable from anywhere and the ItemData row type, which has its
 * own default colour and spacing.
 */
package com.application.zomato.infinity.confirmation.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityFooterVM(val interactionLiveData: MutableLiveData<InteractionModel>? = null) :
    ItemViewModel<Any>() {

    /**
     * Writable only through bind, and null until the first non-null item arrives.
     */
    var itemData: ItemData? = null
        private set

    /**
     * The cast throws ClassCastException if the adapter hands over anything other than ItemData or
     * null.
     */
    override fun setItem(item: Any?) {
        bind(item as ItemData?)
    }

    fun bind(itemData: ItemData?) {
        // A null item is ignored, so the previous data stays and no change is raised.
        if (itemData == null) return
        this.itemData = itemData
        // Raises a change for the whole object, so every bound getter below is read again.
        notifyChange()
    }

    fun imageUrl(): String = itemData?.imageURL ?: ""

    fun text(): String = itemData?.text ?: ""

    /**
     * White is only used when nothing is bound, because ItemData always carries a colour that
     * defaults to grey 100.
     */
    fun backgroundColor(): Int = itemData?.bgColor ?: ResourceUtils.getColor(R.color.color_white)

    /**
     * Each margin getter turns a dimen resource id from the layout config into pixels, and uses
     * dimen_0 when nothing is bound.
     */
    fun startMarginPx(): Int =
        ResourceUtils.getDimensionPixelSize(
            (itemData?.layoutConfigData?.marginStart ?: (R.dimen.dimen_0))
        )

    fun topMarginPx(): Int =
        ResourceUtils.getDimensionPixelSize(
            (itemData?.layoutConfigData?.marginTop ?: (R.dimen.dimen_0))
        )

    fun endMarginPx(): Int =
        ResourceUtils.getDimensionPixelSize(
            (itemData?.layoutConfigData?.marginEnd ?: (R.dimen.dimen_0))
        )

    fun bottomMarginPx(): Int =
        ResourceUtils.getDimensionPixelSize(
            (itemData?.layoutConfigData?.marginBottom ?: (R.dimen.dimen_0))
        )

    /**
     * Reads itemData at click time, so a click posts the latest bound data. Without a LiveData,
     * nothing is posted.
     */
    fun clickListener(): View.OnClickListener {
        return View.OnClickListener {
            interactionLiveData?.value = InteractionModel(itemData)
        }
    }

    companion object {
        var paymentLabel: String = "Payment"
            private set
        var cancelLabel: String = "Cancel"
            private set
        var chatLabel: String = "Chat"
            private set
        private const val deeplinkKey = "deeplink"

        /**
         * By default, the first two spacing slots use the extra spacing dimen and the last two use
         * the base spacing dimen.
         */
        class ItemData(
            val text: String,
            val type: String,
            val imageURL: String,
            val model: InfinityConfirmationModel.TypeData.SectionContent? = null,
            val bgColor: Int = ResourceUtils.getColor(R.color.sushi_grey_100),
            val layoutConfigData: LayoutConfigData =
                LayoutConfigData(
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_extra,
                    R.dimen.sushi_spacing_base,
                    R.dimen.sushi_spacing_base
                ),
            val icon: String? = null,
            val color: Int? = null
        ) : UniversalRvData
    }
}
