/*
 * Base layout for a review's text snippet that shows either a star rating or a positive/negative
 * tag, and hands translation to an embedded ReviewTranslationView. Subclasses assign the rating
 * views and call initTranslationView; until then the nullable views make each related call a
 * no-op. The snippet keeps the untranslated review itself, while the translation view may hold a
 * translated one.
 */
package com.zomato.library.mediakit.reviews.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.library.mediakit.R
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.snippets.ReviewTranslationView
import com.zomato.ui.android.snippets.TranslationView
import com.zomato.ui.lib.atom.ZTag
import com.zomato.zdatakit.restaurantModals.Review

abstract class BaseReviewTextSnippet : LinearLayout, TranslationView {

    @JvmField
    var ratingBar: SushiRatingBar? = null

    @JvmField
    var urbanSpoonTag: ZTag? = null

    private var review: Review? = null
    private var translationView: ReviewTranslationView? = null

    @JvmField
    var ratingContainer: View? = null

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {}

    /**
     * Picks one display. A positive rating wins: for example, rating 4 with urbanspoonStatus 1
     * shows stars only. A zero or negative rating with a nonzero status shows the tag. Otherwise,
     * or for a null review, the whole container is hidden.
     */
    fun bindReview(review: Review?) {
        if (review == null) {
            ratingContainer?.visibility = View.GONE
            return
        }
        val hasUrbanspoon = review.urbanspoonStatus != 0
        if (review.rating > 0) {
            ratingBar?.rating = review.rating.toInt()
            ratingContainer?.visibility = View.VISIBLE
            urbanSpoonTag?.visibility = View.GONE
            ratingBar?.visibility = View.VISIBLE
            return
        }
        if (hasUrbanspoon) {
            setupUrbanSpoonRating(review.urbanspoonStatus)
            urbanSpoonTag?.visibility = View.VISIBLE
            ratingContainer?.visibility = View.VISIBLE
            ratingBar?.visibility = View.GONE
            return
        }
        ratingContainer?.visibility = View.GONE
    }

    private fun setupUrbanSpoonRating(status: Int) {
        // Statuses other than 1 and 2 leave the tag's previous text and colour in place, while
        // bindReview still shows the tag.
        when (status) {
            1 -> {
                urbanSpoonTag?.setText(R.string.positive_small)
                urbanSpoonTag?.setTagColor(ResourceUtils.getColor(R.color.sushi_lime_700))
            }
            2 -> {
                urbanSpoonTag?.setText(R.string.negative_small)
                urbanSpoonTag?.setTagColor(ResourceUtils.getColor(R.color.sushi_red_600))
            }
        }
    }

    protected open fun initTranslationView() {
        // Looks the view up among this layout's children, so it must run after the layout has been
        // inflated.
        translationView = findViewById(R.id.translation_handler_view)
        translationView?.setInteraction(this)
    }

    fun setCanShowTranslationOptions(show: Boolean) {
        translationView?.setCanShowTranslationOptions(show)
    }

    fun setReview(review: Review?) {
        this.review = review
        translationView?.setReview(review)
    }

    protected fun getReview(): Review? =
        translationView?.review ?: review

    protected fun getOriginalReview(): Review? = review

    override fun setTranslateButtonVisible(visible: Boolean) {
        translationView?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    override fun showErrorMessage(messageId: Int) {
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    fun showTranslation() {
        translationView?.attach()
    }

    fun hideTranslation() {
        translationView?.detach()
    }
}
