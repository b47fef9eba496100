/*
 * Lays out children in wrapping rows over two passes that must agree on where each row breaks.
 * onMeasure walks the visible children, sums their widths with margins, and sizes the view from
 * the widest row and the row heights, stopping at maxLines. onLayout repeats the walk over its own
 * bounds and places each child. Children past the last allowed row get a zero-size box. The
 * layout-params overrides keep every child on MarginLayoutParams, which both passes cast to.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child does not fit.
 * With setMaxLines, rows past the limit are not shown.
 */
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var maxLines = Int.MAX_VALUE

    fun setMaxLines(maxLines: Int) {
        // Zero or a negative count means no limit, so setMaxLines(0) shows every row.
        this.maxLines = if (maxLines > 0) maxLines else Int.MAX_VALUE
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // With an UNSPECIFIED width nothing ever wraps, and all children share one row.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight
        var lineWidth = 0
        var lineHeight = 0
        var usedWidth = 0
        var totalHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // The used width is passed as 0, so each child is measured against the full parent
            // width, not the space left in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The lineWidth > 0 guard always puts a row's first child on it, even when that child
            // is wider than maxWidth. For example, with maxWidth 300 and children 120, 120 and 120
            // wide, the third one starts row 2.
            if (lineWidth > 0 && lineWidth + w > maxWidth) {
                // Once the limit is reached the walk stops, so the height counts only maxLines
                // rows.
                if (lines >= maxLines) break
                lines++
                totalHeight += lineHeight
                lineWidth = 0
                lineHeight = 0
            }
            lineWidth += w
            lineHeight = maxOf(lineHeight, h)
            usedWidth = maxOf(usedWidth, lineWidth)
        }
        // Adds the last row, which the loop never closes. With no visible children the height
        // stays 0 plus padding.
        totalHeight += lineHeight
        // EXACTLY keeps the given width. Otherwise the widest row plus padding is used, and
        // resolveSize caps it for AT_MOST.
        val width = if (widthMode == MeasureSpec.EXACTLY) widthSize else usedWidth + paddingLeft + paddingRight
        setMeasuredDimension(
            resolveSize(width, widthMeasureSpec),
            resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxRight = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        var lines = 1
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The x > paddingLeft check mirrors lineWidth > 0 in onMeasure, so a too-wide child
            // still takes a row of its own.
            if (x > paddingLeft && x + w > maxRight) {
                lines++
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // Children on rows past the limit are collapsed to an empty box, not removed, and the
            // walk goes on over the rest.
            if (lines > maxLines) {
                child.layout(0, 0, 0, 0)
                continue
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin,
                x + lp.leftMargin + child.measuredWidth, y + lp.topMargin + child.measuredHeight)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
    }

    override fun checkLayoutParams(p: LayoutParams?) = p is MarginLayoutParams

    override fun generateDefaultLayoutParams() =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?) = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?) = MarginLayoutParams(p)
}
