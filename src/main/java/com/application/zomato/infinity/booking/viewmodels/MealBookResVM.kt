/*
 * Binds a restaurant header section of the booking screen: setItem stores it, the text getters
 * fall back to "" when the item or a field is missing, and three click listeners post the whole
 * item into the shared LiveData tagged with a code. The observer tells the actions apart by that
 * code: 100 for view menu, 200 for reviews, 300 for ordering.
 */
package com.application.zomato.infinity.booking.viewmodels

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.application.zomato.R
import com.application.zomato.infinity.booking.models.InfinityBookingModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.application.zomato.infinity.misc.viewmodels.InfinityReviewRatingVM
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class MealBookResVM(
    val liveDataViewInteraction: MutableLiveData<InteractionModel>
) : ItemViewModel<MealBookResVM.Companion.ItemData>() {

    private var itemData: ItemData? = null

    fun getItem(): ItemData? {
        return itemData
    }

    override fun setItem(t: ItemData?) {
        if (t == null) {
            return
        }
        this.itemData = t
        notifyChange()
    }

    fun getSpacingExtra() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    /**
     * Returns the same sushi_spacing_extra dimension as getSpacingExtra.
     */
    fun getMarginExtra() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    fun getSpacingMacro() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_macro)

    fun getPrimaryText() = itemData?.model?.title?.text ?: ""

    fun getSecondaryText() = itemData?.model?.subTitle?.text ?: ""

    fun getFooterText() = itemData?.model?.info ?: ""

    /**
     * Visible only when info is non-null and non-empty; for example, both "" and null give GONE.
     */
    fun getFooterVisibility() = if ((itemData?.model?.info?.length ?: 0) > 0) View.VISIBLE else View.GONE

    fun getHowItWorksText(): String = ResourceUtils.getString(R.string.how_does_this_work)

    /**
     * Builds a new InfinityReviewRatingVM on every call and passes it the model's rating, which is
     * null when no item is set.
     */
    fun getReviewRatingVM(): InfinityReviewRatingVM {
        val infinityReviewRatingVM = InfinityReviewRatingVM()
        infinityReviewRatingVM.setItem(
            InfinityReviewRatingVM.ReviewRatingData(itemData?.model?.rating)
        )
        return infinityReviewRatingVM
    }

    fun getViewMenuClickListener() = object : View.OnClickListener {
        override fun onClick(view: View?) {
            // getItem() may be null here, and then the code is posted with a null item.
            liveDataViewInteraction.value = InteractionModel(getItem(), 100)
        }
    }

    fun getViewMenuLabel(): String = ResourceUtils.getString(R.string.label_view_menu)

    fun getReviewClickListener() = object : View.OnClickListener {
        override fun onClick(view: View?) {
            liveDataViewInteraction.value = InteractionModel(getItem(), 200)
        }
    }

    fun getOrderClickListener() = object : View.OnClickListener {
        override fun onClick(view: View?) {
            liveDataViewInteraction.value = InteractionModel(getItem(), 300)
        }
    }

    companion object {
        class ItemData(
            val model: InfinityBookingModel.HeaderSection
        ) : UniversalRvData
    }
}
