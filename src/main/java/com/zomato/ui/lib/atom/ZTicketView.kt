/*
 * A RelativeLayout that draws a ticket shape over its children: a dashed horizontal line level
 * with the bottom edge of an anchor descendant, and a transparent notch cut into each side edge at
 * that height. The init block reads the color, sizes and anchor id from XML once and bakes them
 * into two paints. On every draw, dispatchDraw renders the children first. drawTicket then finds
 * the anchor's position again, so the line follows layout changes. The notches come from painting
 * circles with a CLEAR transfer mode, so they remove pixels already drawn by the children.
 */
package com.zomato.ui.lib.atom

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.zomato.ui.lib.R
import com.zomato.ui.lib.organisms.snippets.imagetext.type10.ImageTextSnippetDataType10
import com.zomato.ui.lib.utils.rv.support.DataBinder

import kotlin.math.ceil

class ZTicketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), DataBinder<ImageTextSnippetDataType10> {

    /* Attributes read from XML, falling back to defaults */
    private var dashColor: Int
    private var dashSize: Float
    private var dashWidth: Float
    private var circleRadius: Float
    /**
     * Resource id of the descendant whose bottom edge sets the line height. It is -1 (View.NO_ID)
     * when the attribute is missing, so findViewById returns null and nothing is drawn.
     */
    private var anchorId: Int

    /* Paint used to draw the dash line between ticket parts */
    private val dashPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /* Paint used to cut side holes of ticket */
    private val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /* Selected dash anchor Y location on layout */
    private var lineY = -1f

    companion object {
        /* Default attribute values, in dp */
        private var defaultCircleRadius = 9f
        /**
         * Gap in dp kept between each end of the dash line and the side edges.
         */
        private var defaultInset = 12f
        private var defaultAnchorId = -1

        /* Dash line attributes */
        private var defaultDashSize = 1.5f
        /**
         * Used as both the dash length and the gap length in the dash pattern.
         */
        private var defaultDashWidth = 3f
    }

    init {
        // Drawing into its own layer keeps the CLEAR circles limited to this view's pixels, so
        // they show through to what lies behind it rather than painting black.
        setLayerType(View.LAYER_TYPE_HARDWARE, null)

        // Apply attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZTicketView)
        try {
            // Falls back to the library's grey resource when tv_dashColor is not set.
            dashColor = typedArray.getColor(
                R.styleable.ZTicketView_tv_dashColor,
                resources.getColor(R.color.sushi_grey_300)
            )
            dashSize =
                typedArray.getDimension(R.styleable.ZTicketView_tv_dashSize, dpToPx(defaultDashSize).toFloat())
            dashWidth =
                typedArray.getDimension(R.styleable.ZTicketView_tv_dashWidth, dpToPx(defaultDashWidth).toFloat())
            circleRadius =
                typedArray.getDimension(R.styleable.ZTicketView_tv_circleRadius, dpToPx(defaultCircleRadius).toFloat())
            anchorId = typedArray.getResourceId(R.styleable.ZTicketView_tv_anchor, defaultAnchorId)
        } finally {
            typedArray.recycle()
        }

        // Initialize Dash Line attributes
        dashPaint.color = dashColor
        dashPaint.style = Paint.Style.STROKE
        dashPaint.strokeWidth = dashSize
        // With the default 3dp width, the pattern is 3dp drawn and 3dp skipped, starting at phase
        // 0.
        dashPaint.pathEffect = DashPathEffect(
            floatArrayOf(
                dashWidth,
                dashWidth
            ), 0f
        )

        //Initialize CLEAR area used to make sides cutout
        holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        holePaint.isAntiAlias = true
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // super.dispatchDraw runs before drawTicket so the line lies on top of the children and
        // the holes cut through them; the save/restore pair keeps canvas state balanced around
        // both.
        canvas?.save()
        super.dispatchDraw(canvas)
        drawTicket(canvas)
        canvas?.restore()
    }

    private fun drawTicket(canvas: Canvas?) {
        updateAnchorY()
        // lineY stays -1 until an anchor has been found at least once. After that, the last found
        // position is reused even if the anchor later disappears.
        if (lineY != -1f && canvas != null) {
            canvas.drawLine(
                dpToPx(defaultInset).toFloat(),
                lineY,
                (canvas.width - dpToPx(defaultInset)).toFloat(),
                lineY,
                dashPaint
            )
            // Each circle is centred on a side edge, so only half of it falls inside the view,
            // leaving a semicircular notch with the radius circleRadius.
            canvas.drawCircle(0f, lineY, circleRadius, holePaint)
            canvas.drawCircle(canvas.width.toFloat(), lineY, circleRadius, holePaint)
        }
    }

    private fun updateAnchorY() {
        val anchorView = findViewById<View>(anchorId)
        if (anchorView != null) {
            val dashLinePos = Rect()
            // The drawing rect is in the anchor's own coordinates; the next call shifts it into
            // this layout's coordinates, through any nested parents, so its bottom can be used as
            // the line's y value.
            anchorView.getDrawingRect(dashLinePos)
            offsetDescendantRectToMyCoords(anchorView, dashLinePos)
            lineY = dashLinePos.bottom.toFloat()
        }
    }

    private fun dpToPx(dp: Float): Int {
        // Rounds up to whole pixels; for example, 1.5dp at density 1.5 gives 2.25, which becomes
        // 3px, and 0dp is kept at exactly 0.
        return if (dp == 0f) 0 else ceil(resources.displayMetrics.density * dp).toInt()
    }

    override fun setData(data: ImageTextSnippetDataType10?) {

    }

}
