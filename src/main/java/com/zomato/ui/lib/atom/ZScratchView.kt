/*
 * Draws a grey cover and erases a round-capped stroke along the finger with a CLEAR paint, so the
 * view beneath shows through the scratched line. Each touch point also marks one cell of a grid.
 * The share of marked cells is the progress reported to the listener. Reaching the threshold calls
 * reveal, which stops drawing the cover and refuses further touches.
 */
package com.zomato.ui.lib.atom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A cover over the card beneath it: touches scratch it away, and once enough of it is gone (or
 * reveal() is called) it is cleared and the listener hears onRevealed.
 */
class ZScratchView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(ctx, attrs, defStyleAttr) {

    interface RevealListener {
        fun onScratchStarted()
        fun onRevealProgress(scratchView: ZScratchView, revealPercent: Float)
        fun onRevealed(scratchView: ZScratchView)
    }

    private var revealListener: RevealListener? = null
    private var revealed = false
    private var started = false
    private val path = Path()
    private val coverPaint = Paint().apply { color = Color.GRAY }
    private val erasePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 48 * resources.displayMetrics.density
        strokeCap = Paint.Cap.ROUND
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    // The card is split into a 10 x 10 grid; the share of cells touched is the revealed share.
    private val touched = BooleanArray(GRID * GRID)

    fun setRevealListener(listener: RevealListener?) {
        revealListener = listener
    }

    fun isRevealed(): Boolean = revealed

    fun reveal() {
        if (revealed) return
        // Set before the listener is told, so a listener that calls reveal again returns at once.
        revealed = true
        invalidate()
        revealListener?.onRevealed(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (revealed) return
        // CLEAR erases pixels only in this offscreen layer holding the cover, and the layer is
        // then composited. Without the layer, the stroke would clear the view's canvas itself.
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), coverPaint)
        canvas.drawPath(path, erasePaint)
        canvas.restoreToCount(layer)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Before layout, a width or height of 0 would divide by zero in markTouched, so touches
        // are refused.
        if (revealed || width == 0 || height == 0) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!started) {
                    started = true
                    revealListener?.onScratchStarted()
                }
                path.moveTo(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return true
        }
        markTouched(event.x, event.y)
        // For example, 37 of 100 cells touched gives 37.0, and reveal fires at 50 or more. Only
        // the sampled touch points mark cells, so a fast swipe can skip cells it crossed.
        val percent = touched.count { it } * 100f / touched.size
        revealListener?.onRevealProgress(this, percent)
        invalidate()
        if (percent >= REVEAL_PERCENT) reveal()
        return true
    }

    private fun markTouched(x: Float, y: Float) {
        // An x of 250 on a 1000 px width gives column 2. coerceIn keeps a finger outside the
        // bounds in the edge cell.
        val col = (x * GRID / width).toInt().coerceIn(0, GRID - 1)
        val row = (y * GRID / height).toInt().coerceIn(0, GRID - 1)
        touched[row * GRID + col] = true
    }

    companion object {
        private const val GRID = 10
        private const val REVEAL_PERCENT = 50f
    }
}
