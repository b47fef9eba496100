/*
 * Binds one inactive-order item into a title and subtitle, an optional button, and a horizontal
 * rail of snippet cards. bindOrderInactiveData is the entry point. When the renderer data carries
 * order data, it binds the texts, then the button, then the rail, and finally applies the bottom
 * padding that the rail step returns. The rail's RecyclerView and adapter are set up once per
 * holder in init and reused on every bind. Each bind swaps in the new snippet list when one is
 * found. Most views have their visibility set in both branches of each check, so a recycled holder
 * drops the previous item's state.
 */
package com.application.zomato.newRestaurant.viewholders

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.newRestaurant.domain.presenters.RestaurantAdapterInteractionImpl
import com.application.zomato.newRestaurant.models.data.v14.InActiveStateOrderData
import com.application.zomato.newRestaurant.models.models_v14.rendererdata.OrderInactiveSateItemRendererData
import com.zomato.sushilib.atoms.drawables.IconDrawable
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.snippets.helper.SpanOffsetDecoration
import com.zomato.ui.lib.organisms.snippets.models.SnippetItemListResponse
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getButtonSizeCode
import com.zomato.ui.lib.utils.getButtonTypeCode
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType8ViewRenderer

/**
 * The interaction listener is handed to the rail's renderer, so snippet cards in the rail report
 * through the same listener as the rest of the restaurant screen.
 */
