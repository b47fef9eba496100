/*
 * Turns a ResRatingStreakData into at most eight streak bar view models and drives a tooltip. The
 * tooltip shows only when the full eight bars are present and the user has not dismissed it.
 * setData fixes maxItems before building bars, because each bar uses it as its total to find the
 * last one for padding. Dismissal is stored in app preferences, so it persists beyond this
 * instance, and only the tooltip visibility binding is refreshed afterwards.
 */
package com.zomato.restaurantkit.newRestaurant.viewmodel

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.zomato.commons.helpers.AppPreferences
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.restaurantkit.BR
import com.zomato.restaurantkit.R
import com.zomato.ui.android.mvvm.viewmodel.recyclerview.ItemViewModel
import com.zomato.ui.android.nitro.nitroTooltip.TooltipIconDrawable

class RatingStreakViewModel : ItemViewModel<Any>() {

    companion object

    private var data: ResRatingStreakData? = null
        private set

    var streakItems: ArrayList<RatingStreakItemViewModel>? = null
        private set

    /**
     * The capped bar count; eight here is what makes the tooltip eligible to show.
     */
    private var maxItems: Int = 0

    override fun setItem(item: Any?) {
        setData(item as ResRatingStreakData?)
    }

    fun setData(data: ResRatingStreakData?) {
        this.data = data
        // Caps the count at eight, so 12 streak entries give 8 and 5 give 5; every bar receives
        // this capped value as its total.
        maxItems = minOf(data?.ratingStreakArray?.size ?: 0, 8)

        data?.let { streakData ->
            streakData.ratingStreakArray?.takeIf { it.isNotEmpty() }?.let { ratingStreaks ->
                streakItems = ArrayList()
                ratingStreaks.forEachIndexed { index, ratingStreak ->
                    if (index < 8) {
                        streakItems?.add(
                            RatingStreakItemViewModel(
                                ratingStreak.rating,
                                maxItems,
                                index,
                                ratingStreak.colorData
                            )
                        )
                    }
                }
            }
        }
        notifyChange()
    }

    fun getRatingStreakTitle(): String {
        return data?.ratingStreakTitle ?: ""
    }

    val tipVisibility: Int
        get() = if (AppPreferences.getBoolean("rating_streak_tip_disabled", false) || !hasMaxItems()) {
            View.GONE
        } else {
            View.VISIBLE
        }

    fun dismissTip() {
        AppPreferences.setBoolean("rating_streak_tip_disabled", true)
        // Only tipVisibility is notified, because dismissal changes no other bound value.
        notifyPropertyChanged(BR.tipVisibility)
    }

    /**
     * True only when the source array had eight or more entries.
     */
    private fun hasMaxItems(): Boolean = maxItems == 8

    /**
     * The safe cast makes views that are not an AppCompatImageView a silent no-op.
     */
    fun bindTipIcon(view: View) {
        (view as? AppCompatImageView)?.setImageDrawable(
            TooltipIconDrawable(ResourceUtils.getColor2(R.color.sushi_grey_200), 3)
        )
    }
}
