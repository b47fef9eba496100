/*
 * A FrameLayout that shows items as swipeable pages under a logo, with a page indicator and timed
 * auto-scrolling. setData marks the items for bottom spacing and hands them to the inner
 * PagerAdapter; updateLayout then styles the indicator and attaches it. A java.util.Timer drives
 * the auto-scroll, and its task posts back to the view to advance the page. Touches, page
 * selection and window attach or detach all cancel the timer and may reschedule it, so the delay
 * starts over after each action. Wrapping to page 0 resets the indicator and sets pendingRestart,
 * which makes the next onPageSelected attach it again.
 */
package com.zomato.ui.lib.organisms.snippets.viewpager.type1

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Space
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.utils.loadImageOrHide
import com.zomato.ui.lib.utils.rv.support.DataBinder
import java.util.Timer
import java.util.TimerTask

class ZViewPagerSnippetType1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: Interaction? = null,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<ViewPagerSnippetType1Data> {

    /**
     * Interaction is passed unchanged to each page holder, so the host receives item clicks
     * directly.
     */
    interface Interaction : ViewPagerItemViewHolder.ItemClickListener

    private var data: ViewPagerSnippetType1Data? = null
    private var autoScrollTimer: Timer? = null

    private val adapter = ItemPagerAdapter()

    private var indicator: OverflowPagerIndicator? = null
    private var viewPager: ViewPager? = null
    private var logoImage: ImageView? = null
    private var offsetSpace: Space? = null

    init {
        inflate(context, R.layout.layout_viewpager_type1, this)

        indicator = findViewById(R.id.indicator)
        viewPager = findViewById(R.id.view_pager)
        logoImage = findViewById(R.id.logo_image)
        offsetSpace = findViewById(R.id.view_pager_offset)

        setupPager()
    }

