/*
 * Compound card view that shows a refund info snippet: an optional head with a title and subtitle,
 * a separator, and an optional body with three text lines and a button. It inflates its layout
 * once at construction. setData then binds each part, hides a part's views when that part is null,
 * and paints a rounded background with a stroke. Button clicks go through ButtonClickListener,
 * which reads the interaction property when the click happens, so the interaction can be set after
 * construction.
 */
package com.application.zomato.red.screens.cancelmembership.snippets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.android.separators.ZSeparator
import com.zomato.ui.lib.atom.ZButton
import com.zomato.ui.lib.atom.ZTextView
import com.zomato.ui.lib.data.action.ActionItemData
import com.zomato.ui.lib.utils.rv.support.DataBinder
import com.zomato.ui.lib.utils.setRoundedBackground
import com.zomato.ui.lib.utils.bindZTextData

class GoldRefundInfoSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataBinder<GoldRefundInfoSnippetData> {

    interface Interaction {
        fun onActionClick(actionItemData: ActionItemData?)
    }

    init {
        // Inflating with this view as the root attaches the layout's children here, which is how
        // setData can find them by id.
        inflate(context, R.layout.gold_refund_info_snippet, this)
        setupLayout()
    }

    private fun setupLayout() {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // With clipping to the outline, the rounded background set in setData also cuts the
        // children off at the corners.
        clipToOutline = true
        setPadding(0, 0, 0, context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side))
    }

    override fun setData(data: GoldRefundInfoSnippetData?) {
        // A null item leaves the previous binding untouched.
        data ?: return
        // The stroke colour falls back to yellow 500 and is used for both the separator and the
        // background border.
        val strokeColorResolved = data.strokeColor?.getColor(context)
            ?: context.resources.getColor(R.color.sushi_yellow_500)
        val bgColorResolved = (data.bgColor?.getColor(context)
            ?: context.resources.getColor(R.color.sushi_yellow_100))
        val cornerRadius = context.resources.getDimensionPixelOffset(R.dimen.sushi_corner_radius).toFloat()
        // Both dimensions are read as pixel offsets, so a fractional dimension is truncated to
        // whole pixels.
        val strokeWidth = context.resources.getDimensionPixelOffset(R.dimen.dimen_point_five)
        data.head?.apply {
            findViewById<ZTextView>(R.id.head_title).bindZTextData(title)
            findViewById<ZTextView>(R.id.head_subtitle).bindZTextData(subTitle)
        } ?: run {
            findViewById<ZTextView>(R.id.head_title).visibility = View.GONE
            findViewById<ZTextView>(R.id.head_subtitle).visibility = View.GONE
        }

        // The separator is shown only when both a head and a body exist, because it is drawn
        // between them.
        if (data.head != null && data.body != null) {
            findViewById<ZSeparator>(R.id.separator).visibility = View.VISIBLE
            findViewById<ZSeparator>(R.id.separator).setCustomColor(strokeColorResolved)
        } else {
            findViewById<ZSeparator>(R.id.separator).visibility = View.GONE
        }

        data.body?.apply {
            findViewById<ZTextView>(R.id.body_pretitle).bindZTextData(pretitle)
            findViewById<ZTextView>(R.id.body_title).bindZTextData(title)
            findViewById<ZTextView>(R.id.body_subtitle).bindZTextData(subtitle)
            findViewById<ZButton>(R.id.button).updateFromData(button)
            // The click listener is set when a click action exists; otherwise any listener
            // from an earlier bind is cleared.
            button?.clickAction?.let {
                // The listener gets the body so that on click it can send the body button's
                // tracking data.
                findViewById<ZButton>(R.id.button).setOnClickListener(ButtonClickListener(it, this, this@GoldRefundInfoSnippetView))
            } ?: findViewById<ZButton>(R.id.button).setOnClickListener(null)
        } ?: run {
            findViewById<ZTextView>(R.id.body_pretitle).visibility = View.GONE
            findViewById<ZTextView>(R.id.body_title).visibility = View.GONE
            findViewById<ZTextView>(R.id.body_subtitle).visibility = View.GONE
            findViewById<ZButton>(R.id.button).visibility = View.GONE
        }

        // The background is applied to the snippet itself.
        this.setRoundedBackground(bgColorResolved, cornerRadius, strokeColorResolved, strokeWidth)
    }
}
