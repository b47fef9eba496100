/*
 * Backs one check-box row. The binding reads margins, text and checked state from the current
 * CheckBoxData. A click flips that item's currentState and calls notifyChange so the bound views
 * refresh. The state is kept on the data item, and InfinityRatingViewModel reads it from there to
 * collect the selected reasons.
 */
package com.application.zomato.infinity.rating.viewmodels

import android.view.View
import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityCheckBoxVM: ItemViewModel<InfinityCheckBoxVM.Companion.CheckBoxData>() {
    var data: CheckBoxData? = null

    set(value) {
        // A null item is ignored, so the view model keeps showing the previous item.
        if (value == null)
            return
        field = value
        notifyChange()
    }

    override fun setItem(data: CheckBoxData?) {
        this.data = data
    }

    /**
     * Each margin uses the item's dimension resource id when one is set, or sushi_spacing_extra
     * otherwise, and resolves it through ResourceUtils on every read.
     */
    val marginStart
        get() = ResourceUtils.getDimensionPixelSize(data?.layoutMargins?.marginStart
            ?: R.dimen.sushi_spacing_extra)

    val marginEnd
        get() = ResourceUtils.getDimensionPixelSize(data?.layoutMargins?.marginEnd
            ?: R.dimen.sushi_spacing_extra)

    val marginTop
        get() = ResourceUtils.getDimensionPixelSize(data?.layoutMargins?.marginTop
            ?: R.dimen.sushi_spacing_extra)

    val marginBottom
        get() = ResourceUtils.getDimensionPixelSize(data?.layoutMargins?.marginBottom
            ?: R.dimen.sushi_spacing_extra)

    val textData: ZTextData?
        get() = data?.textData

    val isChecked: Boolean
    get() = data?.currentState == 200

    fun getClickListener(): View.OnClickListener {
        return View.OnClickListener {
            // A state of 100 becomes 200, and any other state becomes 100; with no item set, only
            // notifyChange runs.
            updateCurrentState(if (data?.currentState == 100) 200 else 100)
        }
    }

    private fun updateCurrentState(value: Int) {
        data?.currentState = value
        notifyChange()
    }

    companion object {
        class CheckBoxData(
            val textData: ZTextData,
            val layoutMargins: LayoutConfigData? = null,
            val reasonCode: Int?
        ): UniversalRvData {
            // 100 = unchecked, 200 = checked
            var currentState: Int = 100
        }


    }
}
