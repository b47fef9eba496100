/*
 * Binds a GoldSection from the confirmation model to its layout. setItem stores the wrapper and
 * calls notifyChange. The getters then turn the section's title, subtitle and action button into
 * ZTextData with fixed type codes. A tap posts the bound item to liveDataViewInteraction for an
 * outside observer.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityGoldPurchaseVM(val liveDataViewInteraction: MutableLiveData<InteractionModel>): ItemViewModel<Any>() {

    private var itemData: ItemData? = null

    companion object {
        class ItemData(val model: InfinityConfirmationModel.GoldSection): UniversalRvData
    }

    override fun setItem(item: Any?) {
        setItemData(item as ItemData?)
    }

    @Bindable
    fun setItemData(item: ItemData?) {
        // A null item is ignored, and the previous section stays bound.
        item?: return
        itemData = item
        notifyChange()
    }

    @Bindable
    fun getPaddingStart(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    @Bindable
    fun getPaddingEnd(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    @Bindable
    fun getTitleText() = with(itemData?.model?.title) {
        ZTextData.create(24, this)
    }

    @Bindable
    fun getSubtitleText() = with(itemData?.model?.subtitle) {
        ZTextData.create(13, this)
    }

    @Bindable
    fun getButtonData() = with(itemData?.model?.actionButton) {
        // Each button field is read through a null-safe this. With no item or no button, the
        // TextData is built from nulls rather than throwing.
        ZTextData.create(22, TextData(this?.text, this?.color, prefixIcon = this?.prefixIcon, suffixIcon = this?.suffixIcon))
    }

    @Bindable
    fun getHeaderText(): String {
        // Supplies the section's bgUrl, or an empty string when it is absent.
        return itemData?.model?.bgUrl ?: ""
    }

    fun getClickListener() = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Posts the bound ItemData, which is null if a tap comes before any item was set.
            liveDataViewInteraction.value = InteractionModel(itemData)
        }
    }

}
