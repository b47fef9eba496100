/*
 * TabLayout whose tabs get custom text views filled from an IconTabProvider, which must be the
 * ViewPager's adapter. setupWithViewPager stores the pager and provider before the superclass
 * builds tabs, because addTab reads the provider for each position. An adapter-change listener
 * keeps the provider in step with the pager. Tab clicks reach OnTabClickListener through the tab's
 * reflectively read view, and dispatchDraw marks drawState once children exist.
 */
package com.zomato.ui.android.tabs.customtablayout

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ZCrashLogger
import com.zomato.sushilib.R
import com.zomato.ui.android.tabs.customtablayout.IconTabItem.IconTabProvider
import com.zomato.ui.lib.atom.ZTextView

/**
 * Custom tabLayout whose tabs are inflated from the icon font tab layout. Uses the tabStyle attribute as default style.
 */
class ZIconFontTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.tabStyle
) : TabLayout(context, attrs, defStyleAttr) {
    /**
     * Provider for tab titles, taken from the pager's adapter. It stays null until a pager with an
     * adapter is set, and then tabs show empty titles.
     */
    private var adapter: IconTabProvider? = null
    private var viewPager: ViewPager? = null
    /**
     * Set to true after each draw that has at least one child.
     */
    private val drawState: MutableLiveData<Boolean?> = MutableLiveData()
    private var onTabClickListener: OnTabClickListener? = null
    /**
     * Start margin for the first tab only, read from XML in pixels. It defaults to 0.
     */
    private var firstItemStartMargin = 0

    interface OnTabClickListener {
        fun onTabClick(position: Int)
    }

    init {
        // The attributes are recycled in finally, so they are released even if reading fails.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.ZIconFontTabLayout, 0, 0)
        try {
            ta.run {
                firstItemStartMargin = getDimensionPixelSize(
                    R.styleable.ZIconFontTabLayout_firstItemStartMargin, 0
                )
            }
        } finally {
            ta.recycle()
        }
    }

    fun setOnTabClickListener(onTabClickListener: OnTabClickListener) {
        this.onTabClickListener = onTabClickListener
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        this.viewPager = viewPager
        // A null pager or adapter leaves the current provider unchanged. A non-provider adapter
        // throws before any tab is built.
        if (null != viewPager) {
            val adapter = viewPager.adapter
            if (null != adapter) {
                if (adapter is IconTabProvider) {
                    this.adapter = adapter
                } else {
                    throw RuntimeException("Adapter must implement " + IconTabProvider::class.java.name)
                }
            }
        }
        this.viewPager?.addOnAdapterChangeListener(PageChangeListener())
        // This must run last: the superclass populates the tabs through addTab, which needs the
        // provider set above.
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    override fun addTab(tab: Tab, position: Int, selected: Boolean) {
        // The custom view is set before the superclass adds the tab, so its parent is the tab's
        // own view when the layout code below runs.
        tab.customView = createTabView(adapter?.getTabItem(position))
        super.addTab(tab, position, selected)
        setTabClickListener(tab, position)
        (tab.customView?.parent as? LinearLayout)?.run {
            setPadding(0, 0, 0, 0)
            (layoutParams as? LinearLayout.LayoutParams)?.run {
                marginEnd = ResourceUtils.getDimensionPixelSize2(R.dimen.nitro_vertical_padding_16)
                if (position == 0) {
                    marginStart = firstItemStartMargin
                }
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (childCount > 0) {
            drawState.value = true
        }
    }

    private fun setTabClickListener(tab: Tab?, i: Int) {
        try {
            // the tab's view is not exposed, so it is read reflectively
            val tabView = TabLayout.Tab::class.java.getDeclaredField("mView")
            tabView.isAccessible = true
            (tabView[tab] as? View)?.setOnClickListener {
                // i is the position captured when the tab was added.
                onTabClickListener?.onTabClick(i)
            }
        } catch (e: Exception) {
            ZCrashLogger.logException(e)
        }
    }

    private fun createTabView(tabItem: IconTabItem?): View? {
        // Inflated with no parent, so it takes no layout params here. If the root is not a
        // ZTextView, the tab gets a null custom view.
        var view= LayoutInflater.from(context).inflate(R.layout.iconfont_tab, null, false)
        var tabTextView=view as? ZTextView
        // A missing tab item gives an empty title.
        tabTextView?.text= tabItem?.getTitle() ?: ""
        if(!TextUtils.isEmpty(tabItem?.getSubtitle())){
            // the subtitle is currently not rendered
        }
        // Clears any compound drawables the layout set, so the tab shows only text.
        tabTextView?.setCompoundDrawables(null, null, null, null)
        return tabTextView
    }

    private inner class PageChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // Only changes on the pager bound here count. Any new adapter that is not an
            // IconTabProvider throws, including null.
            if (this@ZIconFontTabLayout.viewPager == viewPager) {
                if (newAdapter is IconTabProvider) {
                    adapter = newAdapter as IconTabProvider?
                } else {
                    throw RuntimeException("Adapter must implement " + IconTabProvider::class.java.name)
                }
            }
        }
    }
}
