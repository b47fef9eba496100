/*
 * Shows a numeric rating as five star images, inflated from the menu_rating layout, each set to a
 * full, half or empty star drawable. The init block must add the views in order from one to five,
 * because setRating indexes them by star position minus one.
 */
package com.zomato.ui.lib.snippets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.zomato.ui.lib.R

class ZMenuRating @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0,
                                            val defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is the loop's exclusive upper bound, so star positions run from 1 to 5.
     */
    private val maxStars = 6

    private val starViews = ArrayList<ImageView>(5)

    init{
        val v = LayoutInflater.from(context).inflate(R.layout.menu_rating, this)
        starViews.add(v.findViewById(R.id.one))
        starViews.add(v.findViewById(R.id.two))
        starViews.add(v.findViewById(R.id.three))
        starViews.add(v.findViewById(R.id.four))
        starViews.add(v.findViewById(R.id.five))
    }

    fun setRating(rating: Double) {
        for (i in 1 until maxStars) {
            // For a rating of 3.5, stars 1 to 3 are full, star 4 is half because 4 > 3.5 >= 3.5,
            // and star 5 is empty. Ratings of 5 or more fill every star.
            if(i <= rating) {
                starViews[i-1].setImageDrawable(getStarDrawable(R.drawable.star_active))
            } else if(i > rating && rating >= i-0.5){
                starViews[i-1].setImageDrawable(getStarDrawable(R.drawable.half_star))
            } else if(i > rating){
                starViews[i-1].setImageDrawable(getStarDrawable(R.drawable.disabled_star))
            }
        }
    }

    private fun getStarDrawable(resId: Int): Drawable? {
        return ContextCompat.getDrawable(context, resId)
    }
}
