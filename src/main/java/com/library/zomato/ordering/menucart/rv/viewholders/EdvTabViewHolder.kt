/*
 * Binds an EDVTabData item into a tab row: title, subtitle, a tick icon on an oval badge, a
 * rounded background and a triangle marker. bind sets the texts and colors, then applyBackground
 * draws the background and records whether the tab is clickable. The row click listener set in
 * init reads that flag, so each click reports the flag from the most recent bind.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.R
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.library.zomato.ordering.menucart.rv.data.EDVTabData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.tags.ZTriangle
import com.zomato.ui.android.utils.TextSpanUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.lib.atom.ZIconFontTextView
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.utils.getWindowBackgroundColor
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.setTextOrHide

class EdvTabViewHolder(itemView: View, private val listener: TabClickListener?) :
    RecyclerView.ViewHolder(itemView) {
    interface TabClickListener {
        fun onTabClick(adapterPosition: Int, clickable: Boolean)
    }

    private val title: ZTextView = itemView.findViewById(R.id.title)
    private val subtitle: ZTextView = itemView.findViewById(R.id.subtitle)
    private val tick: ZIconFontTextView = itemView.findViewById(R.id.tick)
    private val triangle: ZTriangle = itemView.findViewById(R.id.triangle_view)
    private val background: View = itemView.findViewById(R.id.background_view)
    /**
     * Written by applyBackground on every bind and read by the click listener; stays false until
     * the first bind.
     */
    private var clickable = false

    init {
        // The click is forwarded even for non-clickable tabs, and the listener receives the flag
        // to decide. adapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
        // detached.
        itemView.setOnClickListener { listener?.onTabClick(adapterPosition, clickable) }
    }

    fun bind(data: EDVTabData?) {
        // Title and subtitle both take their color from tabDetails.txtColor, with sushi_white
        // passed as the default.
        title.setTextOrHide(data?.title)
        title.setTextColor(
            TextSpanUtils.parseColorOrDefault(
                data?.tabDetails?.txtColor,
                ResourceUtils.getColor(R.color.sushi_white)
            )
        )

        subtitle.setTextOrHide(data?.subtitle)
        subtitle.setTextColor(
            TextSpanUtils.parseColorOrDefault(
                data?.tabDetails?.txtColor,
                ResourceUtils.getColor(R.color.sushi_white)
            )
        )

        // The tick badge uses iconColor, with sushi_green_500 as the default, plus a white stroke
        // of stepper_stroke_width.
        tick.setTextOrHide(data?.icon)
        ViewUtils.setOvalBackground(
            tick, TextSpanUtils.parseColorOrDefault(
                data?.iconColor,
                ResourceUtils.getColor(R.color.sushi_green_500)
            ), 0f, ResourceUtils.getDimensionPixelOffset(R.dimen.stepper_stroke_width),
            ResourceUtils.getColor(R.color.sushi_white)
        )

        applyBackground(data)
    }

    private fun applyBackground(data: EDVTabData?) {
        // This local shadows the background view field, which is why the view is reached through
        // this.background below.
        val background = TextSpanUtils.parseColorOrDefault(
            data?.tabDetails?.bgColor,
            itemView.context.getWindowBackgroundColor()
        )

        // A missing border color gives 0, which equals Color.TRANSPARENT, so strokeWidth below
        // becomes 0 and no border is drawn.
        val borderColor = TextSpanUtils.parseColorOrZero(data?.tabDetails?.borderColor)

        val cornerRadius = ResourceUtils.getDimension(R.dimen.sushi_spacing_micro)

        // For example, a borderColor that yields red uses border_stroke_width, while a null
        // borderColor yields 0 and a zero-width stroke.
        val strokeWidth =
            if (borderColor != Color.TRANSPARENT)
                ResourceUtils.getDimensionPixelOffset(R.dimen.border_stroke_width)
            else 0

        // Null data or a null clickable both give false.
        clickable = data?.clickable == true
        // Clickable tabs get a ripple in white_feedback_color. The radius array repeats
        // cornerRadius eight times, so every corner entry gets the same radius.
        if (clickable) {
            val feedbackColor =
                ResourceUtils.getColor(R.color.white_feedback_color)
            ViewUtils.setRoundedRippleStrokeBackground(
                this.background,
                background,
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                ),
                borderColor,
                feedbackColor,
                strokeWidth
            )
        } else {
            // Non-clickable tabs get the same fill and border without a ripple.
            this.background.setRoundedBackground(background, cornerRadius, borderColor, strokeWidth)
        }

        // The triangle uses the resolved fill color and is shown only when selected is true, so
        // null data hides it.
        triangle.setColor(background)
        triangle.visibility = if (data?.selected == true) View.VISIBLE else View.GONE
    }
}
