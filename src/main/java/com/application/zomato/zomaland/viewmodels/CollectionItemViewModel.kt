/*
 * Backs a collection card in a data-bound list. setItem stores a CollectionRvData and calls
 * notifyChange, after which the getters read title, subtitle, image and deeplink from it. Each of
 * these is null when no data is bound. Card size comes from screen-width fractions, and a click
 * hands the deeplink to an optional CollectionClickListener.
 */
package com.application.zomato.zomaland.viewmodels

import android.view.View
import com.application.zomato.R
import com.application.zomato.zomaland.rvdata.CollectionRvData
import com.zomato.commons.helpers.ResourceProvider
import com.zomato.commons.helpers.orEmpty
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ScreenWidthFractions

class CollectionItemViewModel(
    private val resourceManager: ResourceProvider,
    private val clickListener: CollectionClickListener?
) : ItemViewModel<Any>() {

    private var collectionData: CollectionRvData? = null

    /**
     * Casts the untyped item. A non-null item of another type throws ClassCastException, while
     * null clears the card.
     */
    override fun setItem(item: Any?) {
        bindData(item as CollectionRvData?)
    }

    fun bindData(data: CollectionRvData?) {
        collectionData = data
        notifyChange()
    }

    fun getScreenWidth(): Int {
        return ScreenWidthFractions.getFiftyTwoPercentWidth()
    }

    /**
     * Height is also derived from screen width, so the card's proportions stay fixed whatever the
     * screen height.
     */
    fun getScreenHeight(): Int {
        return ScreenWidthFractions.getThirtyPercentWidth()
    }

    fun getTitle(): String? {
        return collectionData?.title
    }

    fun getSubtitle(): String? {
        return collectionData?.subtitle
    }

    fun getImageUrl(): String? {
        return collectionData?.imgUrl
    }

    fun getIconColor(): Int? {
        return resourceManager.getDimensionResource(R.color.sushi_color_blue)
    }

    fun getIconColors(): IntArray {
        return intArrayOf(resourceManager.getDimensionResource(R.color.sushi_color_blue))
    }

    fun getIconStrings(): Array<String> {
        return arrayOf(resourceManager.getString(R.string.iconfont_forward_arrow_round))
    }

    fun getButtonText(): String {
        return "${collectionData?.buttonTitle} $"
    }

    /**
     * Wrapped in DelayedClickListener. With no listener a click does nothing, and a missing
     * deeplink is passed on as an empty string.
     */
    fun getClickHandler(): View.OnClickListener {
        return DelayedClickListener(object: DelayedClickListener.ClickCallback {
            override fun onClick(v: View?) {
                clickListener?.onDeeplinkClick(collectionData?.deeplink.orEmpty())
            }
        })
    }

    /**
     * Returns null, while the icon strings and colours are always one-element arrays.
     */
    fun getStrokeWidths(): FloatArray? {
        return null
    }

    interface CollectionClickListener {
        fun onDeeplinkClick(deeplink: String)
    }
}
