/*
 * Shows a filter glyph from an icon font, with a colour that shows whether filters are applied.
 * The constructors set the glyph, its size, a rounded grey background, even padding and a press
 * animation. setFilterApplied switches the tint between red and grey. Every click listener is
 * wrapped: FilterClickListener adapts the listener to the callback type, and DelayedClickListener
 * then wraps that adapter.
 */
package com.zomato.ui.android.buttons

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.R
import com.zomato.ui.android.iconFonts.IconFont
import com.zomato.ui.android.internal.click.DelayedClickListener

class FilterButton : IconFont {
    private var filterApplied: Boolean = false

    /**
     * Both shorter constructors delegate here with defStyleAttr 0, so every instance gets this
     * styling. filterApplied is still false here, so a new button starts with the grey tint.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        text = ResourceUtils.getString(R.string.icon_filters)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelOffset(R.dimen.iconfont_size_big).toFloat())
        setFilterApplied(filterApplied)
        setBackgroundResource(R.drawable.rounded_grey_drawable)
        val paddingPx = ResourceUtils.getDimensionPixelOffset(R.dimen.nitro_vertical_padding_10)
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        stateListAnimator = AnimatorInflater.loadStateListAnimator(context, R.animator.scale_animator)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs ,0)

    constructor(context: Context) : this(context, null)

    /**
     * A null listener still installs the wrapper; its callback then does nothing when the button
     * is clicked.
     */
    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        super.setOnClickListener(DelayedClickListener(FilterClickListener(onClickListener)))
    }

    fun setFilterApplied(applied: Boolean) {
        this.filterApplied = applied
        if (filterApplied) {
            setTextColor(ResourceUtils.getColor(R.color.sushi_red_500))
        } else {
            setTextColor(ResourceUtils.getColor(R.color.sushi_grey_800))
        }
    }

    /**
     * Adapts a plain OnClickListener to DelayedClickListener's callback interface and forwards the
     * view unchanged.
     */
    class FilterClickListener(private val listener: View.OnClickListener?) :
            DelayedClickListener.ClickCallback {
        override fun onClick(view: View?) {
            listener?.onClick(view)
        }
    }
}
