/*
 * Shows one tab's items in a RecyclerView, using a UniversalAdapter that renders type-20
 * image-text snippets and text items. The host must set items and listener before the view is
 * created. onViewCreated then sets up the layout manager and decorations, hands over the items,
 * and jumps to the first selected snippet. Background colour and spacing are read from each item
 * itself.
 */
package com.library.zomato.ordering.watch.tvShowDetailPage

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.R
import com.zomato.ui.lib.organisms.snippets.helper.BgColorHolder
import com.zomato.ui.lib.organisms.snippets.helper.ColorItemDecoration
import com.zomato.ui.lib.organisms.snippets.helper.SpanLayoutConfigGridLayoutManager
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ImageTextSnippetDataType20
import com.zomato.ui.lib.organisms.snippets.imagetext.type20.ZImageTextSnippetType20
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getOrNull
import com.zomato.ui.lib.utils.rv.adapter.UniversalAdapter
import com.zomato.ui.lib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.lib.utils.rv.data.SpacingConfigurationHolder
import com.zomato.ui.lib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.utils.rv.support.SpacingDecoration
import com.zomato.ui.lib.utils.rv.viewrenderer.ImageTextSnippetType20Renderer
import com.zomato.ui.lib.utils.rv.viewrenderer.TextItemRenderer

class TvShowDetailTabFragment : Fragment() {
    /**
     * Built on first access in onViewCreated, so the renderer keeps the listener set at that
     * moment; setting a new listener later does not reach it.
     */
    val adapter by lazy {
        UniversalAdapter(listOf(
            ImageTextSnippetType20Renderer(listener),
            TextItemRenderer(null)
        ))
    }

    var listener: Listener? = null
    var items: List<UniversalRvData> = listOf()

    /**
     * Snippet interactions reach the host through this type, which is passed to the type-20
     * renderer.
     */
    interface Listener : ZImageTextSnippetType20.Interaction

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflating through a clone wrapped in AppTheme resolves the layout's theme attributes
        // against that theme rather than the host's.
        val inflaterWrapper = inflater.cloneInContext(ContextThemeWrapper(context, R.style.AppTheme))
        return inflaterWrapper.inflate(R.layout.fragment_tv_show_detail_tab, container, false)
    }

    /**
     * All setup runs only when the layout root is a RecyclerView; otherwise the tab shows nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as? RecyclerView)?.let { recyclerView ->
            recyclerView.layoutManager = object : SpanLayoutConfigGridLayoutManager(context,
                itemLookup = ListItemLookup()
            ) {
                // Smooth scrolls use SNAP_TO_END, so the target item settles against the bottom
                // edge of the list.
                override fun smoothScrollToPosition(recycler: RecyclerView?, state: RecyclerView.State?, position: Int) {
                    val linearSmoothScroller = object : LinearSmoothScroller(recycler?.context) {
                        override fun getVerticalSnapPreference(): Int = LinearSmoothScroller.SNAP_TO_END
                    }
                    linearSmoothScroller.targetPosition = position
                    startSmoothScroll(linearSmoothScroller)
                }
            }
            (recyclerView.layoutManager as? LinearLayoutManager)?.apply {
                // When the RecyclerView detaches from its window, its children go back into the
                // view pool.
                recycleChildrenOnDetach = true
            }
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
            adapter.setRecyclerViewPool(RecyclerView.RecycledViewPool())
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(ColorItemDecoration(object : ColorItemDecoration.ColorProvider {
                override fun getColorAt(position: Int): Int? {
                    val bgColor = (adapter.getItemOrNull(position) as? BgColorHolder)?.bgColor
                    // The return inside the elvis exits getColorAt with null when the item has no
                    // bgColor. A fragment with no context also gives null.
                    return context?.run { getColorFromData(bgColor ?: return null) }
                }
            }))
            recyclerView.addItemDecoration(SpacingDecoration(object : SpacingDecoration.SpacingProvider {
                override fun getSpacingConfiguration(
                    position: Int,
                    view: View,
                    parent: RecyclerView
                ): SpacingConfiguration {
                    // An item without its own spacing gets an empty SpacingConfiguration, which
                    // uses the interface defaults.
                    return (adapter.getItemOrNull(position) as? SpacingConfigurationHolder)?.spacingConfiguration ?: object : SpacingConfiguration {}
                }
            }))
            // The adapter gets the list as it is now; assigning items later does not update this
            // view.
            adapter.setItems(items)

            // For items [text, unselected snippet, selected snippet], the index is 2 and the list
            // jumps there without animation. When nothing is selected, the index is -1 and no
            // scroll happens.
            items.indexOfFirst { ((it as? ImageTextSnippetDataType20)?.isSelected ?: false) }.takeIf { it != -1 }?.let { index ->
                recyclerView.scrollToPosition(index)
            }
        }
    }

    /**
     * Gives the layout manager the adapter item at each position so it can look up that item's
     * layout settings.
     */
    private inner class ListItemLookup : SpanLayoutConfigGridLayoutManager.ItemLookup {
        override fun getItem(position: Int): Any? {
            return adapter.getItemOrNull(position)
        }
    }
}
