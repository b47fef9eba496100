/*
 * Hosts one tab's horizontal list of item cards and acts as the item listener for every card in
 * it. setTabData swaps the list contents and remembers the tab, whose id is later sent with each
 * selection and passed on when asking which item is selected. A tap first reports the item and tab
 * id to the outer listener, then sends a selection payload to every position so each card restyles
 * itself. The color configuration is passed straight from the outer listener.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.lib.R
import com.zomato.ui.lib.utils.getDimensionPixelOffset
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter

class ViewPagerSnippetType2TabViewHolder(
    itemView: View,
    private val listener: ViewPagerSnippetType2TabListener?,
    itemsPerPage: Int
) : RecyclerView.ViewHolder(itemView), ViewPagerSnippetType2ItemViewHolder.ViewPagerSnippetType2ItemListener {

    interface ViewPagerSnippetType2TabListener {
        fun onTabItemSelected(item: ViewPagerSnippetType2ItemData, tabId: String?)
        fun resolveSelectedId(selectedId: String): String?
        fun getColorConfiguration(): ViewPagerSnippetType2ColorConfigurationData?
    }

    /**
     * Passing this holder as the item listener makes every card ask it for the selection and
     * colors.
     */
    private val adapter = UniversalAdapter(listOf(ViewPagerSnippetType2ItemViewRenderer(this, itemsPerPage)))

    init {
        val recyclerView = itemView.findViewById<RecyclerView?>(R.id.recycler_view)
        recyclerView?.let {
            recyclerView.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // A view without an adapter position gets the middle-item spacing.
                    val position = parent.getChildAdapterPosition(view)
                    val spacing = itemView.context.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
                    outRect.top = spacing
                    outRect.bottom = spacing

                    // Adjacent cards each add half the spacing, so with 16 px spacing the gap
                    // between two cards is 8 + 8 = 16 px, matching the outer edges.
                    when (position) {
                        0 -> {
                            outRect.left = spacing
                            outRect.right = spacing / 2
                        }

                        // With a single item, position 0 matches the first branch, so its right
                        // inset is half the spacing.
                        parent.adapter?.itemCount?.minus(1) -> {
                            outRect.left = spacing / 2
                            outRect.right = spacing
                        }

                        else -> {
                            outRect.left = spacing / 2
                            outRect.right = spacing / 2
                        }
                    }
                }
            })
        }
    }

    private var tabData: ViewPagerSnippetType2TabData? = null

    /**
     * A null tab clears the list; the tab is stored after the items are replaced.
     */
    fun setTabData(tabData: ViewPagerSnippetType2TabData?) {
        val updatedItems = tabData?.items ?: emptyList()
        adapter.replaceItems(updatedItems)
        this.tabData = tabData
    }

    /**
     * The outer listener is told first so that later full binds, which read getSelectedId, see the
     * new selection.
     */
    override fun onItemClicked(data: ViewPagerSnippetType2ItemData) {
        listener?.onTabItemSelected(data, tabData?.id)
        val payload = ViewPagerSnippetType2ItemSelectedPayload(data.id.orEmpty())
        // Every position gets the payload; cards that neither gain nor lose selection ignore it in
        // setSelectedId.
        adapter.getItems().forEachIndexed { index, _ ->
            adapter.notifyItemChanged(index, payload)
        }
    }

    /**
     * Uses an empty tab id when no tab is set and returns an empty string when the listener is
     * missing or resolves nothing.
     */
    override fun getSelectedId(): String {
        return listener?.resolveSelectedId(tabData?.id.orEmpty()).orEmpty()
    }

    override fun getColorConfiguration2(): ViewPagerSnippetType2ColorConfigurationData? {
        return listener?.getColorConfiguration()
    }
}
