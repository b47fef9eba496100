/*
 * Backs one selectable option row. setItem stores an ItemData and calls notifyChange, the getters
 * read its text, selected flag and margin, and emitSelectionEvent posts the stored item into
 * actionLiveData when one was supplied.
 */
package com.application.zomato.infinity.misc.viewmodels

import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class OptionSelectKeyValueVM(
    private val actionLiveData: MutableLiveData<InteractionModel>? = null,
) : ItemViewModel<OptionSelectKeyValueVM.Companion.ItemData>() {

    private var itemData: ItemData? = null

    override fun setItem(item: ItemData?) {
        item ?: return
        itemData = item
        notifyChange()
    }

    fun getStartEndMargin(): Int {
        // startEndMarginDimen is a dimension resource id, converted here to pixels; the fallback
        // applies only when no item is stored.
        return ResourceUtils.getDimensionPixelSize(itemData?.startEndMarginDimen ?: R.dimen.sushi_spacing_extra)
    }

    fun getVerticalSpacing(): Int {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
    }

    fun getValueTextData3(): ZTextData? {
        return itemData?.valueTextData
    }

    fun isSelected(): Boolean {
        return itemData?.selected ?: false
    }

    /**
     * Only reports the item and leaves selected unchanged. isSelected shows a new state only after
     * ItemData.selected is changed and setItem runs again, since setItem is the only place here
     * that calls notifyChange.
     */
    fun emitSelectionEvent() {
        actionLiveData?.value = InteractionModel(itemData)
    }

    companion object {
        class ItemData(
            val id: Int,
            val valueTextData: ZTextData,
            var selected: Boolean = false,
            var startEndMarginDimen: Int = R.dimen.sushi_spacing_extra,
            override val spacingConfiguration: SpacingConfiguration? = null,
        ) : SpacingConfigurationHolder, UniversalRvData
    }
}
