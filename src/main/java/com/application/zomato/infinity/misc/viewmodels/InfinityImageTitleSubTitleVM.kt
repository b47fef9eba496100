/*
 * Binds a generic row with a title, an optional subtitle, an image and a background colour.
 * setItem stores the ItemData and calls notifyChange so the getters are re-read. Each margin
 * getter resolves a dimension resource from layoutMargins and falls back, side by side, to
 * sushi_spacing_extra. Taps post the item to the optional liveDataViewInteraction.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

/**
 * liveDataViewInteraction defaults to null. In that case the click listener's safe call posts
 * nothing and the row only displays data.
 */
class InfinityImageTitleSubTitleVM(val liveDataViewInteraction: MutableLiveData<InteractionModel>? = null): ItemViewModel<Any>() {

    private var itemData: ItemData? = null

    companion object {
        class ItemData(val title: ZTextData,
                       val subTitle: ZTextData? = null,
                       val imageURL: String? = null,
                       val layoutMargins: LayoutConfigData? = null,
                       val isCapsOn: Boolean = false,
                       val bgColor: Int = ResourceUtils.getColor(R.color.color_white)): UniversalRvData
    }

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    @Bindable
    fun setItemData(item: ItemData?) {
        // A null item leaves the previous data bound without notifying.
        item?: return
        itemData = item
        notifyChange()
    }

    @Bindable
    fun getMarginStart(): Int {
        // The margin fields are passed as dimension resource ids, not pixel values. If
        // layoutMargins is present but marginStart is null, only that side falls back to
        // sushi_spacing_extra.
        return ResourceUtils.getDimensionPixelSize(itemData?.layoutMargins?.marginStart ?: R.dimen.sushi_spacing_extra)
    }

    @Bindable
    fun getMarginEnd(): Int {
        return ResourceUtils.getDimensionPixelSize(itemData?.layoutMargins?.marginEnd ?: R.dimen.sushi_spacing_extra)
    }

    @Bindable
    fun getMarginTop(): Int {
        return ResourceUtils.getDimensionPixelSize(itemData?.layoutMargins?.marginTop ?: R.dimen.sushi_spacing_extra)
    }

    @Bindable
    fun getMarginBottom(): Int {
        return ResourceUtils.getDimensionPixelSize(itemData?.layoutMargins?.marginBottom ?: R.dimen.sushi_spacing_extra)
    }

    @Bindable
    fun getTitle8(): ZTextData? {
        return itemData?.title
    }

    @Bindable
    fun getSubTitle2(): ZTextData? {
        return itemData?.subTitle
    }

    fun getClickListener() = object : View.OnClickListener {
        override fun onClick(v: View?) {
            liveDataViewInteraction?.value = InteractionModel(itemData)
        }
    }

    @Bindable
    fun getImageUrl(): String? {
        // Returns an empty string rather than null when no item or URL is set.
        return itemData?.imageURL ?: ""
    }

    @Bindable
    fun getBgColor(): Int {
        return itemData?.bgColor ?: ResourceUtils.getColor(R.color.color_white)
    }
}
