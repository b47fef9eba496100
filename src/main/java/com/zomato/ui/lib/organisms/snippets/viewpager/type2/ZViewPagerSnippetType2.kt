/*
 * Renders a titled block with a tab strip, a swipeable pager of item sections and one action
 * button, and remembers which item is picked in each tab. Bound data goes from setData into
 * setCurrentData, which seeds a per-tab map of chosen item ids, sets the current tab and then
 * rebuilds every view in refreshViews. Page swipes, item taps reported by
 * ViewPagerSnippetType2TabViewHolder and action button clicks all read or update the current tab
 * id and that map. The inner adapter builds the pages and caches the tab header views. The
 * listener is told about item picks and action clicks, along with the current tab and item ids.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type2

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.lib.R
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTag
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.data.text.ZTagData
import com.zomato.ui.lib.data.text.ZTextData
import com.zomato.ui.lib.organisms.navigation.WrapContentViewPager
import com.zomato.ui.lib.organisms.navigation.ZTabsLayout
import com.zomato.ui.lib.utils.bindZTextData
import com.zomato.ui.lib.utils.getAccentColor
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.ui.lib.utils.orEmpty
import com.zomato.ui.lib.utils.rv.support.DataBinder

/**
 * Every view lookup is null-safe, so a view missing from the inflated layout is skipped instead of
 * failing.
 */
