/*
 * Exposes one booking as bindable values for a history row. setItem stores the ItemData and
 * notifies the binding, and each getter reads through nullable links in the booking model, falling
 * back to an empty string, 0 or GONE. A click posts the current item to the shared interaction
 * LiveData.
 */
package com.application.zomato.infinity.history.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.history.models.BookingModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityHistoryVM(private val liveDataViewInteraction: MutableLiveData<InteractionModel>) : ItemViewModel<Any>() {
    companion object {
        class ItemData(val model: BookingModel) : UniversalRvData
    }
    private var itemData: ItemData? = null

    override fun setItem(t: Any?) {
        // The cast throws if the item is neither an ItemData nor null.
        setItemData(t as ItemData?)
    }

    fun getItemData(): ItemData? {
        return itemData
    }

    fun setItemData(itemData: ItemData?) {
        // A null item is ignored, so the previous booking and its bindings stay.
        if (itemData == null) return
        this.itemData = itemData
        notifyChange()
    }

    fun getSubtitle(): String {
        return itemData?.model?.restaurantInfo?.resImageURL ?: ""
    }

    fun getTitle(): String {
        return itemData?.model?.restaurantInfo?.resTitle?.text ?: ""
    }

    fun getDescription(): String {
        return itemData?.model?.restaurantInfo?.resSubtitle?.text ?: ""
    }

    fun getHeaderTextData(): ZTextData {
        return ZTextData.create(25,
            itemData?.model?.bookingInfo?.bookingState)
    }

    fun getColorData(): ColorData? {
        return itemData?.model?.bookingInfo?.stateColor
    }

    /**
     * The three tags read details 0, 1 and 2; with fewer details, the missing tags become empty
     * strings.
     */
    fun getFirstTag(): String {
        return itemData?.model?.bookingInfo?.detailList?.getOrNull(0)?.detailTitle?.text ?: ""
    }

    fun getSecondTag(): String {
        return itemData?.model?.bookingInfo?.detailList?.getOrNull(1)?.detailTitle?.text ?: ""
    }

    fun getThirdTag(): String {
        return itemData?.model?.bookingInfo?.detailList?.getOrNull(2)?.detailTitle?.text ?: ""
    }

    fun getRating(): Int {
        return itemData?.model?.ratingData?.rating ?: 0
    }

    fun getClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Posts whatever item is stored at click time, which is null if setItemData never
                // received one.
                liveDataViewInteraction.value = InteractionModel(itemData)
            }
        }
    }

    fun getRatingVisibility(): Int {
        // Only an explicit true shows the section; false or null hides it.
        return if (itemData?.model?.shouldShowRatingSection == true) View.VISIBLE else View.GONE
    }

    fun getRatingText(): String {
        // A rating of 3 gives the rated text; 0 or a missing rating gives the rate prompt.
        return if ((itemData?.model?.ratingData?.rating ?: 0) > 0) ResourceUtils.getString(R.string.rated)
        else ResourceUtils.getString(R.string.rate_your_experience)
    }

    fun getPlaceholderVisibility(): Int {
        return View.GONE
    }
}
