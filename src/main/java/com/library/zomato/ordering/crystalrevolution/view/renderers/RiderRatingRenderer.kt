/*
 * Renders the rider rating snippet: a title, a RunnrDeliveryRating widget and a wrapping list of
 * feedback tags, and reports choices to a SelectionCallback. Choosing a rating stores it on the
 * bound data item and on the renderer, reports it with no tags, then refills the shared tag
 * adapter from filterRatingTags. Tag selection changes come back through onSelectionChanged, which
 * reports the stored rating with the titles and ids of the selected tags. Resetting hides the tag
 * list, clears the widget and reports a rating of 0.
 */
package com.library.zomato.ordering.crystalrevolution.view.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import com.library.zomato.ordering.R
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexWrap
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingData
import com.library.zomato.ordering.crystalrevolution.data.snippets.RatingTagData
import com.library.zomato.ordering.crystalrevolution.data.snippets.riderrating.RiderRatingSnippetData
import com.library.zomato.ordering.crystalrevolution.util.FlexBoxManager
import com.library.zomato.ordering.crystalrevolution.util.filterRatingTags
import com.zomato.ui.android.rating.RunnrDeliveryRating
import com.zomato.ui.android.recyclerView.ZTouchInterceptRecyclerView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.lib.utils.rv.viewrenderer.base.ViewRenderer2

class RiderRatingRenderer(val interaction: SelectionCallback) : ViewRenderer2<RiderRatingSnippetData, RecyclerView.ViewHolder>(RiderRatingSnippetData::class.java),
    RatingCallback {

    /**
     * One adapter per renderer, shared by every holder it inflates; onSelectionChanged scans its
     * items, so replacing them in onRatingSelected changes what later selections report.
     */
    private val adapter = UniversalAdapter(listOf(RatingItemRenderer(this)))

    /**
     * Last rating chosen through RatingListener; it stays 0 until one is chosen and is sent with
     * every tag selection change.
     */
    private var selectedRating = 0

    override fun bindView(data: RiderRatingSnippetData, holder: RecyclerView.ViewHolder?) {
        // The cast holds for holders from createViewHolder, which always returns a BaseViewHolder.
        bindRating(data = data, holder = holder as BaseViewHolder?)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return inflateView(parent)
    }

    fun inflateView(parent: ViewGroup): BaseViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_crystal_rider_rating, parent, false)
        val holder = BaseViewHolder(itemView)
        // Tags are laid out in rows that wrap onto new lines, aligned to the end of the cross
        // axis.
        val flexBoxManager = FlexBoxManager(parent.context)
        flexBoxManager.flexWrap = FlexWrap.WRAP
        flexBoxManager.alignItems = AlignItems.FLEX_END
        holder.itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.riderFeedbackFlexLayout)?.apply {
            layoutManager = flexBoxManager
        }
        holder.itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.riderFeedbackFlexLayout)?.apply {
            adapter = this@RiderRatingRenderer.adapter
        }
        return holder
    }

    fun bindRating(data: RiderRatingSnippetData, holder: BaseViewHolder?) {
        super.bindView(data, holder)
        holder?.itemView?.apply rootView@{
            findViewById<ZTextView>(R.id.title)?.apply {
                bindZTextData(
                    textData = ZTextData.create(
                        type = 24,
                        textData = data.title,
                        textColorAttr = android.R.attr.textColorPrimary
                    )
                )
            }
            findViewById<RunnrDeliveryRating>(R.id.rating)?.apply {
                // A missing rating binds as 0; RatingListener writes the picked value into
                // data.rating, so a later rebind shows it.
                setCurrentRating(data.rating?.value ?: 0)
            }
            findViewById<RunnrDeliveryRating>(R.id.rating)?.apply {
                // A new listener is made on each bind so its callbacks act on this holder's view
                // and this data item.
                setDeliveryRatingListener(RatingListener(
                    itemView = this@rootView,
                    renderer = this@RiderRatingRenderer,
                    item = data
                ))
            }
        }
    }

    override fun onSelectionChanged() {
        val builder = StringBuilder()
        val tags = adapter.getItems()
        val selectedTags = ArrayList<Int>()
        // Only RatingTagData items marked selected count, and ids are added only when non-null.
        // Example: selected tags titled Late and Rude give the text "Late, Rude, "; with none
        // selected, null is sent instead of text.
        tags.forEach { tag ->
            if (tag is RatingTagData && tag.isSelected == true) {
                builder.append(tag.title)
                builder.append(", ")
                tag.id?.let { selectedTags.add(it) }
            }
        }
        // Sends selectedRating rather than a value read from the view, so it depends on
        // onRatingSelected having run earlier.
        interaction.onSelectionChanged(selectedRating, if (builder.isEmpty()) null else builder.toString(), selectedTags)
    }

    class RatingListener(
        private val itemView: View,
        private val renderer: RiderRatingRenderer,
        private val item: RiderRatingSnippetData
    ) :
        RunnrDeliveryRating.DeliveryRatingListener {
        override fun onRatingSelected(ratingValue: Int) {
            // Updates the existing RatingData in place, or creates one, so item.rating is non-null
            // when passed to filterRatingTags below.
            val rating = item.rating
            if (rating != null) {
                rating.value = ratingValue
            } else {
                item.rating = RatingData(ratingValue)
            }
            itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.riderFeedbackFlexLayout)?.apply {
                visibility = View.VISIBLE
            }
            renderer.selectedRating = ratingValue
            // Reports the new rating with no tag text and no ids, since the tag list is replaced
            // right after.
            renderer.interaction.onSelectionChanged(ratingValue, null, ArrayList())
            itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.riderFeedbackFlexLayout)?.apply {
                visibility = View.VISIBLE
            }
            renderer.adapter.replaceItems(filterRatingTags(ratingValue, item.rating))
        }

        override fun onReset() {
            val rootView = itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.riderFeedbackFlexLayout)
            // Started before the visibility and rating changes below so the transition framework
            // can animate them.
            TransitionManager.beginDelayedTransition(rootView)
            itemView.findViewById<ZTouchInterceptRecyclerView>(R.id.riderFeedbackFlexLayout)?.apply {
                visibility = View.GONE
            }
            itemView.findViewById<ZTextView>(R.id.feedbackTitle)?.apply {
                visibility = View.GONE
            }
            itemView.findViewById<RunnrDeliveryRating>(R.id.rating)?.apply {
                setCurrentRating(0)
            }
            // Tells the callback the rating is cleared: 0, no tag text and no ids.
            renderer.interaction.onSelectionChanged(0, null, ArrayList())
        }
    }
}
