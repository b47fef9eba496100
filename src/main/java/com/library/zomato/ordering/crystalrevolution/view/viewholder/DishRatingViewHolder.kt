/*
 * Shows a dish title with a star rating bar, a reset button and, after a rating, a wrapped list of
 * feedback tags. Rating changes write straight into the bound DishRatingSnippetData, creating its
 * RatingData if missing, then notify DishRatingInteraction with that same object. The tag list
 * reuses one UniversalAdapter whose contents come from filterRatingTags for the chosen value.
 * Reset returns the rating to 0, hides the tags and button, and notifies the host again.
 */
package com.library.zomato.ordering.crystalrevolution.view.viewholder

import com.library.zomato.ordering.R
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.library.zomato.ordering.crystalrevolution.data.snippets.dishrating.DishRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.util.FlexBoxManager
import com.library.zomato.ordering.crystalrevolution.util.filterRatingTags
import com.library.zomato.ordering.crystalrevolution.view.renderers.RatingCallback
import com.library.zomato.ordering.crystalrevolution.view.renderers.RatingItemRenderer
import com.zomato.sushilib.organisms.ratings.SushiRatingBar
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class DishRatingViewHolder(
    itemView: View,
    private val interaction : DishRatingInteraction
) : RecyclerView.ViewHolder(itemView), RatingCallback {

    interface DishRatingInteraction {
        fun onRatingSubmitted(data: DishRatingSnippetData)
    }

    /**
     * Created once per holder and handed to the tag list on each rating change; this holder is its
     * RatingCallback.
     */
    private val adapter = UniversalAdapter(listOf(RatingItemRenderer(this)))

    /**
     * Tag selection changes are ignored by this holder.
     */
    override fun onSelectionChanged() {}

    fun bind(data: DishRatingSnippetData) {
        itemView.findViewById<ZTextView>(R.id.title)?.run {
            bindZTextData(ZTextData.create(
                    type = 22,
                    textData = data.title,
                    colorResId = R.color.sushi_grey_700
            ))
        }

        // A missing rating and a value of 0 both count as unrated and hide the reset button.
        if (data.rating?.value == null || data.rating?.value == 0) {
            setResetButton(false, itemView, data)
        } else {
            setResetButton(true, itemView, data)
        }

        // Unrated data shows as 0 on the bar.
        itemView.findViewById<SushiRatingBar>(R.id.dishRatingBar)?.setRating(data.rating?.value ?: 0)

        // Each change, say from 0 to 4, stores 4 in data.rating (creating RatingData when absent),
        // shows reset, notifies the host, then reveals the tag list and fills it with
        // filterRatingTags(4, data.rating).
        itemView.findViewById<SushiRatingBar>(R.id.dishRatingBar)?.setOnRatingChangeListener{ rating ->
            if (data.rating != null) {
                data.rating?.value = rating
            } else {
                data.rating = RatingData(rating)
            }
            setResetButton(true, itemView, data)

            interaction.onRatingSubmitted(data)

            itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.dishFeedbackFlexLayout)?.visibility = View.VISIBLE

            // A new layout manager is built on every rating change and replaces the previous one.
            val flexBoxManager = FlexBoxManager(itemView.context)
            flexBoxManager.setFlexWrap(1)
            flexBoxManager.setFlexDirection(1)
            itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.dishFeedbackFlexLayout)?.layoutManager = flexBoxManager
            itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.dishFeedbackFlexLayout)?.adapter = adapter
            val itemData = filterRatingTags(rating, data.rating)
            adapter.replaceItems(itemData)

            return@setOnRatingChangeListener true
        }
    }

    /**
     * Showing wires a reset listener bound to this data; hiding also clears the listener so the
     * button keeps no earlier click action.
     */
    private fun setResetButton(show: Boolean, view: View, data: DishRatingSnippetData) {
        if (show) {
            view.findViewById<ZButton>(R.id.reset_button).visibility = View.VISIBLE
            view.findViewById<ZButton>(R.id.reset_button).setOnClickListener {
                // Animates the layout change as the tag list collapses.
                TransitionManager.beginDelayedTransition(view as? ViewGroup)
                view.findViewById<ZTouchInterceptRecyclerView>(R.id.dishFeedbackFlexLayout)?.visibility = View.GONE
                view.findViewById<SushiRatingBar>(R.id.dishRatingBar).setRating(0)
                if (data.rating != null) {
                    // Reset stores 0, which later binds read as unrated.
                    data.rating?.value = 0
                } else {
                    data.rating = RatingData(0)
                }
                view.findViewById<ZButton>(R.id.reset_button).visibility = View.GONE

                // The host receives the same data object, now holding 0.
                interaction.onRatingSubmitted(data)
            }
        } else {
            view.findViewById<ZButton>(R.id.reset_button).visibility = View.GONE
            view.findViewById<ZButton>(R.id.reset_button).setOnClickListener(null)
        }
    }
}
