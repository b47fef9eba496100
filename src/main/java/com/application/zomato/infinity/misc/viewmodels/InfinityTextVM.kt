/*
 * Supplies display values for a single text row and reports taps on it. setItem stores an ItemData
 * and calls notifyChange, and the getters then resolve margins, colour, gravity, caps and text
 * from it, each with a fallback when no item is stored. Taps go through createClickListener, which
 * posts the stored item into the shared actionLiveData if one was passed in.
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
import com.zomato.ui.lib.data.config.LayoutConfigData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityTextVM(
    val actionLiveData: MutableLiveData<InteractionModel>? = null,
) : ItemViewModel<InfinityTextVM.Companion.ItemData>() {

    private var itemData: ItemData? = null

    override fun setItem(item: ItemData?) {
        item ?: return
        itemData = item
        notifyChange()
    }

    fun getItemData() = itemData

    /**
     * Each margin getter reads a dimension resource id from layoutMargins and converts it to
     * pixels. A missing item, missing layoutMargins or null side falls back to
     * R.dimen.sushi_spacing_extra.
     */
    fun getResolvedStartMargin(): Int {
        val startRes = itemData?.layoutMargins?.marginStart ?: R.dimen.sushi_spacing_extra
        return ResourceUtils.getDimensionPixelSize(startRes)
    }

    fun getResolvedEndMargin(): Int {
        val endRes = itemData?.layoutMargins?.marginEnd ?: R.dimen.sushi_spacing_extra
        return ResourceUtils.getDimensionPixelSize(endRes)
    }

    fun getResolvedTopMargin(): Int {
        val topRes = itemData?.layoutMargins?.marginTop ?: R.dimen.sushi_spacing_extra
        return ResourceUtils.getDimensionPixelSize(topRes)
    }

    fun getResolvedBottomMargin(): Int {
        val bottomRes = itemData?.layoutMargins?.marginBottom ?: R.dimen.sushi_spacing_extra
        return ResourceUtils.getDimensionPixelSize(bottomRes)
    }

    /**
     * The fallback matches ItemData's own default, so an explicit null bgColor renders like an
     * omitted one.
     */
    fun getBackgroundColor(): ColorData {
        return itemData?.bgColor ?: ColorData("white", "100")
    }

    fun getResolvedGravity(): Int {
        return itemData?.gravity ?: Gravity.START
    }

    fun isAllCaps(): Boolean {
        return itemData?.isCapsOn ?: false
    }

    fun getTextData2(): ZTextData? {
        return itemData?.textData
    }

    fun createClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            /**
             * getItemData() is read at click time, so the event carries the item stored last, or
             * null if setItem never ran; setting value must happen on the main thread.
             */
            override fun onClick(view: View?) {
                actionLiveData?.value = InteractionModel(getItemData())
            }
        }
    }

    companion object {
        class ItemData(
            val textData: ZTextData,
            val layoutMargins: LayoutConfigData? = null,
            val bgColor: ColorData? = ColorData("white", "100"),
            val gravity: Int? = Gravity.START,
            val isCapsOn: Boolean = false,
            val extraData: Any? = null,
            val type: String = "",
        ) : UniversalRvData
    }
}
