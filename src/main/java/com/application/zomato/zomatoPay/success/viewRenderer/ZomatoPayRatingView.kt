/*
 * Shows a title and a rating bar bound from a ZomatoPayRatingData. The view keeps the last item
 * given to setData so that a change on the bar can be written back into that item and reported to
 * the interaction. Until setData runs, currentData is null, so a change only reaches the
 * interaction, as null.
 */
package com.application.zomato.zomatoPay.success.viewRenderer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.support.DataBinder

class ZomatoPayRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    val interaction: RatingInteraction? = null
) : LinearLayout(context, attrs, defStyle), DataBinder<ZomatoPayRatingData> {
    /**
     * This is the item bound most recently. The rating listener reads and updates it.
     */
    var currentData: ZomatoPayRatingData? = null

    init {
        inflate(context, R.layout.layout_zomato_pay_rating, this)
        orientation = VERTICAL
        // The listener is registered once, at construction, and then serves every item bound to
        // this view. The bar is looked up again with findViewById on each use.
        findViewById<SushiRatingBar>(R.id.ratingBar).setOnRatingChangeListener { currentRating ->
            currentData?.rating = currentRating
            // Ratings below the minimum (4 by default) clear the bar
            if (currentRating < (currentData?.minRating ?: 4)) {
                // With minRating unset, a change to 3 is below 4 and resets the bar to 0, while 4
                // or 5 stays on the bar.
                findViewById<SushiRatingBar>(R.id.ratingBar).rating = 0
            }
            // With no interaction set, the listener returns true.
            interaction?.onRatingChanged(currentData) ?: true
        }
    }

    override fun setData(data: ZomatoPayRatingData?) {
        currentData = data
        findViewById<ZTextView>(R.id.title).bindZTextData(data?.title)
        // A null item or a null rating shows an empty bar.
        findViewById<SushiRatingBar>(R.id.ratingBar).rating = data?.rating ?: 0
        // The bar is clickable only when an item is bound and its editable flag is true.
        findViewById<SushiRatingBar>(R.id.ratingBar).isClickable = data?.editable ?: false
    }

    /**
     * The callback receives the bound item after its rating field has been updated, and its
     * Boolean result is returned from the bar's listener.
     */
    interface RatingInteraction {
        fun onRatingChanged(data: ZomatoPayRatingData?): Boolean
    }

    companion object
}
