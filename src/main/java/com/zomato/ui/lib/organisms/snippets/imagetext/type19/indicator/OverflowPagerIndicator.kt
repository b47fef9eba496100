/*
 * Draws a centred row of dots for a ViewPager's pages. attachToPager registers the view as a
 * page-change listener and reads the page count and current item once. onPageSelected then moves
 * the highlighted dot and redraws. reset detaches it and clears the dots. The view is one dot tall
 * and as wide as its dots and gaps plus padding.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A row of dots, one per page of the attached ViewPager (at most MAX_DOTS), the current page's
 * dot drawn in the selected colour.
 */
class OverflowPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), ViewPager.OnPageChangeListener {

    private val density = resources.displayMetrics.density
    /**
     * Dot diameter and gap are both 6dp, turned into pixels.
     */
    private val dotSize = 6 * density
    private val dotGap = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var defaultDotColor = Color.LTGRAY
    private var selectedDotColor = Color.DKGRAY
    private var pager: ViewPager? = null
    private var pageCount = 0
    private var selected = 0

    fun attachToPager(viewPager: ViewPager) {
        // Unregisters from any earlier pager, so only the last attached pager drives the dots.
        pager?.removeOnPageChangeListener(this)
        pager = viewPager
        viewPager.addOnPageChangeListener(this)
        // A pager with no adapter gives zero dots, and the view then measures zero wide before
        // padding.
        pageCount = viewPager.adapter?.count ?: 0
        selected = viewPager.currentItem
        requestLayout()
        invalidate()
    }

    fun reset() {
        pager?.removeOnPageChangeListener(this)
        pager = null
        pageCount = 0
        selected = 0
        invalidate()
    }

    fun setDefaultDotColor(color: Int) {
        defaultDotColor = color
        invalidate()
    }

    fun setSelectedDotColor(color: Int) {
        selectedDotColor = color
        invalidate()
    }

    private fun dotCount() = minOf(pageCount, MAX_DOTS)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val count = dotCount()
        // At density 2 with 3 pages: 3 × 12 + 2 × 12 = 60px.
        val width = if (count == 0) 0 else (count * dotSize + (count - 1) * dotGap).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        val count = dotCount()
        if (count == 0) return
        val total = count * dotSize + (count - 1) * dotGap
        // Centres the row, with x at the first dot's centre. For example, a width of 100 and a
        // total of 60 give x = 20 + 6 = 26.
        var x = (width - total) / 2 + dotSize / 2
        val y = height / 2f
        // Past MAX_DOTS the highlight stays on the last dot. With 12 pages and page 10 selected,
        // dot 8 is lit.
        val selectedDot = minOf(selected, count - 1)
        for (i in 0 until count) {
            paint.color = if (i == selectedDot) selectedDotColor else defaultDotColor
            canvas.drawCircle(x, y, dotSize / 2, paint)
            x += dotSize + dotGap
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        selected = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    companion object {
        const val MAX_DOTS = 9
    }
}
