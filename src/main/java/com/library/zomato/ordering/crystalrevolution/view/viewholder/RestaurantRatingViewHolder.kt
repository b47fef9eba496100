/*
 * Binds a restaurant rating snippet into a list row: a title, two subtitles, a star bar, a
 * right-hand button that clears the rating, and a wrapping grid of feedback tags. Picking stars
 * writes the value back into the snippet's RatingData and reports it through RatingInteraction. It
 * also loads the tags that filterRatingTags returns for that value. When a tag's selection
 * changes, the adapter's renderer calls onSelectionChanged through RatingCallback. That call
 * reports the current stars again, together with the selected tag titles and ids.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingTagData
import com.library.zomato.ordering.crystalrevolution.data.snippets.resrating.RestaurantRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.util.FlexBoxManager
import com.library.zomato.ordering.crystalrevolution.util.filterRatingTags
import com.library.zomato.ordering.crystalrevolution.view.renderers.RatingCallback
import com.library.zomato.ordering.crystalrevolution.view.renderers.RatingItemRenderer
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.TextData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData

class RestaurantRatingViewHolder(itemView: View, private val interaction: RatingInteraction) :
    RecyclerView.ViewHolder(itemView), RatingCallback {

    /**
     * The last star value picked on the bar. Zero means nothing has been picked since this holder
     * was last bound.
     */
    private var selectedRating = 0
    /**
     * The renderer gets this holder as its RatingCallback, so tag taps come back to
     * onSelectionChanged. The items are replaced on every star change and read back when the
     * selection changes.
     */
    private val adapter = UniversalAdapter(listOf(RatingItemRenderer(this)))

    /**
     * onRatingSubmitted is called three ways. A clear sends 0 with null text and empty ids. A star
     * pick sends an empty string and empty ids. A tag change sends the joined titles, or null when
     * no tag is selected.
     */
    interface RatingInteraction {
        fun onRatingSubmitted(rating: Int, text: String?, tagIds: List<Int>?)
        fun onRatingItemClicked(data: ActionItemData?, universalRvData: UniversalRvData?)
        fun onRightButtonClicked(data: ActionItemData?, universalRvData: UniversalRvData?)
    }

    /**
     * The tag grid is given its layout manager and adapter once, here, and keeps them for every
     * later bind.
     */
    init {
        val context = itemView.context
        val flexBoxManager = FlexBoxManager(context)
        // Tags wrap onto new lines instead of overflowing, and each line's items align to the flex
        // end.
        flexBoxManager.flexWrap = FlexWrap.WRAP
        flexBoxManager.alignItems = AlignItems.FLEX_END
        itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.resFeedbackFlexLayout)
            ?.layoutManager =
            flexBoxManager
        itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.resFeedbackFlexLayout)?.adapter =
            adapter
    }

    fun bind(data: RestaurantRatingSnippetData) {
        data.title?.let { title ->
            itemView.findViewById<ZTextView>(R.id.title)?.let { itemTitle ->
                itemTitle.bindZTextData(
                    ZTextData.create(
                        24,
                        data.title,
                        textColorAttr = android.R.attr.textColorPrimary
                    )
                )
            }
        } ?: run {
            itemView.findViewById<ZTextView>(R.id.title)?.visibility = View.GONE
        }
        data.subtitle1?.let { subtitle1 ->
            itemView.findViewById<ZTextView>(R.id.subtitle1)?.let { itemSubtitle1 ->
                itemSubtitle1.bindZTextData(
                    ZTextData.create(
                        11,
                        data.subtitle1,
                        colorResId = R.color.sushi_grey_400
                    )
                )
            }
        } ?: run {
            itemView.findViewById<ZTextView>(R.id.subtitle1).visibility = View.GONE
        }
        data.subtitle2?.let { subtitle2 ->
            itemView.findViewById<ZTextView>(R.id.subtitle2)?.let { itemSubtitle2 ->
                itemSubtitle2.bindZTextData(
                    ZTextData.create(
                        11,
                        data.subtitle2,
                        colorResId = R.color.sushi_grey_400
                    )
                )
            }
        } ?: run {
            itemView.findViewById<ZTextView>(R.id.subtitle2).visibility = View.GONE
        }
        // When there is a button it is bound and wired here, but the check after this block
        // decides whether it ends up visible.
        val button = data.rightButton
        if (button != null) {
            itemView.findViewById<ZButton>(R.id.right_button).apply {
                visibility = View.VISIBLE
                bind(button)
            }
            itemView.findViewById<ZButton>(R.id.right_button).setOnClickListener(object :
                View.OnClickListener {
                // Clearing hides the tags, resets the bar and hides both the button and subtitle2.
                // It then reports the button's action and a zero rating with no text or tags.
                override fun onClick(v: View?) {
                    itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.resFeedbackFlexLayout)
                        .apply {
                            setTagsVisibility(this, false, data)
                        }
                    itemView.findViewById<SushiRatingBar>(R.id.resRatingBar)?.setRating(0)
                    itemView.findViewById<ZButton>(R.id.right_button).visibility = View.GONE
                    setSubtitle2Visibility(data, itemView, false)
                    interaction.onRightButtonClicked(button.clickAction, data)
                    interaction.onRatingSubmitted(0, null, ArrayList<Int>())
                }
            })
        } else {
            itemView.findViewById<ZButton>(R.id.right_button).visibility = View.GONE
        }

        // The right button is only shown once a non-zero rating exists
        if (button != null && data.rating?.value?.takeIf { it !=0 } != null) {
            itemView.findViewById<ZButton>(R.id.right_button).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ZButton>(R.id.right_button).visibility = View.GONE
        }
        // The tag grid starts hidden and selectedRating starts at zero on every bind, because a
        // recycled holder may still show another snippet's tags.
        itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.resFeedbackFlexLayout)?.visibility = View.GONE
        selectedRating = 0
        itemView.findViewById<SushiRatingBar>(R.id.resRatingBar)?.visibility = View.VISIBLE
        // The bar shows the stored value, or 0 if there is none. Subtitle2 then follows the bar.
        // For example, a stored 4 shows it, while a missing rating leaves it hidden.
        itemView.findViewById<SushiRatingBar?>(R.id.resRatingBar)?.setRating(data.rating?.value ?: 0)
        setSubtitle2Visibility(data,
            itemView,
            itemView.findViewById<SushiRatingBar?>(R.id.resRatingBar)?.rating != 0)
        // A star pick writes into the existing RatingData or creates a new one. Either way, a
        // later bind of the same snippet restores the stars.
        itemView.findViewById<SushiRatingBar?>(R.id.resRatingBar)
            ?.setOnRatingChangeListener { rating ->
                data.rating?.apply {
                    value = rating
                } ?: run {
                    data.rating = RatingData(rating)
                }
                setSubtitle2Visibility(data, itemView, true)

                interaction.onRatingSubmitted(rating, "", ArrayList<Int>())
                interaction.onRatingItemClicked(data.clickAction, data)
                // selectedRating is updated before the tags are loaded, so any tag change
                // afterwards is reported with this star value.
                selectedRating = rating
                itemView.findViewById<ZButton>(R.id.right_button).visibility = View.VISIBLE
                setTagsVisibility(itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.resFeedbackFlexLayout),
                    true,
                    data)
                // The grid becomes visible only when the rating has a tagMap. Its contents come
                // from filterRatingTags for the picked value.
                adapter.replaceItems(filterRatingTags(rating, data.rating))
                true
            }
    }

    private fun setTagsVisibility(view: ViewGroup, visible: Boolean, data: RestaurantRatingSnippetData) {
        // Starting a delayed transition before the visibility change animates the grid as it
        // appears or disappears.
        TransitionManager.beginDelayedTransition(view);
        if (visible && (data.rating?.tagMap != null)) {
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * Subtitle2 is shown only when the snippet has one and the caller asks for it. Otherwise it is
     * hidden.
     */
    private fun setSubtitle2Visibility(data: RestaurantRatingSnippetData, view: View, visible: Boolean) {
        val subtitle2: TextData? = data.subtitle2
        if (subtitle2 != null && visible) {
            view.findViewById<ZTextView>(R.id.subtitle2).visibility = View.VISIBLE
        } else {
            view.findViewById<ZTextView>(R.id.subtitle2).visibility = View.GONE
        }
    }

    /**
     * Keeps only adapter items that are RatingTagData marked selected. Each title is followed by
     * ", " and its id is collected when present. For example, selected tags titled A and B with
     * ids 1 and 2 give "A, B, " and [1, 2].
     */
    override fun onSelectionChanged() {
        val stringBuilder = StringBuilder()
        val items: List<UniversalRvData> = adapter.getItems()
        val tagIds: MutableList<Int> = ArrayList()
        for (data in items) {
            val ratingTagData = data as? RatingTagData
            if (ratingTagData?.isSelected == true) {
                stringBuilder.append(ratingTagData?.title)
                stringBuilder.append(", ")
                ratingTagData?.id?.let { tagIds.add(it) }
            }
        }
        // An empty builder becomes null, so deselecting every tag reports no text, while the stars
        // stay at selectedRating.
        interaction.onRatingSubmitted(
            selectedRating,
            if (stringBuilder.isEmpty()) null else stringBuilder.toString(),
            tagIds
        )
    }
}
