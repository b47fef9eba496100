/*
 * Binds a star-rating row whose data comes from the confirmation model's RatingData. setItem
 * stores the wrapper and calls notifyChange. The getters expose the rating and the styled title
 * and subtitle, and hide either text when it is null or empty. The wrapper's currentState, which
 * starts at 100, decides whether the bar accepts input. When the user changes the rating, the
 * listener writes the new value into the shared RatingData and posts the wrapper to
 * liveDataInteraction.
 */
package com.application.zomato.infinity.misc.viewmodels

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import com.application.zomato.infinity.confirmation.models.InfinityConfirmationModel
import com.application.zomato.infinity.interactions.InteractionModel
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class InfinityRatingVM(val liveDataInteraction: MutableLiveData<InteractionModel>) : ItemViewModel<Any>() {

    companion object {
        class InfinityRatingData(val ratingData: InfinityConfirmationModel.RatingData) : UniversalRvData {
            /**
             * An observer can change this on the shared instance, and isEnabled reads it on the
             * next binding pass.
             */
            var currentState = 100
        }
    }

    private var infinityRatingData: InfinityRatingData? = null

    override fun setItem(item: Any?) {
        setInfinityRatingData(item as InfinityRatingData?)
    }

    @Bindable
    fun setInfinityRatingData(item: InfinityRatingData?) {
        // A null item is ignored, and the previous rating data stays bound.
        item ?: return
        infinityRatingData = item
        notifyChange()
    }

    @Bindable
    fun getRatingValue() = infinityRatingData?.ratingData?.rating ?: 0

    @Bindable
    fun getTitleText() = with(infinityRatingData?.ratingData?.title) {
        ZTextData.create(24, TextData(this))
    }

    @Bindable
    fun getSubtitleText() = with(infinityRatingData?.ratingData?.subTitle) {
        // The subtitle colour is fixed at grey 500 whatever the data holds.
        ZTextData.create(
            13,
            TextData(
                text = this,
                color = ColorData("grey", "500")
            )
        )
    }

    @Bindable
    fun getSubtitleVisibility(): Int {
        val subtitle: String? = infinityRatingData?.ratingData?.subTitle
        return if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @Bindable
    fun getTitleVisibility(): Int {
        val title: String? = infinityRatingData?.ratingData?.title
        return if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    // Rating can only be changed while the item is still in its initial state
    @Bindable
    fun isEnabled(): Boolean {
        return infinityRatingData?.currentState == 100
    }

    fun getRatingBarListener() = object : SushiRatingBar.OnRatingChangeListener {
        override fun onRatingChanged(newRating: Int): Boolean {
            // The rating is stored before posting so the observer sees the new value on the same
            // instance. If no item is bound, nothing is stored and null is posted.
            infinityRatingData?.ratingData?.rating = newRating
            liveDataInteraction.value = InteractionModel(infinityRatingData)
            return true
        }
    }
}
