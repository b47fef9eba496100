/*
 * Shows a review row with a title, a subtitle, up to two user avatars and a rounded, bordered
 * background. bindReview keeps the wrapper data. A click goes through DelayedClickListener and
 * reports onReviewClicked. onShowLoading reports onReviewAction, and both do nothing before the
 * first bind. When the wrapper's inner reviewData is null, no view is updated, so the row keeps
 * whatever an earlier bind set.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.MenuReviewRVData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.internal.click.DelayedClickListener
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.ui.lib.utils.loadImage
import com.zomato.ui.lib.utils.rv.viewrenderer.LoadingStateListener
import com.zomato.ui.lib.utils.setRoundedBackground

class MenuReviewViewHolder(itemView: View, private val communicator: ReviewListener) : RecyclerView.ViewHolder(itemView), LoadingStateListener {

    private val titleText = itemView.findViewById<ZTextView>(R.id.title)
    private val subtitleText = itemView.findViewById<ZTextView>(R.id.subtitle)
    private val firstAvatar = itemView.findViewById<ImageView>(R.id.first_avatar)
    private val secondAvatar = itemView.findViewById<ImageView>(R.id.second_avatar)

    /**
     * Null until bindReview runs; the click and loading callbacks read it.
     */
    private var reviewData: MenuReviewRVData? = null

    interface ReviewListener {
        fun onReviewClicked(data: MenuReviewRVData)
        fun onReviewAction(data: MenuReviewRVData)
    }

    init {
        itemView.run {
            setOnClickListener(DelayedClickListener(object : DelayedClickListener.ClickCallback {
                override fun onClick(v: View?) {
                    reviewData?.run {
                        communicator.onReviewClicked(this)
                    }
                }
            }))
        }
    }

    fun bindReview(reviewData: MenuReviewRVData) {
        this.reviewData = reviewData
        reviewData.reviewData?.let {
            titleText.bindZTextData(ZTextData.create(23, it.titleData,
                    textColorAttr = android.R.attr.textColorPrimary))
            subtitleText.bindZTextData(ZTextData.create(11, it.subtitleData,
                    textColorAttr = android.R.attr.textColorSecondary))

            // The minimum line count comes from the wrapper, not from the inner review data.
            titleText?.minLines = reviewData.minLinesCount
            // Avatars are picked by index; getOrNull yields null for a short or null list, so a
            // single image shows the first avatar and hides the second.
            loadAvatar(firstAvatar, it.userProfileImages?.getOrNull(0))
            loadAvatar(secondAvatar, it.userProfileImages?.getOrNull(1))

            // Falls back to the window background color when the data gives no color.
            val currentColor = itemView.context.getColorFromData(it.bgColorData) ?: itemView.context.getWindowBackgroundColor()
            // Draws the corner radius with a grey 200 stroke of corner_stroke_one width around the
            // row.
            itemView.setRoundedBackground(currentColor,
                    ResourceUtils.getDimension(R.dimen.corner_radius),
                    ResourceUtils.getColor(R.color.sushi_grey_200),
                    ResourceUtils.getDimensionPixelOffset(R.dimen.corner_stroke_one))

        }
    }

    private fun loadAvatar(imageView: ImageView?, imageData: ImageData?) {
        imageView?.run {
            // A blank URL such as spaces counts as missing and hides the view, just like a null
            // image or URL.
            imageData?.url?.takeIf { it.isNotBlank() }?.let {
                imageView.loadImage(imageData)
                imageView.visibility = View.VISIBLE
            } ?: run {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * Forwards the stored wrapper, not just its inner review, to onReviewAction.
     */
    override fun onShowLoading() {
        reviewData?.run {
            communicator.onReviewAction(this)
        }
    }

    /**
     * Left empty; hiding the loading state changes nothing here.
     */
    override fun onHideLoading() {

    }
}
