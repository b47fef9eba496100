/*
 * Backs one recommendation card's bindings. The adapter sets a CartRecommendationItem, and the
 * getters expose its images, title, prices, quantity and sizes. A card click or a stepper add
 * calls onItemClicked, which turns loading on, forwards the item to the listener and logs a click.
 * Loading stays on until another item is bound, because binding resets it and notifies every
 * property.
 */
package com.library.zomato.ordering.nitro.cart.recommendations.viewmodels

import android.text.TextUtils
import android.view.View
import androidx.databinding.Bindable
import com.library.zomato.jumbo2.JumboTracker
import com.library.zomato.jumbo2.event.EventRequest
import com.library.zomato.ordering.BR
import com.library.zomato.ordering.R
import com.library.zomato.ordering.nitro.cart.recommendations.models.CartRecommendationItem
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.molecules.ZStepper
import com.zomato.ui.android.mvvm.adapter.AdapterCallback

class CartRecommendationItemViewModel(private val listener: CartRecommendationItemListener?) :
    ItemViewModel<Any?>() {

    private var item: CartRecommendationItem? = null
    /**
     * Drives the loader and isIdle. It is true from a click until the next bind.
     */
    private var loading = false

    /**
     * Only add acts; remove and max reached do nothing here.
     */
    private val stepperListener = object : ZStepper.StepperListener {
        override fun onAdd() {
            onItemClicked()
        }

        override fun onRemove() {
        }

        override fun onMaxReached() {
        }

    }

    /**
     * The cast throws for any non-null object that is not a CartRecommendationItem.
     */
    override fun setItem(item: Any?) = bindItem(item as CartRecommendationItem?)

    private fun updateItem(item: CartRecommendationItem?) {
        this.item = item
        // Clearing loading here ends the loader after a click, once the host binds a fresh item.
        setLoading(false)
        notifyChange()
    }

    private fun setLoading(isLoading: Boolean) {
        loading = isLoading
        // Both ids are notified because idle is derived from the same flag.
        notifyPropertyChanged(BR.loading)
        notifyPropertyChanged(BR.idle)
    }

    fun onItemClicked() {
        // Loading is set before the null check, so a click with no item still shows the loader.
        setLoading(true)
        item?.let {
            listener?.onItemClick(it)
            val itemId = item?.data?.id ?: ""
            JumboTracker.logEventDefault(
                EventRequest.builder()
                    .setEventName(
                        if (item?.isPickup == true) CartRecommendationItem.PU_CLICK_TRACK
                        else CartRecommendationItem.O2_CLICK_TRACK
                    )
                    .setCategory(item?.resId?.toString() ?: "")
                    .setAction(itemId)
                    .setLabel(getAdapterPosition().toString())
                    .build()
            )
        }
    }

    fun bindItem(item: CartRecommendationItem?) = updateItem(item)

    fun getImageUrl(): String {
        return item?.itemImageUrl ?: ""
    }

    fun getTagImageUrl(): String {
        return item?.tagImageUrl ?: ""
    }

    fun getTitle(): String {
        return item?.title ?: ""
    }

    fun getPrice(): String? {
        // Shows the discount when present, else the unit price. For example, unit "200" and
        // discount "150" show "150". The trailing elvis covers only the discount branch.
        return if (TextUtils.isEmpty(item?.discountPrice)) item?.unitPrice else item?.discountPrice
            ?: ""
    }

    fun getOriginalPrice(): String {
        // The struck-out price is the unit price only when a discount exists. An empty result also
        // hides it through getUnitPriceVisibility.
        return if (TextUtils.isEmpty(item?.discountPrice)) "" else item?.unitPrice ?: ""
    }

    fun getImageWidth(): Int {
        return Math.round(itemWidth)
    }

    fun getImageHeight(): Int {
        // The height is a fixed ratio of the width. A width of 280 gives round(149.99999) = 150.
        return Math.round(getImageWidth() * 0.53571427f)
    }

    fun getUnitPriceVisibility(): Int {
        return if (TextUtils.isEmpty(getOriginalPrice())) View.GONE else View.VISIBLE
    }

    fun getMaxLineText(): String {
        return item?.maxLineText ?: ""
    }

    fun getStepperListener(): ZStepper.StepperListener {
        return stepperListener
    }

    fun getQuantity(): Int {
        // Returns 0 when no item or data is bound.
        return item?.data?.quantity ?: 0
    }

    fun getLoaderVisibility(): Int {
        return if (loading) View.VISIBLE else View.GONE
    }

    @Bindable
    fun isIdle(): Boolean {
        return !loading
    }

    fun getPadding(): Int {
        return 16
    }

    interface CartRecommendationItemListener : AdapterCallback {
        fun onItemClick(item: CartRecommendationItem)
    }

    companion object {
        /**
         * Read once from resources when the companion initialises. All cards share it, and Java
         * can reassign it as a static field.
         */
        @JvmField
        var itemWidth: Float = ResourceUtils.getDimension(R.dimen.recommendation_item_width)
    }
}
