/*
 * Exposes one magic cell's content to a data-bound item view. setItem or setCellData stores the
 * wrapped cell and calls notifyChange, and every getter then reads the current cell through
 * null-safe calls. With no cell the item is GONE, and text getters return null or empty. Colours
 * come from AppHelper.parseColor on the cell's colour strings, and clicks go to the optional
 * listener with the raw cell.
 */
package com.application.zomato.views.customViews.nitro

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.application.zomato.R
import com.application.zomato.app.AppHelper
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.newRestaurant.data.MagicCell
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.utils.ViewUtils

class MagicCellViewModel(private var listener: MagicCellClickListener?) : ItemViewModel<Any>() {
    private var cellData: MagicCellData? = null

    val visibility: Int
        get() = if (cellData == null) View.GONE else View.VISIBLE


    override fun setItem(o: Any?) {
        // A non-null item of any other type throws ClassCastException at this cast.
        setCellData(o as MagicCellData?)
    }

    fun setCellData(b: MagicCellData?) {
        cellData = b
        notifyChange()
    }

    fun getImageVisibility(): Int {
        // Only the exact creative type "image" gives GONE; a null or different type, or no cell at
        // all, gives VISIBLE.
        return if (cellData?.magicCell?.creativeType == "image") View.GONE else View.VISIBLE
    }

    fun getBgImage(): String? {
        return cellData?.magicCell?.bgImage
    }

    fun getBackgroundPadding(): Int {
        // A background is present when either the image URL or the colour string is non-empty, the
        // same test getBackgroundVisibility uses.
        val hasBackground = !TextUtils.isEmpty(cellData?.magicCell?.bgImage) || !TextUtils.isEmpty(
            cellData?.magicCell?.bgColor
        )
        return if (hasBackground) ResourceUtils.getDimensionPixelSize(R.dimen.nitro_side_padding) else 0
    }

    fun getBackgroundVisibility(): Int {
        val hasBackground = !TextUtils.isEmpty(cellData?.magicCell?.bgImage) || !TextUtils.isEmpty(
            cellData?.magicCell?.bgColor
        )
        return if (hasBackground) View.VISIBLE else View.GONE
    }

    fun getBackgroundColor(): Int {
        // An image background takes precedence: the colour string is used only when bgImage is
        // null or empty, otherwise the colour layer is transparent.
        return if (TextUtils.isEmpty(cellData?.magicCell?.bgImage)) {
            AppHelper.parseColor(cellData?.magicCell?.bgColor)
        } else {
            Color.TRANSPARENT
        }
    }

    fun getTagBackgroundColor(): Int {
        return AppHelper.parseColor(cellData?.magicCell?.tagBgColor)
    }

    fun getTagTextColor(): Int {
        return AppHelper.parseColor(cellData?.magicCell?.tagTextColor)
    }

    fun getTagTitle(): String? {
        return cellData?.magicCell?.tagTitle
    }

    fun getSubtitle(): String? {
        return cellData?.magicCell?.subtitle
    }

    fun getSubtitleColor(): Int {
        return AppHelper.parseColor(cellData?.magicCell?.subtitleColor)
    }

    fun getSubtitleVisibility(): Int {
        return if (TextUtils.isEmpty(getSubtitle())) View.GONE else View.VISIBLE
    }

    val imageHeight: Int
        get() = if (cellData?.magicCell?.creativeType == "image") computeImageWidth() else ViewGroup.LayoutParams.MATCH_PARENT

    val bottomMargin: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    fun notifyListener() {
        // With no cell set, the listener still gets called, with null.
        listener?.onCellAction(cellData?.magicCell)
    }

    fun getActionTextColor(): Int {
        return AppHelper.parseColor(cellData?.magicCell?.actionTextColor)
    }

    fun getActionText(): String {
        return cellData?.magicCell?.actionText ?: ""
    }

    // A third of the screen width left after the side paddings
    private fun computeImageWidth(): Int {
        // Integer division truncates; for example, a screen of 1080 px and a padding of 24 px
        // gives (1080 - 48) / 3 = 344.
        return (ViewUtils.getScreenWidth() - ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_side_padding) * 2) / 3
    }

    interface MagicCellClickListener {
        fun onCellAction(magicCell: MagicCell?)
    }
}
