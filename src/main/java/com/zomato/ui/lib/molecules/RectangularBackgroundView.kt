/*
 * Draws a partial rectangular outline behind a FrameLayout's children and pads the children into
 * the area inside it. Construction resolves color, padding, corner radius and extra height from
 * ColorData, resources and XML attributes, then sets up two paints. onMeasure derives the outer
 * and content rectangles and turns their difference into padding. onDraw rebuilds two paths on
 * every draw from the outer bounds, with straight edges in pathNormal and corner arcs in pathArc,
 * each with its own stroke width. rectSides picks both the outline shape and which edges get the
 * extra height.
 */
package com.zomato.ui.lib.molecules

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zomato.ui.lib.R
import com.zomato.ui.lib.data.ColorData
import com.zomato.ui.lib.utils.getColorFromData

class RectangularBackgroundView @JvmOverloads constructor(
    context: Context,
    data: ColorData? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // ---------- Direction flags ----------
    private fun hasFlag(value: Int, flag: Int) = (flag or value) == value
    var rectView = Rect()
    var rectContent = Rect()
    /**
     * Fallback for rectHeight when the attribute is absent, so no extra height is reserved by
     * default.
     */
    var rectDefaultHeight = 0f
    var rectHeight = 0
    var rectPaddingContent = 0
    /**
     * Assigning a color refreshes both paints through applyColor. This initializer writes the
     * field directly and skips the setter.
     */
    var rectBackgroundColor =0xFFFFFFFF.toInt()
        set(value) {
            field = value
            applyColor()
        }
    /**
     * Starts at 6, which no branch of buildPath handles and which hasFlag reads as bottom only.
     * With attrs present it is replaced, defaulting to 2.
     */
    var rectSides = 6
    var rectStyle=0

    val pathNormal = Path()
    val pathArc = Path()

    // ---------- Paints ----------
    var paintNormal = Paint()
    var paintArc = Paint()


    /**
     * Reused as the bounding box for every corner arc, so drawing allocates no RectF.
     */
    var square = RectF()
    var normalStrokeWidth = 0f
    var arcStrokeWidth = 0f
    var radius = 0

    init {
        rectPaddingContent=context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        // Color comes from ColorData, else sushi_grey_300. This assignment runs the setter, so
        // both paints take the color now.
        rectBackgroundColor = context.getColorFromData(data)?:context.resources.getColor(R.color.sushi_grey_300)
        rectSides=6
        // Straight edges use a 2px stroke and arcs a thinner 1.2px one.
        normalStrokeWidth = 2f
        arcStrokeWidth = 1.2f
        radius = context.resources.getDimensionPixelOffset(R.dimen.sushi_small_capsule_tag_corner_radius)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.RectangularBackgroundView
        )
        rectHeight = typedArray.getDimension(
            R.styleable.RectangularBackgroundView_rectHeight,
            rectDefaultHeight
        ).toInt()
        typedArray.recycle()
        // Runs after the resource defaults above, because most attributes fall back to the value
        // already set.
        initFromAttributes(context, attrs)

    }

    private fun initFromAttributes(context: Context, attrs: AttributeSet?) {

        // Without attrs, every value from init is kept and only the paint setup below runs.
        if(attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.RectangularBackgroundView
            )

            rectHeight = typedArray.getDimension(
                R.styleable.RectangularBackgroundView_rectHeight,
                rectDefaultHeight
            ).toInt()

            rectPaddingContent=typedArray.getDimension(
                R.styleable.RectangularBackgroundView_rectPaddingContent,
                rectPaddingContent.toFloat()
            ).toInt()

            // The fallback keeps the color already resolved from the data.
            rectBackgroundColor = typedArray.getColor(
                R.styleable.RectangularBackgroundView_rectBackgroundColor,
                rectBackgroundColor
            )

            // Falls back to 2, not to the value from init, so an inflated view without rectSides
            // draws the rounded-top outline.
            rectSides = typedArray.getInt(R.styleable.RectangularBackgroundView_rectSides, 2)
            rectStyle = typedArray.getInt(R.styleable.RectangularBackgroundView_rectStyleType, rectStyle)

            typedArray.recycle()
        }



        // The paints are configured only after all attributes are read, since their color and
        // style depend on them.
        applyColor()
        applyStyle()

        paintNormal.strokeWidth = normalStrokeWidth
        paintArc.strokeWidth = arcStrokeWidth

        paintNormal.isAntiAlias = true
        paintArc.isAntiAlias = true

        setLayerType(LAYER_TYPE_SOFTWARE, null)
        // A FrameLayout skips onDraw unless this is cleared, and the outline would never appear.
        setWillNotDraw(false)
    }

    private fun applyColor() {
        paintNormal.color = rectBackgroundColor
        paintArc.color = rectBackgroundColor
    }

    /**
     * Values other than 0, 1 and 2 leave the current style, which is FILL for a new Paint. Under
     * FILL, the open outlines are shaded as if closed.
     */
    private fun applyStyle() {

            when(rectStyle){
                0->paintNormal.style =  Paint.Style.STROKE
                1->paintNormal.style =  Paint.Style.FILL
                2->paintNormal.style =  Paint.Style.FILL_AND_STROKE
            }
        paintArc.style = paintNormal.style
    }

    /**
     * Example: 200x60 measured, padding 4, rectHeight 10, rectSides 1 gives rectContent (4, 14,
     * 196, 56). The resulting padding is left 4, top 14, right 4, bottom 4.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        rectView.set(0,0,measuredWidth,measuredHeight)
        // Flag 1 reserves rectHeight at the top, flag 2 at the bottom
        rectContent.set(
            rectView.left + rectPaddingContent,
            rectView.top + rectPaddingContent + if(hasFlag(rectSides, 1)) rectHeight else 0,
            rectView.right - rectPaddingContent,
            rectView.bottom - rectPaddingContent - if(hasFlag(rectSides, 2)) rectHeight else 0
        )
        // The padding is the gap between rectView and rectContent on each side, so children lay
        // out inside the content area.
        super.setPadding(rectContent.left, rectContent.top, rectView.right - rectContent.right, rectView.bottom - rectContent.bottom)
    }

    /**
     * Runs before the children are drawn, so the outline sits beneath them.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The paths are reset here, so each draw rebuilds them from the current size.
        pathNormal.reset()
        pathArc.reset()
        buildPath()

        canvas.drawPath(pathNormal, paintNormal)
        canvas.drawPath(pathArc, paintArc)
    }

    /* ---------------------------------------------------
       PATH CONSTRUCTION
    --------------------------------------------------- */

    private fun buildPath() {

        // Edges sit on the outer bounds, not on rectContent, so the outline encloses the padding
        // area.
        val left = rectView.left.toFloat()
        val right = rectView.right.toFloat()
        val top = rectView.top.toFloat()
        val bottom = rectView.bottom.toFloat()

        // rectSides selects which outline is drawn
        when (rectSides) {

            // Left, top and right edges; the bottom stays open.
            1 -> {
                pathNormal.moveTo(left, bottom)
                pathNormal.lineTo(left, top)
                pathNormal.lineTo(right, top)
                pathNormal.lineTo(right, bottom)
            }

            // Same sides as 1 but with rounded top corners. Each arc spans 90 degrees from its
            // start angle: 180 for top-left, 270 for top-right. With radius 8 and left 0, the
            // first square is (0, 0, 16, 16).
            2 -> {
                pathNormal.moveTo(left, bottom)
                pathNormal.lineTo(left, top + radius)

                square.set(left, top, left + radius * 2, top + radius * 2)

                pathArc.arcTo(square, 180f, 90f, false)

                pathNormal.moveTo(left + radius, top)
                pathNormal.lineTo(right - radius, top)

                square.set(right - radius * 2, top, right, top + radius * 2)

                pathArc.arcTo(square, 270f, 90f, false)

                pathNormal.moveTo(right, top + radius)
                pathNormal.lineTo(right, bottom)
            }

            // Right, bottom and left edges; the top stays open.
            3 -> {
                pathNormal.moveTo(right, top)
                pathNormal.lineTo(right, bottom)
                pathNormal.lineTo(left, bottom)
                pathNormal.lineTo(left, top)
            }

            // Same as 3 but with rounded bottom corners, with arcs starting at 0 for bottom-right
            // and 90 for bottom-left.
            4-> {

                pathNormal.moveTo(right, top)
                pathNormal.lineTo(right, bottom - radius)

                square.set(
                    right - radius * 2,
                    bottom - radius * 2,
                    right,
                    bottom
                )
                pathArc.arcTo(square, 0f, 90f, false)

                pathNormal.moveTo(right - radius, bottom)
                pathNormal.lineTo(left + radius, bottom)

                square.set(
                    left,
                    bottom - radius * 2,
                    left + radius * 2,
                    bottom
                )
                pathArc.arcTo(square, 90f, 90f, false)

                pathNormal.moveTo(left, bottom - radius)
                pathNormal.lineTo(left, top)
            }

            // Only the two vertical edges, as separate subpaths. Any other rectSides value leaves
            // both paths empty, so nothing is drawn.
            5 -> {
                pathNormal.moveTo(right, bottom)
                pathNormal.lineTo(right, top)
                pathNormal.moveTo(left, top)
                pathNormal.lineTo(left, bottom)
            }
        }
    }
}
