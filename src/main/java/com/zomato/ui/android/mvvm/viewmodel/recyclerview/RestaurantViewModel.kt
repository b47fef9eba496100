/*
 * Exposes one BaseHRVRestaurantData item to layout bindings as display values. setItem or setData
 * stores the item and calls notifyChange, and every getter then recomputes from the stored item on
 * each read, with nothing cached. Null data or null fields give null text and GONE visibility.
 * totalLineCount feeds both highlightVisibility and betweenPadding, and subclasses change those
 * results by overriding the open line counts and other defaults.
 */
package com.zomato.ui.android.mvvm.viewmodel.recyclerview

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.android.mvvm.data.BaseHRVRestaurantData
import com.zomato.ui.android.utils.ScreenWidthFractions
import com.zomato.zdatakit.userModals.UserRating

/**
 * Model class for rendering a restaurant HRV.
 */
abstract class RestaurantViewModel<T : Any>() : ItemViewModel<Any?>() {
    private var data: BaseHRVRestaurantData<T>? = null

    override fun setItem(item: Any?) {
        // A null item passes the cast and clears the data; a non-null item of another class throws
        // ClassCastException, while the type argument T is not checked at runtime.
        setData(item as BaseHRVRestaurantData<T>?)
    }

    fun getData(): BaseHRVRestaurantData<T>? {
        return data
    }

    open fun setData(data: BaseHRVRestaurantData<T>?) {
        this.data = data
        notifyChange()
    }

    val imageUrl: String?
        get() = if (data != null) data!!.resImageURL else null

    val name: String?
        get() = if (data != null) data!!.resName else null

    val locality: String?
        get() = if (data != null) data!!.resLocalityVerbose else null

    val rating: UserRating?
        get() = if (data != null) data!!.rating else null

    val ratingText: String?
        get() = if (data != null && data!!.rating != null) data!!.rating!!.aggregateRating else null

    val description: String?
        get() = if (data != null) data!!.descriptionText else null

    val secondaryDescription: SpannableStringBuilder?
        get() = if (data != null) data!!.secondaryDescriptionTextBuilder else null

    val highlightText: String?
        get() = if (data != null) data!!.highlightText else null

    val descriptionVisibility: Int
        get() = if (TextUtils.isEmpty(if (data != null) data!!.descriptionText else null)) View.GONE else View.VISIBLE

    /**
     * Only a null builder hides this; an empty builder still counts as VISIBLE, unlike the
     * TextUtils.isEmpty checks on the string fields.
     */
    val secondaryDescriptionVisibility: Int
        get() = if ((if (data != null) data!!.secondaryDescriptionTextBuilder else null) == null) View.GONE else View.VISIBLE

    val localityVisibility: Int
        get() = if (TextUtils.isEmpty(if (data != null) data!!.resLocalityVerbose else null)) View.GONE else View.VISIBLE

    val ratingVisibility: Int
        get() = if (data != null && data!!.rating != null) View.VISIBLE else View.GONE

    val discountVisibility: Int
        get() = if (TextUtils.isEmpty(if (data != null) data!!.discount else null)) View.GONE else View.VISIBLE

    val discount: String?
        get() = if (data != null) data!!.discount else null

    abstract fun onPrimaryClick()

    abstract fun onSecondaryClick()

    /**
     * Each read builds a new DelayedClickListener, and a tap always runs the secondary handler
     * before the primary one.
     */
    val clickListener: View.OnClickListener
        get() = DelayedClickListener(object : DelayedClickListener.ClickCallback {
            override fun onClick(v: View?) {
                onSecondaryClick()
                onPrimaryClick()
            }
        })


    //defaults
    open val lastItemPadding: Int
        get() = ResourceUtils.getDimensionPixelOffset(if (data != null && data!!.lastDataItem) R.dimen.nitro_side_padding else R.dimen.nitro_vertical_padding_6)


    open val descriptionLines: Int
        get() = 1

    open val localityLines: Int
        get() = 1

    open val firstItemPadding: Int
        get() = ResourceUtils.getDimensionPixelOffset(if (data != null && data!!.firstDataItem) R.dimen.nitro_side_padding else R.dimen.nitro_vertical_padding_6)

    /**
     * Adds the line counts of hidden fields to the item's own lineCount. Example: lineCount 2 with
     * locality hidden and description shown gives 2 + 1 = 3.
     */
    val totalLineCount: Int
        get() {
            var totalLines = if (data != null) data!!.lineCount else 0
            if (localityVisibility == View.GONE) totalLines += localityLines
            if (descriptionVisibility == View.GONE) totalLines += descriptionLines
            return totalLines
        }

    open val maxWidth: Int
        get() = ScreenWidthFractions.getFortyPercentWidth()

    open val scaleType: ImageView.ScaleType
        get() = ImageView.ScaleType.CENTER_CROP

    open val cornerRadii: FloatArray
        get() {
            val topCornerOnly = ResourceUtils.getDimension(R.dimen.corner_radius_small)
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners are rounded.
            return floatArrayOf(topCornerOnly, topCornerOnly, topCornerOnly, topCornerOnly, 0f, 0f, 0f, 0f)
        }

    open val highlightVisibility: Int
        get() = if (TextUtils.isEmpty(if (data != null) data!!.highlightText else null) && totalLineCount == 0) View.GONE else View.VISIBLE

    open val betweenPadding: Int
        get() {
            val lineCount = if (data != null) data!!.lineCount else 0
            var gap = totalLineCount - lineCount
            // When the item has lines of its own, one extra padding step is added. Example:
            // lineCount 2 with both fields hidden gives total 4, gap 2, then 3 paddings; with
            // lineCount 0 and both hidden the gap stays 2.
            if (gap != 0 && lineCount > 0) gap++
            return if (gap > 0) gap * ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_between_padding_small) else 0
        }

    open val gravity: Int
        get() = -1

    open val visibilityOverride: Int
        get() = -1

    open val bottomGap: Int
        get() = 0
}