    private fun setupPager() {
        viewPager?.adapter = adapter
        viewPager?.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any page selection, manual or automatic, restarts the full delay.
                restartTimer(canRestart = true)
                if (pendingRestart) {
                    bindIndicator()
                }
            }
        })
        viewPager?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                // DOWN and MOVE stop the timer while a finger is on the pager; UP and any other
                // action, such as cancel, schedule it again.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> restartTimer(canRestart = false)
                    MotionEvent.ACTION_MOVE -> restartTimer(canRestart = false)
                    MotionEvent.ACTION_UP -> restartTimer(canRestart = true)
                    else -> restartTimer(canRestart = true)
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false
            }
        })
    }

    override fun setData(data: ViewPagerSnippetType1Data?) {
        // Null data leaves the current content in place.
        if (data == null) {
            return
        }

        this.data = data

        logoImage?.let { it.loadImageOrHide(data.logo) }
        // The limit equals the item count, which keeps all pages alive off screen; 3 is used only
        // when items is null.
        viewPager?.offscreenPageLimit = this.data?.items?.size ?: 3

        // If any item has a non-blank header image, every item gets the bottom space; for example,
        // header URLs [null, "x"] set the flag on both items.
        val shouldShowBottomSpace = this.data?.items?.firstOrNull { item ->
            item.headerImage?.url.isNullOrBlank().not()
        } != null
        this.data?.items?.forEach { item ->
            item.alwaysShowBottomSpace = shouldShowBottomSpace
        }

        // Missing items clear the pager.
        adapter.replaceItems(this.data?.items ?: emptyList())
        updateLayout()

        // Each setData call returns the pager to the first page.
        viewPager?.currentItem = 0
    }

    private fun updateLayout() {
        indicator?.isVisible = adapter.count > 1

        // Only the first item's background image decides the styling for all pages.
        val hasBgImage = this.data?.items?.getOrNull(0)?.bgImage?.url.isNullOrBlank().not()
        (indicator?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = when {
            // With a background image, the indicator is raised by size_20 above the bottom edge.
            hasBgImage -> resources?.getDimensionPixelOffset(R.dimen.size_20) ?: 0
            else -> 0
        }

        // The offset space shows only when there is no background image but there is a logo URL.
        offsetSpace?.isVisible = !hasBgImage && this.data?.logo?.url.isNullOrBlank().not()

        when {
            hasBgImage -> {
                // An alpha of 76 out of 255 gives white dots at about 30% opacity over the image;
                // the selected dot is fully opaque.
                indicator?.setDefaultDotColor(ColorUtils.setAlphaComponent(resources.getColor(R.color.sushi_white), 76))
                indicator?.setSelectedDotColor(resources.getColor(R.color.sushi_white))
            }
            else -> {
                indicator?.setDefaultDotColor(resources.getColor(R.color.sushi_grey_400))
                indicator?.setSelectedDotColor(resources.getColor(R.color.sushi_grey_900))
            }
        }

        bindIndicator()
    }

    // Set when auto scroll wraps back to the first page, so the indicator is re-attached on the next page change.
    private var pendingRestart = false

    /**
     * The indicator is attached only when the pager exists; attaching clears pendingRestart.
     */
    private fun bindIndicator() {
        if (viewPager != null) {
            indicator?.attachToPager(viewPager!!)
            pendingRestart = false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto-scroll runs only when there are at least two pages at attach time.
        restartTimer(adapter.count > 1)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        restartTimer(canRestart = false)
    }

    private fun restartTimer(canRestart: Boolean) {
        val duration = this.data?.autoScrollDuration ?: 4000L

        // The old timer is always cancelled and purged first, so at most one timer is scheduled at
        // a time.
        autoScrollTimer?.cancel()
        autoScrollTimer?.purge()
        autoScrollTimer = null

        if (canRestart) {
            autoScrollTimer = Timer().apply {
                // The first tick comes after one full duration and repeats at that rate: with
                // 4000ms, the ticks come at 4s, 8s, 12s and so on.
                scheduleAtFixedRate(AutoScrollTask(), duration, duration)
            }
        }
    }

    private inner class AutoScrollTask : TimerTask() {
        override fun run() {
            // TimerTask runs on the timer's background thread; post moves the page change onto the
            // view's thread.
            this@ZViewPagerSnippetType1.post {
                val vp = viewPager ?: return@post
                // With 3 pages, the order is 0, 1, 2, 0. With one page, the current item already
                // equals count minus one, so it takes the wrap branch back to 0.
                val nextPosition = if (vp.currentItem == adapter.count - 1) 0 else vp.currentItem + 1
                when (nextPosition) {
                    0 -> {
                        indicator?.reset()
                        pendingRestart = true
                        // The jump back to the first page has no animation and is preceded by the
                        // indicator reset.
                        vp.setCurrentItem(nextPosition, false)
                    }
                    else -> vp.currentItem = nextPosition
                }
            }
        }
    }

    private inner class ItemPagerAdapter : PagerAdapter() {

        private val items: MutableList<ViewPagerSnippetType1ItemData> = mutableListOf()

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // Each page's view is itself the key object that instantiateItem returns.
            return view == obj
        }

        override fun getCount(): Int {
            return items.size
        }

        fun replaceItems(list: List<ViewPagerSnippetType1ItemData>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        @SuppressLint("InflateParams")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // A child already tagged with this Int position is reused; otherwise a page is
            // inflated, tagged and added to the container.
            val view: View = container.findViewWithTag(position)
                ?: LayoutInflater.from(this@ZViewPagerSnippetType1.context)
                    .inflate(R.layout.layout_viewpager_type1_item, null)
                    .apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        tag = position
                        container.addView(this)
                    }

            // A new holder is made on each call, so its bitmap state starts empty and bind starts
            // loading the page's title icon.
            ViewPagerItemViewHolder(view, interaction).bind(items.getOrNull(position))

            return view
        }

        // Pages are always recreated when the data changes.
        override fun getItemPosition(obj: Any): Int {
            return PagerAdapter.POSITION_NONE
        }
    }
}