class OrderInactiveViewHolder(
    itemView: View,
    private val restaurantInteractionListener: RestaurantAdapterInteractionImpl
) : RecyclerView.ViewHolder(itemView) {
    private val root: View = itemView
    private val titleView = itemView.findViewById<ZTextView>(R.id.title)
    private val subtitleView = itemView.findViewById<ZTextView>(R.id.subtitle)
    private val notifyMeButton: ZButton = itemView.findViewById(R.id.notifyMeButton)

    private val snippetHeaderView: ZTextView = itemView.findViewById(R.id.snippetViewHeader)
    private val snippetHeaderSubtitleView: ZTextView = itemView.findViewById(R.id.snippetViewHeaderSubtitle)
    private val snippetRecyclerView: RecyclerView = itemView.findViewById(R.id.snippetRv)
    /**
     * The adapter is created once with a single renderer, and its items are replaced on each bind
     * by bindSnippetItems rather than rebuilt.
     */
    private val snippetAdapter: UniversalAdapter = UniversalAdapter(
        listOf(ImageTextSnippetType8ViewRenderer(restaurantInteractionListener, 2))
    )

    init {
        // Turning off clipToPadding lets cards scroll through the padding area instead of being
        // cut off at its edge.
        snippetRecyclerView.clipToPadding = false
        // A grid with one span and horizontal orientation lays the cards out as a single
        // horizontally scrolling row.
        snippetRecyclerView.layoutManager = GridLayoutManager(itemView.rootView.context, 1, RecyclerView.HORIZONTAL, false)
        snippetRecyclerView.adapter = snippetAdapter
        // The decoration is added here rather than in a bind method because RecyclerView keeps
        // every added decoration, so adding it per bind would stack offsets.
        snippetRecyclerView.addItemDecoration(SpanOffsetDecoration(snippetRecyclerView.context))
    }

    /**
     * When orderInactiveStateItemData is null nothing is rebound, and the views keep whatever the
     * holder showed before.
     */
    fun bindOrderInactiveData(functionBookingItemRendererData: OrderInactiveSateItemRendererData) {
        val orderInactiveStateItemData = functionBookingItemRendererData?.orderInactiveStateItemData
        if (orderInactiveStateItemData != null) {
            bindOrderData(orderInactiveStateItemData)
            bindButton(orderInactiveStateItemData)
            // Only the bottom value is applied, and left, top and right padding are forced to 0.
            // For example, with snippets the bottom padding is 0, and without them it is
            // sushi_spacing_between_large.
            val (leftPadding, bottomPadding) = bindRails(orderInactiveStateItemData)
            root.setPadding(0, 0, 0, bottomPadding)
        }
    }

    private fun bindOrderData(data: InActiveStateOrderData) {
        if (data.title != null) {
            // A view hidden here is shown again on a later bind of a recycled holder when its
            // text arrives.
            titleView.visibility = View.VISIBLE
            titleView.bindZTextData(ZTextData.create(25, data.title, textColorAttr = android.R.attr.textColorPrimary))
        } else titleView.visibility = View.GONE
        // The subtitle follows the same show-or-hide rule as the title, but it is bound with the
        // secondary text colour attribute.
        if (data.subtitle != null) {
            subtitleView.visibility = View.VISIBLE
            subtitleView.bindZTextData(ZTextData.create(13, data.subtitle, textColorAttr = android.R.attr.textColorSecondary))
        } else subtitleView.visibility = View.GONE
    }

    /**
     * Returns a pair of the page-side spacing and the bottom padding. The bottom value is 0 when a
     * rail is shown and the large between-spacing dimension when it is not, so the item keeps
     * space below it when the rail is absent.
     */
    private fun bindRails(data: InActiveStateOrderData): Pair<Int, Int> {
        var leftRightPadding =
            root.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        var bottomPadding: Int

        // Rail titles are bound first. The branch below then either rebinds the header with
        // railTitle1 or hides it, so the branch has the last word on the header.
        bindRailTitles(data)
        if (data?.data?.snippetData != null) {
            snippetHeaderView.bindZTextData(
                ZTextData.create(13, data.data?.railTitle1, textColorAttr = android.R.attr.textColorPrimary)
            )
            bindSnippetItems(data)
            bottomPadding = 0
            snippetRecyclerView.visibility = View.VISIBLE
        } else {
            // This hides the header even when bindRailTitles just showed it for a non-empty
            // railTitle1.
            snippetHeaderView.visibility = View.GONE
            snippetRecyclerView.visibility = View.GONE
            bottomPadding = root.context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_between_large)
        }
        return Pair<Int, Int>(leftRightPadding, bottomPadding)
    }

    /**
     * Each rail title is hidden when its text is null or empty, and shown and bound otherwise.
     * railTitle2 goes into the header's subtitle view.
     */
    private fun bindRailTitles(data: InActiveStateOrderData) {
        if (data.data?.railTitle1?.text.isNullOrEmpty()) {
            snippetHeaderView.visibility = View.GONE
        } else {
            snippetHeaderView.visibility = View.VISIBLE
            snippetHeaderView.bindZTextData(
                ZTextData.create(13, data.data?.railTitle1, textColorAttr = android.R.attr.textColorPrimary)
            )
        }

        if (data.data?.railTitle2?.text.isNullOrEmpty()) {
            snippetHeaderSubtitleView.visibility = View.GONE
        } else {
            snippetHeaderSubtitleView.visibility = View.VISIBLE
            snippetHeaderSubtitleView.bindZTextData(
                ZTextData.create(23, data.data?.railTitle2, textColorAttr = android.R.attr.textColorPrimary)
            )
        }
    }

    private fun bindButton(data: InActiveStateOrderData) {
        // The button appears only when button data is present and is hidden otherwise.
        val buttonData = data.data?.button
        if (buttonData != null) {
            notifyMeButton.visibility = View.VISIBLE
            // The end drawable is an icon sized by the micro spacing dimension and built from the
            // suffix icon's code.
            notifyMeButton.setDrawableEnd(
                notifyMeButton as TextView,
                IconDrawable.Builder(notifyMeButton.context).setSizeRes(R.dimen.sushi_spacing_micro)
                    .setIconCode((buttonData.suffixIcon?.code ?: "") as String).build() as Drawable
            )
            notifyMeButton.text = buttonData.text
            notifyMeButton.buttonDimension = buttonData.size.getButtonSizeCode()
            notifyMeButton.buttonType = buttonData.type.getButtonSizeCode()
            notifyMeButton.setOnClickListener { }
        } else {
            notifyMeButton.visibility = View.GONE
        }
    }

    /**
     * If the nested payload is not a SnippetItemListResponse, or its itemList is null, the adapter
     * keeps its previous items.
     */
    private fun bindSnippetItems(data: InActiveStateOrderData) {
        val snippetData = data.data?.snippetData
        if (snippetData != null) {
            // The as? cast checks only the raw type, because the element type argument is erased
            // at runtime.
            val type8TagsResponse = snippetData.snippetData as? SnippetItemListResponse<UniversalRvData>
            type8TagsResponse?.itemList?.let {
                snippetAdapter.replaceItems(it)
            }
        }
    }
}
