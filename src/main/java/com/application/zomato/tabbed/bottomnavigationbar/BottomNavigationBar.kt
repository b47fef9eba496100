/*
 * Draws one tab per page of a HomeViewPager whose adapter is a BottomNavItem.BottomNavTabProvider,
 * and keeps the selected tab and the pager page in step. setupWithViewPager must run first: it
 * stores the adapter, hooks page and adapter change handlers, registers a data observer and builds
 * the tabs. A tab click or a page swipe goes through selectTabAndNotify, which either hands the
 * choice to one outside OnTabSelectedListener or calls selectTab. selectTab marks the child view
 * and tells the listener list, where PagerTabSelectHandler moves the pager. Adapter data changes
 * or adapter swaps rebuild every TabView from scratch.
 */
package com.application.zomato.tabbed.bottomnavigationbar

import android.content.Context
import android.database.DataSetObserver
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.transition.TransitionManager
import android.util.AttributeSet
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeFragmentPagerAdapter
import com.application.zomato.tabbed.widget.HomeViewPager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromData
import com.zomato.ui.lib.utils.setRoundedBackground

class BottomNavigationBar : LinearLayout, TabHighlighter {
    private var viewPager: HomeViewPager? = null
    private var adapter: PagerAdapter? = null
    private var tabAdapter: BottomNavItem.BottomNavTabProvider? = null
    private var tabSelectedListener: OnTabSelectedListener? = null
    private var tabClickListener: OnTabClickListener? = null
    /**
     * Fan-out list, separate from tabSelectedListener; setupWithViewPager adds
     * PagerTabSelectHandler here, and adding the same instance twice is skipped.
     */
    private val tabSelectedListeners = ArrayList<OnTabSelectedListener>()
    private val tabReselectedListeners = ArrayList<OnTabReselectedListener>()
    private var dataObserver: DataSetObserver? = null
    /**
     * Child index of the selected tab, or -1 when none; rebuildTabs resets it so the first
     * selection after a rebuild counts as new, not as a reselect.
     */
    private var selectedIndex: Int = -1
    private val drawnState = MutableLiveData<Boolean>()

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        drawnState.value = false
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    ) {
        orientation = HORIZONTAL
        drawnState.value = false
    }

    constructor(context: Context, attributeSet: AttributeSet?, value: Int) : super(
        context, attributeSet, value
    ) {
        orientation = HORIZONTAL
        drawnState.value = false
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (this.childCount > 0) {
            drawnState.value = true
        }
    }

    /**
     * Throws when the pager already has an adapter that is not a tab provider; with no adapter
     * yet, the bar stays empty until AdapterChangeHandler sees one. Listeners and the observer are
     * registered before rebuildTabs, so the first selection it fires reaches them.
     */
    fun setupWithViewPager(viewPager: HomeViewPager) {
        this.viewPager = viewPager
        viewPager.adapter?.let { pagerAdapter ->
            if (pagerAdapter is BottomNavItem.BottomNavTabProvider) {
                adapter = pagerAdapter
                tabAdapter = pagerAdapter
            } else {
                throw RuntimeException("Adapter must implement ${BottomNavItem.BottomNavTabProvider::class.java.name}")
            }
        }

        viewPager.addOnAdapterChangeListener(AdapterChangeHandler())
        viewPager.addOnPageChangeListener(PageChangeHandler())
        addOnTabSelectedListener(PagerTabSelectHandler())

        adapter?.registerDataSetObserver(AdapterDataObserver().also { dataObserver = it })

        rebuildTabs()
    }

    fun setOnTabClickListener(listener: OnTabClickListener) {
        this.tabClickListener = listener
    }

    /**
     * Replaces any earlier single listener; it is separate from the list filled by
     * addOnTabSelectedListener.
     */
    fun setOnTabSelectedListener(listener: OnTabSelectedListener) {
        this.tabSelectedListener = listener
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        if (!tabSelectedListeners.contains(listener)) {
            tabSelectedListeners.add(listener)
        }
    }

    fun addOnTabReselectedListener(listener: OnTabReselectedListener) {
        if (!tabReselectedListeners.contains(listener)) {
            tabReselectedListeners.add(listener)
        }
    }

    /**
     * Selecting the current index again only notifies reselect listeners. Otherwise the old child
     * is unselected and the new one selected, which redraws both through TabView.setSelected, and
     * then the selection listeners run. Example: with selectedIndex 1, selectTab(3) clears child
     * 1, sets child 3 and stores 3; a second selectTab(3) only fires onTabReselected(3, tag).
     */
    fun selectTab(position: Int) {
        if (selectedIndex == position) {
            notifyTabReselected(position)
        } else {
            if (selectedIndex != -1) {
                this.getChildAt(selectedIndex)?.isSelected = false
            }
            // A position with no child view still becomes selectedIndex, since getChildAt returns
            // null there.
            this.getChildAt(position)?.isSelected = true
            selectedIndex = position
            notifyTabSelected(position)
        }
    }

    /**
     * The tag is read from the provider at notify time and is null when there is no provider or no
     * item.
     */
    private fun notifyTabSelected(position: Int) {
        for (listener in tabSelectedListeners) {
            listener.onTabSelected(
                position,
                tabAdapter?.getBottomNavItem(position)?.tag
            )
        }
    }

    private fun notifyTabReselected(position: Int) {
        for (listener in tabReselectedListeners) {
            listener.onTabReselected(
                position,
                tabAdapter?.getBottomNavItem(position)?.tag
            )
        }
    }

    /**
     * Clears the views and the selection, adds a TabView for each item the provider returns, then
     * selects the pager's current page. Example: count 4 and currentItem 2 give four tabs with tab
     * 2 selected; currentItem 5 would leave no tab selected. An empty adapter leaves the bar
     * empty.
     */
    private fun rebuildTabs() {
        this.removeAllViews()
        selectedIndex = -1
        adapter?.let {
            val count = it.count
            if (count != 0) {
                for (i in 0 until count) {
                    tabAdapter?.getBottomNavItem(i)?.let { bottomNavItem ->
                        this.addView(TabView(bottomNavItem))
                    }
                }
                viewPager?.let { vp ->
                    val currentItem = vp.currentItem
                    if (currentItem < count) {
                        selectTabAndNotify(currentItem, tabAdapter?.getBottomNavItem(currentItem)?.tag)
                    }
                }
            }
        }


    }

    /**
     * Dark mode paints a black background and white text on all tabs; light mode uses the theme
     * window background and restores each tab's selected or unselected text color. A null resolved
     * color falls back to 0. Icons are not changed, and a later selection change runs
     * refreshAppearance, which sets the text color from the tab data again.
     */
    fun applyTheme(isDark: Boolean) {
        if (isDark) {
            val color = context.getColorFromData(ColorData("black", null))
            this.setBackgroundColor(color ?: 0)

        } else {
            this.setBackgroundColor(ResourceUtils.getThemeColor(android.R.attr.windowBackground))
        }
        for (i in 0 until this.childCount) {
            val tabView = this.getChildAt(i) as? TabView
            tabView?.let {
                if (isDark) {
                    val color = context.getColorFromData(ColorData("white", null))
                    tabView.textView.setTextColor(color ?: 0)

                } else {
                    tabView.textView.setTextColor(
                        if (tabView.isSelected)
                            tabView.tabData.selectedColor
                        else
                            tabView.tabData.unselectedColor
                    )
                }
            }
        }
    }

    /**
     * Routes clicks, swipes and rebuilds: if an outside listener is set it gets the position and
     * tag and this bar does not select the tab itself; otherwise selectTab handles it directly.
     */
    private fun selectTabAndNotify(position: Int, tag: String?) {
        if (tabSelectedListener != null) {
            tabSelectedListener?.onTabSelected(position, tag)
        } else {
            selectTab(position)
        }
    }

    /**
     * Positions outside 0 until childCount and children that are not HighlightToggleable are
     * ignored.
     */
    override fun setTabHighlighted(position: Int, highlight: Boolean) {
        if (position > -1 && position < childCount) {
            val toggleable = getChildAt(position) as? HighlightToggleable
            toggleable?.setHighlighted(highlight)
        }
    }

    interface OnTabSelectedListener {
        fun onTabSelected(id: Int, tag: String?)
    }

    interface OnTabReselectedListener {
        fun onTabReselected(id: Int, tag: String?)
    }

    interface OnTabClickListener {
        fun onTabClick(id: Int, tag: String?, subTag: String?)
    }

    private inner class PageChangeHandler : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        /**
         * The check stops a loop: a tab click sets currentItem through PagerTabSelectHandler after
         * selectedIndex already holds that position, so the resulting page event is dropped. A
         * swipe to a new page reaches here with a different index and selects its tab.
         */
        override fun onPageSelected(position: Int) {
            if (position != selectedIndex) {
                selectTabAndNotify(position, tabAdapter?.getBottomNavItem(position)?.tag)
            }
        }
    }

    /**
     * Moves the pager to the page of each tab chosen through selectTab.
     */
    private inner class PagerTabSelectHandler : OnTabSelectedListener {
        override fun onTabSelected(id: Int, tag: String?) {
            viewPager?.let {
                it.currentItem = id
            }
        }
    }

    /**
     * Any change to or invalidation of the adapter's data rebuilds all tabs and resets the
     * selection.
     */
    private inner class AdapterDataObserver : DataSetObserver() {
        override fun onChanged() {
            rebuildTabs()
        }

        override fun onInvalidated() {
            rebuildTabs()
        }
    }

    private inner class AdapterChangeHandler : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(
            viewPager: ViewPager,
            oldAdapter: PagerAdapter?,
            newAdapter: PagerAdapter?
        ) {
            // Accepts any tab provider, as setupWithViewPager does, or null to clear the tabs. The
            // data observer moves to the new adapter, and the tabs are rebuilt.
            if (newAdapter != null && newAdapter !is BottomNavItem.BottomNavTabProvider) {
                throw RuntimeException("Adapter must be an instance of ${BottomNavItem.BottomNavTabProvider::class.java.name}")
            }
            // Unregistering first stops the old adapter's data changes from rebuilding the tabs
            // that are now built from the new one.
            dataObserver?.let { adapter?.unregisterDataSetObserver(it) }
            dataObserver = null
            adapter = newAdapter
            tabAdapter = newAdapter as? BottomNavItem.BottomNavTabProvider
            newAdapter?.registerDataSetObserver(AdapterDataObserver().also { dataObserver = it })
            rebuildTabs()
        }
    }

    /**
     * One tab made of an icon, a title and a highlight view; its selected state picks the icon and
     * text color, and highlightVisible controls the highlight.
     */
    private inner class TabView(data: BottomNavItem) : LinearLayout(context), HighlightToggleable {
        val tabData: BottomNavItem = data
        val textView: TextView
        private val imageView: ImageView
        private val highlightView: View
        /**
         * Starts true, so the highlight shows on every new tab until setHighlighted(false) is
         * called.
         */
        private var highlightVisible: Boolean = true

        init {
            gravity = Gravity.CENTER
            orientation = VERTICAL
            isClickable = true
            // Weight 1 lets the horizontal bar split its spare width among the tabs.
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)

            inflate(context, R.layout.layout_bottom_navigation_bar_tab_view, this)

            this.textView = findViewById(R.id.text_view)
            this.imageView = findViewById(R.id.image_view)
            this.highlightView = findViewById(R.id.highlight)

            val cornerRadius = resources.getDimensionPixelOffset(R.dimen.sushi_spacing_base).toFloat()
            highlightView.setRoundedBackground(
                resources.getColor(R.color.sushi_red_500),
                floatArrayOf(
                    cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius, cornerRadius
                ), resources.getColor(R.color.sushi_white), resources.getDimensionPixelOffset(R.dimen.sushi_spacing_nano)
            )

            refreshAppearance()
        }

        /**
         * The delayed transition animates the highlight appearing or disappearing instead of
         * switching at once.
         */
        override fun setHighlighted(highlight: Boolean) {
            highlightVisible = highlight
            TransitionManager.beginDelayedTransition(this)
            updateHighlightVisibility()
        }

        /**
         * The click listener runs first and on every click, even a reselect; the click is always
         * reported as handled.
         */
        override fun performClick(): Boolean {
            super.performClick()
            tabClickListener?.onTabClick(tabData.index, tabData.tag, tabData.subTag)
            selectTabAndNotify(tabData.index, tabData.tag)
            return true
        }

        private fun updateHighlightVisibility() {
            highlightView.setVisibility(if (highlightVisible) View.VISIBLE else View.GONE)
        }

        /**
         * Every selection change redraws the icon and text color through refreshAppearance.
         */
        override fun setSelected(isSelected: Boolean) {
            super.setSelected(isSelected)
            refreshAppearance()
        }

        /**
         * Decodes the Base64 icon for the current state into a bitmap each time it runs;
         * BitmapFactory returns null for bytes it cannot decode, which leaves the image empty.
         */
        fun refreshAppearance() {
            textView.text = tabData.title
            if (isSelected) {
                val imageByteArray = Base64.decode(tabData.selectedIconBase64, Base64.DEFAULT)
                imageView.setImageBitmap(
                    BitmapFactory.decodeByteArray(
                        imageByteArray,
                        0,
                        imageByteArray.size
                    )
                )
                textView.setTextColor(tabData.selectedColor)
            } else {
                val imageByteArray = Base64.decode(tabData.iconBase64, Base64.DEFAULT)
                imageView.setImageBitmap(
                    BitmapFactory.decodeByteArray(
                        imageByteArray,
                        0,
                        imageByteArray.size
                    )
                )
                textView.setTextColor(tabData.unselectedColor)
            }

            updateHighlightVisibility()
        }

    }
}
