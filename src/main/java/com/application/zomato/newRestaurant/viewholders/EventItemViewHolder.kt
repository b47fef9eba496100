/*
 * Renders one restaurant event card in a RecyclerView: its margins, title, date, optional
 * subtitle, image and a horizontal row of tags. The tag list is set up once in init. After that,
 * each bindEvent call applies the margins, sets the click handler, fills the texts and hands off
 * to bindImage and bindTags, which show or hide their views. Taps that carry a deeplink URL go to
 * the optional EventClickListener; the holder acts on no other action type.
 */
package com.application.zomato.newRestaurant.viewholders

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.newRestaurant.models.data.v14.RestaurantEventItemRendererData
import com.application.zomato.newRestaurant.viewrenderers.TagRenderer
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.atom.ZRoundedImageView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.TagData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.data.image.ImageData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanOffsetDecoration
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.zimageloader.ZImageLoader
import com.application.zomato.R

class EventItemViewHolder(itemView: View, val listener: EventClickListener?) : RecyclerView.ViewHolder(itemView) {

    private val titleView: ZTextView = itemView.findViewById(R.id.title)
    private val subtitleView: ZTextView = itemView.findViewById(R.id.subtitle)
    private val tagsList: RecyclerView = itemView.findViewById(R.id.eventTags)
    private val timingsView: ZTextView = itemView.findViewById(R.id.timings)
    private val imageView: ZRoundedImageView = itemView.findViewById(R.id.eventImage)
    /**
     * One adapter per holder, built with a single TagRenderer and reused across binds; bindTags
     * swaps its items instead of creating a new adapter.
     */
    private val tagsAdapter: UniversalAdapter = UniversalAdapter(listOf(TagRenderer()))

    init {
        // Turning off clip-to-padding lets tags scroll through the list's padding instead of being
        // cut off at its inner edge.
        tagsList.setClipToPadding(false)
        // A horizontal grid with one span lays the tags out in a single row that scrolls sideways.
        tagsList.layoutManager =
            GridLayoutManager(itemView.rootView.context, 1, GridLayoutManager.HORIZONTAL, false)
        tagsList.adapter = tagsAdapter
        // Offset every tag except the first one
        tagsList.addItemDecoration(SpanOffsetDecoration(tagsList.context) { position -> position != 0 })
    }

    fun bindEvent(restaurantPostItemRendererData: RestaurantEventItemRendererData) {
        // A new MATCH_PARENT by WRAP_CONTENT params object is built on every bind, so margins from
        // an item bound earlier never carry over. Each of the four margins in layoutConfigData is
        // resolved through ResourceUtils.getDimensionPixelOffset.
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.bottomMargin =
            ResourceUtils.getDimensionPixelOffset(restaurantPostItemRendererData.layoutConfigData.marginBottom)
        layoutParams.topMargin =
            ResourceUtils.getDimensionPixelOffset(restaurantPostItemRendererData.layoutConfigData.marginTop)
        layoutParams.leftMargin =
            ResourceUtils.getDimensionPixelOffset(restaurantPostItemRendererData.layoutConfigData.marginStart)
        layoutParams.rightMargin =
            ResourceUtils.getDimensionPixelOffset(restaurantPostItemRendererData.layoutConfigData.marginEnd)
        itemView.setLayoutParams(layoutParams)
        // The action is read when the card is tapped, not when it is bound. Only a
        // DeeplinkActionData with a non-null url reaches the listener; other action types, a
        // missing action or a null listener make the tap do nothing.
        itemView.setOnClickListener {
            restaurantPostItemRendererData.restaurantEventItemData?.clickAction?.actionData?.let {
                if (it is DeeplinkActionData) {
                    it.url?.let { url -> listener?.onLinkClicked(url) }
                }
            }
        }
        // When restaurantEventItemData is null, none of the views below is updated on this bind.
        restaurantPostItemRendererData.restaurantEventItemData?.let { eventItemData ->
            titleView.bindZTextData(
                ZTextData.create(
                    type = 24,
                    textData = eventItemData.title,
                    textColorAttr = android.R.attr.textColorPrimary
                )
            )
            timingsView.bindZTextData(
                ZTextData.create(
                    type = 12,
                    textData = eventItemData.date,
                    colorResId = R.color.sushi_indigo_300
                )
            )
            // The subtitle is set to GONE when absent and back to VISIBLE when present, because a
            // recycled holder may have hidden it for an earlier item.
            if (eventItemData.subtitle != null) {
                subtitleView.visibility = View.VISIBLE
                subtitleView.bindZTextData(
                    ZTextData.create(
                        type = 24,
                        textData = eventItemData.subtitle,
                        textColorAttr = android.R.attr.textColorPrimary
                    )
                )
            } else {
                subtitleView.visibility = View.GONE
            }
            bindImage(eventItemData.image)
            bindTags(eventItemData.tags)
        }
    }

    /**
     * The image is shown only when both the ImageData and its url are non-null; otherwise the view
     * is GONE, so an image loaded for an earlier item is not left showing.
     */
    private fun bindImage(data: ImageData?) {
        data?.url?.let {
            imageView.visibility = View.VISIBLE
            ZImageLoader.load(imageView, it)
        } ?: run {
            imageView.visibility = View.GONE
        }
    }

    private fun bindTags(tags: List<TagData>?) {
        // The tags replace those of an earlier item, so nothing carries over when this holder is
        // recycled. The !! is only reached after the not-null-or-empty check.
        if (tags.isNullOrEmpty().not()) {
            tagsList.visibility = View.VISIBLE
            tagsAdapter.replaceItems(tags!!)
        } else {
            tagsList.visibility = View.GONE
        }
    }

    /**
     * Implemented by the host to receive the deeplink URL from a tapped event card.
     */
    interface EventClickListener{
        fun onLinkClicked(url: String)
    }
}
