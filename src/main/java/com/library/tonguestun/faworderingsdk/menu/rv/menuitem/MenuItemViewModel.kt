/*
 * Exposes a MenuItemData to data binding. bindItem stores the item and refreshes every property,
 * and each other property is computed from the current item on every read. When there is no item,
 * they fall back to null, zero or hidden. As a ZStepper.StepperListener it checks isEnabled on add
 * and remove, hands the quantity change to the installed stepperListener, and only then notifies
 * quantity and totalPriceText so views read the updated value.
 */
package com.library.tonguestun.faworderingsdk.menu.rv.menuitem

import android.text.TextUtils
import android.view.View
import androidx.databinding.Bindable
import com.library.tonguestun.faworderingsdk.BR
import com.library.tonguestun.faworderingsdk.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.molecules.ZStepper

class MenuItemViewModel(
    private var stepperListener: ZStepper.StepperListener? = null
) : ItemViewModel<Any>(), ZStepper.StepperListener{

    @get : Bindable
    var item : MenuItemData? = null
    private set

    override fun setItem(item: Any?) {
        bindItem(item as MenuItemData?)
    }

    /**
     * Set after construction by the renderer or the holder, because the delegate they build needs
     * this view model.
     */
    fun setStepperListener(listener: ZStepper.StepperListener?) {
        stepperListener = listener
    }

    fun bindItem(item : MenuItemData?) {
        this.item = item
        notifyChange()
    }

    override fun onAdd() {
        val menuItem = item
        // Taps on a disabled or missing item are ignored: neither the delegate nor any
        // notification runs.
        if (menuItem != null && menuItem.isEnabled) {
            stepperListener?.onAdd()
            // Notified after the delegate, because the delegate is what changes item.quantity.
            notifyPropertyChanged(BR.quantity)
            notifyPropertyChanged(BR.totalPriceText)
        }
    }

    override fun onRemove() {
        val menuItem = item
        if (menuItem != null && menuItem.isEnabled) {
            stepperListener?.onRemove()
            notifyPropertyChanged(BR.quantity)
            notifyPropertyChanged(BR.totalPriceText)
        }
    }

    /**
     * Not gated on isEnabled, unlike add and remove.
     */
    override fun onMaxReached() {
        stepperListener?.onMaxReached()
    }

    @get : Bindable
    val priceText: String
        get() = ResourceUtils.getString(R.string.rupee_placeholder, item?.price)

    @get : Bindable
    val vendorName : String?
        get() = item?.vendorName

    @get : Bindable
    val vendorNameVisibility: Int
        get() = if (TextUtils.isEmpty(item?.vendorName)) View.GONE else View.VISIBLE

    @get : Bindable
    val itemName: String?
        get() = item?.itemName

    @get : Bindable
    val description: String?
        get() = item?.description

    @get : Bindable
    val descriptionVisibility: Int
        get() = if (TextUtils.isEmpty(item?.description)) View.GONE else View.VISIBLE

    @get : Bindable
    val calories : String?
        get() = item?.calories

    @get : Bindable
    val caloriesVisibility : Int
        get() = if (TextUtils.isEmpty(item?.calories)) View.GONE else View.VISIBLE

    @get : Bindable
    val quantity : Int
        get() = item?.quantity ?:0

    @get : Bindable
    val statusImage : String?
        get() = item?.statusImage

    @get : Bindable
    /**
     * With no status image the margin is 0; otherwise it is the sushi_spacing_macro dimension in
     * pixels.
     */
    val statusImageMargin : Int
        get() = if(TextUtils.isEmpty(item?.statusImage)) 0 else ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)

    @get: Bindable
    val totalPriceVisibility: Int
        get() = if (item?.shouldShowTotalPrice == true) View.VISIBLE else View.GONE

    @get: Bindable
    val totalPriceText: String
        get() {
            val data: MenuItemData? = item
            return ResourceUtils.getString(
                R.string.rupee_placeholder,
                (data?.price ?: 0.0) * (item?.quantity ?:0))
        }

    @get : Bindable
    val isEnabled : Boolean?
        get() = item?.isEnabled

    // Hidden for a promoted item with a quantity, or when the item has an empty tag list
    @get : Bindable
    /**
     * A null itemTags does not count as empty, so the tags stay visible unless the promoted-item
     * check hides them.
     */
    val tagsVisibility : Int
        get() = if(item?.isPromotedItem == true && quantity != 0) View.GONE else if (item?.itemTags?.isEmpty() == true )View.GONE else View.VISIBLE

}
