/*
 * Holds a one-list screen made of a header row (type 1), visit rows (type 3) and one trailing
 * overlay row (type 2). Each new page of history is appended by removing the overlay, adding the
 * rows and adding the overlay back, so it stays last. hasFooter records whether that trailing
 * overlay is currently present; the view model reads it to decide when to page. The same type
 * numbers are used to create holders, bind them and find the footer, so all three places must
 * change together.
 */
package com.application.zomato.gold.history

import androidx.recyclerview.widget.RecyclerView
import com.application.zomato.R
import com.application.zomato.gold.history.data.GoldHistoryRestaurant
import com.application.zomato.gold.history.data.GoldHistoryRestaurantItem
import com.application.zomato.gold.history.data.VisitHistory
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.nitro.pageheader.PageHeaderItem
import com.zomato.ui.android.nitro.pageheader.holder.PageHeaderViewHolder2
import com.zomato.ui.android.overlay.NitroOverlayData
import com.zomato.ui.android.overlay.NitroOverlayHolder
import com.zomato.ui.android.sexyadapter.AdapterItem
import com.zomato.ui.android.sexyadapter.SexyAdapter
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.ViewInteraction
import com.zomato.zdatakit.callbacks.ClickListener
import android.view.ViewGroup

class GoldHistoryAdapter(val listener: RestaurantClickListener?) : SexyAdapter() {

    private var hasFooter = false
    val isFooterShown: Boolean
        get() = hasFooter

    /**
     * Replaces every existing item, so calling it again drops any visit rows already loaded.
     */
    fun populateHeader() {
        val list = mutableListOf<AdapterItem>()
        val pageHeader = PageHeaderItem(ResourceUtils.getString(R.string.red_visit_history), "")
        pageHeader.type = 1
        list.add(pageHeader)
        setItems(list)
        addFooter()
    }

    fun setVisitHistory(visitHistoryList: List<VisitHistory>) {
        removeFooter()
        // New rows go after the existing ones; earlier pages are kept.
        addItems(visitHistoryList.toItems())
        addFooter()
    }

    private fun addFooter() {
        // After populateHeader the list always holds the header, so the footer is added; on a list
        // with no items it is skipped and hasFooter stays unchanged.
        if (itemCount != 0) {
            val overlayData = NitroOverlayData(2)
            overlayData.overlayType = 2
            overlayData.sizeType = 2
            addItem(overlayData)
            hasFooter = true
        }
    }

    /**
     * Removes the last row only when its type is 2, the type that createItemViewHolder maps to
     * NitroOverlayHolder; otherwise nothing changes.
     */
    fun removeFooter() {
        val lastItemIndex = itemCount - 1
        if (getItem(lastItemIndex).type == 2) {
            removeItemAt(lastItemIndex)
            hasFooter = false
        }
    }

    /**
     * Maps each visit, in order, to a type-3 item carrying its visit date and restaurant; the list
     * is presized to the input size.
     */
    private fun List<VisitHistory>.toItems(): List<GoldHistoryRestaurantItem> {
        val items = ArrayList<GoldHistoryRestaurantItem>(this.size)
        this.forEach { visitHistory ->
            items.add(GoldHistoryRestaurantItem(
                    3,
                    visitHistory.visitedOnDate,
                    visitHistory.goldHistoryRestaurant
            ))
        }
        return items
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        return when (viewType) {
            1 -> PageHeaderViewHolder2(
                inflateView(R.layout.page_header_layout, parent)
            )
            3 -> GoldHistoryViewHolder(
                inflateView(R.layout.gold_visit_restaurant, parent)
            )
            // Unlike the layout-inflated holders, the overlay holder builds its own view from the
            // parent's context.
            2 -> NitroOverlayHolder(parent.context)
            else -> null
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val item = getItem(i)
        // The casts hold only while createItemViewHolder and the items use the same type numbers.
        when (item.type) {
            1 -> (holder as PageHeaderViewHolder2).bind(item as PageHeaderItem)
            3 -> (holder as GoldHistoryViewHolder).bindData(
                item as GoldHistoryRestaurantItem,
                object : GoldHistoryViewHolder.RestaurantClickListener {
                    override fun onRestaurantClicked(restaurant: GoldHistoryRestaurant) {
                        listener?.onRestaurantClick(restaurant)
                    }
                }
            )
            2 -> (holder as NitroOverlayHolder).setData(item as NitroOverlayData)
        }
    }

    /**
     * Swaps the trailing footer for an error overlay whose refresh click goes to clickListener;
     * hasFooter is not set here. With an empty list, goldListNotEmpty is false and sizeType
     * becomes 3; otherwise it is 2.
     */
    fun showErrorOverlay(ncvType: Int, goldListNotEmpty: Boolean, clickListener: ClickListener) {
        removeFooter()
        val data = NitroOverlayData(2).apply {
            overlayType = 1
            this.ncvType = ncvType
            ncvRefreshClickListener = clickListener
            sizeType = if (goldListNotEmpty) {
                2
            } else {
                3
            }
        }
        addItem(data)
    }

    interface RestaurantClickListener : ViewInteraction {
        fun onRestaurantClick(restaurant: GoldHistoryRestaurant)
    }
}