class ZViewPagerSnippetType2
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    interactionListener: InteractionListener? = null
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    ViewPagerSnippetType2TabViewHolder.ViewPagerSnippetType2TabListener,
    DataBinder<ViewPagerSnippetType2Data> {

    // Public and mutable, so the listener passed to the constructor can be replaced later; while
    // it is null, picks and clicks are not reported.
    var interaction: InteractionListener? = interactionListener
    private var data: ViewPagerSnippetType2Data? = null
    private val tabAdapter: TabPagerAdapter = TabPagerAdapter()
    // Selected item id per tab id
    private val selectedItemIds = HashMap<String, String>()
    // Empty until data is bound; an id that matches no tab makes both the selected tab and the
    // selected item resolve to null.
    private var selectedTabId: String = ""

    interface InteractionListener {
        fun onTabItemSelected(selectedTabId: String, selectedItemId: String?)
        fun onActionClick(actionData: ActionItemData, selectedTabId: String, selectedItemId: String?)
    }

    init {
        inflate(context, R.layout.layout_viewpager_type2, this)
        // Keeps up to three pages on each side of the current one alive, so pages are rebuilt less
        // often while swiping.
        findViewById<WrapContentViewPager>(R.id.view_pager)?.offscreenPageLimit = 3
        findViewById<WrapContentViewPager>(R.id.view_pager)?.adapter = tabAdapter
        findViewById<WrapContentViewPager>(R.id.view_pager)?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // The tab id must change first, because getSelectedItem reads the map entry of the new
            // tab; swiping from tab A to tab B binds the button of B's stored item, then dims
            // every header except B's.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                setSelectedTabId(data?.tabs?.getOrNull(position)?.id.orEmpty())
                findViewById<ZButton>(R.id.action_button)?.bind(data = getSelectedItem()?.button)
                tabAdapter.updateSelectedTab(position)
            }

        })
        findViewById<ZTabsLayout>(R.id.tab_layout)?.setupWithViewPager(findViewById<WrapContentViewPager>(R.id.view_pager))
        // A click does nothing unless the current tab's stored item exists and its button has a
        // clickAction.
        findViewById<ZButton>(R.id.action_button)?.setOnClickListener {
            getSelectedItem()?.let {
                it.button?.clickAction?.let {
                    interaction?.onActionClick(it, selectedTabId, selectedItemIds[selectedTabId])
                }
            }
        }
    }

    override fun setData(data: ViewPagerSnippetType2Data?) {
        // Null data returns early, so the previously bound data and selection stay in place.
        if (data == null || context == null) {
            return
        }
        setCurrentData(data)
    }

    private fun setCurrentData(data: ViewPagerSnippetType2Data?) {
        this.data = data
        // The map is rebuilt on every bind, so picks made on earlier data are dropped.
        selectedItemIds.clear()
        this.data?.tabs?.forEach {
            // For tabs A (default a1) and B (default b1), with selectedTabId B and selectedItemId
            // b3, the map becomes {A: a1, B: b3}; tabs with a null id share the empty key, and the
            // last of them wins.
            selectedItemIds[it.id.orEmpty()] = if (this.data?.selectedTabId == it.id && !this.data?.selectedItemId.isNullOrBlank()) {
                this.data?.selectedItemId.orEmpty()
            } else {
                it.defaultItemId.orEmpty()
            }
        }
        // A non-null selectedTabId is used even when it is empty; defaultTabId applies only when
        // selectedTabId is null.
        setSelectedTabId(this.data?.selectedTabId ?: this.data?.defaultTabId.orEmpty())
        refreshViews()
    }

    // Writes the tab and its stored item id back into the bound data, so the data object mirrors
    // the selection on screen; an unknown tab gives an empty item id.
    private fun setSelectedTabId(tabId: String) {
        selectedTabId = tabId
        data?.selectedTabId = selectedTabId
        data?.selectedItemId = resolveSelectedId(selectedTabId)
    }

    private fun refreshViews() {
        val currentData = data
        val tabs = currentData?.tabs
        // indexOfFirst gives -1 when no tab id matches, and 0 is used only when tabs is null; with
        // -1, no header is drawn at full alpha.
        var currentIndex = tabs?.indexOfFirst { it.id == selectedTabId } ?: 0
        findViewById<ZTextView>(R.id.title)?.bindZTextData(ZTextData.create(27, textData = currentData?.title, textColorAttr = android.R.attr.textColorPrimary))
        findViewById<ZTextView>(R.id.subtitle)?.bindZTextData(ZTextData.create(14, textData = currentData?.subtitle, textColorAttr = android.R.attr.textColorSecondary))
        // The extra space shows only when there is a title but no subtitle.
        findViewById<Space>(R.id.title_space)?.visibility = if (currentData?.subtitle?.text.isNullOrBlank() && !currentData?.title?.text.isNullOrBlank()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // setTabs also clears the cached headers, so the loop below inflates new headers for the
        // new tabs.
        tabAdapter.setTabs(tabs ?: listOf())
        tabs?.forEachIndexed { index: Int, _: ViewPagerSnippetType2TabData ->
            findViewById<ZTabsLayout>(R.id.tab_layout)?.getTabAt(index)?.customView =
                tabAdapter.getTabView(index, currentIndex)
        }
        findViewById<ZTabsLayout>(R.id.tab_layout)?.setSelectedTabIndicatorColor(getIndicatorColor())
        // With one tab or none, the strip is hidden, and getIndicatorColor returns transparent for
        // the same case.
        findViewById<ZTabsLayout>(R.id.tab_layout)?.visibility = if ((tabs?.size ?: 0) < 2) View.GONE else View.VISIBLE
        findViewById<WrapContentViewPager>(R.id.view_pager)?.currentItem = currentIndex
        findViewById<LinearLayout>(R.id.root)?.setBackgroundColor(context.getColorFromData(colorData = getColorConfiguration()?.bgColor)
            ?: context.getWindowBackgroundColor())
        findViewById<ZButton>(R.id.action_button)?.bind(data = getSelectedItem()?.button)
        findViewById<View>(R.id.bottom_strip)?.setBackgroundColor(context.getColorFromData(colorData = currentData?.colorConfigurationData?.indicatorBgColor)
            ?: ContextCompat.getColor(context, R.color.sushi_cider_100))
        findViewById<View>(R.id.bottom_strip)?.visibility = if (tabAdapter.count > 1) VISIBLE else GONE
        // The top space is removed only when there is neither a title nor a subtitle and there are
        // fewer than two tabs.
        findViewById<Space>(R.id.top_space)?.visibility = if ((currentData?.title?.text.isNullOrBlank() && currentData?.subtitle?.text.isNullOrBlank()) && (tabs?.size
                ?: 0) < 2) View.GONE else View.VISIBLE
    }

    private fun getIndicatorColor(): Int {
        return if ((data?.tabs?.size ?: 0) < 2) {
            ContextCompat.getColor(context, R.color.color_transparent)
        } else {
            context.getColorFromData(colorData = getColorConfiguration()?.indicatorColor)
                ?: context.getAccentColor()
        }
    }

    override fun getColorConfiguration(): ViewPagerSnippetType2ColorConfigurationData? {
        return data?.colorConfigurationData
    }

    // Called by the tab view holder when an item is tapped. setSelectedTabId first writes the
    // tab's old stored item id into data, so the map entry and data.selectedItemId are then
    // overwritten with the tapped item's id before the listener is called.
    override fun onTabItemSelected(data: ViewPagerSnippetType2ItemData, tabId: String?) {
        setSelectedTabId(tabId.orEmpty())
        selectedItemIds[selectedTabId] = data.id.orEmpty()
        this.data?.selectedItemId = data.id.orEmpty()
        findViewById<ZButton>(R.id.action_button)?.bind(data = data.button)
        interaction?.onTabItemSelected(selectedTabId, selectedItemIds[selectedTabId])
    }

    // Looks up the stored id for the current tab and returns that tab's item with the same id, or
    // null when the tab, its items or a match is missing.
    private fun getSelectedItem(): ViewPagerSnippetType2ItemData? {
        val id = resolveSelectedId(selectedTabId)
        return getSelectedTab()?.items?.firstOrNull { it.id == id }
    }

    private fun getSelectedTab(): ViewPagerSnippetType2TabData? {
        return data?.tabs?.firstOrNull { it.id == selectedTabId }
    }

    // Gives an empty string for a tab that has no entry in the map.
    override fun resolveSelectedId(tabId: String): String {
        return selectedItemIds[tabId].orEmpty()
    }

    // Pages are built from the tabs list, and header views for the tab strip are created and
    // cached here as well.
    private inner class TabPagerAdapter : PagerAdapter() {
        private val tabs: MutableList<ViewPagerSnippetType2TabData?> = mutableListOf()
        /**
         * Header views keyed by position, filled lazily by getTabView and emptied on every
         * notifyDataSetChanged.
         */
        private val tabViews: SparseArray<View> = SparseArray()

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun getCount(): Int {
            return tabs.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabs.getOrNull(position)?.title?.text.orEmpty()
        }

        fun setTabs(list: List<ViewPagerSnippetType2TabData?>) {
            tabs.clear()
            tabs.addAll(list)
            notifyDataSetChanged()
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A page already in the container whose tag equals this position is reused; otherwise
            // a section is inflated, tagged and added. Either way, a new holder binds the tab,
            // using its item count, or 1 when the tab is null.
            val viewToBeInstantiated: View = container.findViewWithTag(position) ?: run {
                val newView = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_type2_section, null)
                newView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                newView.tag = position
                container.addView(newView)
                newView
            }
            tabs.getOrNull(position).let {
                ViewPagerSnippetType2TabViewHolder(viewToBeInstantiated, this@ZViewPagerSnippetType2, it?.items?.size
                        ?: 1).setTabData(it)
            }
            return viewToBeInstantiated
        }

        override fun notifyDataSetChanged() {
            tabViews.clear()
            super.notifyDataSetChanged()
        }

        /**
         * Returns the cached header for the position, or inflates one that binds the title and
         * tag, hides the tag when its text is blank, sets the alpha and caches the result.
         */
        fun getTabView(position: Int, selectedIndex: Int): View {
            tabViews[position]?.let {
                return it
            } ?: run {
                val newView = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_type2_tab_item, null)
                tabs.getOrNull(position).let {
                    newView.findViewById<ZTextView>(R.id.tab_title)?.bindZTextData(ZTextData.create(24, textData = it?.title, textColorAttr = android.R.attr.textColorPrimary))
                    newView.findViewById<ZTag>(R.id.tab_tag)?.setZTagData(ZTagData.Factory.create(tagData = it?.tag, colorReplacementAlpha = android.R.attr.colorAccent))
                    newView.findViewById<ZTag>(R.id.tab_tag)?.visibility = if (it?.tag?.tagText?.text.isNullOrBlank()) View.GONE else View.VISIBLE
                }
                updateTabAlpha(newView, position, selectedIndex)
                tabViews.put(position, newView)
                return newView
            }
        }

        private fun updateTabAlpha(view: View?, position: Int, selectedIndex: Int) {
            view?.findViewById<ZTextView>(R.id.tab_title)?.alpha =
                if (selectedIndex == position) {
                    1f
                } else {
                    0.7f
                }
        }

        /**
         * Re-dims the headers after a swipe; positions without a cached header are skipped by the
         * null-safe view lookup.
         */
        fun updateSelectedTab(tabIndex: Int) {
            (0 until count).forEach {
                updateTabAlpha(tabViews[it], tabIndex, it)
            }
        }

        /**
         * POSITION_NONE makes the pager treat every page as removed on each notifyDataSetChanged,
         * so setTabs rebuilds all pages.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }
}
